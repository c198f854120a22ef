/*
 * Submits a step count for a line on behalf of StepCommitActivity. getCommitRecorder turns both
 * ints into strings, signs the current user id, the stored pf key and a fresh random value, posts
 * the Gson-serialized CommitRecorderSubmit, and reports the returned Count or the NetError to the
 * view.
 */
package com.example.dudao.travel.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.travel.model.resultModel.Count;
import com.example.dudao.travel.model.submitModel.CommitRecorderSubmit;
import com.example.dudao.travel.view.StepCommitActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PStepCommit extends XPresent<StepCommitActivity> {
    /**
     * 提交上传信息的步数
     * @param id
     * @param count 上传信息的步数
     */
    public void getCommitRecorder(int id, int count) {
        // Concatenating with "" gives decimal text, so 12 becomes "12" and a negative count keeps
        // its minus sign.
        String lineId=id+"";
        String treamCount=count+"";
        // A new random value is made for each call and is both signed and sent, so the server can
        // check the signature against that same value.
        String random = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        CommitRecorderSubmit.DataBean data = new CommitRecorderSubmit.DataBean(lineId, treamCount);
        CommitRecorderSubmit submit = new CommitRecorderSubmit(data, sign, random);
        Gson mGson = new Gson();
        String message = mGson.toJson(submit);
        Api.getGankService().getCommitPacesData(message)
                .compose(XApi.<Count>getApiTransformer())
                .compose(XApi.<Count>getScheduler())
                .compose(getV().<Count>bindToLifecycle())
                .subscribe(new ApiSubscriber<Count>() {
                    @Override
                    public void onNext(Count model) {
                        //提交成功
                        getV().commitMessageSuccess(model);

                    }
                    @Override
                    protected void onFail(NetError error) {

                        // The view is told of the failure before the error is logged.
                        getV().commitMsgFail(error);
                        XLog.e("getAnswer", error.getMessage());
                    }
                });
    }
}
