/*
 * Uploads a new discussion-group portrait as a multipart request and passes the returned group id
 * to ModifyDiscussGroupHeadPortraitActivity. The photo is placed in a one-entry map under the part
 * name "file" and converted to multipart parts. The signed JSON holding group id and org id is
 * then appended as another part before the whole list is posted. Failures reach the view through
 * showError and are logged.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.sociality.bean.resultmodel.CreateGroupResult;
import com.example.dudao.sociality.bean.submitmodel.ModifyGroupPhotoSubmit;
import com.example.dudao.sociality.view.ModifyDiscussGroupHeadPortraitActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PModifyDiscussGroupHeadPortrait extends XPresent<ModifyDiscussGroupHeadPortraitActivity> {
    /**
     * 修改群的头像
     * @param activity
     * @param groupId
     * @param orgId
     * @param photo
     * @param date
     * @param sign
     */
public void modifyGroupPhoto(final Activity activity, String groupId, String orgId, File photo, String date, String sign) {
        HashMap<String, File> stringFileHashMap = new HashMap<>();
        // The map key becomes the form field name of the file part, so the image is sent under
        // "file".
        stringFileHashMap.put("file", photo);
        List<MultipartBody.Part> filesToMultipartBodyParts = Api.filesToMultipartBodyParts(stringFileHashMap);
        ModifyGroupPhotoSubmit modifyDiscussSubmit = new ModifyGroupPhotoSubmit(new ModifyGroupPhotoSubmit.DataBean(groupId, orgId), date, sign);
        Gson gson = new Gson();
        String json = gson.toJson(modifyDiscussSubmit);
        // The list returned here is the one that gets posted, so it is reassigned rather than
        // discarded. The JSON part is added after the file part has been built.
        filesToMultipartBodyParts = Api.stringToMultipartBodyParts(filesToMultipartBodyParts, json);

        Api.getGankService()
                .createGroup(filesToMultipartBodyParts)
                .compose(XApi.<CreateGroupResult>getApiTransformer())
                .compose(XApi.<CreateGroupResult>getScheduler())
                .compose(getV().<CreateGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateGroupResult>() {
                    @Override
                    public void onNext(CreateGroupResult createGroupResult) {

                        // There is no status check, so any response that clears the transformer
                        // reaches showPhotoData. If the server omits the group id, Gson leaves it
                        // null.
                        getV().showPhotoData(createGroupResult.getGroupId());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
