/*
 * Presenter for the note editor. submitImg uploads an image as a multipart request and inserts the
 * returned URL into the editor. submitNotes cleans the note text and HTML, saves the note and
 * closes the editor. Both show a loading dialog that every outcome closes and serialize their
 * payload with one Gson created on first use. They send it through the Api service, wrapped by the
 * library's API transformer, scheduler and lifecycle binding. Errors are shown to the user as a
 * toast and logged.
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
import com.example.dudao.global.BaseApplication;
import com.example.dudao.guide.activity.EditNotesDataActivity;
import com.example.dudao.guide.model.UrlResult;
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

public class PresentEditNotes extends XPresent<EditNotesDataActivity> {
    private Gson gson;

    public void submitImg(final Activity activity, File file) {
        LoadingUtil.show(activity);

        // The file goes under the part name "file"; when Kits.Empty.check reports it empty, the
        // map stays empty and no file is handed to filesToMultipartBodyParts.
        HashMap<String, File> files = new HashMap<>();
        if (!Kits.Empty.check(file)) {
            files.put("file", file);
        }
        List<MultipartBody.Part> fileParts = Api.filesToMultipartBodyParts(files);

        // The JSON part carries a GlobalDataBean with no fields set here;
        // stringToMultipartBodyParts combines it with the file parts.
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance());

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);


        List<MultipartBody.Part> dataParts = Api.stringToMultipartBodyParts(fileParts, json);

        Api.getGankService().submitImg(dataParts)
                .compose(XApi.<UrlResult>getApiTransformer())
                .compose(XApi.<UrlResult>getScheduler())
                .compose(getV().<UrlResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UrlResult>() {
                    @Override
                    public void onNext(UrlResult rs) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.add_success));

                        // The URL the server returns for the uploaded image is passed to the view
                        // to place in the note.
                        getV().insertImg(rs.getUrl());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The error message goes through CommonUtil.getString before it is shown.
                        ToastUtils.showShort(CommonUtil.getString(error.getMessage()));
                        XLog.e("error", error.getMessage());
                    }
                });


    }


    /**
     * contentText, contentHtml and imgUrl have replace or replaceAll called on them directly, so a
     * null for any of them throws before the request is built.
     */
    public void submitNotes(final Activity activity, String noteId, String contentText, String contentHtml, String pagenum, String bookId, String imgUrl) {

        LoadingUtil.show(activity);
        // Carriage returns, newlines and backspaces are dropped; double quotes are left to Gson,
        // which escapes them in the request. For example, say "hi" followed by a newline becomes
        // say "hi".
        contentText = contentText.replace("\r", "").replace("\n", "").replace("\b", "");
        // The HTML keeps its line breaks and quotes. The image address prefix is swapped for the
        // #langduzhe_url# marker.
        contentHtml = contentHtml.replaceAll("https://books.example:9090/bookscity", "#langduzhe_url#");

        //保存到数据库要去掉图片地址前缀
        imgUrl = imgUrl.replace("https://books.example:9090/bookscity", "");
        // The payload sends the note id as id, together with the cleaned text, the HTML with its
        // marker, the page number, the book id and the shortened image path.
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id(noteId)
                .contentText(contentText)
                .contentHtml(contentHtml)
                .pagenum(pagenum)
                .bookId(bookId)
                .imgurl(imgUrl));

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);


        Api.getGankService().submitBookNotes(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(com.example.dudao.net.BaseModel rs) {
                        LoadingUtil.close();
                        // The toast uses the application instance rather than the activity, which
                        // finish() closes on the next line.
                        ToastUtils.showSuccessToast(BaseApplication.getInstance(), CommonUtil.getString(R.string.add_success),0);
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // On failure the editor is not finished, so its content stays in place.
                        ToastUtils.showShort(CommonUtil.getString(error.getMessage()));
                        XLog.e("error", error.getMessage());
                    }
                });


    }
}
