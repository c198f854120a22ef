/*
 * Saves a friend remark and tells ModifyRemarkActivity the outcome. It builds a signed
 * ModifyRemarkSubmit from relation id and friend id, serializes it with Gson, and posts it to
 * setOrModifyFriendRemark. Any response that gets past the XApi transformer counts as success.
 * Failures go to showError and the log.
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
import com.example.dudao.sociality.bean.submitmodel.ModifyRemarkSubmit;
import com.example.dudao.sociality.view.ModifyRemarkActivity;
import com.google.gson.Gson;

public class PModifyRemark extends XPresent<ModifyRemarkActivity> {
    public void saveRemark(final Activity activity, String relationId, String friendId, String date, String sign) {
        ModifyRemarkSubmit modifyRemarkSubmit = new ModifyRemarkSubmit(new ModifyRemarkSubmit.DataBean(relationId,friendId), date, sign);
        Gson gson = new Gson();
        String json = gson.toJson(modifyRemarkSubmit);
        Api.getGankService()
                .setOrModifyFriendRemark(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Neither the body nor its status is read. showData takes no arguments, so
                        // the view learns only that the call ended without a NetError.
                        getV().showData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("saveRemark", error.getMessage());
                    }
                });
    }
}
