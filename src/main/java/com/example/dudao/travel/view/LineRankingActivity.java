/*
 * Shows a paged list ranking users by step count, with the user's own rank and total above it, and
 * lets the user open a member's page, add a non-friend or give steps to a friend. Requests go out
 * through the presenter returned by getP(), and the public methods rankingSucess, rankingFail,
 * friendPaceSuccess, addFriendSuccess and giftFriendSuccess put their results on screen. Giving
 * steps is a chain that shares state across calls. An item click stores the row view in mRoot and
 * the user id in targetId, and the friend's limit then opens the input popup. A successful gift
 * opens the confirmation popup and lowers the giftable total held in result.
 */
package com.example.dudao.travel.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.travel.adapter.PacesRankingAdapter;
import com.example.dudao.travel.model.resultModel.MapInfo;
import com.example.dudao.travel.model.resultModel.RankingResult;
import com.example.dudao.travel.present.PLineRanking;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.travel.util.ToastUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.XCRoundRectImageView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LineRankingActivity extends XActivity<PLineRanking> {

    @BindView(R.id.top_iv_icon_left)
    ImageView mTopIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.top_ll_parents)
    LinearLayout mTopLlParents;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    @BindView(R.id.iv_ranking_pic)
    XCRoundRectImageView mIvRankingPic;
    @BindView(R.id.tv_ranking_num)
    TextView mTvRankingNum;
    @BindView(R.id.tv_step_num)
    TextView mTvStepNum;
    /**
     * Page size sent with the ranking requests in this class, except the reloads after a gift or a
     * new friend, which pass the literal "20".
     */
    private static final int ROWS = 20;

    private StateView errorView;
    private PacesRankingAdapter mAdapter;
    /**
     * Never changed here, so the first load, pull-to-refresh and the retry button all request page
     * 1; only onLoadMore asks for a different page.
     */
    private int page = 1;

    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left://返回
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list, adapter and loading view are set up before the first request, so rankingSucess
        // has an adapter to fill when data arrives.
        initViews();
        initRecyclerView();
        getP().getRankingList(page + "", ROWS + "");

    }

    private void initViews() {
        mTopLlParents.setBackgroundColor(getResources().getColor(R.color.black));
        mTopIvIconLeft.setImageResource(R.drawable.return3);
        mTopTvTitleMiddle.setText(getString(R.string.line_ranking));
        mTopTvTitleMiddle.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        // The launching screen puts its values in a nested Bundle under "bundle"; without it,
        // mLineState and result stay null.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            String intpacestotal = bundle.getString("pacestotal");
            String inticon = bundle.getString("bookcoin");
            mLineState = bundle.getString("linestatus");
            // The total comes as a decimal string, so it is parsed as a double and truncated:
            // "5230.0" becomes 5230 and result holds "5230", which the gift popup shows as the
            // most the user can give.
            mBookIcon = (int) Double.parseDouble(intpacestotal);
            result = String.valueOf(mBookIcon);
        }
        ImageLoader.getInstance().displayImage(CommonUtil.getImgUrl(SpUtils.getUserAvator()), mIvRankingPic);

    }


    @Override
    public PLineRanking newP() {
        return new PLineRanking();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).statusBarDarkFont(false).init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_line_ranking;
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click handling are created once and reused if this method runs
        // again.
        if (mAdapter == null) {
            mAdapter = new PacesRankingAdapter(context);

            mAdapter.setRecItemClick(new RecyclerItemCallback<RankingResult.RowsBean.UsersBean, PacesRankingAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, RankingResult.RowsBean.UsersBean model, int tag,
                                        PacesRankingAdapter.ViewHolder holder) {
                    // Remembered as the anchor for the step popup, which opens only later, in
                    // friendPaceSuccess, once the friend's limit is known.
                    mRoot = holder.itemView;
                    if (TagUtils.ITEM_CLICK == tag) { // 进主页
                        PersonDetailActivity.launch(context, model.getUser_id());
                    } else if (30001 == tag) { //点击添加按钮
                        if ("1".equals(model.getIsfriend())) {  //该好友可以赠送步数
                            // With line state "2", the finished-path popup is shown instead of
                            // starting a gift.
                            if ("2".equals(mLineState)) { //镀金之路已完结
                                accomplishPathddzd(context, holder.itemView);
                            } else if ("0".equals(mLineState)) { //镀金之路正在进行中
                                // Stored so giftFriendPaces can address this user once the amount
                                // has been entered in the popup.
                                targetId = model.getUser_id();
                                giftPaces(targetId);
                            }
                        } else {
                            // Tapping add on the user's own row shows a toast locally and sends no
                            // request.
                            if (SpUtils.getUserId().equals(model.getUser_id())) {
                                ToastUtil.showToasttk(getApplicationContext(), "添加的是自己，无需添加好友", 3000);
                            } else {
                                addFriends(model.getUser_id());
                            }
                        }
                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        //自定义recyclerview的属性
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getRankingList(page + "", ROWS + "");
            }

            @Override
            public void onLoadMore(int page) {
                getP().getRankingList(page + "", ROWS + "");
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        // showLoading covers the list until rankingSucess calls showContent or rankingFail shows
        // this error view.
        mXrecyclerLayout.errorView(errorView);
        View loadingView = View.inflate(context, R.layout.view_loading, null);
        mXrecyclerLayout.loadingView(loadingView);
        mXrecyclerLayout.showLoading();
        RecycleLoadMoreFooter footerView = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(footerView);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
    }

    private void addFriends(final String friendId) {
        // Only the right-button listener is given, and it closes the dialog before asking the
        // presenter to add friendId; addFriendSuccess then reloads the list.
        DialogUtils.showContentDoubleBG(getSupportFragmentManager(), "对方还不是你的好友，是否添加对方为好友", "否", "是",
                new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        getP().getAddFriend(friendId);
                    }
                }, com.example.dudao.utils.CommonUtil.getColor(R.color.bg_qianlvse),
                com.example.dudao.utils.CommonUtil.getColor(R.color.bg_qianlvse));
    }

    /**
     * First step of a gift: ask for the friend's receivable limit; the input popup opens in
     * friendPaceSuccess once that arrives.
     */
    private void giftPaces(String friendId) {
        getP().getFriendsPaces(friendId);

    }

    /**
     * The recipient is targetId from the last item click, not a parameter.
     */
    private void giftFriendPaces(String stepNum) {
        getP().getGiftFriend(stepNum, targetId);
    }

    /**
     * A null error is ignored. Type 0 shows the no-data message in the error view. In the default
     * branch, mark chooses the toast: 1 for a failed gift, 2 for a failed friend request, anything
     * else a generic message.
     */
    public void rankingFail(NetError error, int mark) {
        if (error != null) {
            int type = error.getType();
            if (type != 0) {
                switch (type) {
                    case 204:
                        errorView.setMsg("网络异常");
                        errorView.setButtonMsg("点击重试");
                        errorView.setRelodingVisibility(View.VISIBLE);
                        // Retry requests page 1 of the ranking again.
                        errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                            @Override
                            public void onRelodingClick() {
                                getP().getRankingList(page + "", ROWS + "");
                            }
                        });

                        mXrecyclerLayout.showError();
                        break;
                    case -4:
                        LoginActivity.launch(context);
                        break;
                    case -5:
                        // User data is cleared before the dialog is shown, and the dialog's right
                        // button then dismisses it and opens MainActivity.
                        CommonUtil.clearUserInfo();
                        CommonUtil.exitHx();
                        DialogUtils.showContentDouble(getSupportFragmentManager(),
                                CommonUtil.getString(R.string.different_device_login), "", "",
                                new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        MainActivity.launch(context);
                                    }
                                }, null);
                        break;
                    default:
                        if (1 == mark) {
                            ToastUtil.showToasttk(getApplicationContext(), "步数赠送失败，请重新尝试", 3000);
                        } else if (2 == mark) {
                            ToastUtil.showToasttk(getApplicationContext(), "添加好友失败，请重新尝试", 3000);
                        } else {
                            ToastUtils.showShort(getString(R.string.resolving_error));
                        }
                        break;
                }
            } else {
                errorView.setMsg(getString(R.string.tv_not_data));
                mXrecyclerLayout.showError();
            }
        }
    }

    //加载数据
    public void rankingSucess(RankingResult simpleResult, int page, int recordCount) {
        // Hands page and recordCount to the list's paging state, which drives later onLoadMore
        // calls.
        mXrecyclerLayout.getRecyclerView().setPage(page, recordCount);//设置页码及最大值
        mXrecyclerLayout.showContent();
        //排名
        int mRank = simpleResult.getRows().getRank();
        //自己总步数
        int mPaces = simpleResult.getRows().getPaces();
        // Rank and own total are taken from every page, so the header always shows the values from
        // the latest response.
        mTvRankingNum.setText(mRank + "");
        mTvStepNum.setText(mPaces + "");
        // Page 1 replaces the rows, so a refresh or reload does not duplicate them; any later page
        // is appended.
        if (page > 1) {//加载更多
            mAdapter.addData(simpleResult.getRows().getUsers());
        } else {//刷新

            mAdapter.setData(simpleResult.getRows().getUsers());
        }
    }

    public void friendPaceSuccess(int paces) {
        // paces is the friend's receivable limit; mRoot from the last clicked row anchors the
        // popup.
        showPopupWindowsw(mRoot, paces);
    }

    public void addFriendSuccess() {
        ToastUtil.showToasttk(getApplicationContext(), "添加好友成功", 3000);
        // Reloads from page 1 so the new friend's row reflects the changed friendship.
        getP().getRankingList("1", "20");
    }

    public void giftFriendSuccess(MapInfo mapInfo) {
        // mRoot is the row from the item click that started this gift.
        showPopupWindowcg(mRoot, mapInfo);
    }

    /**
     * Static and driven only by its arguments; the popup is sized to the full screen, and its
     * confirm button only dismisses it.
     */
    public static void accomplishPathddzd(final Activity context, View view) {
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.accomplish_path_dz, null);
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ScreenUtil.getScreenWidth(context),
                ScreenUtil.getScreenHeight(context), true);
        Button mButtonQr = (Button) popupView.findViewById(R.id.button_qr);
        mButtonQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Set on each item click and read when friendPaceSuccess or giftFriendSuccess opens a popup.
     */
    private View mRoot; // 赠送步数指向的view,用于显示对话框
    /**
     * Giftable total as text: set from the bundle, shown as the maximum in the input popup and
     * lowered after each successful gift.
     */
    private String result;
    private int mBookIcon;
    private String mLineState;
    /**
     * Last amount entered in the input popup; showPopupWindowcg reads it again to show and
     * subtract it.
     */
    private String step;
    private String targetId;

    /**
     * 赠送步数
     *
     * @param view
     */
    private void showPopupWindowsw(View view, final int paces) {
        View popupView = LayoutInflater.from(this.context).inflate(R.layout.pop_py_zs, null);
        final PopupWindow windows = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        windows.showAtLocation(view, Gravity.CENTER, 0, 0);
        windows.setBackgroundDrawable(new ColorDrawable());
        windows.setOutsideTouchable(true);
        windows.showAsDropDown(view);
        windows.setFocusable(true);
        windows.update();
        windows.setAnimationStyle(R.style.AnimationFade);
        windows.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // Dims the activity window to 0.7 alpha while the popup is open; the dismiss listener
        // below sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        final TextView tvQrzs = (TextView) popupView.findViewById(R.id.tv_qrzs);
        TextView tvZqzszdz = (TextView) popupView.findViewById(R.id.tv_zqzszdz);
        TextView tvHyjsz = (TextView) popupView.findViewById(R.id.tv_hyjsz);
        final EditText et_zss = (EditText) popupView.findViewById(R.id.et_zss);
        ImageView ivQuxiao = (ImageView) popupView.findViewById(R.id.iv_quxiao);
        // Both limits are shown, and the confirm handler checks the same two values, result and
        // paces.
        tvZqzszdz.setText("您当前最多可赠送" + result + "步");
        tvHyjsz.setText("好友当前最多可接受" + paces + "步");
        ivQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windows.dismiss();
            }
        });
        tvQrzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before any parsing, so with no network only the toast
                // appears.
                if (BaseApplication.isNetworkAvailable(context)) {
                    step = et_zss.getText().toString().trim();
                    // Empty input is caught first, so the parse below only sees non-empty text.
                    if ("".equals(step)) {
                        ToastUtil.showToasttk(getApplicationContext(), "请输入赠送的步数", 4000);
                    } else {
                        // With result "5000" and a friend limit of 3000: "250" fails the
                        // multiple-of-100 check, "6000" exceeds the user's total, "4000" exceeds
                        // the friend's limit, and "300" is sent and the popup closes.
                        long stepLong = Long.parseLong(step);
                        long pacesLong = Long.parseLong(String.valueOf(paces));
                        long resultlong = Long.parseLong(result);
                        if (resultlong >= stepLong) {
                            if (stepLong % 100 == 0) {
                                if (stepLong <= resultlong) {
                                    if (stepLong <= pacesLong) {
                                        giftFriendPaces(step);
                                        windows.dismiss();
                                    } else {
                                        ToastUtil.showToasttk(getApplicationContext(), "很抱歉，您赠送的步数已超过好友限制", 4000);
                                    }
                                } else {
                                    ToastUtil.showToasttk(getApplicationContext(), "请输入正确的步数", 4000);
                                }
                            } else {
                                ToastUtil.showToasttk(getApplicationContext(), "只可填100的整数", 4000);
                            }
                        } else {
                            ToastUtil.showToasttk(getApplicationContext(), "请输入正确的步数", 4000);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 赠送成功
     *
     * @param view
     */
    private void showPopupWindowcg(View view, MapInfo mapInfo) {
        // The MapInfo goes back to the launching activity with RESULT_OK when this screen
        // finishes; a null mapInfo leaves the result unset.
        if (mapInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("mapinfo", mapInfo);
            setResult(RESULT_OK, intent);
        }
        View popupView = LayoutInflater.from(this.context).inflate(R.layout.pop_py_zscg, null);
        final PopupWindow windows = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        windows.setTouchable(true);
        windows.setOutsideTouchable(true);
        windows.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        windows.setBackgroundDrawable(new ColorDrawable());
        windows.showAsDropDown(popupView);
        windows.setFocusable(true);
        windows.update();
        windows.setAnimationStyle(R.style.AnimationFade);
        windows.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        ImageView ivQuxiao = (ImageView) popupView.findViewById(R.id.iv_quxiao);
        TextView tvZsbs = (TextView) popupView.findViewById(R.id.tv_zsbs);
        TextView tvQr = (TextView) popupView.findViewById(R.id.tv_qr);
        tvZsbs.setText(step);
        // Lowers the giftable total by the amount just given: result "5000" and step "300" leave
        // "4700", which the next input popup shows as the new maximum.
        mBookIcon = (int) Double.parseDouble(result) - (int) Double.parseDouble(step);
        result = String.valueOf(mBookIcon);
        ivQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windows.dismiss();
            }
        });
        // Confirm closes the popup and reloads page 1 so the ranks and totals include the gift;
        // the close icon only dismisses.
        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windows.dismiss();
                getP().getRankingList("1", "20");
            }
        });
    }

}
