/*
 * Presenter for MessagesCenterActivity that pages through three kinds of messages and clears
 * notices. getExchangeMsg, getNoticeMsg and getCommnetMsg build the same MyMessageSubmit from
 * page, rows, queryName, status and the session uid and token, and post it to the single
 * getMyMessageData endpoint; they differ only in which pair of view callbacks gets the result, so
 * the arguments, not the method, decide what the server returns. Each success path computes the
 * page count from the result total before calling the view. clearMsgNotice posts a
 * MessagsNoticeSubmit to msgReadNotice and does nothing with either outcome.
 */
package com.example.dudao.personal.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.MessagesCenterActivity;
import com.example.dudao.personal.model.resultmodel.MyMessageResult;
import com.example.dudao.personal.model.submitmodel.MyMessageSubmit;
import com.example.dudao.sociality.bean.submitmodel.MessagsNoticeSubmit;
import com.google.gson.Gson;

public class PMessagesCenter extends XPresent<MessagesCenterActivity> {

    /**
     * 获取交易消息
     * @param activity
     * @param page 当前页
     * @param rows 每页的最大数量
     */
    public void getExchangeMsg(final Activity activity,final int page, final int rows,String queryName, String status, String sessionUid, String sessionToken) {
        // page and rows become strings by appending "" for the body, while the final int copies
        // feed the page-count sum in onNext.
        MyMessageSubmit.DataBean dataBean = new MyMessageSubmit.DataBean(""+page,""+rows,queryName,status);
        MyMessageSubmit myMessageSubmit = new MyMessageSubmit(dataBean,sessionUid,sessionToken);
        String json = new Gson().toJson(myMessageSubmit);
        // All three list methods hit getMyMessageData; only the serialized body sets them apart.
        Api.getGankService().getMyMessageData(json)
                .compose(XApi.<MyMessageResult>getApiTransformer())
                .compose(XApi.<MyMessageResult>getScheduler())
                .compose(getV().<MyMessageResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyMessageResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to the exchange-specific fail callback, then are logged
                        // under getMyMessages, a tag the three list methods share.
                        getV().getExchangeMsgFail(error);
                        XLog.e("getMyMessages", error.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onNext(MyMessageResult result) {
                        int total = result.getTotal();
                        // Ceiling division, so rows must be above zero: total 45 with rows 20
                        // gives (45+19)/20 = 3 pages; total 40 gives 59/20 = 2; total 0 gives 0.
                        int pageCount = (total + rows - 1) / rows;
                        getV().getExchangeMsgSucess(result,page,pageCount);

                    }


                });
    }

    /**
     * 获取系统消息
     * @param activity
     * @param page 当前页
     * @param rows 每页的最大数量
     */
    public void getNoticeMsg(final Activity activity,final int page, final int rows,String queryName, String status, String sessionUid, String sessionToken) {
        // Identical request to getExchangeMsg; only the callbacks that receive the result differ.
        MyMessageSubmit.DataBean dataBean = new MyMessageSubmit.DataBean(""+page,""+rows,queryName,status);
        MyMessageSubmit myMessageSubmit = new MyMessageSubmit(dataBean,sessionUid,sessionToken);
        String json = new Gson().toJson(myMessageSubmit);
        Api.getGankService().getMyMessageData(json)
                .compose(XApi.<MyMessageResult>getApiTransformer())
                .compose(XApi.<MyMessageResult>getScheduler())
                .compose(getV().<MyMessageResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyMessageResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures reach getNoticeMsgFail, so the notice list is reported apart
                        // from the other two.
                        getV().getNoticeMsgFail(error);
                        XLog.e("getMyMessages", error.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onNext(MyMessageResult result) {
                        int total = result.getTotal();
                        // Same ceiling division: total 1 with rows 10 gives (1+9)/10 = 1 page.
                        int pageCount = (total + rows - 1) / rows;
                        getV().getNoticeMsgSucess(result,page,pageCount);

                    }


                });
    }

    /**
     * 获取评论消息
     * @param activity
     * @param page 当前页
     * @param rows 每页的最大数量
     */
    public void getCommnetMsg(final Activity activity,final int page, final int rows,String queryName, String status, String sessionUid, String sessionToken) {
        // Third copy of the same request, with results routed to the comment callbacks.
        MyMessageSubmit.DataBean dataBean = new MyMessageSubmit.DataBean(""+page,""+rows,queryName,status);
        MyMessageSubmit myMessageSubmit = new MyMessageSubmit(dataBean,sessionUid,sessionToken);
        String json = new Gson().toJson(myMessageSubmit);
        Api.getGankService().getMyMessageData(json)
                .compose(XApi.<MyMessageResult>getApiTransformer())
                .compose(XApi.<MyMessageResult>getScheduler())
                .compose(getV().<MyMessageResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyMessageResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().getCommentMsgFail(error);
                        XLog.e("getMyMessages", error.getMessage(), new Object[0]);
                    }



                    @Override
                    public void onNext(MyMessageResult result) {
                        int total = result.getTotal();
                        // For example total 31 with rows 15 gives (31+14)/15 = 3 pages, the last
                        // holding one item.
                        int pageCount = (total + rows - 1) / rows;
                        getV().getCommentMsgSucess(result,page,pageCount);
                    }
                });
    }

    /**
     * 清空对应的消息通知
     * @param msgType
     * @param msgId
     */

    public void clearMsgNotice(String msgType, String msgId ) {
        // The body holds only msgType and msgId; no session uid or token is added here, unlike the
        // list requests.
        MessagsNoticeSubmit messagsNoticeSubmit = new MessagsNoticeSubmit(msgType, msgId);
        String json = new Gson().toJson(messagsNoticeSubmit);

        Api.getGankService().msgReadNotice(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV(). <BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // Both callbacks are empty, so neither success nor failure is reported to the
                    // view or logged.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel baseModel) {



                    }


                });
    }
}
