package com.example.dudao.shopping.present;

import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.base.NoDataSubmit;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.DefacultAddressResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.shopping.model.resultModel.TicketAllResult;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.shopping.model.submitModel.FilterTicketSubmit;
import com.example.dudao.shopping.model.submitModel.OrderTicketSubmit;
import com.example.dudao.shopping.model.submitModel.ShopSortSubmit;
import com.example.dudao.shopping.view.GoodsOrderActivity;
import com.example.dudao.utils.BigDUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PGoodsOrder extends XPresent<GoodsOrderActivity> {
    /**
     * Public and mutable, so other classes read and write these request values directly; the
     * defaults hold until something changes them.
     */
    public String addressId = "";
    public String payType = "1";
    public String fromcart = "1";

    /**
     * These fields are static, so every instance of this presenter shares one value, and each
     * value stays set until something changes it.
     */
    public static double canDisCountPrice = 0.0;
    public static double coinratioDouble = 0.00;
    public static double coinsurplusDouble = 0.00;
    public static double coinsurplusDoubleBefor = 0.00;

    /*订单页面默认地址*/
    public void getDefaultAddress() {

        // The signature covers the user id, the stored key and a new random value, and the same
        // random value is sent with it.
        String random = CommonRandom.createRandom(false, 32);
        String[] type = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(type);
        NoDataSubmit submit = new NoDataSubmit(sign, random);

        Gson gson = new Gson();
        String s = gson.toJson(submit);

        Api.getGankService().getDefacultAddress(s)
                .compose(XApi.<DefacultAddressResult>getApiTransformer())
                .compose(XApi.<DefacultAddressResult>getScheduler())
                .compose(getV().<DefacultAddressResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DefacultAddressResult>() {
                    @Override
                    public void onNext(DefacultAddressResult defacultAddressResult) {
                        getV().getDefacultSuccess(defacultAddressResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getDefaculrFail(error);
                        XLog.e("getDefaultAddress", error.getMessage());
                    }
                });
    }

    /*获取可用的卡券列表*/
    public void getOrderTicketList(final String ticketType, final String como, final TicketAllResult filterTicket,
                                   final ShopSortResult shopFilterTicket) {

        String random = CommonRandom.createRandom(false, 32);
        String[] type = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(type);

        // The bean takes the como value first and the ticket type second; the signing scheme
        // matches getDefaultAddress.
        OrderTicketSubmit.DataBean dataBean = new OrderTicketSubmit.DataBean(como, ticketType);
        OrderTicketSubmit dataSubmit = new OrderTicketSubmit(dataBean, sign, random);

        Gson gson = new Gson();
        String s = gson.toJson(dataSubmit);

        Api.getGankService().getAllTicket(s)
                .compose(XApi.<TicketListResult>getApiTransformer())
                .compose(XApi.<TicketListResult>getScheduler())
                .compose(getV().<TicketListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TicketListResult>() {
                    @Override
                    public void onNext(TicketListResult ticketListResult) {
                        // The filter data from the earlier request goes to the view unchanged.
                        // When this is called from getShopSort or getTicketSort, at most one of
                        // filterTicket and shopFilterTicket is non-null, and both are null if that
                        // earlier request failed.
                        getV().getTicketSuccess(ticketListResult, filterTicket, shopFilterTicket, ticketType);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Passing ticketType lets the view tell a failed type "1" list from a
                        // failed type "2" list.
                        getV().getTicketFail(error,ticketType);
                        XLog.e("getTicketList", error.getMessage());
                    }
                });
    }

    /*先取店铺分类，再取类型为2的卡券*/
    public void getShopSort(final String como, String searchKey) {

        // The "1" and "500" values are fixed in the request; only como and searchKey come from the
        // caller.
        ShopSortSubmit.DataBean dataBean = new ShopSortSubmit.DataBean(como, searchKey, "1", "500");
        ShopSortSubmit shopSortSubmit = new ShopSortSubmit(dataBean);
        Gson gson = new Gson();
        String s = gson.toJson(shopSortSubmit);

        Api.getGankService().getShopSort(s)
                .compose(XApi.<ShopSortResult>getApiTransformer())
                .compose(XApi.<ShopSortResult>getScheduler())
                .compose(getV().<ShopSortResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopSortResult>() {
                    @Override
                    public void onNext(ShopSortResult shopSortResult) {
                        // Type "2" tickets are requested with the shop sort result as the fourth
                        // argument.
                        getOrderTicketList("2", como, null, shopSortResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Even when the shop sort request fails, the type "2" ticket list is still
                        // requested, with null in place of the sort result.
                        getOrderTicketList("2", como, null, null);
                        XLog.e("getTicketSort", error.getMessage());
                    }
                });
    }

    /*先取卡券筛选条件，再取类型为1的卡券*/
    public void getTicketSort(final String type, final String como, String searchKey) {

        // The type parameter only shapes this filter request; the ticket list requested afterwards
        // always uses type "1".
        FilterTicketSubmit.DataBean dataBean = new FilterTicketSubmit.DataBean(type, searchKey);
        FilterTicketSubmit filterTicketSubmit = new FilterTicketSubmit(dataBean);
        Gson gson = new Gson();
        String s = gson.toJson(filterTicketSubmit);

        Api.getGankService().getAllFilterTicket(s)
                .compose(XApi.<TicketAllResult>getApiTransformer())
                .compose(XApi.<TicketAllResult>getScheduler())
                .compose(getV().<TicketAllResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TicketAllResult>() {
                    @Override
                    public void onNext(TicketAllResult ticketAllResult) {
                        // The filter result travels as the third argument, and the shop sort slot
                        // stays null.
                        getOrderTicketList("1", como, ticketAllResult, null);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed filter request still triggers the type "1" ticket list, with no
                        // filter data.
                        getOrderTicketList("1", como, null, null);
                        XLog.e("getTicketSort", error.getMessage());
                    }
                });
    }

    public double getFreightResultPrice(OrderMenuResult orderMenuResult) {

        List<OrderMenuResult.RowsBean.OrderinfosBean> orderinfos = orderMenuResult.getRows().getOrderinfos();

        for (OrderMenuResult.RowsBean.OrderinfosBean bean : orderinfos) {

            // Both maps are rebuilt for each shop, so the same goods id in two different shops is
            // never merged.
            Map<String, Double> goodsMap = new HashMap<>();
            Map<String, Double> repGoodsMap = new HashMap<>();

            List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goods = bean.getGoods();
            for (OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods) {
                String goodstype = goodsBean.getGoodstype();
                // An empty quantity counts as 0, and any other text must parse as a number.
                String stringNum = CommonUtil.getString(goodsBean.getNum());
                double intNum = 0.00;
                if (!StringUtils.isEmpty(stringNum)) {
                    intNum = Double.parseDouble(stringNum);
                }
                String spannum = goodsBean.getSpannum();

                String stringFreight = CommonUtil.getString(goodsBean.getFreight());
                double freight = 0.0;
                if (!StringUtils.isEmpty(stringFreight)) {
                    freight = Double.parseDouble(stringFreight);
                }

                // Only goodstype "1" lines are rewritten here; the midFrienght of any other line
                // is left as it was.
                if ("1".equals(goodstype)) {
                    /*不分跨省的计算运费*/
                    if (!StringUtils.isEmpty(spannum) && "1".equals(spannum)) {
                        goodsBean.setMidFrienght(freight);
                    } else {
                        goodsBean.setMidFrienght(BigDUtils.multiply(intNum, freight));
                    }
                    double midFrienght = goodsBean.getMidFrienght();

                    // goodsMap keeps the running maximum per goods id. repGoodsMap records only
                    // ids seen at least twice, and only those ids get the second pass below.
                    if (goodsMap.containsKey(goodsBean.getGoodsId())) {
                        if (midFrienght > goodsMap.get(goodsBean.getGoodsId())) {
                            goodsMap.put(goodsBean.getGoodsId(), midFrienght);
                        }
                        double newFreight = goodsMap.get(goodsBean.getGoodsId());
                        repGoodsMap.put(goodsBean.getGoodsId(), newFreight);
                    } else {
                        goodsMap.put(goodsBean.getGoodsId(), midFrienght);
                    }
                    // Each line takes the maximum seen so far. The first occurrence of an id keeps
                    // its own value until the second pass corrects it.
                    goodsBean.setMidFrienght(goodsMap.get(goodsBean.getGoodsId()));
                }
            }
            /*运费处理*/
            if (repGoodsMap.size() > 0) {
                for (String id : repGoodsMap.keySet()) {
                    List<Double> list = new ArrayList<>();
                    for (OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods) {
                        String goodstypeOne = goodsBean.getGoodstype();
                        if ("1".equals(goodstypeOne)) {
                            if (id.equals(goodsBean.getGoodsId())) {
                                list.add(goodsBean.getMidFrienght());
                            }
                        }
                    }

                    // The list can't be empty, because every id in repGoodsMap came from a
                    // goodstype "1" line with that id, so Collections.max won't throw.
                    double maxValue = Collections.max(list);

                    // When the largest value is 0, the lines are left unchanged; they already add
                    // nothing.
                    if (maxValue > 0) {
                        boolean isFalse = true;
                        for (OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods) {
                            String goodstypeOne = goodsBean.getGoodstype();
                            if ("1".equals(goodstypeOne)) {
                                if (id.equals(goodsBean.getGoodsId())) {
                                    if (isFalse) {
                                        isFalse = false;
                                        goodsBean.setMidFrienght(maxValue);
                                    } else {
                                        goodsBean.setMidFrienght(0.0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return checkStyleShopFreight(orderinfos);
    }

    /*单店处理 用于比较筛选，或者店铺总数*/
    private double checkStyleShopFreight(List<OrderMenuResult.RowsBean.OrderinfosBean> orderinfos) {
        double orderFreightMoney = 0.0;
        for (OrderMenuResult.RowsBean.OrderinfosBean bean : orderinfos) {
            double shopLastPrice = bean.getShopLastPrice();
            String freeShopFreight = bean.getFreefreight();
            double freeProPrice = 0.0;
            // An empty threshold stays 0, which turns off free shipping for this shop, because the
            // check below needs a threshold above 0.
            if (!StringUtils.isEmpty(freeShopFreight)) {
                freeProPrice = Double.parseDouble(freeShopFreight);
            }

            double priceFreight = 0.0;

            List<Double> freightList = new ArrayList<>();
            List<Double> maxFreightList = new ArrayList<>();

            List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goods = bean.getGoods();
            for (OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods) {

                String goodstype = goodsBean.getGoodstype();

                if ("1".equals(goodstype)) {
                    String spantype = goodsBean.getSpantype();
                    double midFrienght = goodsBean.getMidFrienght();

                    /*不分跨省的计算运费*/
                    if (!StringUtils.isEmpty(spantype) && "1".equals(spantype)) {
                        freightList.add(midFrienght);
                    } else {
                        priceFreight = BigDUtils.add(priceFreight, midFrienght);
                    }
                } else if ("0".equals(goodstype)) {
                    // Type "0" lines use the raw freight, not midFrienght. An empty or missing
                    // freight counts as 0, and any other value must parse as a number, or a
                    // NumberFormatException ends the whole calculation.
                    String zeroFreight = CommonUtil.getString(goodsBean.getFreight());
                    maxFreightList.add(StringUtils.isEmpty(zeroFreight) ? 0.0 : Double.parseDouble(zeroFreight));
                }
            }

            // Once the shop's price reaches a positive threshold, the freight is set to 0, and the
            // sums built above are discarded.
            if (freeProPrice > 0 && shopLastPrice >= freeProPrice) {
                priceFreight = 0.0;
            } else {
                if (freightList.size() > 0) {
                    double maxValue = Collections.max(freightList);
                    priceFreight = BigDUtils.add(priceFreight, maxValue);
                }
                if (maxFreightList.size() > 0) {
                    double maxValue = Collections.max(maxFreightList);
                    priceFreight = BigDUtils.add(priceFreight, maxValue);
                }
            }

            orderFreightMoney = BigDUtils.add(orderFreightMoney, priceFreight);
        }

        return orderFreightMoney;
    }

    /*单店支持的卡券金额*/
    public double cardPrice(OrderMenuResult.RowsBean.OrderinfosBean shopLast, boolean isCoinResult) {
        double shopTicketPrice = shopTicketPrice(shopLast, isCoinResult);

        boolean isAllTicketCheck = shopLast.isAllTicketCheck();
        boolean isShopCheckTicket = shopLast.isShopCheckTicket();

        if (shopTicketPrice > 0.0 && isShopCheckTicket) {
            double shopResultTicket = shopLast.getShopResultTicket();
            if (shopTicketPrice > shopResultTicket) {
                shopTicketPrice = BigDUtils.sub(shopTicketPrice, shopResultTicket);
            }
        }

        if (shopTicketPrice > 0.0 && isAllTicketCheck) {
            double allTicketFilterPrice = shopLast.getAllTicketFilterPrice();
            if (shopTicketPrice > allTicketFilterPrice) {
                shopTicketPrice = BigDUtils.sub(shopTicketPrice, allTicketFilterPrice);
            }
        }

        return shopTicketPrice;
    }

    /*单店扣除购物券后的金额*/
    public double shopTicketPrice(OrderMenuResult.RowsBean.OrderinfosBean shopLast, boolean isCoinResult) {
        // pricegoods is a string here and must parse as a number, or Double.parseDouble throws.
        double shopMoney = BigDUtils.formatTwo(Double.parseDouble(shopLast.getPricegoods()));
        double coinPrice = shopLast.getCoinPrice();

        // The coin is only taken off when isCoinResult is set, and the result never goes below 0.
        if (isCoinResult) {
            if (shopMoney > coinPrice) {
                shopMoney = BigDUtils.sub(shopMoney, coinPrice);
            } else {
                shopMoney = 0.0;
            }
        }
        return shopMoney;
    }

    /*所有店支持的卡券金额*/
    public double allTicketPrice(OrderMenuResult result) {
        boolean coinResult = result.isSelectCoin();
        OrderMenuResult.RowsBean rows = result.getRows();

        //所有店总金额
        double allMoney = BigDUtils.formatTwo(rows.getPricegoods());

        List<OrderMenuResult.RowsBean.OrderinfosBean> orderinfos = rows.getOrderinfos();

        for (OrderMenuResult.RowsBean.OrderinfosBean shopLast : orderinfos) {
            double coinPrice = shopLast.getCoinPrice();

            /*选择购物券*/
            if (coinResult) {
                if (allMoney > coinPrice) {
                    allMoney = BigDUtils.sub(allMoney, coinPrice);
                } else {
                    return 0;
                }
            }

            boolean isShopCheckTicket = shopLast.isShopCheckTicket();
            /*选择店铺券*/
            if (isShopCheckTicket && allMoney > 0) {
                double shopResultTicket = shopLast.getShopResultTicket();
                if (allMoney > shopResultTicket) {
                    allMoney = BigDUtils.sub(allMoney, shopResultTicket);
                } else {
                    return 0;
                }
            }
        }
        return allMoney;
    }

    /*设置单店支付金额*/
    public void setShopPrice(boolean isEnable, OrderMenuResult.RowsBean.OrderinfosBean shopLast, TextView tvShopPrice) {

        boolean selectCard = shopLast.isSelectCard();
        double coinPrice = shopLast.getCoinPrice();
        double shopMoney = BigDUtils.formatTwo(Double.parseDouble(shopLast.getPricegoods()));
        double cardPrice = shopLast.getCardPrice();

        double allTicketFilterPrice = 0.0;
        if (shopLast.isAllTicketCheck()) {
            allTicketFilterPrice = shopLast.getAllTicketFilterPrice();
        }

        double shopResultTicket = 0.0;
        if (shopLast.isShopCheckTicket()) {
            shopResultTicket = shopLast.getShopResultTicket();
        }

        // The coin deduction depends on the isEnable argument, not on a flag stored in the shop.
        if (isEnable) {
            if (shopMoney > coinPrice) {
                shopMoney = BigDUtils.sub(shopMoney, coinPrice);
            } else {
                shopMoney = 0.0;
            }
        }

        if (shopResultTicket > 0) {
            if (shopMoney > shopResultTicket) {
                shopMoney = BigDUtils.sub(shopMoney, shopResultTicket);
            } else {
                shopMoney = 0.0;
            }
        }

        if (allTicketFilterPrice > 0) {
            if (shopMoney > allTicketFilterPrice) {
                shopMoney = BigDUtils.sub(shopMoney, allTicketFilterPrice);
            } else {
                shopMoney = 0.0;
            }
        }

        if (selectCard) {
            if (shopMoney > cardPrice) {
                shopMoney = BigDUtils.sub(shopMoney, cardPrice);
            } else {
                shopMoney = 0.0;
            }
        }

        // The final amount is formatted by CommonUtil.getPrice and written straight into the given
        // TextView.
        tvShopPrice.setText(CommonUtil.getPrice(String.valueOf(shopMoney)));
    }

    /*所有使用购物券的店铺总金额*/
    public double getAllTicketPriceCoin(OrderMenuResult orderMenuResult) {
        double allTicketPrice = 0.0;
        List<OrderMenuResult.RowsBean.OrderinfosBean> orderinfos = orderMenuResult.getRows().getOrderinfos();
        for (OrderMenuResult.RowsBean.OrderinfosBean bean : orderinfos) {
            boolean isCkeckTicket = false;
            if (bean.isAllTicketCheck()) {
                isCkeckTicket = true;
            }
            double ticketPrice = 0.00;
            if (isCkeckTicket) {
                ticketPrice = bean.getAllTicketFilterPrice();
            }
            allTicketPrice = BigDUtils.add(allTicketPrice, ticketPrice);
        }
        return allTicketPrice;
    }

}
