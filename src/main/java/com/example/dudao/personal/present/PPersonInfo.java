/*
 * Presenter for the personal-info screen: it loads profile data, uploads a new head image and
 * changes the user's sex, reporting each outcome to PersonInfoActivity via getV(). Profile loading
 * and the sex change send Gson JSON strings. The upload sends a multipart list that combines the
 * image file with the JSON request. Every call runs through the XApi transformers and the view's
 * lifecycle binding, and every network failure goes to the view's setError before being logged.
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
import com.example.dudao.personal.PersonInfoActivity;
import com.example.dudao.personal.model.resultmodel.PersonalInfoResult;
import com.example.dudao.personal.model.submitmodel.ModifySexSubmit;
import com.example.dudao.personal.model.submitmodel.UploadHeadImgSubmit;
import com.example.dudao.sociality.bean.submitmodel.CreateGroupPermissionSubModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PPersonInfo extends XPresent<PersonInfoActivity> {
    /**
     * The codes are strings because a sex value goes straight into the String field of
     * ModifySexSubmit's data.
     */
    public static final String SEX_BOY = "1" ; //男
    public static final String SEX_GIRLS = "0";//女
    /**
     * @function 获取个人信息
     */
    public void getMineInfo(String userId, String destId) {
        // userId and destId are packed into the same submit model type used for group-permission
        // requests.
        CreateGroupPermissionSubModel groupPermissionSubModel = new CreateGroupPermissionSubModel(userId, destId);
        String body = new Gson().toJson(groupPermissionSubModel);
        Api.getGankService()
                .getPersonalInfo(body)
                .compose(XApi.<PersonalInfoResult>getApiTransformer())
                .compose(XApi.<PersonalInfoResult>getScheduler())
                .compose(getV().<PersonalInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonalInfoResult>() {
                    @Override
                    public void onNext(PersonalInfoResult personalInfoResult) {
                        // Only status "1" updates the screen; any other status is ignored without
                        // notice.
                        if ("1".equals(personalInfoResult.getStatus())) {
                            getV().persaonalInfoData(personalInfoResult.getRows());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    /**
     * @function 上传用户头像
     */
    public void uploadHeadImg(Activity activity, String userId, File file, String sign, String random) {
        HashMap<String, File> fileMap = new HashMap<>();
        // The image is registered under the form field name "file".
        fileMap.put("file", file);
        List<MultipartBody.Part> fileParts = Api.filesToMultipartBodyParts(fileMap);
        UploadHeadImgSubmit headImgSubmit=new UploadHeadImgSubmit(new UploadHeadImgSubmit.DataBean(userId),sign,random);
        String body= new Gson().toJson(headImgSubmit);
        // The file parts and the JSON body are passed together, and the returned list is what the
        // upload call sends.
        List<MultipartBody.Part> parts = Api.stringToMultipartBodyParts( fileParts, body);
        Api.getGankService()
                .uploadUserHeadImg(parts)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Success carries no data back; the view only learns that the upload
                        // finished.
                        getV().uploadHeadImgSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    /**
     * @function 选择性别
     */
    public void  chiceSex(String sign,String random,String sex){
        // Only the sex code goes in the data part, beside the caller's sign and random.
        ModifySexSubmit modifySexSubmit=new ModifySexSubmit(new ModifySexSubmit.DataBean(sex),sign,random);
        String body= new Gson().toJson(modifySexSubmit);
        Api.getGankService()
                .modifySexName(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("modifyNickName",error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The sex that was sent is passed back on success, so the view can show it
                        // without reloading the profile.
                        getV().modifySexSuccess(sex);
                    }
                });
    }
}
