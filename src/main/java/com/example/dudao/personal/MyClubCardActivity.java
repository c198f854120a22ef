/*
 * Shows the user's membership cards in a pull-to-refresh list and opens a detail screen when a
 * card is tapped. initData sets the title, builds the signed request values and wires the list,
 * adapter, loading view and error view; onResume rebuilds those values and asks the presenter for
 * the cards when a network is available. The presenter answers through showData, which hands the
 * rows to the adapter, or FialData, which chooses an error view, a re-login dialog, the login
 * screen or a toast from the error type. The sign and random fields are shared by every request
 * path, so they must be set before any request goes out.
 */
package com.example.dudao.personal;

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
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.adapter.MyCardAdapter;
import com.example.dudao.personal.model.resultmodel.VipCardInfoResult;
import com.example.dudao.personal.present.PMyClubCard;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * @description 我的会员卡(俱乐部)
 */

public class MyClubCardActivity extends XActivity<PMyClubCard> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    private MyCardAdapter myCardAdapter;
    private StateView errorView;
    /**
     * Random text that is fed into the sign together with userId and the stored pfkey; both are
     * sent with each card request.
     */
    private String random;
    private String sign;
    private String userId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // random and sign are built here and rebuilt on every resume; every request below
        // (resume, refresh, load more, retry) uses the latest values. The sign covers userId, the stored pfkey and
        // random, in that order.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click callback are built only once, so running this setup again
        // keeps the existing rows and handler instead of replacing them.
        if (myCardAdapter == null) {
            myCardAdapter = new MyCardAdapter(context);

            myCardAdapter.setRecItemClick(new RecyclerItemCallback<VipCardInfoResult.RowsBean, MyCardAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, VipCardInfoResult.RowsBean model, int tag, MyCardAdapter.ViewHolder holder) {
                    // Only a plain item click opens the detail screen; other tags from the adapter
                    // are ignored.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            //会员卡详情
                            VipCardDetailActivity.launch(context, model.getName(), model.getCardimg(),
                                    model.getCode(), model.getIntegral() + "", model.getBalance(),
                                    model.getStartdate(), model.getEnddate(), model.getShoplogo());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(myCardAdapter);
        // Refresh and load more send the same request with the current sign and random; the page
        // number passed to onLoadMore is not forwarded.
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getMyCards(sign, random);
            }

            @Override
            public void onLoadMore(int currentPage) {
                getP().getMyCards(sign, random);
            }
        });

        // One StateView is reused for every error, so each error branch below overwrites the
        // message the previous one set.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until the presenter reports data or an error.
        mXrecyclerLayout.showLoading();
        mXrecyclerLayout.getRecyclerView().useDefLoadMoreView();
    }

    private void initView() {
        topTvTitleMiddle.setText("会员卡");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh random and sign are made on each resume, so the first resume replaces the pair
        // initData just built, and later requests use the newest pair.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // When offline, only a toast is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getP().getMyCards(sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_club_card_activity;
    }

    @Override
    public PMyClubCard newP() {
        return new PMyClubCard();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyClubCardActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }


    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                this.finish();
                break;
            default:
                break;
        }

    }

    /**
     * 获取信息
     *
     * @param rowsBeans
     */
    public void showData(List<VipCardInfoResult.RowsBean> rowsBeans) {
        // The list received from the presenter is passed straight to the adapter to display.
        myCardAdapter.setData(rowsBeans);

    }

    public void FialData(NetError error) {
        // A null error is ignored and leaves the screen as it is.
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                // For type 0 the error view shows the no-data text, with no retry button set up
                // here.
                case 0:
                    errorView.setMsg(getString(R.string.tv_not_data));
                    //获取数据错误的处理
                    mXrecyclerLayout.showError();

                    break;

                // The retry button sends the request again with whatever sign and random are
                // current when it is tapped.
                case 204:
                    //无网络的处理
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getMyCards(sign, random);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;

                // Stored user info is cleared and exitHx runs before the dialog appears; its right
                // button dismisses it and opens MainActivity, and no left-button listener is
                // given.
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(final DialogFragment customDialogFragment) {
                            customDialogFragment.dismiss();
                            //重新跳转页面
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;

                // For this type only the login screen is opened; nothing stored is cleared here.
                case -4:
                    LoginActivity.launch(context);
                    break;

                // Any other type shows the error's own message as a toast.
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }

}
