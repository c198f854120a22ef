/*
 * Presenter for the profile-completion step, sending multipart uploads for RegisterStepActivity.
 * Each of its three methods shows a loading dialog, packs one image file under the part name
 * "file" together with a JSON body, and posts it through the shared Api service. Each closes the
 * dialog in both its success and failure callbacks. completeRegietser and completeWxLoginInfo wrap
 * their model in BaseSubmitModel and pass pMode back through setSuccessData. completeVipInfo signs
 * its own request and reports success through completeUserInfoSuccessData.
 */
package com.example.dudao.personal.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.personal.RegisterStepActivity;
import com.example.dudao.personal.model.resultmodel.RegisterCompleteMode;
import com.example.dudao.personal.model.submitmodel.CodeLoginComVipInfoSubMode;
import com.example.dudao.personal.model.submitmodel.RegisterCompleteSubmitMode;
import com.example.dudao.personal.model.submitmodel.WxLoginCompleteInfoSubMode;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PRegisterStep extends XPresent<RegisterStepActivity> {


    /**
     * @function 注册完善信息
     */
    public void completeRegietser(String pMode,String digest, String nickName, String sex, File file, String birthDate, String location,Activity activity){
        // The dialog opens before any work, so every callback below has to call
        // LoadingUtil.close() or the dialog stays up.
        LoadingUtil.show(activity);
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);
        // The file parts are built first because the JSON body is added to them afterwards.
        List<MultipartBody.Part> fileParts = Api.filesToMultipartBodyParts(fileMap);
        // Digest, nickname, sex, birth date and location go in the JSON model; the image travels
        // only as the multipart file part.
        RegisterCompleteSubmitMode stepMode=new RegisterCompleteSubmitMode(digest,nickName,sex,birthDate,location);
        BaseSubmitModel<RegisterCompleteSubmitMode> submitModel=new BaseSubmitModel<>(stepMode);
        String body= new Gson().toJson(submitModel);
        XLog.e("PRegisterComplete",body);
        List<MultipartBody.Part> parts = Api.stringToMultipartBodyParts(fileParts, body);
            Api.getGankService()
                    .registerUser(parts)
                    .compose(XApi.<RegisterCompleteMode>getApiTransformer())
                    .compose(XApi.<RegisterCompleteMode>getScheduler())
                    .compose(getV().<RegisterCompleteMode>bindToLifecycle())
                    .subscribe(new ApiSubscriber<RegisterCompleteMode>() {
                        @Override
                        public void onNext(RegisterCompleteMode registerCompleteMode) {
                            // Closing comes first so the dialog is gone whichever branch runs.
                            LoadingUtil.close();
                            // Status "1" delivers the rows plus the caller's pMode, passed through
                            // untouched. Other statuses go to showFailDataError with the server's
                            // message.
                            if("1".equals(registerCompleteMode.getStatus())){
                                RegisterCompleteMode.RowsBean rowsBean= registerCompleteMode.getRows();
                                getV().setSuccessData(rowsBean,pMode);
                            }else{
                                getV().showFailDataError(registerCompleteMode.getStatus(),registerCompleteMode.getSuccessMsg());
                            }

                        }

                        @Override
                        protected void onFail(NetError error) {
                            LoadingUtil.close();
                            // Transport errors go to a separate view callback that receives the
                            // whole NetError.
                            getV().showRegisterFail(error);
                            XLog.e("onFail", error.getMessage());
                        }
                    });
    }
    /**
     * @function 验证码登录完善信息(完善VIP信息)
     */
    public void completeVipInfo(String random,String companyName, String job, String name, String detailPos, File file, String icon, String descript, Activity activity) {
        LoadingUtil.show(activity);
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);
        List<MultipartBody.Part> fileParts = Api.filesToMultipartBodyParts(fileMap);
        // The sign covers the stored user id, the stored key and the caller's random, and that
        // same random is placed in the submit model below.
        String sign =   RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});

        // Company, job, name, position, icon text and description form the data; icon is a string
        // sent beside the uploaded file.
        CodeLoginComVipInfoSubMode stepMode=new CodeLoginComVipInfoSubMode(new CodeLoginComVipInfoSubMode.DataBean(companyName,job,name,detailPos,icon,descript),sign,random);
        String body= new Gson().toJson(stepMode);
        List<MultipartBody.Part> parts = Api.stringToMultipartBodyParts(fileParts, body);
        Api.getGankService()
                .completeVipUserInfo(parts)
                .compose(XApi.<RegisterCompleteMode>getApiTransformer())
                .compose(XApi.<RegisterCompleteMode>getScheduler())
                .compose(getV().<RegisterCompleteMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<RegisterCompleteMode>() {
                    @Override
                    public void onNext(RegisterCompleteMode registerCompleteMode) {
                        LoadingUtil.close();
                        // Only status "1" informs the view; other statuses just close the dialog.
                        if("1".equals(registerCompleteMode.getStatus())){
                            RegisterCompleteMode.RowsBean rowsBean= registerCompleteMode.getRows();
                            getV().completeUserInfoSuccessData(rowsBean);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures close the dialog and are logged, but the view gets no callback.
                        LoadingUtil.close();
                        XLog.e("onFail", error.getMessage());
                    }
                });

    }
    /**
     * @function 微信登录完善信息
     */
    public void completeWxLoginInfo(Activity activity, String pMode, String headImage, String digest, String nickName, String sex, File headImg, String birthDate, String location, Activity activity1) {
        // The loading dialog is tied to the first Activity argument.
        LoadingUtil.show(activity);
        XLog.e("text","888888");
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("file", headImg);
        List<MultipartBody.Part> fileParts = Api.filesToMultipartBodyParts(fileMap);

        // Both the headImage string and the headImg file are sent: the string inside the JSON, the
        // file as the "file" part.
        WxLoginCompleteInfoSubMode stepMode = new WxLoginCompleteInfoSubMode(headImage, digest, nickName, sex, birthDate, location);
        BaseSubmitModel<WxLoginCompleteInfoSubMode> submitModel = new BaseSubmitModel<>(stepMode);
        String body = new Gson().toJson(submitModel);
        List<MultipartBody.Part> parts = Api.stringToMultipartBodyParts(fileParts, body);
        Api.getGankService()
                .wxLogininfoComplete(parts)
                .compose(XApi.<RegisterCompleteMode>getApiTransformer())
                .compose(XApi.<RegisterCompleteMode>getScheduler())
                .compose(getV().<RegisterCompleteMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<RegisterCompleteMode>() {
                    @Override
                    public void onNext(RegisterCompleteMode registerCompleteMode) {
                        LoadingUtil.close();
                        XLog.e("text","888sssssss888");
                        if ("1".equals(registerCompleteMode.getStatus())) {
                            RegisterCompleteMode.RowsBean rowsBean = registerCompleteMode.getRows();
                            // Success and server-side failure use the same view callbacks as
                            // completeRegietser, so the view handles both flows alike.
                            getV().setSuccessData(rowsBean, pMode);
                        } else {
                            getV().showFailDataError(registerCompleteMode.getStatus(), registerCompleteMode.getSuccessMsg());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        XLog.e("text","888eeeeeeeeeeeeeeeeee888");
                        // Unlike completeRegietser, transport errors reach the view only as
                        // message text through showErrorData.
                        getV().showErrorData(error.getMessage());
                        XLog.e("onFail", error.getMessage());
                    }
                });

    }

}
