/*
 * Presenter for the chapter detail screen that loads an e-book's chapter list 100 rows per page,
 * in a sort order the caller chooses. getChapterData builds the request, serializes it with a Gson
 * created on first use, and on success passes the rows, the requested page and a computed page
 * count to ChapterDetailActivity. Failures go to setError.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.activity.ChapterDetailActivity;
import com.example.dudao.reading.model.ChapterResult;
import com.google.gson.Gson;

public class PresentChapterDetail extends XPresent<ChapterDetailActivity> {

    private Gson gson;
    private int rows;

    {
        rows = 100;
    }

    public void getChapterData(Activity context, final int page, String ebookId, String sortmode) {
        // sortmode is passed through unchanged, unlike the buy screen's presenter, which fixes it
        // to "asc".
        BaseSubmitModel submitModel = new BaseSubmitModel<>(GlobalDataBean.getInstance().page(page + "").rows(rows + "").userId().ebookId(ebookId).sortmode(sortmode));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitModel);
        Api.getGankService().getChapterData(data).compose(XApi.<ChapterResult>getApiTransformer())
                .compose(XApi.<ChapterResult>getScheduler()).compose(getV().<ChapterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterResult>() {

                    @Override
                    public void onNext(ChapterResult listChapterResult) {
                        int total = listChapterResult.getTotal();
                        // Ceiling division over 100-row pages: a total of 250 gives (250+99)/100 =
                        // 3, and a total of exactly 100 gives 1.
                        int totalPi = (total + rows - 1) / rows;
                        getV().showData(listChapterResult.getRows(), page, totalPi);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }
}
