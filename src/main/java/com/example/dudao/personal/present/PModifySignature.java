/*
 * Presenter for editing the user's nickname or personal remark. Both methods build a
 * ModifyNickNameSubmit around the new text plus the user id and token, serialize it with Gson, and
 * send it to a separate endpoint through the shared chain bound to the activity's lifecycle.
 * Success only triggers a view callback, and the response body is ignored. Failure is logged and
 * shown as a toast on the activity passed in as an argument.
 */
package com.example.dudao.personal.present;

import android.app.Activity;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.ModifySignatureActivity;
import com.example.dudao.personal.model.submitmodel.ModifyNickNameSubmit;
import com.google.gson.Gson;

public class PModifySignature extends XPresent<ModifySignatureActivity> {

    public static final String  EDIT_TYPE = "edit_type";
    public static final String EDIT_VALUE = "edit_value";
    /**
     * The edit-type codes are strings, so comparing them needs equals rather than ==.
     */
    public static final String EDIT_TYPE_NICKNAME = "6001";
    public static final String EDIT_TYPE_REMARK = "6002";


    public void modifyNickName(final Activity activity, String id, String nickName, String userId, String token) {

        // The data bean for the nickname request carries both an id and the new nickname.
        ModifyNickNameSubmit submitModel = new ModifyNickNameSubmit(new ModifyNickNameSubmit.DataBean(id, nickName), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .modifyUserLickName(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("modifyNickName", error.getMessage());
                        // The toast is shown on the activity argument rather than on the view held
                        // by the presenter.
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().modifyLickNameSuccess();
                    }
                });
    }
    public void modifyRemark(final Activity activity, String remark, String userId, String token) {

        // This uses the same submit class as the nickname request, but its data bean is built from
        // the remark alone and sent to the remark endpoint.
        ModifyNickNameSubmit submitModel = new ModifyNickNameSubmit(new ModifyNickNameSubmit.DataBean( remark), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .modifyUserRemark(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("modifyNickName", error.getMessage());
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().modifyRemarkSuccess();
                    }
                });
    }
}
