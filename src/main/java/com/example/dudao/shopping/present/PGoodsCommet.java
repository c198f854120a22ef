/*
 * Presenter for the screen that posts a new goods comment with optional pictures. It maps each
 * picked LocalMedia to a File, turns the files and the JSON of a signed NewCommentSubmit into
 * multipart parts, and uploads them in one request. On success it shows a toast, clears the
 * picture cache and closes the activity; on failure it hands the error to the view.
 */
package com.example.dudao.shopping.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.shopping.model.submitModel.NewCommentSubmit;
import com.example.dudao.shopping.view.GoodsCommentActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PGoodsCommet extends XPresent<GoodsCommentActivity> {

    /**
     * fileList must not be null. An empty list sends a comment with no picture parts. context is
     * used only to clear the picture cache after success.
     */
    public void submitComment(final Activity context, String shopId, String typeName, String quality, List<LocalMedia> fileList, String detailContent){

        String key1 = CommonRandom.createRandom(false, 32);
        String key2 = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key1});

        HashMap<String, File> fileMap = new HashMap<>();
        if(fileList.size()>0) {
            for (int i = 0; i < fileList.size(); i++) {
                LocalMedia localMedia = fileList.get(i);
                String path;
                // A cropped picture is uploaded from its cut path; any other picture is uploaded
                // from its original path.
                if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getPath();
                }
                File file = new File(path);
                // Keys run files0, files1 and so on by list index. HashMap does not keep that
                // order, so the key, not the position, tells the files apart.
                fileMap.put("files" + i, file);
            }
        }

        List<MultipartBody.Part> filesBody = Api.filesToMultipartBodyParts(fileMap);

        NewCommentSubmit submit = new NewCommentSubmit(new NewCommentSubmit.DataBean(shopId,detailContent,quality,typeName),key2,key1);
        // The shop id, comment text, quality and type name travel as JSON beside the file parts in
        // one part list.
        List<MultipartBody.Part> partList = Api.stringToMultipartBodyParts(filesBody, new Gson().toJson(submit));

        Api.getGankService().getNewComment(partList)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        ToastUtils.showShort("评论成功");
                        // The cache is cleared only after a successful upload, so the picked files
                        // stay on disk if the request fails.
                        PictureFileUtils.deleteCacheDirFile(context);
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("submitComment", error.getMessage());
                    }
                });
    }
}
