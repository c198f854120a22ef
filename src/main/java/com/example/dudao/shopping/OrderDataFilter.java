/*
 * Works out which coupons fit a checkout of one or more shop orders, and how much coupons and the
 * user's coins take off, writing the results onto the order and goods beans. filterCoinData
 * assigns coins to each goods. filterShopTicketData and filterShopTicketPrice rate and apply a
 * coupon within one shop's goods, and filterTicketData and filterTicketPrice do the same for a
 * coupon across all orders. Price steps read the coin and shop-coupon fields that earlier steps
 * wrote on the goods, so coins come off before shop coupons and both come off before a cross-order
 * coupon is measured. Coupon lists and totals live in fields that their filling method clears and
 * rebuilds.
 */
package com.example.dudao.shopping;

import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.shopping.model.resultModel.TicketAllResult;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.utils.BigDUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The six collection fields and two totals survive between calls; each filter method that fills
 * some of them resets only its own fields first, so results of other methods stay readable.
 */
public class OrderDataFilter {
    /**
     * Coins actually used across all goods, rebuilt by filterCoinData. It holds the full computed
     * amount when the user has enough coins, otherwise the sum handed out by the proportional
     * rounds of getDivideCoin.
     */
    private double resultTotalCoin = 0.0;
    /**
     * Total taken off by the selected cross-order coupon. filterTicketPrice resets it, and
     * filterAllTicketData or filterTicketRateData sum the per-order shares into it.
     */
    private double resultTicketPrice = 0.0;
    /**
     * Cross-order coupons split into usable and unusable by filterTicketData, each group keeping
     * the order of the incoming rows.
     */
    private ArrayList<TicketListResult.RowsBean> mUseTicketList = new ArrayList<>();
    private ArrayList<TicketListResult.RowsBean> mUnUseTicketList = new ArrayList<>();
    /**
     * Same split for shop coupons, filled by filterShopTicketData.
     */
    private ArrayList<TicketListResult.RowsBean> mUseShopTicketList = new ArrayList<>();
    private ArrayList<TicketListResult.RowsBean> mUnUseShopTicketList = new ArrayList<>();
    /**
     * Coupon id to bean for coupons that passed the threshold. It serves only the size check and
     * the membership test when grouping, so rows sharing an id land in the same group.
     */
    private HashMap<String,TicketListResult.RowsBean> mCanUseTicket = new HashMap<>();
    /**
     * Shop-coupon counterpart of mCanUseTicket.
     */
    private HashMap<String,TicketListResult.RowsBean> mCanUseShopTicket = new HashMap<>();
    /**全局券可用性筛选*/
    public void filterTicketData(TicketListResult mTicketList, TicketAllResult mAllList, List<OrderMenuResult.RowsBean.OrderinfosBean> mOrderinfos
            , String mSelectTicketId, boolean ticketStatus,boolean coinStatus) {
        // Results of a previous call are dropped first, so when the list has no rows the method
        // returns with all three collections empty.
        mUseTicketList.clear();
        mUnUseTicketList.clear();
        mCanUseTicket.clear();
        List<TicketListResult.RowsBean> ticketRows = mTicketList.getRows();
        if(ticketRows == null || ticketRows.size() <= 0){
            return;
        }
        // Marks the list with "1"; filterShopTicketData writes "2" instead. This is skipped when
        // there are no rows.
        mTicketList.setAllOrShop("1");
        // Tickets whose scope matched, each carrying its eligible amount in midPrice; only these
        // go on to the threshold test.
        List<TicketListResult.RowsBean> mCheckList = new ArrayList<>();
        for(TicketListResult.RowsBean bean : ticketRows){
            String ranges = bean.getRanges();
            // Scope "1": every goods of every order counts. Each line is num × nowprice, minus its
            // coin share when coins are on, minus its shop-coupon share, and the results are
            // summed, so the coupon is measured against what is left after the other discounts.
            if("1".equals(ranges)){
                double allPrice = 0.0d;
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                    double shopPrice = 0.0d;
                    List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goods = info.getGoods();
                    if(goods.size() > 0){
                        for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods){
                            // num and nowprice are strings parsed per line; a null or non-numeric
                            // value throws here and in every similar parse below.
                            double num = Double.parseDouble(goodsBean.getNum());
                            double nowprice = Double.parseDouble(goodsBean.getNowprice());
                            double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                            //全站券-校验币
                            double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goodsBean,oldGoodsPrice);
                            //店铺券
                            double newShopPrice = filterShopTicketPrice(goodsBean,newGoodsPrice);
                            shopPrice = BigDUtils.add(shopPrice,newShopPrice);
                        }
                    }
                    allPrice = BigDUtils.add(allPrice,shopPrice);
                }
                // Added even when the total is zero, so the threshold pass alone decides
                // usability.
                bean.setMidPrice(allPrice);
                mCheckList.add(bean);
            }else if("2".equals(ranges)){
                if(mAllList != null){
                    List<TicketAllResult.RowsBean> allRows = mAllList.getRows();
                    if(allRows.size() > 0){
                        //获取可用的二级品类
                        List<TicketAllResult.RowsBean> mFilterList = getFilterTicket(bean, allRows);
                        if(mFilterList.size() > 0){
                            double allPrice = 0.0d;
                            for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                                List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsBeanList = info.getGoods();
                                for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods: goodsBeanList){
                                    if(!StringUtils.isEmpty(goods.getSystypeId())){
                                        //判断是否品类满足
                                        boolean check = checkFilterTicket(goods.getSystypeId(), mFilterList);
                                        if(check){
                                            double num = Double.parseDouble(goods.getNum());
                                            double nowprice = Double.parseDouble(goods.getNowprice());
                                            double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                                            //全站券-校验币
                                            double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                                            //店铺券
                                            double newShopPrice = filterShopTicketPrice(goods,newGoodsPrice);
                                            allPrice = BigDUtils.add(allPrice,newShopPrice);
                                        }else{
                                            // setUse(false) here and in the other scope branches
                                            // is provisional: a ticket that still reaches
                                            // mCheckList is set back to true by the threshold pass
                                            // if it qualifies.
                                            bean.setUse(false);
                                        }
                                    }else{
                                        bean.setUse(false);
                                    }
                                }
                            }
                            // Unlike scope "1", a zero total drops the ticket, so a category
                            // ticket with no matching goods is unusable even with a zero
                            // threshold.
                            if(allPrice > 0){
                                bean.setMidPrice(allPrice);
                                mCheckList.add(bean);
                            }
                        }else{
                            bean.setUse(false);
                        }
                    }else{
                        bean.setUse(false);
                    }
                }
            }else if("3".equals(ranges)){
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                    List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsBeanList = info.getGoods();
                    for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods:goodsBeanList){
                        if(bean.getGoodsId().equals(goods.getGoodsId())){
                            double num = Double.parseDouble(goods.getNum());
                            double nowprice = Double.parseDouble(goods.getNowprice());
                            double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                            //全站券-校验币
                            double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                            //店铺券
                            double newShopPrice = filterShopTicketPrice(goods,newGoodsPrice);
                            bean.setMidPrice(newShopPrice);
                            mCheckList.add(bean);
                            // The break leaves only the goods loop of the current order; the order
                            // loop carries on.
                            break;
                        }else{
                            bean.setUse(false);
                        }
                    }
                }
            }else if("4".equals(ranges)){
                double allPrice = 0.0d;
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                    double shopPrice = 0.0d;
                    if(bean.getTargetshoptype().equals(info.getShoptype())){
                        List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goods = info.getGoods();
                        for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods){
                            double num = Double.parseDouble(goodsBean.getNum());
                            double nowprice = Double.parseDouble(goodsBean.getNowprice());
                            double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                            //全站券-校验币
                            double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goodsBean,oldGoodsPrice);
                            //店铺券
                            double newShopPrice = filterShopTicketPrice(goodsBean,newGoodsPrice);
                            shopPrice = BigDUtils.add(shopPrice,newShopPrice);
                        }
                    }else{
                        bean.setUse(false);
                    }
                    allPrice = BigDUtils.add(allPrice,shopPrice);
                }
                // Only a positive total puts the ticket on mCheckList.
                if(allPrice > 0){
                    bean.setMidPrice(allPrice);
                    mCheckList.add(bean);
                }
            }else if("5".equals(ranges)){
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                    if(bean.getShopId().equals(info.getShopId())){
                        double shopPrice = 0.0d;
                        List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goods = info.getGoods();
                        if(goods.size() > 0){
                            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods){
                                double num = Double.parseDouble(goodsBean.getNum());
                                double nowprice = Double.parseDouble(goodsBean.getNowprice());
                                double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                                //全站券-校验币
                                double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goodsBean,oldGoodsPrice);
                                //店铺券
                                double newShopPrice = filterShopTicketPrice(goodsBean,newGoodsPrice);
                                shopPrice = BigDUtils.add(shopPrice,newShopPrice);
                            }
                        }
                        bean.setMidPrice(shopPrice);
                        mCheckList.add(bean);
                        break;
                    }else{
                        bean.setUse(false);
                    }
                }
            }else{//未知
                // Any other scope code, including null, marks the ticket unusable and keeps it out
                // of the threshold pass.
                bean.setUse(false);
            }
        }
        //满足条件的券-门槛判断
        if(mCheckList.size() > 0){
            // Threshold pass: a ticket is usable when its uselimit is "0" or its midPrice reaches
            // the limit, e.g. limit "100" passes at 120 and fails at 80. An empty uselimit leaves
            // the ticket untouched and out of mCanUseTicket, so it is grouped as unusable.
            for(TicketListResult.RowsBean bean : mCheckList){
                String type = bean.getType();
                String uselimit = bean.getUselimit();
                double goodsPrice = bean.getMidPrice();
                if(!StringUtils.isEmpty(uselimit)){
                    double limitPrice = Double.parseDouble(uselimit);
                    if("0".equals(uselimit) || goodsPrice >= limitPrice){
                        bean.setUse(true);
                        // Keyed by id, so a second row with the same id replaces the first in the
                        // map.
                        mCanUseTicket.put(bean.getId(),bean);
                        // checked is only raised here, for the selected id when ticketStatus is
                        // true; this method never lowers it.
                        if(ticketStatus && bean.getId().equals(mSelectTicketId)){
                            bean.setChecked(true);
                        }
                    }else{//没满足门槛
                        bean.setUse(false);
                    }
                }
            }
        }
        //按可用与否分组
        if(mCanUseTicket.size() > 0){
            // Walks the original rows rather than mCheckList so both groups keep the incoming row
            // order.
            for(TicketListResult.RowsBean bean : ticketRows){
                if(mCanUseTicket.containsKey(bean.getId())){
                    mUseTicketList.add(bean);
                }else{
                    mUnUseTicketList.add(bean);
                }
            }
        }else{
            // No usable ticket at all: every row goes to the unusable list in one step.
            mUnUseTicketList.addAll(ticketRows);
        }
    }
    /**检测可用二级品类-卷*/
    private List<TicketAllResult.RowsBean> getFilterTicket(TicketListResult.RowsBean ticketBean, List<TicketAllResult.RowsBean> mList) {
        // Matches on strings: a row is kept when its parentIds contains the ticket's stypeId
        // followed by a comma, or when its id equals stypeId. For stypeId "12", a row with id "12"
        // and a row with parentIds "0,3,12," are both kept. Null rows are skipped.
        List<TicketAllResult.RowsBean> mFilterList = new ArrayList<>();
        for(TicketAllResult.RowsBean bean : mList){
            if(bean != null){
                if(bean.getParentIds().contains(ticketBean.getStypeId()+",") || ticketBean.getStypeId().equals(bean.getId())){
                    mFilterList.add(bean);
                }
            }
        }
        return mFilterList;
    }
    /**检测可用品类-卷*/
    private List<ShopSortResult.RowsBean> getShopFilterTicket(TicketListResult.RowsBean ticketBean, List<ShopSortResult.RowsBean> mList){
        // Same test as getFilterTicket, but against the shop's own category rows and the ticket's
        // typeId.
        List<ShopSortResult.RowsBean> mFilterList = new ArrayList<>();
        for(ShopSortResult.RowsBean bean : mList){
            if(bean != null){
                if(bean.getParentIds().contains(ticketBean.getTypeId()+",") || ticketBean.getTypeId().equals(bean.getId())){
                    mFilterList.add(bean);
                }
            }
        }
        return mFilterList;
    }
    /**检测可用店铺品类-券*/
    private boolean checkShopFilterTicket(String typeId,List<ShopSortResult.RowsBean> mList){
        // Exact match of a goods' typeId against the ids of the filtered shop categories, stopping
        // at the first hit. Null entries are skipped, and an empty list gives false.
        boolean check = false;
        for(ShopSortResult.RowsBean bean : mList){
            if(bean != null){
                if(typeId.equals(bean.getId())){
                    check = true;
                    break;
                }
            }
        }
        return check;
    }
    /**检测可用品类-券*/
    private boolean checkFilterTicket(String stypeId, List<TicketAllResult.RowsBean> mList) {
        // Same lookup for a goods' systypeId against the rows from getFilterTicket.
        boolean check = false;
        for(TicketAllResult.RowsBean bean : mList){
            if(bean != null){
                if(stypeId.equals(bean.getId())){
                    check = true;
                    break;
                }
            }
        }
        return check;
    }
    /**店铺逻辑*/
    public void filterShopTicketData(TicketListResult mTicketList, ShopSortResult mShopSortList, List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mGoodsList
            , String mSelectTicketId, boolean ticketStatus,boolean coinStatus) {
        // Shop-coupon version of filterTicketData for one list of goods. Amounts here take off
        // only the coin share, not a shop-coupon share, and only scope codes "1" to "3" are
        // recognised.
        mUseShopTicketList.clear();
        mCanUseShopTicket.clear();
        mUnUseShopTicketList.clear();
        List<TicketListResult.RowsBean> ticketRows = mTicketList.getRows();
        if(ticketRows == null || ticketRows.size() <= 0){
            return;
        }
        // Tags the list with "2"; see filterTicketData.
        mTicketList.setAllOrShop("2");
        List<TicketListResult.RowsBean> mCheckList = new ArrayList<>();
        for(TicketListResult.RowsBean bean : ticketRows){
            String ranges = bean.getRanges();
            // Scope "1": the sum of all goods lines after coins goes into midShopPrice, and the
            // ticket is checked even when the sum is zero.
            if("1".equals(ranges)){
                double shopPrice = 0.0d;
                if(mGoodsList.size() > 0){
                    for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : mGoodsList){
                        double num = Double.parseDouble(goodsBean.getNum());
                        double nowprice = Double.parseDouble(goodsBean.getNowprice());
                        double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                        //校验币
                        double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goodsBean,oldGoodsPrice);
                        shopPrice = BigDUtils.add(shopPrice,newGoodsPrice);
                    }
                }
                bean.setMidShopPrice(shopPrice);
                mCheckList.add(bean);
            }else if("2".equals(ranges)){
                // Scope "2": needs mShopSortList; when it is null the ticket is neither marked nor
                // checked and ends up unusable.
                if(mShopSortList != null){
                    List<ShopSortResult.RowsBean> shopRows = mShopSortList.getRows();
                    if(shopRows.size() > 0){
                        List<ShopSortResult.RowsBean> mFilterList = getShopFilterTicket(bean, shopRows);
                        if(mFilterList.size() > 0){
                            double shopPrice = 0.0d;
                            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods: mGoodsList){
                                if(!StringUtils.isEmpty(goods.getTypeId())){
                                    boolean check = checkShopFilterTicket(goods.getTypeId(), mFilterList);
                                    if(check){
                                        double num = Double.parseDouble(goods.getNum());
                                        double nowprice = Double.parseDouble(goods.getNowprice());
                                        double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                                        //校验币
                                        double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                                        shopPrice = BigDUtils.add(shopPrice,newGoodsPrice);
                                    }else{
                                        bean.setUseShop(false);
                                    }
                                }else{
                                    bean.setUseShop(false);
                                }
                            }
                            // A zero total drops the ticket, as in filterTicketData.
                            if(shopPrice > 0){
                                bean.setMidShopPrice(shopPrice);
                                mCheckList.add(bean);
                            }
                        }else{
                            bean.setUseShop(false);
                        }
                    }else{
                        bean.setUseShop(false);
                    }
                }
            }else if("3".equals(ranges)){
                // Scope "3": matched on goodsId; each matching line sets midShopPrice, so the last
                // match wins.
                for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods:mGoodsList){
                    if(bean.getGoodsId().equals(goods.getGoodsId())){
                        double num = Double.parseDouble(goods.getNum());
                        double nowprice = Double.parseDouble(goods.getNowprice());
                        double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                        //校验币
                        double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                        bean.setMidShopPrice(newGoodsPrice);
                        mCheckList.add(bean);
                    }else{
                        bean.setUseShop(false);
                    }
                }
            }else{//未知
                // Scopes "4" and "5", which filterTicketData handles, land here with any unknown
                // code and are unusable.
                bean.setUseShop(false);
            }
        }
        //满足条件的券-门槛判断
        if(mCheckList.size() > 0){
            // Same threshold rule as filterTicketData, but on midShopPrice and the shop-side flags
            // useShop and checkedShop.
            for(TicketListResult.RowsBean bean : mCheckList){
                String type = bean.getType();
                String uselimit = bean.getUselimit();
                double goodsPrice = bean.getMidShopPrice();
                if(!StringUtils.isEmpty(uselimit)){
                    double limitPrice = Double.parseDouble(uselimit);
                    if("0".equals(uselimit) || goodsPrice >= limitPrice){
                        bean.setUseShop(true);
                        mCanUseShopTicket.put(bean.getId(),bean);
                        if(ticketStatus && bean.getId().equals(mSelectTicketId)){
                            bean.setCheckedShop(true);
                        }
                    }else{//没满足门槛
                        bean.setUseShop(false);
                    }
                }
            }
        }
        //按可用与否分组
        if(mCanUseShopTicket.size() > 0){
            // Grouping as in filterTicketData, into the shop lists.
            for(TicketListResult.RowsBean bean : ticketRows){
                if(mCanUseShopTicket.containsKey(bean.getId())){
                    mUseShopTicketList.add(bean);
                }else{
                    mUnUseShopTicketList.add(bean);
                }
            }
        }else{
            mUnUseShopTicketList.addAll(ticketRows);
        }
    }
    /**判断鸽币抵扣金额*/
    public void filterCoinData(List<OrderMenuResult.RowsBean.OrderinfosBean> mOrderinfos,double userCoin) {
        //总使用币数
        resultTotalCoin = 0;
        // Running total of coins the goods could take if the user had enough; compared with
        // userCoin below.
        double curentCoin = 0.0d;
        for(OrderMenuResult.RowsBean.OrderinfosBean info : mOrderinfos){
            List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsList = info.getGoods();
            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods: goodsList){
                // A goods without its own coinratio falls back to its order's ratio; a missing
                // ratio on both throws when parsed.
                String coinRatio = goods.getCoinratio();
                if(StringUtils.isEmpty(coinRatio)){
                    coinRatio = info.getCoinratio();
                }
                double ratio = Double.parseDouble(coinRatio);
                double nowPrice = Double.parseDouble(goods.getNowprice());
                double num = Double.parseDouble(goods.getNum());
                // Coins for a goods are ratio × line price × 100, made whole by formatDownInt. For
                // example, ratio 0.1 on 2 × 15.5 gives 0.1 × 31 × 100 = 310 coins.
                double allPrice = BigDUtils.multiply(num,nowPrice);
                //鸽币
                double goodsCoin = BigDUtils.formatDownInt(BigDUtils.multiply(BigDUtils.multiply(ratio,allPrice),100.0));
                goods.setGoodsCoin(goodsCoin);
                // Clears the flag and the split amount a previous proportional split left, so
                // goodsCoin is what gets read unless getDivideCoin runs again below.
                goods.setZero(false);
                goods.setGoodsCoinLess(0.0d);
                curentCoin = BigDUtils.add(curentCoin,goodsCoin);
            }
        }
        //用户鸽币不足时按比例重新分配抵扣鸽币
        if(userCoin < curentCoin){
            // Short on coins: getDivideCoin shares userCoin out by each goods' part of curentCoin
            // and builds resultTotalCoin itself, starting from the zero set above.
            getDivideCoin(userCoin,curentCoin,mOrderinfos);
        }else{
            // Enough coins: every goods takes its full goodsCoin.
            resultTotalCoin = curentCoin;
        }
        //重写订单总鸽币抵扣金额
        for(OrderMenuResult.RowsBean.OrderinfosBean info : mOrderinfos){
            // Writes each order's coin discount in money. Per goods it takes the split amount when
            // isZero is set and the full amount otherwise, converts it with
            // CommonUtil.getCoinToPriceDouble, and sums.
            double orderPrice = 0.0d;
            List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mGoodsList = info.getGoods();
            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods: mGoodsList){
                double goodsPrice = 0.0d;
                if(goods.isZero()){//按比例分配后的币
                    goodsPrice = CommonUtil.getCoinToPriceDouble(goods.getGoodsCoinLess());
                }else{//原计算方式
                    goodsPrice = CommonUtil.getCoinToPriceDouble(goods.getGoodsCoin());
                }
                orderPrice = BigDUtils.add(orderPrice,goodsPrice);
            }
            info.setCoinPrice(orderPrice);
        }
    }
    /**占比算法：按比例分配用户鸽币，剩余部分递归继续分配*/
    private void getDivideCoin(double userCoin,double curentCoin,List<OrderMenuResult.RowsBean.OrderinfosBean> mOrderinfos){
        // One round of the proportional split. A goods' rate is its goodsCoin over the unchanged
        // total curentCoin, to two decimals. With goods of 300 and 100 coins and userCoin 200, the
        // rates are 0.75 and 0.25, the shares 150 and 50, nothing is left, and the recursion
        // stops.
        double divideCoin = 0.0d;
        for(OrderMenuResult.RowsBean.OrderinfosBean info : mOrderinfos){
            List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mGoodsList = info.getGoods();
            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods: mGoodsList) {
                double filterRate = BigDUtils.formatTwo(BigDUtils.divide(goods.getGoodsCoin(), curentCoin));//两位小数
                goods.setFilterRate(filterRate);
                // From here on this class and the coin check read goodsCoinLess instead of
                // goodsCoin. filterCoinData sets the flag back to false on its next call.
                goods.setZero(true);
                // userCoin is the full balance on the first round and the undistributed remainder
                // on later ones.
                double filterCoin = BigDUtils.formatDownInt(BigDUtils.multiply(filterRate, userCoin));//取整
                // goodsCoinLess is added to, not reset, so it sums every round's share on top of
                // the zero that filterCoinData set.
                goods.setGoodsCoinLess(BigDUtils.add(goods.getGoodsCoinLess(), filterCoin));//比例币新增
                divideCoin = BigDUtils.add(divideCoin, filterCoin);
            }
        }
        // resultTotalCoin grows by each round's handout, so after the last round it equals the sum
        // of every goodsCoinLess.
        resultTotalCoin = BigDUtils.add(resultTotalCoin,divideCoin);
        double newCoin = BigDUtils.sub(userCoin, divideCoin);
        // Rounding each share to whole coins can leave a remainder, which the next round spreads
        // with the same rates. Recursion ends when nothing is left or a round hands out nothing,
        // even if some coins remain.
        if(newCoin > 0 && divideCoin > 0){
            getDivideCoin(newCoin,curentCoin,mOrderinfos);
        }
    }
    /**总卷价格--->中间层全局券抵扣逻辑*/
    public void filterTicketPrice(TicketListResult.RowsBean mCurrentTicket, TicketAllResult mAllList, List<OrderMenuResult.RowsBean.OrderinfosBean> mOrderinfos,
                                  boolean coinStatus,boolean ticketStatus) {
        // Applies the selected cross-order coupon. Every order's allTicket fields are cleared
        // first, so orders left out of the coupon's scope keep no share.
        resultTicketPrice = 0.0d;
        // Covered orders. These are the same objects as in mOrderinfos, so writes to them show on
        // the caller's orders.
        List<OrderMenuResult.RowsBean.OrderinfosBean> mResultList = new ArrayList<>();
        for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
            info.setAllTicketFilterPrice(0.0d);
            info.setAllTicketCheck(false);
        }
        String type = mCurrentTicket.getType();
        String ranges = mCurrentTicket.getRanges();
        // Both values are parsed before ticketStatus is looked at, so a null or non-numeric
        // uselimit or quota throws even when no coupon is applied.
        double uselimit = Double.parseDouble(mCurrentTicket.getUselimit());//门槛
        double quota = Double.parseDouble(mCurrentTicket.getQuota());//定额抵扣
        // ticketStatus false means no coupon: all shares and the total are zeroed.
        if(ticketStatus){
            double allPrice = 0.0d;
            // Scope "1": every order is covered. Each order's amount after coin and shop-coupon
            // deductions goes into midShopPrice, which allTicketSaveData turns into a share rate.
            if("1".equals(ranges)){
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                    double shopPrice = 0.0d;
                    List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goods = info.getGoods();
                    if(goods.size() > 0){
                        for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods){
                            double num = Double.parseDouble(goodsBean.getNum());
                            double nowprice = Double.parseDouble(goodsBean.getNowprice());
                            double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                            //全站券-校验币
                            double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goodsBean,oldGoodsPrice);
                            //店铺券
                            double newShopPrice = filterShopTicketPrice(goodsBean,newGoodsPrice);
                            shopPrice = BigDUtils.add(shopPrice,newShopPrice);
                        }
                    }
                    //可用总额赋值给订单数据
                    info.setMidShopPrice(shopPrice);
                    allPrice = BigDUtils.add(allPrice,shopPrice);
                }
                //可使用卷的所有订单数组
                mResultList.addAll(mOrderinfos);
                // All orders are in mResultList, including zero-amount ones; those get rate 0 and
                // so no part of a fixed amount. A zero total ends with no discount.
                if(allPrice > 0 && mResultList.size() > 0){
                    allTicketSaveData(mResultList,allPrice);
                }else{
                    // Early returns zero the total; the orders' allTicket fields were cleared at
                    // the start.
                    resultTicketPrice = 0.0d;
                    return;
                }
            }else if("2".equals(ranges)){
                // Scope "2": mAllList must be non-null here. Orders whose in-category lines total
                // a positive amount are covered.
                List<TicketAllResult.RowsBean> allRows = mAllList.getRows();
                if(allRows != null && allRows.size() > 0){
                    //获取可用的二级品类
                    List<TicketAllResult.RowsBean> mFilterList = getFilterTicket(mCurrentTicket, allRows);
                    if(mFilterList.size() > 0){
                        for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                            double shopPrice = 0.0d;
                            List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsBeanList = info.getGoods();
                            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods: goodsBeanList){
                                if(!StringUtils.isEmpty(goods.getSystypeId())){
                                    //判断是否品类满足
                                    boolean check = checkFilterTicket(goods.getSystypeId(), mFilterList);
                                    if(check){
                                        double num = Double.parseDouble(goods.getNum());
                                        double nowprice = Double.parseDouble(goods.getNowprice());
                                        double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                                        //全站券-校验币
                                        double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                                        //店铺券
                                        double newShopPrice = filterShopTicketPrice(goods,newGoodsPrice);
                                        shopPrice = BigDUtils.add(shopPrice,newShopPrice);
                                    }
                                }
                            }
                            // Orders whose covered lines total zero stay out of mResultList and
                            // add nothing.
                            if(shopPrice > 0){
                                //总和
                                allPrice = BigDUtils.add(allPrice,shopPrice);
                                //可用总额赋值给订单数据
                                info.setMidShopPrice(shopPrice);
                                mResultList.add(info);
                            }
                        }
                    }
                }
                if(allPrice > 0 && mResultList.size() > 0){
                    allTicketSaveData(mResultList,allPrice);
                }else{
                    resultTicketPrice = 0.0d;
                    return;
                }
            }else if("3".equals(ranges)){
                // Scope "3": an order is covered when it holds the coupon's goodsId. Its amount is
                // the sum of those lines, so an order can be covered with amount zero.
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                    double shopPrice = 0.0d;
                    List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsBeanList = info.getGoods();
                    if(goodsBeanList.size() > 0){
                        boolean isHas = false;
                        for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods:goodsBeanList){
                            if(mCurrentTicket.getGoodsId().equals(goods.getGoodsId())){
                                double num = Double.parseDouble(goods.getNum());
                                double nowprice = Double.parseDouble(goods.getNowprice());
                                double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                                //全站券-校验币
                                double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                                //店铺券
                                double newShopPrice = filterShopTicketPrice(goods,newGoodsPrice);
                                shopPrice = BigDUtils.add(shopPrice,newShopPrice);
                                isHas = true;
                            }
                        }
                        if(isHas){
                            //可用总额赋值给订单数据
                            info.setMidShopPrice(shopPrice);
                            mResultList.add(info);
                        }
                    }
                    allPrice = BigDUtils.add(allPrice,shopPrice);
                }
                if(allPrice > 0 && mResultList.size() > 0){
                    allTicketSaveData(mResultList,allPrice);
                }else{
                    resultTicketPrice = 0.0d;
                    return;
                }
            }else if("4".equals(ranges)){
                // Scope "4": orders with goods whose shoptype equals targetshoptype are covered
                // with their whole amount.
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                    double shopPrice = 0.0d;
                    List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsBeanList = info.getGoods();
                    if(goodsBeanList.size() > 0){
                        if(mCurrentTicket.getTargetshoptype().equals(info.getShoptype())){
                            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods:goodsBeanList){
                                double num = Double.parseDouble(goods.getNum());
                                double nowprice = Double.parseDouble(goods.getNowprice());
                                double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                                //全站券-校验币
                                double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                                //店铺券
                                double newShopPrice = filterShopTicketPrice(goods,newGoodsPrice);
                                shopPrice = BigDUtils.add(shopPrice,newShopPrice);
                            }
                            //可用总额赋值给订单数据
                            info.setMidShopPrice(shopPrice);
                            mResultList.add(info);
                        }
                    }
                    allPrice = BigDUtils.add(allPrice,shopPrice);
                }
                if(allPrice > 0 && mResultList.size() > 0){
                    allTicketSaveData(mResultList,allPrice);
                }else{
                    resultTicketPrice = 0.0d;
                    return;
                }
            }else if("5".equals(ranges)){
                // Scope "5": only the first order with the coupon's shopId is covered; the break
                // stops the search.
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){
                    double shopPrice = 0.0d;
                    List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsBeanList = info.getGoods();
                    if(goodsBeanList.size() > 0){
                        if(mCurrentTicket.getShopId().equals(info.getShopId())){
                            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods:goodsBeanList){
                                double num = Double.parseDouble(goods.getNum());
                                double nowprice = Double.parseDouble(goods.getNowprice());
                                double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                                //全站券-校验币
                                double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                                //店铺券
                                double newShopPrice = filterShopTicketPrice(goods,newGoodsPrice);
                                shopPrice = BigDUtils.add(shopPrice,newShopPrice);
                            }
                            //可用总额赋值给订单数据
                            info.setMidShopPrice(shopPrice);
                            mResultList.add(info);
                            allPrice = BigDUtils.add(allPrice,shopPrice);
                            break;
                        }
                    }
                }
                if(allPrice > 0 && mResultList.size() > 0){
                    allTicketSaveData(mResultList,allPrice);
                }else{
                    resultTicketPrice = 0.0d;
                    return;
                }
            }
            //门槛判断及抵扣计算
            filterAllTicketData(allPrice,type,uselimit,quota,mResultList,mOrderinfos);
        }else{
            // No coupon selected: clears the order fields again and zeroes the total.
            for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){//未使用卷数据置空
                info.setAllTicketFilterPrice(0.0d);
                info.setAllTicketCheck(false);
            }
            resultTicketPrice = 0.0d;
        }
    }
    /**全局卷抵扣逻辑*/
    private void filterAllTicketData(double allPrice, String type, double uselimit, double quota, List<OrderMenuResult.RowsBean.OrderinfosBean> mResultList,List<OrderMenuResult.RowsBean.OrderinfosBean> mOrderinfos) {
        //type----1.定额 2.折扣 3.其他
        double resultPrice = 0.0d;
        // Turns the covered amount into a discount. Type "1" gives quota once allPrice reaches
        // uselimit, type "3" also accepts a zero limit outright, and type "2" is a rate handled in
        // place. Any other type leaves resultPrice at zero, which clears every order below.
        if("1".equals(type)){//定额
            if(allPrice >= uselimit){
                resultPrice = quota;
            }
        }else if("2".equals(type)){//折扣
            // Discount type below a non-zero threshold clears every order and stops. A zero limit
            // always passes.
            if(0.0d != uselimit && !(allPrice >= uselimit)){
                for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){//未满足门槛数据置空
                    info.setAllTicketFilterPrice(0.0d);
                    info.setAllTicketCheck(false);
                }
                resultTicketPrice = 0.0d;
                return;
            }
            // Each covered order's deduction is its midShopPrice × (1 − quota), computed by the
            // four-argument BigDUtils.multiply; midShopPrice 200 with quota 0.9 gives 200 × 0.1 =
            // 20. The value goes to every order sharing that shopId, and resultTicketPrice sums
            // the deductions.
            if(mResultList.size() > 0){
                for(OrderMenuResult.RowsBean.OrderinfosBean bean : mResultList){
                    String shopId = bean.getShopId();
                    double midSum = 0.0d;
                    for(OrderMenuResult.RowsBean.OrderinfosBean allBean : mOrderinfos){
                        if(shopId.equals(allBean.getShopId())){
                            midSum = BigDUtils.multiply(bean.getMidShopPrice(),BigDUtils.sub(1.0, quota),2,null);
                            allBean.setAllTicketCheck(true);
                            allBean.setAllTicketFilterPrice(midSum);
                        }
                    }
                    resultTicketPrice = BigDUtils.add(resultTicketPrice,midSum);
                }
                // Returns so the fixed-amount code below cannot overwrite the rate results. With
                // no covered orders the code falls through instead, and a resultPrice of zero
                // clears everything.
                return;
            }
        }else if("3".equals(type)){//其他优惠券
            if(0.0d == uselimit || allPrice >= uselimit){
                resultPrice = quota;
            }
        }
        //---定额判断公共代码---start---
        double fisResultPrice = BigDUtils.formatTwo(resultPrice);
        // fisResultPrice is resultPrice to two decimals. A positive amount is split by share when
        // more than one order is covered; otherwise a single order takes it whole, which relies on
        // mResultList holding at least one order.
        if(fisResultPrice > 0){
            if(mResultList.size() > 1){
                filterTicketRateData(fisResultPrice,mResultList,mOrderinfos,true);
            }else{
                // With one order resultTicketPrice is the full amount, written to every order with
                // that shopId. The multi-order path sums rounded shares instead, which can come to
                // a little less.
                resultTicketPrice = fisResultPrice;
                String shopId = mResultList.get(0).getShopId();
                for(OrderMenuResult.RowsBean.OrderinfosBean bean : mOrderinfos){
                    if(shopId.equals(bean.getShopId())){
                        bean.setAllTicketCheck(true);
                        bean.setAllTicketFilterPrice(fisResultPrice);
                    }
                }
            }
        }else{
            for(OrderMenuResult.RowsBean.OrderinfosBean info:mOrderinfos){//未使用卷数据置空
                info.setAllTicketFilterPrice(0.0d);
                info.setAllTicketCheck(false);
            }
            resultTicketPrice = 0.0d;
        }
        //---定额判断公共代码---end---
    }
    /**全局卷算法：按占比分摊抵扣金额，剩余部分递归继续分摊，最后同步到订单数据*/
    private void filterTicketRateData(double fisResultPrice, List<OrderMenuResult.RowsBean.OrderinfosBean> mResultList, List<OrderMenuResult.RowsBean.OrderinfosBean> mOrderinfos,boolean isFrist) {
        // One round of sharing a fixed amount across orders. Each order with a positive
        // allTicketRate gets rate × amount to two decimals. isFrist makes the first round
        // overwrite any old value, later rounds add to it, and resultTicketPrice grows by each
        // share.
        double divideTicket = 0.0d;
        for(OrderMenuResult.RowsBean.OrderinfosBean info : mResultList){
            double filterRate = info.getAllTicketRate();
            if(filterRate > 0){
                //卷比例
                double filterTicket = BigDUtils.formatTwo(BigDUtils.multiply(filterRate,fisResultPrice));//两位小数
                double midPrice = 0.0d;
                if(isFrist){//第一次进入
                    info.setAllTicketFilterPrice(0.0d);
                }else{//正常的叠加
                    midPrice = info.getAllTicketFilterPrice();
                }
                info.setAllTicketCheck(true);
                info.setAllTicketFilterPrice(BigDUtils.add(midPrice,filterTicket));//卷折扣新增
                divideTicket = BigDUtils.add(divideTicket, filterTicket);
                resultTicketPrice = BigDUtils.add(resultTicketPrice, filterTicket);
            }else{
                info.setAllTicketCheck(false);
                info.setAllTicketFilterPrice(0.0d);
            }
        }
        // The rounding remainder is shared out again with the same rates until a round shares
        // nothing. Amount 10 with three rates of 0.33 gives 3.30 each (9.90), then 0.03 each on
        // the 0.10 left (9.99), then 0.00 on the 0.01 left, which ends it with a total of 9.99.
        double newTicket = BigDUtils.sub(fisResultPrice, divideTicket);
        if(divideTicket > 0){
            filterTicketRateData(newTicket,mResultList,mOrderinfos,false);
        }else{
            // Final round: copies each covered order's flag and share to every order in
            // mOrderinfos with the same shopId.
            for(OrderMenuResult.RowsBean.OrderinfosBean bean : mResultList){
                String shopId = bean.getShopId();
                for(OrderMenuResult.RowsBean.OrderinfosBean allBean : mOrderinfos){
                    if(shopId.equals(allBean.getShopId())){
                        allBean.setAllTicketCheck(bean.isAllTicketCheck());
                        allBean.setAllTicketFilterPrice(bean.getAllTicketFilterPrice());
                    }
                }
            }
        }
    }
    /**全局卷数据重组*/
    private void allTicketSaveData(List<OrderMenuResult.RowsBean.OrderinfosBean> mResultList, double allPrice) {
        // Share rates for the fixed-amount split: each covered order's midShopPrice over allPrice
        // to two decimals, e.g. 150 and 50 of 200 give 0.75 and 0.25, and orders at zero get 0. A
        // lone order gets 1.0 whatever its amount.
        if(mResultList.size() > 1){
            for(OrderMenuResult.RowsBean.OrderinfosBean bean:mResultList){
                double midShopPrice = bean.getMidShopPrice();
                if(midShopPrice > 0){
                    //占比算法
                    double divideMidPrice = BigDUtils.formatTwo(BigDUtils.divide(midShopPrice,allPrice));
                    bean.setAllTicketRate(divideMidPrice);
                }else{
                    bean.setAllTicketRate(0.0d);
                }
            }
        }else{
            mResultList.get(0).setAllTicketRate(1.0d);
        }
    }
    /**卷价格--->中间层*/
    public void filterShopTicketPrice(TicketListResult.RowsBean mCurrentTicket, ShopSortResult mShopSortList, OrderMenuResult.RowsBean.OrderinfosBean mOrderinfos,
                                      boolean coinStatus,boolean ticketStatus) {
        // Applies the selected shop coupon to one order. The order's result and every goods'
        // ticketPrice and selectTicket are cleared first, so goods outside the coupon's scope end
        // with no share and the two-argument filterShopTicketPrice leaves their price unchanged.
        mOrderinfos.setShopResultTicket(0.0d);
        mOrderinfos.setShopCheckTicket(false);
        List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mResultList = new ArrayList<>();
        String type = mCurrentTicket.getType();
        String ranges = mCurrentTicket.getRanges();
        // Parsed before ticketStatus is checked, so bad values throw even when no coupon applies.
        double uselimit = Double.parseDouble(mCurrentTicket.getUselimit());//门槛
        double quota = Double.parseDouble(mCurrentTicket.getQuota());//定额抵扣
        List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mGoodsList = mOrderinfos.getGoods();
        for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean mBean:mGoodsList) {
            mBean.setTicketPrice(0.0d);
            mBean.setSelectTicket(false);
        }
        if(ticketStatus){
            double allPrice = 0.0d;
            // Scope "1": every goods is covered. Its line after the coin share goes into midPrice,
            // and its rate is midPrice over the order total, to two decimals.
            if("1".equals(ranges)){
                for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods:mGoodsList){
                    double num = Double.parseDouble(goods.getNum());
                    double nowprice = Double.parseDouble(goods.getNowprice());
                    double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                    //校验币
                    double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                    // midPrice holds the goods' covered amount for the rate step below and for the
                    // discount type in filterFreeData.
                    goods.setMidPrice(newGoodsPrice);
                    allPrice = BigDUtils.add(allPrice,newGoodsPrice);
                }
                //可使用卷的所有商品数据体
                mResultList.addAll(mGoodsList);
                // A zero total ends with the order cleared and no discount.
                if(allPrice > 0 && mResultList.size() > 0){
                    for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean mBean:mGoodsList){
                        double goodsPrice = mBean.getMidPrice();
                        if(goodsPrice > 0){
                            //占比算法
                            double divideMidPrice = BigDUtils.formatTwo(BigDUtils.divide(goodsPrice,allPrice));
                            mBean.setTicketRate(divideMidPrice);
                        }else{
                            mBean.setTicketRate(0.0d);
                        }
                    }
                }else{
                    mOrderinfos.setShopResultTicket(0.0d);
                    mOrderinfos.setShopCheckTicket(false);
                    return;
                }
            }else if("2".equals(ranges)){
                // mShopSortList must be non-null for range 2.
                List<ShopSortResult.RowsBean> shopRows = mShopSortList.getRows();
                // Scope "2": goods whose typeId is in the coupon's shop categories are covered. An
                // empty category list or no match leaves allPrice at zero, and the order is
                // cleared below.
                if(shopRows.size() > 0){
                    List<ShopSortResult.RowsBean> mFilterList = getShopFilterTicket(mCurrentTicket, shopRows);
                    if(mFilterList.size() > 0){
                        for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods: mGoodsList){
                            if(!StringUtils.isEmpty(goods.getTypeId())){
                                boolean check = checkShopFilterTicket(goods.getTypeId(), mFilterList);
                                if(check){
                                    double num = Double.parseDouble(goods.getNum());
                                    double nowprice = Double.parseDouble(goods.getNowprice());
                                    double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                                    //校验币
                                    double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                                    goods.setMidPrice(newGoodsPrice);
                                    allPrice = BigDUtils.add(allPrice,newGoodsPrice);
                                    mResultList.add(goods);
                                }
                            }
                        }
                    }
                }
                if(allPrice > 0 && mResultList.size() > 0){
                    for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean mBean:mResultList){
                        double goodsPrice = mBean.getMidPrice();
                        if(goodsPrice > 0){
                            //占比算法
                            double divideMidPrice = BigDUtils.formatTwo(BigDUtils.divide(goodsPrice,allPrice));
                            mBean.setTicketRate(divideMidPrice);
                        }else{
                            mBean.setTicketRate(0.0d);
                        }
                    }
                }else{
                    mOrderinfos.setShopResultTicket(0.0d);
                    mOrderinfos.setShopCheckTicket(false);
                    return;
                }
            }else if("3".equals(ranges)){
                // Scope "3": only the first goods with the coupon's goodsId is covered, so its
                // rate is 1.0 whenever its line is positive.
                for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods:mGoodsList){
                    if(mCurrentTicket.getGoodsId().equals(goods.getGoodsId())){
                        double num = Double.parseDouble(goods.getNum());
                        double nowprice = Double.parseDouble(goods.getNowprice());
                        double oldGoodsPrice = BigDUtils.multiply(num,nowprice);
                        //校验币
                        double newGoodsPrice = cheeckHasSelectCoinAndBack(coinStatus,goods,oldGoodsPrice);
                        goods.setMidPrice(newGoodsPrice);
                        allPrice = BigDUtils.add(allPrice,newGoodsPrice);
                        mResultList.add(goods);
                        // Later lines with the same goodsId are not covered.
                        break;
                    }
                }
                if(allPrice > 0 && mResultList.size() > 0){
                    for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean mBean:mResultList){
                        double goodsPrice = mBean.getMidPrice();
                        if(goodsPrice > 0){
                            //占比算法
                            double divideMidPrice = BigDUtils.formatTwo(BigDUtils.divide(goodsPrice,allPrice));
                            mBean.setTicketRate(divideMidPrice);
                        }else{
                            mBean.setTicketRate(0.0d);
                        }
                    }
                }else{
                    mOrderinfos.setShopResultTicket(0.0d);
                    mOrderinfos.setShopCheckTicket(false);
                    return;
                }
            }
            //门槛判断及抵扣计算
            filterFreeData(allPrice,type,uselimit,quota,mResultList,mOrderinfos);
        }else{
            // No coupon: clears goods and order fields again.
            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean mBean:mGoodsList) {
                mBean.setTicketPrice(0.0d);
                mBean.setSelectTicket(false);
            }
            mOrderinfos.setShopResultTicket(0.0d);
            mOrderinfos.setShopCheckTicket(false);
        }
    }
    /**卷折扣逻辑*/
    private void filterFreeData(double allPrice, String type, double uselimit, double quota, List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mResultList,OrderMenuResult.RowsBean.OrderinfosBean mOrderinfos) {
        // Turns the covered amount into the order's shop discount. Types and thresholds follow
        // filterAllTicketData, with goods in place of orders.
        List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mGoodsList = mOrderinfos.getGoods();
        //type----1.定额 2.折扣 3.其他
        double resultPrice = 0.0d;
        if("1".equals(type)){//定额
            if(allPrice >= uselimit){
                resultPrice = quota;
            }
        }else if("2".equals(type)){//折扣
            // Discount type below a non-zero threshold clears the order and its goods. If the
            // order has no goods, the code falls through to the common part, which clears it
            // anyway because resultPrice is zero.
            if(0.0d != uselimit && !(allPrice >= uselimit)){
                mOrderinfos.setShopResultTicket(0.0d);
                mOrderinfos.setShopCheckTicket(false);
                Iterator<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> iterator = mGoodsList.iterator();
                if(iterator.hasNext()){
                    while(iterator.hasNext()){//未满足门槛数据置空
                        OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods = iterator.next();
                        goods.setTicketPrice(0.0d);
                        goods.setSelectTicket(false);
                    }
                    return;
                }
            }else if(mResultList.size() > 0){
                // Each covered goods' deduction is midPrice × (1 − quota) via the four-argument
                // BigDUtils.multiply, e.g. 80 × (1 − 0.75) = 20. It is written to every goods with
                // that goodsId, and the order's shop result is the sum.
                double midSum = 0.0d;
                for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean bean : mResultList){
                    String goodsId = bean.getGoodsId();
                    for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods : mGoodsList){
                        if(goodsId.equals(goods.getGoodsId())){
                            double filterTicket = BigDUtils.multiply(bean.getMidPrice(),BigDUtils.sub(1.0, quota),2,null);
                            goods.setTicketPrice(filterTicket);
                            goods.setSelectTicket(true);
                            midSum = BigDUtils.add(midSum,filterTicket);
                        }
                    }
                }
                mOrderinfos.setShopResultTicket(midSum);
                mOrderinfos.setShopCheckTicket(true);
                return;
            }
        }else if("3".equals(type)){//其他优惠券
            if(0.0d == uselimit || allPrice >= uselimit){
                resultPrice = quota;
            }
        }
        //---定额判断公共代码---start---
        double fisResultPrice = BigDUtils.formatTwo(resultPrice);
        // The order's shop result is the rounded amount itself, not the sum of the goods shares
        // worked out below.
        if(fisResultPrice > 0){
            mOrderinfos.setShopResultTicket(fisResultPrice);
            mOrderinfos.setShopCheckTicket(true);
        }else{
            mOrderinfos.setShopResultTicket(0.0d);
            mOrderinfos.setShopCheckTicket(false);
        }
        if(fisResultPrice > 0){
            // Several covered goods share the amount by ticketRate; a single one takes it whole,
            // which relies on mResultList not being empty.
            if(mResultList.size() > 1){
                filterTicketRate(fisResultPrice,mResultList,mGoodsList,true);
            }else{
                String goodsId = mResultList.get(0).getGoodsId();
                for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean bean : mGoodsList){
                    if(goodsId.equals(bean.getGoodsId())){
                        bean.setTicketPrice(fisResultPrice);
                        bean.setSelectTicket(true);
                    }
                }
            }
        }else{
            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean mBean:mGoodsList){//未使用卷数据置空
                mBean.setTicketPrice(0.0d);
                mBean.setSelectTicket(false);
            }
        }
        //---定额判断公共代码---end---
    }
    /**卷算法：按占比分摊抵扣金额，剩余部分递归继续分摊，最后同步到商品数据*/
    private void filterTicketRate(double fisResultPrice,List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mResultList,List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> mGoodsList,boolean isFrist) {
        // Goods-level twin of filterTicketRateData. It runs rounds of rate × remaining amount to
        // two decimals, adding after the first round, until a round shares nothing, then copies
        // the results to every goods with the same goodsId. Unlike the order version it leaves
        // resultTicketPrice alone.
        double divideTicket = 0.0d;
        for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean bean : mResultList) {
            double filterRate = bean.getTicketRate();
            if(filterRate > 0){
                //卷比例
                double filterTicket = BigDUtils.formatTwo(BigDUtils.multiply(filterRate,fisResultPrice));//两位小数
                double midPrice = 0.0d;
                if(isFrist){//第一次进入
                    bean.setTicketPrice(0.0d);
                }else{//正常的叠加
                    midPrice = bean.getTicketPrice();
                }
                bean.setSelectTicket(true);
                bean.setTicketPrice(BigDUtils.add(midPrice,filterTicket));//卷折扣新增
                divideTicket = BigDUtils.add(divideTicket, filterTicket);
            }else{
                bean.setSelectTicket(false);
                bean.setTicketPrice(0.0d);
            }
        }
        double newTicket = BigDUtils.sub(fisResultPrice, divideTicket);
        if(divideTicket > 0){
            filterTicketRate(newTicket,mResultList,mGoodsList,false);
        }else{
            for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean bean : mResultList){
                String goodsId = bean.getGoodsId();
                for(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goods : mGoodsList){
                    if(goodsId.equals(goods.getGoodsId())){
                        goods.setSelectTicket(bean.isSelectTicket());
                        goods.setTicketPrice(bean.getTicketPrice());
                    }
                }
            }
        }
    }
    /**鸽币check*/
    private double cheeckHasSelectCoinAndBack(boolean coinStatus, OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean, double midPrice){
        // Takes the goods' coin discount off a line price when coins are on. It uses the split
        // amount when isZero is set and goodsCoin otherwise, converted by
        // CommonUtil.getCoinToPriceDouble, and does not go below zero: coins worth 5.00 turn a
        // 30.00 line into 25.00 and a 4.00 line into 0. It reads what filterCoinData last wrote.
        double newMidPrice = 0.0d;
        if(coinStatus){
            double oldGoodsPrice = 0.0d;
            if(goodsBean.isZero()){
                oldGoodsPrice = CommonUtil.getCoinToPriceDouble(goodsBean.getGoodsCoinLess());
            }else{
                oldGoodsPrice = CommonUtil.getCoinToPriceDouble(goodsBean.getGoodsCoin());
            }
            if(midPrice > oldGoodsPrice){
                newMidPrice = BigDUtils.sub(midPrice,oldGoodsPrice);
            }else{
                newMidPrice = 0.0d;
            }
        }else{
            newMidPrice = midPrice;
        }
        return newMidPrice;
    }
    /**店铺券check*/
    private double filterShopTicketPrice(OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean,double midPrice){
        // Takes the goods' shop-coupon share, as written by filterFreeData or filterTicketRate,
        // off a line price when selectTicket is set, and does not go below zero in that case.
        // Otherwise the price is returned unchanged. This lets cross-order coupons be measured
        // after shop coupons.
        double newMidPrice = 0.0d;
        if(goodsBean.isSelectTicket()){
            double ticketPrice = goodsBean.getTicketPrice();
            if(midPrice > ticketPrice){
                newMidPrice = BigDUtils.sub(midPrice,ticketPrice);
            }else{
                newMidPrice = 0.0d;
            }
        }else{
            newMidPrice = midPrice;
        }
        return newMidPrice;
    }

    /**
     * Returns the live field, not a copy; the next filterShopTicketData call clears and refills
     * this same list.
     */
    public ArrayList<TicketListResult.RowsBean> getUseShopTicketList() {
        return mUseShopTicketList;
    }
    /**
     * Live list, refilled by filterShopTicketData.
     */
    public ArrayList<TicketListResult.RowsBean> getUnUseShopTicketList() {
        return mUnUseShopTicketList;
    }
    /**
     * Live list, cleared and refilled by each filterTicketData call.
     */
    public ArrayList<TicketListResult.RowsBean> getUseTicketList() {
        return mUseTicketList;
    }
    /**
     * Live list, cleared and refilled by each filterTicketData call.
     */
    public ArrayList<TicketListResult.RowsBean> getUnUseTicketList() {
        return mUnUseTicketList;
    }
    /**
     * Zero until filterTicketPrice runs with a coupon that yields a discount.
     */
    public double getResultTicketPrice() {
        return resultTicketPrice;
    }
    /**
     * Coins used, as set by the last filterCoinData call.
     */
    public double getResultTotalCoin() {
        return resultTotalCoin;
    }
}
