/*
 * Fetches help text for WalletHelpActivity, either as a paged help message list or as the ticket
 * help list. Both methods serialize an unsigned submit bean with a local Gson and send it through
 * XApi's transformer and scheduler and the view's lifecycle binding. Both report to the same
 * getHelpDetailSucess and getHelpDetailFail callbacks, so the view handles either list the same
 * way.
 */
package com.example.dudao.travel.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.submitModel.TicketHelpSubmit;
import com.example.dudao.travel.model.resultModel.HelpMsgResult;
import com.example.dudao.travel.model.submitModel.HelpMsgSubmit;
import com.example.dudao.travel.view.WalletHelpActivity;
import com.google.gson.Gson;

public class PWalletHelp extends XPresent<WalletHelpActivity> {

    public void getHelpMessage(String page, final String rows) {
        Gson gson=new Gson();
        // HelpMsgSubmit.DataBean takes rows before page, the reverse of this method's parameter
        // order.
        HelpMsgSubmit.DataBean data = new HelpMsgSubmit.DataBean(rows,page);
        HelpMsgSubmit submit = new HelpMsgSubmit(data);
        String message = gson.toJson(submit);
        Api.getGankService().getHelpMessage(message)
                .compose(XApi.<HelpMsgResult>getApiTransformer())
                .compose(XApi.<HelpMsgResult>getScheduler())
                .compose(getV().<HelpMsgResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HelpMsgResult>() {
                    @Override
                    public void onNext(HelpMsgResult helpMsgResult) {
                        //总页数向上取整
                        int sizePage = Integer.parseInt(rows);
                        int all = helpMsgResult.getTotal();
                        // Same ceiling division as the wallet detail: 23 entries at 10 rows gives
                        // (23 + 9) / 10 = 3 pages, and rows of "0" throws ArithmeticException.
                        int allPage = (all + sizePage - 1) / sizePage;
                        getV().getHelpDetailSucess(helpMsgResult, Integer.parseInt(page), allPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getHelpDetailFail(error);
                        XLog.e("getHelpMessage", error.getMessage());
                    }
                });
    }

    public void getTicketHelpMessage() {
        Gson gson=new Gson();
        // TicketHelpSubmit is built with no arguments, so the request carries no paging values.
        TicketHelpSubmit submit = new TicketHelpSubmit();
        String message = gson.toJson(submit);
        Api.getGankService().getTicketHelp(message)
                .compose(XApi.<HelpMsgResult>getApiTransformer())
                .compose(XApi.<HelpMsgResult>getScheduler())
                .compose(getV().<HelpMsgResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HelpMsgResult>() {
                    @Override
                    public void onNext(HelpMsgResult helpMsgResult) {
                        // The page is fixed at 1, and the third argument is the number of returned
                        // rows where getHelpMessage passes the total page count; if getRows()
                        // returns null, size() throws NullPointerException.
                        getV().getHelpDetailSucess(helpMsgResult, 1, helpMsgResult.getRows().size());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getHelpDetailFail(error);
                        XLog.e("getHelpMessage", error.getMessage());
                    }
                });
    }
}
