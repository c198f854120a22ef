/*
 * Backs GiftBookActivity: it pages through the books that can be given, looks up the recipient's
 * details and sends a book as a gift. Each call serializes a submit bean to JSON and posts it
 * through the Api service. The reply passes through XApi's transformer and scheduler and is bound
 * to the view lifecycle. The list and user lookups share a lazily created Gson, while giftBook
 * builds a new one. When a gift succeeds, the view is told first and then a gift message is sent
 * into the chat through IForward.
 */
package com.example.dudao.sociality.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.sociality.GiftBookActivity;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.bean.submitmodel.GiftBookSubmit;
import com.example.dudao.utils.IForward;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PresentGiftBook extends XPresent<GiftBookActivity> {

    /**
     * Created on the first list or user lookup and reused by both.
     */
    private Gson gson;
    /**
     * Fixed page size of 10, used both in the request and in the page count below, so the two
     * always agree.
     */
    private int rows = 10;

    public void getDataFromServer(int page){
        // The list request carries only page and rows, each as a string.
        GlobalSignSubmitData submit = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .page(page + "")
                .rows(rows + ""));
        if (gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(submit);
        Api.getGankService().canGiftBookList(json)
                .compose(XApi.<FictionRecommendationModel>getApiTransformer())
                .compose(XApi.<FictionRecommendationModel>getScheduler())
                .compose(getV().<FictionRecommendationModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<FictionRecommendationModel>() {
                    @Override
                    public void onNext(FictionRecommendationModel fictionRecommendation) {
                        // Ceiling division: total 21 with 10 rows gives (21+9)/10 = 3 pages, and
                        // total 0 gives 0; no status check is made before showing the rows.
                        int allPager = (fictionRecommendation.getTotal() + rows - 1) / rows;
                        getV().showData(fictionRecommendation.getRows(),page,allPager);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The view gets the error on the list as well as the log; the user
                        // lookup below reports its failure as a toast.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 获取用户信息
     * @param id
     */
    public void getUserInfo(String id){
        // The owner id is the stored current user from SpUtils, and the target is the id passed
        // in.
        BaseSubmitModel<GlobalDataBean> model = new BaseSubmitModel<>(GlobalDataBean.getInstance()
                .userId(id)
                .ownerId(SpUtils.getUserId()));
        if (gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(model);
        Api.getGankService().getUserDetail(json)
                .compose(XApi.<UserDetailResult>getApiTransformer())
                .compose(XApi.<UserDetailResult>getScheduler())
                .compose(getV().<UserDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailResult>() {
                    @Override
                    public void onNext(UserDetailResult userDetailResult) {
                        getV().setUserInfo(userDetailResult);
                    }

                    // A failed lookup is passed to the view as a toast, leaving the book list
                    // in place, and logged.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * @param toChatId 送给谁 (对方id)
     * @param bookid   书id
     * @param myUUID   送礼人的id
     * @param sign     签名
     * @param random   随机数
     * @param chatType
     * @param imgUrl
     * @param bookName
     */
    public void giftBook(String toChatId,String bookid, String myUUID, String sign, String random, final int chatType, final String imgUrl, final String bookName){

        // The gift names the recipient, the book and the giver, and uses the caller's sign and
        // random.
        GiftBookSubmit submit = new GiftBookSubmit(new GiftBookSubmit.DataBean(toChatId, bookid, myUUID), sign, random);
        String json = new Gson().toJson(submit);
        Api.getGankService().goGiftBook(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Only status "1" counts as a sent gift; after the view callback, a chat
                        // message with the book id, cover URL and name is sent to the recipient
                        // using chatType.
                        if("1".equals(baseModel.getStatus())){
                            getV().giftBkkoSuccess();
                            new IForward("",null,chatType).sendGiftBookTextMessage(bookid,imgUrl,bookName,toChatId,myUUID);

                        }else{
                            // Any other status, including a missing one, is reported to the view
                            // as a failed gift.
                            getV().giftBkkoFail();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("giftBook", error.getMessage());

                        // A network failure triggers both the gift-failed callback and the error
                        // display, in that order.
                        getV().giftBkkoFail();
                        getV().showError(error);
                    }
                });

    }
}
