/*
 * Lets the user claim today's coins and lists earlier claims page by page. initData builds the
 * history list, then asks the presenter for the claim state and for page 1 of the history. Answers
 * come back through setCoinState, showSuccessDialog, showData or setError. A claim tap shows a
 * loading indicator and disables the button before sending the request.
 */
package com.example.dudao.guide.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.guide.adapter.ReceiveCoinsHistoryAdapter;
import com.example.dudao.guide.model.ReceiveHistoryResult;
import com.example.dudao.guide.present.PresentReceiveCoin;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustomForBookCity;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * 读懂 第一页：每日领取金币和领取记录
 */
public class ReceiveCoinsFragment extends XFragment<PresentReceiveCoin> {
    @BindView(R.id.tv_receive_coin)
    TextView tvReceiveCoin;
    @BindView(R.id.receive_coin_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private ReceiveCoinsHistoryAdapter adapter;
    private StateView errorView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_coins;
    }

    @Override
    public PresentReceiveCoin newP() {
        return new PresentReceiveCoin();
    }

    public static ReceiveCoinsFragment newInstance() {
        return new ReceiveCoinsFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        adapter = new ReceiveCoinsHistoryAdapter(context);
        xRecyclerContentLayout.getRecyclerView().setAdapter(adapter);
        errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getReceiveList(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getReceiveList(page);
            }
        });
        // The state request and the history request are separate. The button reflects the claim
        // state on its own while the list keeps its loading view until showData or setError.
        getP().getCoinState();
        getP().getReceiveList(1);
    }

    @OnClick(R.id.tv_receive_coin)
    public void onViewClicked() {
        LoadingUtil.show(context);
        // Disabling before the request stops a second tap from sending another claim while the
        // first is pending. Only setCoinState enables the button again.
        tvReceiveCoin.setEnabled(false);
        getP().receiveCoin();
    }

    /**
     * "0" 今日未领取，可以领取
     */
    public void setCoinState(String isget) {
        // Closes any loading indicator, including one left open by a claim tap.
        LoadingUtil.close();
        // Any value other than "0", null included, disables the button and shows the claimed text.
        // For example, "1" gives a disabled button labelled R.string.guide_received_coin.
        boolean canReceive = "0".equals(isget);
        tvReceiveCoin.setEnabled(canReceive);
        tvReceiveCoin.setText(canReceive ? R.string.guide_receive_coin : R.string.guide_received_coin);
    }

    public void showSuccessDialog(String coin) {
        // Shows the granted coin count. Neither the button state nor the history list is refreshed
        // here.
        LoadingUtil.close();
        DialogCustomForBookCity.newInstance(2).coinNum(coin).show(getFragmentManager(), "showSuccessDialog");
    }

    public void showData(List<ReceiveHistoryResult.RowsBean> rows, int page, int pageCount) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, pageCount);
        xRecyclerContentLayout.showContent();
        // Page 1 replaces the rows. A later page is appended, and one with null rows is skipped,
        // leaving only setPage's effect.
        if (page == 1) {
            adapter.setData(rows);
        } else if (rows != null) {
            adapter.addData(rows);
        }
    }

    /**
     * 错误类型编号
     * 暂无数据 0，token 过期 -4，在其他地方登录 -5
     */
    public void setError(NetError error) {
        // Uses the same code mapping as the notes list. Here, though, the retry button reloads
        // only the history, not the claim state.
        switch (error.getType()) {
            case 0:
                adapter.clearData();
                xRecyclerContentLayout.showContent();
                break;
            case -4:
            case -5:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getFragmentManager(),
                        CommonUtil.getString(error.getType() == -4 ? R.string.no_login_message : R.string.different_device_login), "", "",
                        new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                LoginActivity.launch(context);
                            }
                        }, null);
                break;
            default:
                errorView.setMsg("网络异常,点击重试或稍后再试");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getReceiveList(1);
                    }
                });
                xRecyclerContentLayout.showError();
                break;
        }
    }
}
