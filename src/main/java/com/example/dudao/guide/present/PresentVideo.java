/*
 * Presenter for the video list fragment: it pages through the video list and sends like, collect,
 * uncollect, play-check and share requests. Each request is a JSON string built from a
 * GlobalDataBean chain, or from a ShareSubmit for sharing. It is sent through Api.getGankService()
 * and composed with the API transformer, the scheduler and the fragment's bindToLifecycle. The
 * like and collect callbacks change the passed RowsBean in place, re-enable the tapped ImageView
 * and call notifyDataSetChanged so the list redraws from the changed bean. videoExamine and
 * shareContent ignore the response body and only log failures.
 */
package com.example.dudao.guide.present;

import android.app.Activity;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.adapter.VideoAdapter;
import com.example.dudao.guide.fragment.VideoFragment;
import com.example.dudao.guide.model.VideoResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.personal.model.submitmodel.ShareSubmit;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentVideo extends XPresent<VideoFragment>
{

    /**
     * Lazily created and reused by every request method except shareContent, which builds its own
     * Gson.
     */
    private Gson gson;
    /**
     * Page size sent in each list request, and also the divisor when the page count is computed
     * from the returned total.
     */
    private int rows = 10;

    public void getVideoData(final int page)
    {
        // Page and rows become strings by concatenation, so page 2 with rows 10 is sent as "2" and
        // "10".
        BaseSubmitModel modelRequest = new BaseSubmitModel(GlobalDataBean.getInstance().page(page + "").rows(rows + "").createby());
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(modelRequest);
        Api.getGankService().getVideoList(requestString).compose(XApi.<VideoResult>getApiTransformer())
                .compose(XApi.<VideoResult>getScheduler()).compose(getV().<VideoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<VideoResult>()
                {
                    @Override
                    public void onNext(VideoResult model)
                    {
                        int allPageCount;
                        int total = model.getTotal();
                        // Ceiling division of total by rows. A total of 25 gives 25 / 10 = 2, plus
                        // 1 for the remainder of 5, so 3 pages. A total of 20 gives exactly 2, and
                        // a total of 0 gives 0 pages.
                        if (total % rows == 0)
                        {
                            allPageCount = total / rows;
                        } else
                        {
                            allPageCount = total / rows + 1;
                        }
                        // The page captured from the call is passed to the view along with the
                        // rows and the computed page count.
                        getV().showData(model.getRows(), page, allPageCount);
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        XLog.e("error", error.getMessage());
                        // List loads open no loading indicator, so the failure path only logs the
                        // error and forwards it to the fragment.
                        getV().setError(error);
                    }
                });
    }

    public void submitLike(Activity context, final VideoResult.RowsBean modelData, final VideoAdapter videoAdapter, final ImageView itemIvLike)
    {
        LoadingUtil.show(context);
        // The like icon is disabled while the request runs so it cannot be tapped again, and it is
        // re-enabled in both callbacks.
        itemIvLike.setEnabled(false);
        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().videoId(modelData.getId()));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        Api.getGankService().submitVideoLike(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                        // The bean is marked as liked with "1" locally instead of reloading the
                        // list from the server.
                        modelData.setIslike("1");
                        String likeNumStr = CommonUtil.getString(modelData.getLikenum());
                        // Like count update: an empty count string becomes "1"; otherwise the
                        // string is parsed and incremented, so "7" becomes "8".
                        if (StringUtils.isEmpty(likeNumStr))
                        {
                            modelData.setLikenum("1");
                        } else
                        {
                            int likeNum = Integer.parseInt(likeNumStr);
                            likeNum++;
                            modelData.setLikenum(likeNum + "");
                        }
                        itemIvLike.setEnabled(true);
                        // notifyDataSetChanged redraws the rows from their beans, which shows the
                        // changed islike and likenum.
                        videoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        // On failure the bean is left as it was, and the icon is enabled again so
                        // the user can retry.
                        itemIvLike.setEnabled(true);
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    public void submitCollect(Activity context, final VideoResult.RowsBean modelData, final VideoAdapter videoAdapter, final ImageView itemIvCollect)
    {
        // Unlike in submitLike, the collect icon is not disabled here, though both callbacks still
        // set it enabled.
        LoadingUtil.show(context);
        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().videoId(modelData.getId()));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        Api.getGankService().submitVideoCollect(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        itemIvCollect.setEnabled(true);
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.collect_success));
                        // The collected state is stored as "1" on the bean; cancelCollect below
                        // writes "0" on success.
                        modelData.setIscollect("1");
                        videoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        itemIvCollect.setEnabled(true);
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    public void cancelCollect(Activity context, final VideoResult.RowsBean modelData, final VideoAdapter videoAdapter, final ImageView itemIvCollect)
    {
        LoadingUtil.show(context);
        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().videoId(modelData.getId()));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        Api.getGankService().cancelVideoCollect(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        itemIvCollect.setEnabled(true);
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.cancel_success));
                        modelData.setIscollect("0");
                        videoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        itemIvCollect.setEnabled(true);
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /*播放视频检测*/
    public void videoExamine(String videoId)
    {
        // No loading indicator is used. The empty onNext means a successful response changes
        // nothing on screen, and a failure is only logged.
        GlobalSignSubmitData modelSubmit = new GlobalSignSubmitData(GlobalDataBean.getInstance().videoId(videoId));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(modelSubmit);
        Api.getGankService().videoExamine(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    protected void onFail(NetError error)
                    {
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model)
                    {
                    }
                });
    }

    /*分享内容，shareType区分分享类型*/
    public void shareContent(String id
            , String shareType)
    {
        // CommonRandom.createRandom(false, 32) yields a fresh nonce for each call. The same
        // nonceStr is both signed and placed in the ShareSubmit, so both uses must read this one
        // variable.
        String nonceStr = CommonRandom.createRandom(false, 32);
        String[] signs = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonceStr};
        // The sign is computed over the user id, the stored pfkey and the nonce, in that array
        // order, instead of through GlobalSignSubmitData as the other requests here do.
        String sign = RSAUtils.getSign(signs);
        ShareSubmit modelSubmit = new ShareSubmit(
                new ShareSubmit.DataBean(
                        id,
                        shareType),
                sign,
                nonceStr);
        // A new Gson is built for this call instead of using the shared field.
        String requestString = new Gson().toJson(modelSubmit);
        Api.getGankService().shareGetCoin(requestString)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    protected void onFail(NetError error)
                    {
                        XLog.e("shareContent", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model)
                    {
                    }
                });
    }


}
