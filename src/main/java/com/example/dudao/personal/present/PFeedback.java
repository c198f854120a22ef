/*
 * Submits user feedback as a multipart request with one file attached. The file is put into a map
 * under the key "file", and Api.filesToMultipartBodyParts turns it into parts.
 * Api.stringToMultipartBodyParts then combines those parts with the JSON of a FeedbackSubmit
 * holding type, phone, sign and random. FeedbackActivity hears back through summitFeedbackSuccess
 * or setError.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.FeedbackActivity;
import com.example.dudao.personal.model.submitmodel.FeedbackSubmit;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PFeedback extends XPresent<FeedbackActivity> {
    /**
     * sign and random arrive already computed by the caller; this method does no signing of its
     * own.
     */
    public void commitContact(String sign, String random, String type, String phone, File parse) {
        HashMap<String, File> map = new HashMap<String, File>();
        // A HashMap holds one entry per key, so this path can carry only a single file.
        map.put("file", parse);
        List<MultipartBody.Part> multipartBody = Api.filesToMultipartBodyParts(map);
        FeedbackSubmit submitMode = new FeedbackSubmit(new FeedbackSubmit.DataBean(type,phone),sign,random);
        String json = new Gson().toJson(submitMode);
        List<MultipartBody.Part> parts = Api.stringToMultipartBodyParts(multipartBody, json);
        Api.getGankService().submitFeedback(parts)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                            // The BaseModel contents are not checked; any result that gets past
                            // the transformer counts as success.
                            getV().summitFeedbackSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
