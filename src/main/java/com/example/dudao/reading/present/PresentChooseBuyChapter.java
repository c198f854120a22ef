/*
 * Loads an e-book's chapter list for the purchase screen and asks the server to price or buy a
 * chosen set of chapters, handing each result to the BuyBookChapterListActivity view. Each request
 * is built from a chained GlobalDataBean and serialized with a Gson kept in a field and created on
 * first use. It is sent through Api.getGankService() and bound to the view's lifecycle. A loading
 * dialog is shown before each request and closed in both the success and the failure callback.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.activity.BuyBookChapterListActivity;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PresentChooseBuyChapter extends XPresent<BuyBookChapterListActivity> {

    /**
     * Created by whichever method runs first, then reused for later requests and for turning the
     * chapter list back into JSON.
     */
    private Gson gson;

    public void getChapterData(Activity activity, String ebookId, String rows){
        LoadingUtil.show(activity);
        // Only page 1 is requested, with the caller's rows as page size and chapters in ascending
        // order, so the whole list arrives only if rows covers every chapter.
        BaseSubmitModel chapterSubmitModel = new BaseSubmitModel( GlobalDataBean.getInstance().page("1").rows(rows).userId().ebookId(ebookId).sortmode("asc"));
        
        if (gson==null){
            gson=new Gson();
        }
        String json = gson.toJson(chapterSubmitModel);
        Api.getGankService().getChapterData(json)
                .compose(XApi.<ChapterResult>getApiTransformer())
                .compose(XApi.<ChapterResult>getScheduler())
                .compose(getV().<ChapterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterResult>() {
                    @Override
                    public void onNext(ChapterResult chapterResult) {
                        LoadingUtil.close();
                        getV().showData((ArrayList<ChapterResult.RowsBean>) chapterResult.getRows());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
        
    }


    /**
     * Submits the selection for pricing; on a coin shortfall the same parameters go to
     * showCoinEnough, with listMode serialized back to a JSON array of GlobalDataBean, the form
     * PresentEBookSubmitOrder.getOrderPrice parses from its lists argument.
     */
    public void getOrderPrice(Activity activity, String ebookId, String buyway, String buynext, ArrayList<GlobalDataBean> listMode){
        LoadingUtil.show(activity);
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().ebookId(ebookId).buyway(buyway).buynext(buynext).lists(listMode));
        if (gson==null){
            gson=new Gson();
        }
        String json = gson.toJson(submitData);
        Api.getGankService().buyEbookGetOrderPrice(json)
                .compose(XApi.<EBookOrderResult>getApiTransformer())
                .compose(XApi.<EBookOrderResult>getScheduler())
                .compose(getV().<EBookOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<EBookOrderResult>() {
                    @Override
                    public void onNext(EBookOrderResult eBookOrderResult) {
                        LoadingUtil.close();
                        // Only three outcomes are acted on: paid, not enough coins, or order
                        // pending; a result matching none of them leaves the screen as it was,
                        // with the dialog already closed.
                        if (eBookOrderResult.payIsSuccess()){//支付成功了
                            ToastUtils.showSuccessToast(CommonUtil.getString(R.string.buy_success));
                            getV().finish();
                        }else if (eBookOrderResult.otherNoGoods()){
                            //支付失败了  没有足够的币 弹窗去提示 去充值
                            getV().showCoinEnough(ebookId,buynext,buyway,gson.toJson(listMode),eBookOrderResult);
                        }else if (eBookOrderResult.otherPayOrderFail()){
                            getV().showWait();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setError(error);
                    }
                });

    }
}
