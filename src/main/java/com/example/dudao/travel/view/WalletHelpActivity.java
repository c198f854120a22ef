/*
 * Shows a help list for tickets or the wallet, picked by the string extra that launch stores and
 * initData reads back. initData sets up the recycler, then asks the PWalletHelp presenter for
 * ticket help or page one of wallet help. The presenter reports back through getHelpDetailSucess
 * or getHelpDetailFail, which fill the adapter or set up the shared StateView. Refresh, load-more
 * and retry all branch on the same type field, so it must be set before any of them fire.
 */
package com.example.dudao.travel.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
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
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.travel.adapter.WalletHelpAdapter;
import com.example.dudao.travel.model.resultModel.HelpMsgResult;
import com.example.dudao.travel.present.PWalletHelp;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 钱包或者卡券的使用帮助
 */
public class WalletHelpActivity extends XActivity<PWalletHelp> {

    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    /**
     * Intent extra key shared by launch, which writes the type, and initData, which reads it.
     */
    private static final String SORT = "HELP_ALL";
    private WalletHelpAdapter mAdapter;
    private StateView errorView;
    /**
     * Start page for wallet requests; nothing shown reassigns it, so initData and refresh both
     * send "1".
     */
    private int page = 1;
    private static final int ROWS = 20;
    /**
     * Value other than "ticket" or "wallet" loads nothing in initData, yet refresh and load-more
     * then fall to the wallet branch.
     */
    private String type;


    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("使用帮助");
        initRecyclerView();
        // Read after initRecyclerView, but before any request, since the refresh listener set up
        // there only reads type when it fires.
        type = getIntent().getStringExtra(SORT);
        //获取机票帮助或者钱包帮助信息
        if ("ticket".equals(type)) {
            getP().getTicketHelpMessage();
        } else if ("wallet".equals(type)) {
            // Page and row count go to the presenter as strings, e.g. "1" and "20".
            getP().getHelpMessage(page + "", ROWS + "");
        }
    }

    @Override
    public PWalletHelp newP() {
        return new PWalletHelp();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tells the immersion bar which view is the title bar.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_help;
    }


    /**
     * @param type 机票帮助(ticket)  钱包帮助(wallet)
     */
    public static void launch(Activity activity, String type) {
        Router.newIntent(activity)
                .putString(SORT, type)
                .to(WalletHelpActivity.class)
                .launch();
    }

    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked() {
        finish();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.grey_line, R.dimen.y1);
        // Guard keeps the first adapter and its click callback if this runs again.
        if (mAdapter == null) {
            mAdapter = new WalletHelpAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<HelpMsgResult.RowsBean, WalletHelpAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, HelpMsgResult.RowsBean model, int tag, WalletHelpAdapter.ViewHolder holder) {
                    //点击展开或收起条目
                    if (tag == TagUtils.ITEM_CLICK) {
                        // Collapse or expand: a selected item only calls setAllHide, an unselected
                        // one calls setAllHide and then marks itself selected, and both redraw the
                        // whole list.
                        if (model.isSelect()) {
                            mAdapter.setAllHide();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.setAllHide();
                            model.setSelect(true);
                            mAdapter.notifyDataSetChanged();

                        }

                    }
                }
            });

        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                if ("ticket".equals(type)) {
                    getP().getTicketHelpMessage();
                } else {
                    getP().getHelpMessage(page + "", ROWS + "");
                }
            }

            @Override
            public void onLoadMore(int pager) {
                if ("ticket".equals(type)) {
                    getP().getTicketHelpMessage();
                } else {
                    // Load-more uses the page number the recycler passes in, not the page field;
                    // ticket help is always fetched whole.
                    getP().getHelpMessage(pager + "", ROWS + "");
                }

            }
        });

        // One StateView is reused, so success and failure only change its message and buttons.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // Loading stays on screen until a success or failure callback calls showContent or
        // showError.
        mXrecyclerLayout.showLoading();
        final RecycleLoadMoreFooter loadMoreFooterView = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(loadMoreFooterView);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);


    }


    /**
     * 获取使用帮助成功
     */
    public void getHelpDetailSucess(HelpMsgResult result, int pageNo, int total) {
        // total above zero hands pageNo and total to the recycler through setPage; pages above 1
        // are appended and page 1 replaces the list, so a refresh result for pageNo 1 drops
        // earlier pages.
        if (total > 0) {
            mXrecyclerLayout.getRecyclerView().setPage(pageNo, total);
            mXrecyclerLayout.showContent();
            if (pageNo > 1) {
                mAdapter.addData(result.getRows());
            } else {
                mAdapter.setData(result.getRows());
            }
        } else {
            // Zero total shows the error view with the no-data text rather than an empty list.
            errorView.setMsg(getString(R.string.tv_not_data));
            mXrecyclerLayout.showError();
        }
    }

    /**
     * 获取使用帮助失败
     */
    public void getHelpDetailFail(NetError error) {
        // A null error is ignored, so the loading view stays up.
        if (error != null) {
            switch (error.getType()) {
                case 0:
                    errorView.setMsg(getString(R.string.tv_not_data));
                    mXrecyclerLayout.showError();
                    break;
                case -4:
                    //需要授权
                    LoginActivity.launch(context);
                    break;
                // Only this case shows a retry button; its listener is replaced on each such
                // failure, so the last one set is the one that runs.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry repeats the request this screen was opened for, from page 1.
                            if ("ticket".equals(type)) {
                                getP().getTicketHelpMessage();
                            } else {
                                getP().getHelpMessage("1", ROWS + "");
                            }
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                case -5:
                    //切换了登录设备
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            MainActivity.launch(context);

                        }
                    }, null);
                    break;
                default:
                    //数据解析错误等其他错误
                    ToastUtils.showShort(getString(R.string.resolving_error));
                    break;
            }
        }
    }


}
