/*
 * Presenter for the add-custom-book screen. It uploads an optional image plus the book details as
 * one multipart request and closes the screen on success. The image becomes a part named "file",
 * and the details are a GlobalSignSubmitData serialized to JSON and appended as another part. A
 * loading dialog covers the whole request, and both callbacks close it.
 */
package com.example.dudao.guide.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.guide.activity.AddCustomBookActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PresentAddCustomBook extends XPresent<AddCustomBookActivity> {
    private Gson gson;
    private int rows = 10;

    public void getBookNotesList(Activity activity, File img, String bookname, String author, String publish, String isupdate, String bookmodel) {
        LoadingUtil.show(activity);
        HashMap<String, File> params = new HashMap<>();
        // With no image, as judged by Kits.Empty.check, the map stays empty and only the data part
        // is sent.
        if (!Kits.Empty.check(img)) {
            params.put("file", img);
        }
        //files
        List<MultipartBody.Part> parts = Api.filesToMultipartBodyParts(params);
        //data
        GlobalSignSubmitData model = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id(bookmodel)
                .bookname(bookname)
                .authorname(author)
                .pressname(publish)
                .isupdate(isupdate));
        // Gson is created on first use and reused by later uploads.
        if (gson == null) {
            gson = new Gson();
        }
        // The JSON is added to the list built from the files, and the returned list is the one
        // sent.
        parts = Api.stringToMultipartBodyParts(parts, gson.toJson(model));
        Api.getGankService().submitAddCustomBook(parts)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The error message is shown as a toast through CommonUtil.getString, and
                        // the screen stays open so the user can try again.
                        ToastUtils.showShort(CommonUtil.getString(error.getMessage()));
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.add_success));
                        // On success the activity is finished after the toast, closing the screen.
                        getV().finish();
                    }
                });
    }
}
