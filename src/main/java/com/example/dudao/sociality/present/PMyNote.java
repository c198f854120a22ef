/*
 * Loads pages of the user's notes for one e-book and publishes new notes, reporting both to
 * MyNoteActivity. getMyNotes builds its request through GlobalDataBean's chained setters and
 * converts the returned total into a page count. publishNote serializes a CommunityDtPublishSubmit
 * and posts it to the community publish endpoint.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.sociality.bean.submitmodel.CommunityDtPublishSubmit;
import com.example.dudao.sociality.view.MyNoteActivity;
import com.google.gson.Gson;

public class PMyNote extends XPresent<MyNoteActivity> {
    /**
     * Null until the first getMyNotes call, then reused for later pages; publishNote creates its
     * own instance instead.
     */
    private Gson gson;

    public void getMyNotes(final Activity activity, final int page, final int rows, String shelfId, String orgId, String token, String date, String sign) {
        // Only page, rows and the shelf id (stored as ebookId) go into the request data, each as a
        // string. The envelope is built from that bean alone.
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().page("" + page)
                .rows("" + rows).ebookId(shelfId));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(globalSignSubmitData);
        Api.getGankService()
                .getMyNote(json)
                .compose(XApi.<NoteTagResult>getApiTransformer())
                .compose(XApi.<NoteTagResult>getScheduler())
                .compose(getV().<NoteTagResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteTagResult>() {
                    @Override
                    public void onNext(NoteTagResult noteTagResult) {
                        int total = noteTagResult.getTotal();
                        // Ceiling division gives the page count: total 23 with rows 10 gives (23 +
                        // 9) / 10 = 3, and total 0 gives 0. rows of 0 would throw
                        // ArithmeticException.
                        int i = (total + rows - 1) / rows;
                        // The requested page and the computed page count are passed along with the
                        // rows. The status field is not checked here.
                        getV().showData(noteTagResult.getRows(), page, i);
                    }

                    @Override
                    protected void onFail(NetError error) {

                        XLog.e("error", error.getMessage());
                        getV().showError(error);
                    }
                });
    }

    public void publishNote(final Activity activity, String orgId, String sign, String shelfId, String title, String content, String selectTag,
                            String image, String recordTime, String uuid, String sysType) {
        // The eight note fields go into the data bean in this order; orgId and sign fill the
        // envelope's two outer slots.
        CommunityDtPublishSubmit communityDtPublishSubmit = new CommunityDtPublishSubmit(new CommunityDtPublishSubmit.DataBean(shelfId,title,content,selectTag,image,recordTime,uuid,sysType), orgId, sign);

        Gson gson = new Gson();
        String params = gson.toJson(communityDtPublishSubmit);
        Api.getGankService()
                .publishCommuntitdt(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {

                        // Any response that clears the transformer is treated as a successful
                        // publish.
                        getV().showPublishSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }
}
