/*
 * Shows a paged list of social groups matching a search keyword, and lets the user join or leave a
 * group from each row. The keyword comes in through the launch intent, and every request to the
 * presenter reuses it along with a signature built once in initData. The presenter's results come
 * back through showData, showAttentData, showCancelAttentData and showError. After a join or leave
 * succeeds, a message on the handler reloads page 1 so each row's join state is refreshed.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.example.dudao.sociality.adapter.AllSocGroupAdapter;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.sociality.present.PSerachSocGroupStep;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * The presenter instance comes from newP and is reached through getP(); its callbacks are the
 * public show* methods below.
 */
public class SerachSocGroupStepActivity extends XActivity<PSerachSocGroupStep> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_bg_serach)
    EditText etBgSerach;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lay_header)
    RelativeLayout layHeader;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.iv_mb)
    ImageView ivMb;
    @BindView(R.id.rel_no_group)
    RelativeLayout relNoGroup;
    /**
     * Page 1 and 10 rows per request are used for the first load, for pull-to-refresh and for the
     * reload after a join or leave.
     */
    private static final int CURRENT_PAGE = 1;
    private static final int ROWS = 10;
    private StateView errorView;
    private AllSocGroupAdapter allSocGroupAdapter;
    /**
     * The query sent by every load comes from this value, which is set only in initData from the
     * intent; the text typed into etBgSerach is never read.
     */
    private String serachContent;
    InputMethodManager imm;
    private String userId;
    /**
     * random and sign are computed once per activity and reused by every join and leave request,
     * so all requests in one session carry the same pair.
     */
    private String random;
    private String sign;
    /**
     * Holds the most recent confirmation dialog so its button listeners can dismiss it.
     */
    private Dialog dialog;


    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run before the first request, because showData calls the adapter and would
        // fail if the adapter were still null.
        Intent intent = getIntent();
        serachContent = intent.getStringExtra("strSerach");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取签名
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The signature covers userId, the stored pfkey and random, in that order; random is sent
        // with it so the server can check it.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        etBgSerach.setHint(serachContent);
        initView();

        getP().getAllSocGroupData(context, CURRENT_PAGE, ROWS, SpUtils.getUserId(), serachContent);

    }

    private void initView() {
        initRecycle();

    }

    @Override
    public PSerachSocGroupStep newP() {
        return new PSerachSocGroupStep();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click callback are created only once, even if initRecycle runs
        // again.
        if (allSocGroupAdapter == null) {
            allSocGroupAdapter = new AllSocGroupAdapter(context);
            allSocGroupAdapter.setRecItemClick(new RecyclerItemCallback<SocialtyGroupResult.RowsBean, AllSocGroupAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SocialtyGroupResult.RowsBean model, int tag, AllSocGroupAdapter.ViewHolder holder) {
                    // A plain item click opens the group's detail screen with its id, image, join
                    // state, join type and group type.
                    if (TagUtils.ITEM_CLICK == tag) {

                        AssociationDetailsActivity.launch(context, model.getId(), model.getImgurl(), model.getIsjoin(), model.getJointype(), model.getGrouptype());
                    } else if (30003 == tag) {
                        String isjoin = model.getIsjoin();
                        String groupId = model.getId();
                        if ("0".equals(isjoin)) {
                            getP().getAttention(context, sign, random, groupId, "2");
                        } else {
                            if ("2".equals("0")) {
                                ToastUtils.showShort("已是付费用户不能取消关注！");
                            } else {

                                popwindowCancelAttent(context, groupId);
                            }

                        }

                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(allSocGroupAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData calls showContent.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always restarts at page 1, while load-more passes on the page number the
        // recycler view asks for.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                getP().getAllSocGroupData(context, CURRENT_PAGE, ROWS, SpUtils.getUserId(), serachContent);
            }


            @Override
            public void onLoadMore(final int page) {

                //刷新数据
                getP().getAllSocGroupData(context, page, ROWS, SpUtils.getUserId(), serachContent);

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.lay_header).init();
    }

    /**
     * The keyword is stored under "strSerach", the same key initData reads back.
     */
    public static void launch(Activity context, String strSerach) {
        Router.newIntent(context)
                .putString("strSerach", strSerach)
                .to(SerachSocGroupStepActivity.class)
                .launch();
    }


    //更新社团列表
    public void showData(List<SocialtyGroupResult.RowsBean> rowsBeanList, int page, int totalPage, int totalCount) {
        // When totalCount is 0, only the empty-state view is shown and the list is left as it was.
        // Otherwise setPage tells the recycler view whether more pages remain. Page 1 replaces the
        // rows and any later page is appended. For example, page 2 of 3 is appended, and load-more
        // stays active for page 3.
        if (totalCount == 0) {
            relNoGroup.setVisibility(View.VISIBLE);
        } else {
            relNoGroup.setVisibility(View.GONE);
            xRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);
            xRecyclerContentLayout.showContent();

            if (page == 1) {
                allSocGroupAdapter.setData(rowsBeanList);
            } else {
                allSocGroupAdapter.addData(rowsBeanList);
            }
        }
    }


    /**
     * The left view is labelled with the confirm string in gold and sends cancelAttention after
     * dismissing the dialog. The right view is labelled with the cancel string and only dismisses.
     * Touching outside the dialog does not close it.
     */
    private void popwindowCancelAttent(Activity context, String groupId) {
        dialog = new Dialog(context, R.style.popDialog);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View contentView = mInflater.inflate(R.layout.comm_popwindow, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCancelAttent = contentView
                .findViewById(R.id.tv_content);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancle);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvCancelAttent.setText(R.string.tv_pop_cancel_attent);
        tvCancel.setText(R.string.tv_confirm);
        tvCancel.setTextColor(getResources().getColor(R.color.gold));
        tvConfirm.setText(R.string.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            getP().cancelAttention(context, sign, random, groupId);
                                        }
                                    }
        );
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_serach_soc_group_step;
    }

    /**
     * Called through the bindings for these five views. Tapping the search field hides the
     * keyboard. Tapping iv_mb or tv_cancel hides the keyboard, hides both of those views and shows
     * the back button again. lay_search has no action.
     */
    @OnClick({R.id.iv_back, R.id.et_bg_serach, R.id.lay_search, R.id.tv_cancel, R.id.iv_mb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.et_bg_serach:
                imm.hideSoftInputFromWindow(etBgSerach.getWindowToken(), 0);
                break;
            case R.id.lay_search:
                break;
            case R.id.iv_mb:
                ivMb.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(etBgSerach.getWindowToken(), 0);
                break;
            case R.id.tv_cancel:
                ivMb.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(etBgSerach.getWindowToken(), 0);
                break;
        }
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the activity, so the
     * reload runs there.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getP().getAllSocGroupData(context, CURRENT_PAGE, ROWS, SpUtils.getUserId(), serachContent);
            }
        }
    };

    /**
     * Posts message 1, which reloads page 1 so the joined group shows its new state.
     */
    public void showAttentData() {
        Message msg = new Message();
        msg.what = 1;
        // 获取一个Message对象，设置what为1
        handler.sendMessage(msg);
    }

    /**
     * Uses the same message as showAttentData, so leaving a group also reloads page 1.
     */
    public void showCancelAttentData() {
        Message msg = new Message();
        msg.what = 1;
        // 获取一个Message对象，设置what为1
        handler.sendMessage(msg);
    }

    /**
     * A null error is ignored. Type -5 clears the stored user and chat session, then shows a
     * dialog whose right button goes back to MainActivity. Any unknown type shows the error's own
     * message.
     */
    public void showError(NetError e) {
        if (e == null) return;
        String msg = e.getMessage();
        switch (e.getType()) {
            // no network connection
            case 204:
                ToastUtils.showShort(R.string.no_network);
                break;
            // not logged in
            case -4:
                LoginActivity.launch(context);
                break;
            // account logged in on another device
            case -5:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "",
                        "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment fragment) {
                                fragment.dismiss();
                                MainActivity.launch(context);
                            }
                        }, null);
                break;
            default:
                ToastUtils.showShort(msg);
                break;
        }
    }
}
