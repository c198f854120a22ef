/*
 * Presenter for the coin-claim fragment. getCoinState queries the claim state, receiveCoin claims
 * the coin and getReceiveList pages through the claim history. A successful claim chains into the
 * other two: it reloads the first history page, shows the amount in a dialog and queries the state
 * again. All requests use a Gson created on first use and go through the Api service, wrapped by
 * the library's API transformer, scheduler and lifecycle binding. Results go to the attached
 * ReceiveCoinsFragment.
 */
package com.example.dudao.guide.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.guide.fragment.ReceiveCoinsFragment;
import com.example.dudao.guide.model.CoinStateResult;
import com.example.dudao.guide.model.ReceiveCoinResult;
import com.example.dudao.guide.model.ReceiveHistoryResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.LoadingUtil;
import com.google.gson.Gson;

public class PresentReceiveCoin extends XPresent<ReceiveCoinsFragment> {
    private Gson gson;
    private int rows = 10;


    public void getCoinState() {
        // Built with the no-argument constructor; no GlobalDataBean fields are set for this
        // request.
        GlobalSignSubmitData data = new GlobalSignSubmitData();

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().getCoinState(json)
                .compose(XApi.<CoinStateResult>getApiTransformer())
                .compose(XApi.<CoinStateResult>getScheduler())
                .compose(getV().<CoinStateResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CoinStateResult>() {
                    @Override
                    public void onNext(CoinStateResult rs) {

                        // The server's isget value is passed to the view unchanged.
                        getV().setCoinState(rs.getIsget());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // On failure the view gets the fixed state "1" instead of a server value,
                        // and the error is logged.
                        getV().setCoinState("1");
                        XLog.e("error", error.getMessage());

                    }
                });


    }

    public void receiveCoin() {
        GlobalSignSubmitData data = new GlobalSignSubmitData();

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().receiveCoin(json)
                .compose(XApi.<ReceiveCoinResult>getApiTransformer())
                .compose(XApi.<ReceiveCoinResult>getScheduler())
                .compose(getV().<ReceiveCoinResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReceiveCoinResult>() {
                    @Override
                    public void onNext(ReceiveCoinResult rs) {
                        // The three follow-ups are started in this order but complete
                        // independently: history page 1 is reloaded, the claimed amount is shown
                        // and the state is fetched again.
                        getReceiveList(1);
                        getV().showSuccessDialog(rs.getCoin());
                        getCoinState();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // A failed claim also sets state "1", the same fallback getCoinState uses.
                        getV().setCoinState("1");
                        XLog.e("error", error.getMessage());

                    }
                });


    }


    public void getReceiveList(final int page) {


        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .rows(rows + "")
                .page(page + ""));

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().receiveCoinHistory(json)
                .compose(XApi.<ReceiveHistoryResult>getApiTransformer())
                .compose(XApi.<ReceiveHistoryResult>getScheduler())
                .compose(getV().<ReceiveHistoryResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReceiveHistoryResult>() {
                    @Override
                    public void onNext(ReceiveHistoryResult rs) {
                        // Ceiling division: 15 records with rows 10 gives (15 + 9) / 10 = 2 pages.
                        int pageCount = (rs.getTotal() + rows - 1) / rows;
                        getV().showData(rs.getRows(), page, pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Errors go to the view's error state; unlike the other two methods, no
                        // loading dialog is closed here.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });


    }

}
