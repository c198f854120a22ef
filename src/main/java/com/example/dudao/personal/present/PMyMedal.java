/*
 * Presenter for the medal screen: it posts JSON requests through the shared Api service and
 * reports results to the bound MyMedalActivity obtained with getV(). getMedalInfo builds a paged
 * request from the caller's sign and random and hands the coin and paces medal lists to the view.
 * shareContent makes its own sign and only logs failures. Each call serializes a submit object
 * with Gson, passes the string to the service, and runs the response through the XApi transformers
 * and the view's lifecycle binding before subscribing.
 */
package com.example.dudao.personal.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.MyMedalActivity;
import com.example.dudao.personal.model.resultmodel.MyMedalResult;
import com.example.dudao.personal.model.submitmodel.MyCommentListSubmit;
import com.example.dudao.personal.model.submitmodel.ShareSubmit;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

import java.util.List;

public class PMyMedal extends XPresent<MyMedalActivity> {
    /**
     * @function 获取个人勋章信息
     */
    public void getMedalInfo(Activity activity,int page,int rows, String sign,String random){
        // page and rows become decimal strings, so page 2 and rows 10 are sent as "2" and "10".
        // They are wrapped with sign and random in the same submit type used for the comment list.
        MyCommentListSubmit commentListSubmit=new MyCommentListSubmit(new MyCommentListSubmit.DataBean(page+"",rows+""),sign,random);
        String body= new Gson().toJson(commentListSubmit);
        Api.getGankService()
                .getMyMedals(body)
                .compose(XApi.<MyMedalResult>getApiTransformer())
                .compose(XApi.<MyMedalResult>getScheduler())
                .compose(getV().<MyMedalResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyMedalResult>() {
                    @Override
                    public void onNext(MyMedalResult myMedalResult) {
                        // Both lists come from the one rows object, and getRows() is used without
                        // a null check. The response must carry rows for the view to be updated.
                        List<MyMedalResult.RowsBean.CoinMedalBean> coin=myMedalResult.getRows().getCoinMedal();
                        List<MyMedalResult.RowsBean.PacesMedalBean> paces=myMedalResult.getRows().getPacesMedal();
                        getV().showMyMedals(coin,paces);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The failure reaches the view before it is logged, so the screen can show
                        // its error state.
                        getV().setError(error);
                        XLog.e("onFail",error.getMessage());
                    }
                });

    }

    /**
     * @function 分享内容获取金币
     */
    public void shareContent(String dtId,String type){
        // Unlike getMedalInfo, this method makes its own random and sign. The random is signed
        // together with the stored user id and key, and both travel in the request beside dtId and
        // type.
        String random= CommonRandom.createRandom(false, 32);
        String sign= RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),random});
        ShareSubmit coinsSubmit=new ShareSubmit(new ShareSubmit.DataBean(dtId,type),sign,random);
        String body= new Gson().toJson(coinsSubmit);
        Api.getGankService()
                .shareGetCoin(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("shareContent",error.getMessage());
                    }

                    // The response body is not read, and the screen is not updated on success.
                    @Override
                    public void onNext(BaseModel baseModel) {
                    }
                });
    }
}
