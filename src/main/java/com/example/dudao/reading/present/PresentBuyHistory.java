/*
 * Presenter for the gift purchase history fragment, fetching one page of records at a time.
 * getBuyGiftList serializes the page number and page size with a Gson created on first use and
 * sends the request through the API transformer, the scheduler and the fragment's lifecycle
 * binding. On success it returns the rows together with the requested page and a computed page
 * count.
 */
package com.example.dudao.reading.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.fragment.BuyHistoryFragment;
import com.example.dudao.reading.model.BuyGiftHistoryResult;
import com.google.gson.Gson;

public class PresentBuyHistory extends XPresent<BuyHistoryFragment> {

    /**
     * Final page size of 10, assigned in the instance initializer and used both in the request and
     * in the page-count arithmetic.
     */
    private final int rows;
    private Gson gson;

    {
        rows = 10;
    }

    public PresentBuyHistory() {
    }

    public void getBuyGiftList(final int page) {
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().page(page + "").rows(rows + ""));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitModel);
        Api.getGankService().getBuyGiftList(data).compose(XApi.<BuyGiftHistoryResult>getApiTransformer())
                .compose(XApi.<BuyGiftHistoryResult>getScheduler())
                .compose(getV().<BuyGiftHistoryResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGiftHistoryResult>() {

                    @Override
                    public void onNext(BuyGiftHistoryResult buyGiftHistoryResult) {
                        int total = buyGiftHistoryResult.getTotal();
                        // Ceiling division: a total of 25 with rows 10 gives (25+9)/10 = 3 pages,
                        // and a total of 0 gives 0.
                        int totalPage = (total + rows - 1) / rows;
                        getV().showData(buyGiftHistoryResult.getRows(), page, totalPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        getV().showError(error);
                    }
                });
    }
}
