/*
 * Screen where the signed-in user picks a book from a paged list and gives it to a chat partner or
 * group, optionally with a text message. launch opens it only when a user id is stored, passing
 * the chat id and chat type that initData reads back. initData then builds a random value and
 * signature, sets up the list, and asks the PresentGiftBook presenter for page 1 and for the
 * recipient's profile. showData and setError fill the list or its error page, and setUserInfo
 * stores the recipient's name and picture for the gift dialog. A confirmed dialog calls the
 * presenter's giftBook; giftBkkoSuccess, giftBkkoFail and showError report on gift requests.
 */
package com.example.dudao.sociality;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.adapter.FictionRecommendationAdapter;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.present.PresentGiftBook;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.IForward;
import com.example.dudao.utils.PhoneUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.example.dudao.widget.bcdialog.GiftBookDialog;

import java.util.ArrayList;
import java.util.List;

public class GiftBookActivity extends XActivity<PresentGiftBook> {

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    /**
     * Shared error page: setError rewrites its message, icon and retry button for each error type
     * before showing it.
     */
    private StateView errorView;
    private FictionRecommendationAdapter fictionRecommendationAdapter;
    /**
     * 赠送给好友UserID/群组 id
     */
    private String toChatId;
    /**
     * 赠送给好友 userNicke
     */
    private String toUserName;
    /**
     * 赠送给好友 userIconUrl
     */
    private String toUserPic;
    /**
     * 聊天类型
     */
    private int chatType;
    /* 防止重放签名 */
    private String random;
    /* 签名 */
    private String sign;
    /* 用户Id */
    private String userId;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The random value and signature are computed once here and reused by every gift request
        // from this screen; the signature covers the user id, the SpUtils.getPfkey() value and
        // this random value, in that order.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});


        // Must run before any showData call, because it creates the adapter that showData fills.
        initRecycle();
        String giftBook = CommonUtil.getString(R.string.choose_gift_book);
        topTvTitleMiddle.setText(giftBook);
        /* 接收参数*/
        toChatId = CommonUtil.getString(getIntent().getStringExtra("toChatUser"));
        // chatType falls back to 1 when the intent carries no such extra.
        chatType = getIntent().getIntExtra("chatType", 1);
        // The book list and the recipient's profile are requested together; until setUserInfo
        // stores the profile, toUserName and toUserPic stay null.
        getP().getDataFromServer(1);
        getP().getUserInfo(toChatId);
        /*  初始化view  */
        initView();

    }

    /*
    * 初始化view*/
    private void initView() {
        // Hides the back icon and shows the left text labelled cancel in its place; onViewClicked
        // finishes the screen when it is tapped.
        topIvIconLeft.setVisibility(View.GONE);
        topTvLeft.setText("取消");
        topTvLeft.setVisibility(View.VISIBLE);
        topTvLeft.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));

    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its item listener are created only on the first call, so a repeated call
        // reuses them instead of stacking listeners.
        if (fictionRecommendationAdapter == null) {
            fictionRecommendationAdapter = new FictionRecommendationAdapter(context);
            /*  Item 点击 */
            fictionRecommendationAdapter.setRecItemClick(new RecyclerItemCallback<FictionRecommendationModel.RowsBean, FictionRecommendationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final FictionRecommendationModel.RowsBean model, int tag, FictionRecommendationAdapter.ViewHolder holder) {
                        /*  点击Item  */
                    if (tag == TagUtils.ITEM_CLICK) {
                        String name = CommonUtil.getString(model.getName());
                        final String bookName = name;
                        final String bookid = CommonUtil.getString(model.getEbookId());
                        final String imgUrl = CommonUtil.getString(model.getImgurl());
                      final String  giveident = PhoneUtils.getMyUUID();
                        final String label = "";

                        // Book name, id and picture URL are captured as finals so the dialog
                        // callback can use them later; the recipient's picture and name are read
                        // at tap time, so they are null if setUserInfo has not run yet.
                        GiftBookDialog giftBookDialog = new GiftBookDialog(context, R.style.dialog, bookName, new GiftBookDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, String inputContent) {


                                // Cancelling does nothing; on confirm, an empty toChatId shows an
                                // error toast and sends nothing.
                                if (confirm) {


                                    if (!Kits.Empty.check(toChatId)) {
                                        // The gift request goes first. Any typed message is then
                                        // sent as a separate text to that single conversation,
                                        // with the same chatType and an empty label.
                                        getP().giftBook(toChatId, bookid, giveident, sign, random, chatType, imgUrl, bookName);
                                        if (!Kits.Empty.check(inputContent)) {
                                            ArrayList<String> conversationId = new ArrayList<String>();
                                            conversationId.add(toChatId);
                                            IForward iForward = new IForward(label,conversationId, chatType);
                                            iForward.sendText(inputContent);
                                        }
                                    } else {
                                        ToastUtils.showShort("未知错误,请取消稍后重试");
                                    }

                                }
                            }
                        }).setSendTo(toUserPic,toUserName);
                        giftBookDialog.show();
                    }
                }


            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(fictionRecommendationAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        // The loading view shows at once and stays until showData or setError switches the layout
        // to content or error.
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Pull-to-refresh always reloads page 1; load-more passes the page number the list asks
        // for, and showData appends that page.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getDataFromServer(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getDataFromServer(page);
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks the top_ll_parents layout as the title bar for the immersion bar helper, then
        // applies the settings with init.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }


    /**
     * Updates the list's paging state first. It then replaces the rows when nowPage is 1 (as after
     * a refresh) and appends them otherwise (e.g. nowPage 3 of 5 after a load-more).
     */
    public void showData(List<FictionRecommendationModel.RowsBean> data, int nowPage, int totalPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(nowPage, totalPage);
        xRecyclerContentLayout.showContent();
        if (nowPage == 1) {
            fictionRecommendationAdapter.setData(data);
        } else {
            fictionRecommendationAdapter.addData(data);
        }

    }

    public void setError(NetError error) {
        // A null error is ignored, leaving whatever the layout already shows.
        if (error == null) {
            return;
        }
        String message = error.getMessage();
        int errorType = error.getType();
        // Types 0 and 204 and the default show the error page; -4 and -5 leave it as it is and
        // navigate to login or show a dialog instead.
        switch (errorType) {
            case 0:
                errorView.setMsg("没有找到相关书籍");
                errorView.setIcon(R.drawable.meidingdan);
                xRecyclerContentLayout.showError();
                break;
            case 204:
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        // Retry reloads page 1, so showData replaces any rows loaded before.
                        getP().getDataFromServer(1);
                    }
                });
                xRecyclerContentLayout.showError();
                break;
            case -4:
                LoginActivity.launch(context);
                break;
            case -5:
                // User data is cleared and CommonUtil.exitHx runs before the dialog appears, so
                // both happen even if the dialog's right button is never tapped; that button
                // dismisses it and opens MainActivity, and the left listener is null.
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        MainActivity.launch(context);
                    }
                }, null);
                break;

            default:
                // Any other type puts the error's own message on the error page.
                errorView.setMsg(message);
                xRecyclerContentLayout.showError();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public PresentGiftBook newP() {
        return new PresentGiftBook();
    }


    /**
     * Activity调度时 如果未登录 跳转登录
     */
    public static void launch(Activity activity, String chatId, int chatType) {
        // Without a stored user id the caller is sent to login instead; otherwise the chat id and
        // type go under the keys initData reads.
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity).to(GiftBookActivity.class).putString("toChatUser", chatId).putInt("chatType", chatType).launch();
        }
    }

    public void setUserInfo(UserDetailResult result) {
        // Prefers the remark over the nickname: with an empty remark, the nickname becomes
        // toUserName. The picture path is passed through CommonUtil.getImgUrl.
        UserDetailResult.RowsBean rows = result.getRows();
        String userName = CommonUtil.getString(rows.getNickname());
        String userNicke = CommonUtil.getString(rows.getRemark());
        toUserName = !Kits.Empty.check(userNicke) ? userNicke : userName;
        toUserPic = CommonUtil.getImgUrl(CommonUtil.getString(rows.getImageurl()));
    }


    @OnClick(R.id.top_tv_left)
    public void onViewClicked(View view) {
        // Only the left text view is wired to this handler; tapping it closes the screen without
        // sending anything.
        int id = view.getId();
        if (id == R.id.top_tv_left) {
            finish();
        }
    }

    /**
     * Success and failure both show a toast and finish the activity.
     */
    public void giftBkkoSuccess() {
        ToastUtils.showShort("该书已成功赠书给好友");
        finish();
    }
    public void giftBkkoFail() {
        ToastUtils.showShort("赠送失败！");
        finish();
    }

    /**
     * For gift requests: errors appear as toasts rather than on the list's error page. Like
     * setError, the -5 branch here clears the stored user and chat login.
     */
    public void showError(NetError error) {
        if (error == null) {
            return;
        }
        // Unlike setError there is no type-0 branch, so such errors fall to the default and toast
        // their message.
        String message = error.getMessage();
        int errorType = error.getType();
        switch (errorType) {
            case 204:
                ToastUtils.showShort(R.string.no_network);
                break;
            case -4:
                LoginActivity.launch(context);
                break;
            case -5:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        MainActivity.launch(context);
                    }
                }, null);
                break;
            default:
                ToastUtils.showShort(message);
        }
    }
}
