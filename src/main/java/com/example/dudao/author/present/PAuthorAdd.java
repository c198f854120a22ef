/*
 * Publishes a question with one image attached as a multipart upload and tells AuthorAddActivity
 * whether it succeeded. The image goes in first as a file part. The Gson JSON of the question, the
 * user id and the token is then added to the same part list, and that list is the whole request
 * body.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.bean.resultmodel.CommiteQuestionResult;
import com.example.dudao.author.bean.submitmodel.CommiteQuestionSubmit;
import com.example.dudao.author.view.AuthorAddActivity;
import com.example.dudao.net.Api;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PAuthorAdd extends XPresent<AuthorAddActivity> {

    public void publishQuestion(Activity mActivity, String mUserId, String mToken, String mTitle, String mDescription, String mIncentive, String mClass, File
            imageFile) {
        HashMap<String, File> fileMap = new HashMap<>();
        // The map key "file" becomes the multipart part name the image is sent under.
        fileMap.put("file", imageFile);
        List<MultipartBody.Part> multipartBodyParts = Api.filesToMultipartBodyParts(fileMap);

        CommiteQuestionSubmit.DataBean dataBean = new CommiteQuestionSubmit.DataBean(mTitle, mDescription, mIncentive, mClass);
        CommiteQuestionSubmit commiteQuestionSubmit = new CommiteQuestionSubmit(dataBean, mUserId, mToken);

        Gson gson = new Gson();
        String jsonString = gson.toJson(commiteQuestionSubmit);
        // This call takes the file parts as input and returns the combined list, so the file parts
        // have to be built before the JSON is added.
        List<MultipartBody.Part> mParts = Api.stringToMultipartBodyParts(multipartBodyParts, jsonString);

        Api.getGankService().getCommiteQuestion(mParts)
                .compose(XApi.<CommiteQuestionResult>getApiTransformer())
                .compose(XApi.<CommiteQuestionResult>getScheduler())
                .compose(getV().<CommiteQuestionResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommiteQuestionResult>() {
                    @Override
                    public void onNext(CommiteQuestionResult commiteQuestionResult) {
                        // The response body is not read; any value that reaches onNext counts as
                        // success.
                        getV().showData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showFail(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
