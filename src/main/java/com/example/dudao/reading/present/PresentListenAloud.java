/*
 * Handles the listen-aloud screen's two server calls: posting a voice comment and fetching a
 * book's chapter list. Each call shows a loading dialog before the request and closes it in both
 * its success and failure callbacks. Any new exit path must therefore also close the dialog.
 * Requests are serialized with a Gson created on first use and sent through the same XApi
 * transformer, scheduler and lifecycle chain, so results reach ListenAloudActivity on the
 * scheduled thread while the view's lifecycle allows it.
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
import com.example.dudao.reading.activity.ListenAloudActivity;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * 听书页面的数据处理
 */

public class PresentListenAloud extends XPresent<ListenAloudActivity> {

    private Gson gson;

    /**
     * Chapters are fetched as a single page of up to 500 rows, so a book with more chapters only
     * gets its first 500.
     */
    private int chapterRows = 500;

    /**
     * 提交评论
     * @param activity
     * @param content
     * @param readId
     */
    public void submitVoiceComment(Activity activity,String content,String readId){

        // The dialog is opened here and closed by whichever callback fires.
        LoadingUtil.show(activity);

        // The comment request carries the read id and the comment text alongside an id field.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().
                                                id("").
                                                readId(readId).
                                                content(content));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitData);


        Api.getGankService()
                .submitVoiceComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The failure toast joins the localized error text with the server's
                        // message so the user sees the reason.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error) + error.getMessage());
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        // The input is cleared and the keyboard hidden only on success, so after a
                        // failure the typed comment stays for another try.
                        getV().clearEdit();
                        getV().hideETSoftKeyBoard();
                    }
                });
    }

    /**
     * 从服务器获取章节信息
     * @param ebookId
     */
    public void getChapterList(Activity activity,String ebookId){
        LoadingUtil.show(activity);

        // Always page 1 with ascending sort, so chapters come back in reading order starting from
        // the first.
        BaseSubmitModel submitModel = new BaseSubmitModel(GlobalDataBean.getInstance().
                page("" + 1).
                rows("" + chapterRows).
                ebookId(ebookId).sortmode("asc").userId());

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitModel);

        Api.getGankService()
                .getChapterData(json)
                .compose(XApi.<ChapterResult>getApiTransformer())
                .compose(XApi.<ChapterResult>getScheduler())
                .compose(getV().<ChapterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error",error.getMessage());
                        LoadingUtil.close();
                        // A failed request puts the view into its no-chapter state as well as
                        // showing a toast, so the screen never waits for data that will not come.
                        getV().setNoChapterData();
                        ToastUtils.showShort(CommonUtil.getString(R.string.get_chapter_fail));
                    }

                    @Override
                    public void onNext(ChapterResult data) {
                        LoadingUtil.close();

                        // A null result and a result with an empty row list are both treated as a
                        // book with no chapters.
                        if (Kits.Empty.check(data) || Kits.Empty.check(data.getRows())){
                            getV().setNoChapterData();
                        }else{
                            List<ChapterResult.RowsBean> rowsBeans = data.getRows();

                            // The rows go to the view in the order the server returned them.
                            getV().setChapterData(rowsBeans);


                        }

                    }
                });
    }
}
