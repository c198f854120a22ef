/*
 * Presenter for publishing a community article and uploading a picture for it. publishArticle
 * serializes the article fields with sign and userId and posts them as JSON. updatePicture sends
 * the file and a JSON part together as multipart and passes the returned URL to the view. Both use
 * the API transformer, the scheduler and the view's lifecycle binding, and neither shows a loading
 * indicator.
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
import com.example.dudao.sociality.bean.resultmodel.UpdataPictureResultModel;
import com.example.dudao.sociality.bean.submitmodel.CommunityDtPublishSubmit;
import com.example.dudao.sociality.bean.submitmodel.UpdataPictureSubModel;
import com.example.dudao.sociality.view.CommunityArticlePublishActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PCommunityArticlePublish extends XPresent<CommunityArticlePublishActivity> {
    public void publishArticle(Activity context, String sign, String userId, String dynamicTitle, String dynamicContent, String groupId, String type, String sourceId, String sourceTitle, String artId, String coverPic) {
        CommunityDtPublishSubmit communityDtPublishSubmit=new CommunityDtPublishSubmit(new CommunityDtPublishSubmit.DataBean(dynamicTitle,dynamicContent,groupId,type,sourceId,sourceTitle,artId,coverPic),sign,userId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The Java literal stands for backslash, backslash, quote, and each such run becomes a
        // bare quote. For example, content holding a backslash before a quote serializes as three
        // backslashes and a quote, and after the replace it is one backslash and a quote, so the
        // server decodes a plain quote.
        String json  = gson.toJson(communityDtPublishSubmit).replace("\\\\\"","\"");
        Api.getGankService().publishCommuntitdt(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel resultModel) {
                        // On success the view's showData is called with no argument, and the
                        // response body is not read.
                        getV().showData();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }
    public void updatePicture(String sign, String userId, File picFile) {
        HashMap<String, File> map = new HashMap<>();
        // The key "file" and the file are handed to Api.filesToMultipartBodyParts, which builds
        // the file parts from this map.
        map.put("file", picFile);
        List<MultipartBody.Part> parts = Api.filesToMultipartBodyParts(map);
        UpdataPictureSubModel updataPictureSubModel = new UpdataPictureSubModel(sign, userId);
        String json = new Gson().toJson(updataPictureSubModel);
        // The JSON with sign and userId is merged into the parts by
        // Api.stringToMultipartBodyParts, and the list it returns is what gets uploaded.
        parts = Api.stringToMultipartBodyParts(parts, json);
        Api.getGankService().updatePicture(parts)
                .compose(XApi.<UpdataPictureResultModel>getApiTransformer())
                .compose(XApi.<UpdataPictureResultModel>getScheduler())
                .compose(getV().<UpdataPictureResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<UpdataPictureResultModel>() {
                    @Override
                    public void onNext(UpdataPictureResultModel model) {
                        String status = model.getStatus();
                       // Only status "1" reaches the view. Any other status, including null, which
                       // "1".equals handles without throwing, leaves the view unchanged and shows
                       // no error.
                       if("1".equals(status)){
                           getV().showImgUrl(model.getUrl());
                       }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        XLog.e("onFail", e.getMessage());
                    }
                });
    }

}
