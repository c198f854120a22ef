/*
 * Loads pages of background music choices for MusicChooseFragment. Each call sends the page number
 * and page size as JSON, serialized with a Gson created on first use. The result comes back
 * through the XApi transformer, scheduler and lifecycle chain, along with the computed total page
 * count.
 */
package com.example.dudao.reading.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.fragment.MusicChooseFragment;
import com.example.dudao.reading.model.MusicResultModel;
import com.google.gson.Gson;

/**
 * 背景音乐数据处理
 */

public class PresentMusicChoose extends XPresent<MusicChooseFragment> {

    /**
     * Page size for each request and the divisor for the page count.
     */
    private int rows = 10;
    private Gson gson;

    public void getDataFromServer(final int page){
        // Only page and page size are sent, with no filter.
        BaseSubmitModel submitModel = new BaseSubmitModel(GlobalDataBean.getInstance().
                page("" + page).
                rows("" + rows));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitModel);

        Api.getGankService()
                .backgroundMusic(json)
                .compose(XApi.<MusicResultModel>getApiTransformer())
                .compose(XApi.<MusicResultModel>getScheduler())
                .compose(getV().<MusicResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicResultModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to the fragment for display as well as to the log.
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(MusicResultModel data) {
                        // Ceiling division: a total of 10 gives 1 page, while a total of 11 gives
                        // (11 + 9) / 10 = 2 pages.
                        int totalPage = (data.getTotal() + rows - 1) / rows;

                        getV().showData(data.getRows(), page, totalPage);
                    }
                });
    }
}
