/*
 * Presenter for ReadingAloudActivity. It fetches one chapter's content and uploads a recorded
 * audio file with its metadata as a multipart request. The chapter call hands only the first
 * returned row to the view. The upload turns a file map and the JSON metadata into multipart parts
 * through Api helpers and finishes the activity on success. Both methods share one Gson created on
 * first use, and both show a loading dialog that they close in each callback.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.activity.ReadingAloudActivity;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PresentReadingAloud extends XPresent<ReadingAloudActivity> {
    private Gson gson;


    public void getChapterContent(Activity context, String bookId, final String chapterId) {
        LoadingUtil.show(context);
        BaseSubmitModel result = new BaseSubmitModel(GlobalDataBean.getInstance()
                .ebookId(bookId)
                .listId(chapterId)
                .userId());
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(result);
        Api.getGankService().getChapterContent(json)
                .compose(XApi.<ChapterResult>getApiTransformer())
                .compose(XApi.<ChapterResult>getScheduler())
                .compose(getV().<ChapterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterResult>() {
                    @Override
                    public void onNext(ChapterResult model) {
                        LoadingUtil.close();
                        // Only the first row is used; an empty row list or an empty first row
                        // leaves the view unchanged, although the dialog has already closed.
                        if (!Kits.Empty.check(model.getRows())) {
                            ChapterResult.RowsBean bean = model.getRows().get(0);
                            if (!Kits.Empty.check(bean)) {
                                getV().setData(bean);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The view receives the error to show a failure state.
                        getV().setError(error);
                    }
                });
    }

    
    /**
     * Overload for a whole-chapter recording: it fixes startIndex "0", endIndex "0", empty content
     * and type "1", then forwards the rest to the full method.
     */
    public void submitReadingAloud(Activity context, File audioFile, String bookId, String chapterId, String isPublic, int chapterTimeLength) {
        submitReadingAloud(context, audioFile, "0", "0", "", bookId, chapterId, "1", isPublic, chapterTimeLength);
    }

    /**
     * 提交配音
     */
    public void submitReadingAloud(Activity context, File audioFile, String startIndex, String endIndex, String content
            , String bookId, String chapterId, String type, String isPublic, int chapterTimeLength) {
        LoadingUtil.show(context);

        // The file part is added only when Kits.Empty.check does not flag audioFile; otherwise the
        // map stays empty and only the metadata part is sent.
        HashMap<String, File> files = new HashMap<>();
        if (!Kits.Empty.check(audioFile)) {
            // "file" is the form field name under which the audio part is sent.
            files.put("file", audioFile);
        }
        List<MultipartBody.Part> filesToMultipartBodyParts = Api.filesToMultipartBodyParts(files);
        // The empty id and the fixed color and style "0" are sent with every upload; only the
        // remaining fields vary per call.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id("")
                .startindex(startIndex)
                .endindex(endIndex)
                .linecontent(content)
                .color("0")
                .style("0")
                .ebookId(bookId)
                .listId(chapterId)
                .type(type)
                .remarks(chapterTimeLength + "")
                .isopen(isPublic)
        );
        if (gson == null) {
            gson = new Gson();
        }
        // The file parts are built first because the helper takes them and adds the metadata JSON
        // to produce the final part list.
        List<MultipartBody.Part> stringToMultipartBodyParts = Api.stringToMultipartBodyParts(filesToMultipartBodyParts, gson.toJson(submitData));

        Api.getGankService().submitReadingAloud(stringToMultipartBodyParts)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel basePojo) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.release_successful));
                        // The activity closes after a successful release.
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(error.getMessage()));
                        XLog.e("error", error.getMessage());
                    }
                });
    }
}
