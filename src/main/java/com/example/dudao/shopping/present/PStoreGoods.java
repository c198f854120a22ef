/*
 * Presenter for the store goods fragment: it pages the goods list, checks stock and adds goods to
 * the cart. A stock check that passes goes straight on to setAddCart, using the spec id that the
 * check returned, and a successful add shows a toast and calls getCartNumSuccess on the fragment.
 * Every failure goes to getShopListFail with a code naming the call: 0 list, 1 stock check, 2 add
 * to cart. The list and stock requests are sent unsigned; only the add-to-cart request carries the
 * random code and RSA signature.
 */
package com.example.dudao.shopping.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.shopping.model.resultModel.CheckStockResult;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.shopping.model.submitModel.AddCartSubmit;
import com.example.dudao.shopping.model.submitModel.CheckStockSubmit;
import com.example.dudao.shopping.model.submitModel.ShopListSubmit;
import com.example.dudao.shopping.view.StoreGoodsFragment;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PStoreGoods extends XPresent<StoreGoodsFragment> {
    public void getShopList(String branchCode, final int page, final int rows, String classId, String searchKey, String priceAsc){
        // page and rows become strings by concatenation, e.g. page 2 and rows 10 are sent as "2"
        // and "10".
        ShopListSubmit.DataBean dataBean=new ShopListSubmit.DataBean(branchCode,""+page,""+rows,classId,searchKey,priceAsc);
        ShopListSubmit shopListSubmit=new ShopListSubmit(dataBean);
        String submitJson = new Gson().toJson(shopListSubmit);
        Api.getGankService().getShopList(submitJson)
                .compose(XApi.<ShopSearchResult>getApiTransformer())
                .compose(XApi.<ShopSearchResult>getScheduler())
                .compose(getV().<ShopSearchResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopSearchResult>() {
                    @Override
                    public void onNext(ShopSearchResult result) {
                         // Ceiling division: total 25 with rows 10 gives (25 + 9) / 10 = 3 pages,
                         // and total 0 gives 0; rows must be non-zero or this throws
                         // ArithmeticException.
                         int totalPage = (result.getTotal() + rows - 1) / rows;
                            getV().getShopListSuccess(result,page,totalPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getShopListFail(error,0);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }

    /**
     * context, num and goodsType are final because the callback uses them to start the add-to-cart
     * step.
     */
    public void checkStock(final Activity context,final String num,String goodsId, final String goodsType){
        CheckStockSubmit.DataBean dataBean=new CheckStockSubmit.DataBean(goodsId,num,goodsType);
        CheckStockSubmit stockSubmit=new CheckStockSubmit(dataBean);
        String submitJson = new Gson().toJson(stockSubmit);
        Api.getGankService().checkStock(submitJson)
                .compose(XApi.<CheckStockResult>getApiTransformer())
                .compose(XApi.<CheckStockResult>getScheduler())
                .compose(getV().<CheckStockResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CheckStockResult>() {
                    @Override
                    public void onNext(CheckStockResult result) {

                        // Result code "1" (none in stock) and "2" (stock too low) only show a
                        // toast; any other code, null included, goes on to add the item.
                        if("1".equals(result.getResultcode())){
                            ToastUtils.showShort("该商品暂时无货");
                        }else if("2".equals(result.getResultcode())){
                            ToastUtils.showShort("商品库存不足");
                        } else {
                            // Goods type "2" is sent as "1" when adding to the cart; every other
                            // type is passed unchanged, e.g. "3" stays "3".
                            String type = goodsType;
                            if("2".equals(goodsType)){
                                type="1";
                            }
                            // The spec id comes from the stock-check result, not from goodsId.
                            setAddCart(context,result.getSpecId(),type,num);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getShopListFail(error,1);
                        XLog.e("checkStock", error.getMessage());
                    }
                });
    }
    /**
     * Builds the same signed envelope as the cart presenter; on success it shows a 1500 ms toast
     * and calls getCartNumSuccess, and on failure it reports code 2.
     */
    public void setAddCart(final Activity context, String specid, String type,String num){

        String oederCode = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), oederCode});

        AddCartSubmit.DataBean dataBean=new AddCartSubmit.DataBean(specid,num,type);
        AddCartSubmit addCartSubmit=new AddCartSubmit(dataBean,sign,oederCode);
        String submitJson = new Gson().toJson(addCartSubmit);
        Api.getGankService().addShopCart(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel result) {
                        ToastUtils.showSuccessToast(context,"宝贝已加入购物车", 1500);
                        getV().getCartNumSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getShopListFail(error,2);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }
}
