/*
 * Presenter for HelpCenterDetailActivity that fetches one page of help messages. getHelpMessage
 * packs paging and a query name into HelpMsgDetailSubmit, posts the JSON to getHelpMessageDetail
 * and, on success, works out the total page count before calling the view.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.personal.HelpCenterDetailActivity;
import com.example.dudao.personal.model.resultmodel.HelpMsgDetailResult;
import com.example.dudao.personal.model.submitmodel.HelpMsgDetailSubmit;
import com.google.gson.Gson;

public class PHelpCenterDetail extends XPresent<HelpCenterDetailActivity> {


    /**
     * page and rows are strings that go into the body as given; onNext parses both with
     * Integer.parseInt, so they must be integer text and rows must be above zero since it is the
     * divisor.
     */
    public void getHelpMessage(final String page, final String rows, String queryName) {
        // The DataBean constructor takes rows before page.
        HelpMsgDetailSubmit.DataBean dataBean = new HelpMsgDetailSubmit.DataBean(rows, page, queryName);
        HelpMsgDetailSubmit helpMsgDetailSubmit = new HelpMsgDetailSubmit(dataBean);
        String json = new Gson().toJson(helpMsgDetailSubmit);
        Api.getGankService().getHelpMessageDetail(json)
                .compose(XApi.<HelpMsgDetailResult>getApiTransformer())
                .compose(XApi.<HelpMsgDetailResult>getScheduler())
                .compose(getV().<HelpMsgDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HelpMsgDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().getHelpDetailFail(error);
                        XLog.e("getHelpMessage", error.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onNext(HelpMsgDetailResult result) {
                        int total = result.getTotal();
                        int iRows = Integer.parseInt(rows);
                        // Ceiling division: total 23 with rows 10 gives (23+9)/10 = 3 pages; total
                        // 20 gives 29/10 = 2; total 0 gives 0.
                        int pageCount = (total + iRows - 1) / iRows;
                        getV().getHelpDetailSucess(result, Integer.parseInt(page), pageCount);
                    }


                });
    }


}
