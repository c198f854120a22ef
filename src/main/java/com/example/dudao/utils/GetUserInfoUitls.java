/*
 * Fetches a user's profile, a paged association detail and a paged discussion-group detail from
 * the backend. Each static method fills fields on the GlobalDataBean.getInstance() object and
 * wraps it in a submit model. It serializes that model to a JSON string with one lazily created
 * shared Gson and passes the string to the matching Api.getGankService() call. The observable runs
 * through XApi's API transformer and scheduler, and the outcome goes to the caller's listener: the
 * success payload (only its rows for the two group calls) or the NetError. A null listener does
 * not stop the request; its result is simply dropped.
 */
package com.example.dudao.utils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.bean.resultmodel.DiscussionDetailResult;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.google.gson.Gson;

public class GetUserInfoUitls {
    /**
     * Created by whichever request method runs first, then reused by all three.
     */
    private static Gson gson;
    /**
     * Fixed page size that both paged calls send as the string "10".
     */
    private static int rows = 10;


    /**
     * The requested id goes into userId, and the stored current user id from SpUtils.getUserId()
     * goes into ownerId.
     */
    public static void getUserInfo(String useId, OnGetUserInfoListener listener) {

        BaseSubmitModel submitData = new BaseSubmitModel(GlobalDataBean.getInstance()
                .userId(useId)
                 .ownerId(SpUtils.getUserId())
        );

        if (gson == null) {
            gson = new Gson();
        }
        String param = gson.toJson(submitData);

        Api.getGankService().getUserDetail(param)
                .compose(XApi.<UserDetailResult>getApiTransformer())
                .compose(XApi.<UserDetailResult>getScheduler())
                .subscribe(new ApiSubscriber<UserDetailResult>() {


                    @Override
                    public void onNext(UserDetailResult userDetailResult) {
                          if (listener != null) {
                                listener.onUserInfoSuccess(userDetailResult);
                            }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(listener!=null){
                            listener.onError(error);
                        }
                    }
                });
    }


    /**
     * Page numbers are sent as strings, so page 2 becomes "2" alongside rows "10". The listener
     * receives only getRows() of the result, not the whole AssociationDetailResult.
     */
    public static void getGroupDetail(int page,String  groupId, OnGetGroupInfoListener listener) {

        BaseSubmitModel submitData = new BaseSubmitModel(GlobalDataBean.getInstance()
                .page(page+"")
                .rows(rows+"")
                 .ownerId(SpUtils.getUserId())
                .groupId(groupId)
        );

        if (gson == null) {
            gson = new Gson();
        }
        String param = gson.toJson(submitData);

        Api.getGankService().getAssociationDetail(param)
                .compose(XApi.<AssociationDetailResult>getApiTransformer())
                .compose(XApi.<AssociationDetailResult>getScheduler())
                .subscribe(new ApiSubscriber<AssociationDetailResult>() {


                    @Override
                    public void onNext(AssociationDetailResult groupDetailResult) {

                        if (listener != null) {
                            listener.onGroupInfoSuccess(groupDetailResult.getRows());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(listener!=null){
                            listener.onError(error);
                        }
                    }
                });
    }




    /**
     * Same request shape as getGroupDetail, but the bean is wrapped in GlobalSignSubmitData
     * instead of BaseSubmitModel and sent to getdiscussionGroupDetail. The listener gets
     * DiscussionDetailResult.getRows().
     */
    public static void getAppGroupDetail(int page,String  groupId, OnGetAppGroupInfoListener listener) {

        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .page(page+"")
                .rows(rows+"")
                 .ownerId(SpUtils.getUserId())
                .groupId(groupId)
        );

        if (gson == null) {
            gson = new Gson();
        }
        String param = gson.toJson(submitData);

        Api.getGankService().getdiscussionGroupDetail(param)
                .compose(XApi.<DiscussionDetailResult>getApiTransformer())
                .compose(XApi.<DiscussionDetailResult>getScheduler())
                .subscribe(new ApiSubscriber<DiscussionDetailResult>() {


                    @Override
                    public void onNext(DiscussionDetailResult appGroupDetailResult) {

                        if (listener != null) {
                            listener.onGroupInfoSuccess(appGroupDetailResult.getRows());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(listener!=null){
                            listener.onError(error);
                        }
                    }
                });
    }





    /**
     * Callbacks for getUserInfo: the full UserDetailResult on success, or the NetError on failure.
     */
    public interface OnGetUserInfoListener {
        void onUserInfoSuccess(UserDetailResult userDetailResult);

        void onError(NetError error);
    }

    /**
     * Callbacks for getGroupDetail. Its success method receives the result's RowsBean rather than
     * the full result.
     */
    public interface OnGetGroupInfoListener {
        void onGroupInfoSuccess(AssociationDetailResult.RowsBean groupDetailResult);

        void onError(NetError error);
    }

 /**
  * Callbacks for getAppGroupDetail, with the same contract as OnGetGroupInfoListener but typed to
  * DiscussionDetailResult.RowsBean.
  */
 public interface OnGetAppGroupInfoListener {
        void onGroupInfoSuccess(DiscussionDetailResult.RowsBean groupDetailResult);

        void onError(NetError error);
    }



}
