/*
 * Drives the tour map screen: it loads map info, gift-step records, today's step details, step and
 * answer submissions, award data and the map image itself. Each network method first refreshes the
 * shared fields mRandom, mSignArray and mSign, builds a submit bean, stores its JSON in mMessage
 * through the one Gson made in the constructor, and subscribes with XApi's transformer and
 * scheduler plus the view's lifecycle binding. Every call overwrites those fields, but no callback
 * reads them, so overlapping requests do not affect each other's results through them. getTourMap
 * works differently: it fetches a bitmap through Universal Image Loader instead of the API.
 */
package com.example.dudao.travel.present;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.travel.model.resultModel.AwardResult;
import com.example.dudao.travel.model.resultModel.CommitStepBean;
import com.example.dudao.travel.model.resultModel.GiftStepsResult;
import com.example.dudao.travel.model.resultModel.MapInfo;
import com.example.dudao.travel.model.resultModel.TodayPacesResult;
import com.example.dudao.travel.model.submitModel.AnswerSubmit;
import com.example.dudao.travel.model.submitModel.GiftStepsSubmit;
import com.example.dudao.travel.model.submitModel.MapInfoSubmit;
import com.example.dudao.travel.model.submitModel.PacesCommitSubmit;
import com.example.dudao.travel.model.submitModel.TodaySpaceSubmit;
import com.example.dudao.travel.view.TourMapActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PTourMap extends XPresent<TourMapActivity> {
    /**
     * Created once and reused to serialize every request body.
     */
    private Gson mGson;
    /**
     * These hold only the most recent request's values; each request method overwrites all four
     * before use.
     */
    private String mMessage;
    private String mRandom;
    private String   mSign;
    private String[] mSignArray;

    public PTourMap() {
        mGson = new Gson();
    }

    /**
     * isFirst is not sent to the server; the callback captures it and hands it back to the view
     * with the result.
     */
    public void getMapInfo(String id, boolean isFirst) {
        // The signature covers the user id, the stored pf key and this call's random value, and
        // both sign and random travel in the body so the two can be matched.
        mRandom = CommonRandom.createRandom(false, 32);
        mSignArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), mRandom};
        mSign = RSAUtils.getSign(mSignArray);
        MapInfoSubmit.DataBean data = new MapInfoSubmit.DataBean(id);
        MapInfoSubmit submit = new MapInfoSubmit(data, mSign, mRandom);
        mMessage = mGson.toJson(submit);
        Api.getGankService().getMapInfo(mMessage)
                .compose(XApi.<MapInfo>getApiTransformer())
                .compose(XApi.<MapInfo>getScheduler())
                .compose(getV().<MapInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<MapInfo>() {
                    @Override
                    public void onNext(MapInfo mapInfo) {
                        getV().getMapInfoSuccess(mapInfo, isFirst);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The same mapInfoFailure callback is used when the map image fails to
                        // load in getTourMap.
                        getV().mapInfoFailure();
                        XLog.e("changeLine", error.getMessage());
                    }
                });
    }

    /**
     * id, type and isDaily go straight into GiftStepsSubmit.DataBean as strings; on failure the
     * view is not notified and the error is only logged.
     */
    public void getGiftRecord(String id, String type, String isDaily) {
        mRandom = CommonRandom.createRandom(false, 32);
        mSignArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), mRandom};
        mSign = RSAUtils.getSign(mSignArray);
        GiftStepsSubmit.DataBean data = new GiftStepsSubmit.DataBean(id, type, isDaily);
        GiftStepsSubmit submit = new GiftStepsSubmit(data, mSign, mRandom);
        mMessage = mGson.toJson(submit);
        Api.getGankService().getStepGiftResult(mMessage)
                .compose(XApi.<GiftStepsResult>getApiTransformer())
                .compose(XApi.<GiftStepsResult>getScheduler())
                .compose(getV().<GiftStepsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GiftStepsResult>() {
                    @Override
                    public void onNext(GiftStepsResult giftStepsResult) {
                        getV().getGiftStepsSuccess(giftStepsResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getGiftRecord", error.getMessage());
                    }
                });
    }

    /**
     * 获取今日步数详情
     */
    public void getTodayPaces() {
        mRandom = CommonRandom.createRandom(false, 32);
        mSignArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), mRandom};
        mSign = RSAUtils.getSign(mSignArray);
        // TodaySpaceSubmit carries only the sign and random value, so the request is scoped by the
        // signed user id alone.
        TodaySpaceSubmit submit = new TodaySpaceSubmit(mSign, mRandom);
        mMessage = mGson.toJson(submit);
        Api.getGankService().getTodayPaces(mMessage)
                .compose(XApi.<TodayPacesResult>getApiTransformer())
                .compose(XApi.<TodayPacesResult>getScheduler())
                .compose(getV().<TodayPacesResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodayPacesResult>() {
                    @Override
                    public void onNext(TodayPacesResult todayPacesResult) {
                        //展示步数详情
                        getV().getTodayPaceSuccess(todayPacesResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getTodayPaces", error.getMessage());
                    }
                });
    }


    /**
     * 提交上传信息的步数信息
     */
    public void getCommitPaces(String id, String treamCount) {
        mRandom = CommonRandom.createRandom(false, 32);
        mSignArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), mRandom};
        mSign = RSAUtils.getSign(mSignArray);
        PacesCommitSubmit.DataBean data = new PacesCommitSubmit.DataBean(id, treamCount);
        PacesCommitSubmit submit = new PacesCommitSubmit(data, mSign, mRandom);
        mMessage = mGson.toJson(submit);
        Api.getGankService().getCommitPacesResult(mMessage)
                .compose(XApi.<CommitStepBean>getApiTransformer())
                .compose(XApi.<CommitStepBean>getScheduler())
                .compose(getV().<CommitStepBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommitStepBean>() {
                    @Override
                    public void onNext(CommitStepBean stepBean) {
                        // getCommitPaces and getAnswer share the success and failure callbacks;
                        // the second argument, 1 here and 2 in getAnswer, tells the view which
                        // request finished.
                        getV().commitPacesSuccess(stepBean, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        //上传信息失败
                        getV().pacesFailure(error, 1);
                        XLog.e("getCommitPaces", error.getMessage());
                    }
                });
    }


    public void getAnswer(String word, String innerId, String lineId) {
        mRandom = CommonRandom.createRandom(false, 32);
        mSignArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), mRandom};
        mSign = RSAUtils.getSign(mSignArray);
        // The DataBean takes innerId, lineId and word in that order, which differs from this
        // method's parameter order.
        AnswerSubmit.DataBean data = new AnswerSubmit.DataBean(innerId, lineId, word);
        AnswerSubmit submit = new AnswerSubmit(data, mSign, mRandom);
        mMessage = mGson.toJson(submit);
        Api.getGankService().getAnswerResult(mMessage)
                .compose(XApi.<CommitStepBean>getApiTransformer())
                .compose(XApi.<CommitStepBean>getScheduler())
                .compose(getV().<CommitStepBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommitStepBean>() {
                    @Override
                    public void onNext(CommitStepBean stepBean) {
                        //提交成功
                        getV().commitPacesSuccess(stepBean, 2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        //提交失败
                        getV().pacesFailure(error, 2);
                        XLog.e("getAnswer", error.getMessage());
                    }
                });
    }


    public void getAwardData() {
        mRandom = CommonRandom.createRandom(false, 32);
        mSignArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), mRandom};
        mSign = RSAUtils.getSign(mSignArray);
        // The award request reuses MapInfoSubmit with the line id stored in SpUtils rather than an
        // id passed by the caller.
        MapInfoSubmit.DataBean data = new MapInfoSubmit.DataBean(SpUtils.getLineId());
        MapInfoSubmit submit = new MapInfoSubmit(data, mSign, mRandom);
        mMessage = mGson.toJson(submit);
        Api.getGankService().getAwardData(mMessage)
                .compose(XApi.<AwardResult>getApiTransformer())
                .compose(XApi.<AwardResult>getScheduler())
                .compose(getV().<AwardResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AwardResult>() {
                    @Override
                    public void onNext(AwardResult model) {
                        //提交成功
                        getV().awardSuccess(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        //提交失败
                        getV().awardFailure(error);
                        XLog.e("getAwardData", error.getMessage());
                    }
                });
    }


    /**
     * 获取地图
     */

    public void getTourMap(Context context, String url) {
        final ImageLoader loader=ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 2000 by 1500 map takes
        // about 6 MB instead of 12 MB; the alpha channel is dropped.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // ImageScaleType.NONE keeps the image at full size rather than shrinking it to a view,
        // since no view is passed to loadImage.
        builder.imageScaleType(ImageScaleType.NONE);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        DisplayImageOptions options = builder.build();
        // ImageLoader is a process-wide singleton that must be initialized before loadImage; the
        // default configuration is applied only if nothing initialized it earlier.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }

        loader.loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                Log.i("aaaaaaaa", "onLoadingCancelled: "+0);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // Clearing wipes the whole disk and memory caches, not just this url, so every
                // cached image must be fetched again later.
                loader.clearDiskCache();
                loader.clearMemoryCache();
                getV().mapInfoFailure();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The bitmap reaches the view only when it is non-null and holds pixel data;
                // otherwise nothing is reported.
                if (bitmap!=null&&bitmap.getByteCount()>0){
                    getV().setTravelBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                // Cancellation clears the caches just as a failure does, but it does not tell the
                // view.
                loader.clearDiskCache();
                loader.clearMemoryCache();
            }
        });
    }
}
