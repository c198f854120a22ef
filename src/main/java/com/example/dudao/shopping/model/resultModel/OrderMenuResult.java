/*
 * Holds an order-confirmation result as a tree of plain models: OrderMenuResult wraps one
 * RowsBean, which holds order-level totals and a list of per-shop OrderinfosBean entries, and each
 * of those holds a list of GoodsBean items. Server-style fields sit beside working fields that
 * callers change through setters, such as selection flags, ticket rates and intermediate prices.
 * Each level implements Parcelable so the whole tree can go into a Bundle or Intent. Writing the
 * root calls each nested writeToParcel in turn, and the protected Parcel constructors rebuild the
 * tree in the same order through the CREATOR objects.
 */
package com.example.dudao.shopping.model.resultModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. It carries only the nested rows object and a coin-selection flag. Inherited
 * BaseModel state is not part of the parcel, because writeToParcel here never calls a superclass
 * writer.
 */
public class OrderMenuResult extends BaseModel implements Parcelable {
    /**
     * Single nested payload object. It is null on a freshly constructed instance until setRows is
     * called, and it stays null through a parcel round trip if it was null when written.
     */
    private RowsBean rows;

    // 是否选择金币，默认为false
    private boolean selectCoin;

    public boolean isSelectCoin() {
        return selectCoin;
    }

    public void setSelectCoin(boolean selectCoin) {
        this.selectCoin = selectCoin;
    }

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }


    /**
     * Writes rows first and the flag second. The Parcel constructor reads them in that same order,
     * so a new field must be added at the same position in both methods or every later read gets
     * the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates to RowsBean.writeToParcel, which in turn writes the whole OrderinfosBean and
        // GoodsBean subtree, so one call here serializes the entire order.
        dest.writeParcelable(this.rows, flags);
        // Parcel has no boolean writer used here, so the flag becomes a byte: true is written as
        // 1, false as 0.
        dest.writeByte(this.selectCoin ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves rows null and selectCoin false, so callers must fill the object through the setters
     * before reading rows.
     */
    public OrderMenuResult() {
    }

    /**
     * Rebuilds the object from a parcel produced by writeToParcel. It uses RowsBean's class loader
     * so that readParcelable can find the nested class by name.
     */
    protected OrderMenuResult(Parcel in) {
        this.rows = in.readParcelable(RowsBean.class.getClassLoader());
        // Any non-zero byte is treated as true. A written 1 reads back as true and a written 0
        // reads back as false.
        this.selectCoin = in.readByte() != 0;
    }

    /**
     * Zero means the parcel carries no file descriptors. The nested classes return the same value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field. The platform calls createFromParcel to unparcel one
     * object and newArray when it needs a typed array of this class.
     */
    public static final Parcelable.Creator<OrderMenuResult> CREATOR = new Parcelable.Creator<OrderMenuResult>() {
        @Override
        public OrderMenuResult createFromParcel(Parcel source) {
            return new OrderMenuResult(source);
        }

        @Override
        public OrderMenuResult[] newArray(int size) {
            return new OrderMenuResult[size];
        }
    };

    /**
     * Order-level data. The amounts priced as numbers (pricegoods, pricetotal, deductible,
     * freighttotal) are doubles, while the coin and coupon amounts are Strings and are not parsed
     * anywhere in this class.
     */
    public static class RowsBean implements Parcelable {

        /**
         * Kept as an int and written with writeInt. It is unrelated to the OrderinfosBean field of
         * the same name, which has its own value.
         */
        private int numtotal;
        private String coinratio;
        private String coinsurplus;
        private double pricegoods;
        private double pricetotal;
        private double deductible;
        private double freighttotal;
        private String cointotal;
        private String specId;
        /**
         * Per-shop entries. After unparcelling this list is never null, because the Parcel
         * constructor always allocates a new ArrayList before filling it, even if the list was
         * null when written.
         */
        private List<OrderinfosBean> orderinfos;
        private String coindeductible;
        private String coupondeductible;
        private String orderident;
        //全场优惠券的ID
        private String mAllTicketId;


        /**
         * The accessors drop the field's m prefix, so bean tools that match getters to field names
         * will see this property as allTicketId.
         */
        public String getAllTicketId() {
            return mAllTicketId;
        }

        public void setAllTicketId(String mAllTicketId) {
            this.mAllTicketId = mAllTicketId;
        }

        public String getOrderident() {
            return orderident;
        }

        public void setOrderident(String orderident) {
            this.orderident = orderident;
        }

        public String getCoindeductible() {
            return coindeductible;
        }

        public void setCoindeductible(String coindeductible) {
            this.coindeductible = coindeductible;
        }

        public String getCoupondeductible() {
            return coupondeductible;
        }

        public void setCoupondeductible(String coupondeductible) {
            this.coupondeductible = coupondeductible;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public int getNumtotal() {
            return numtotal;
        }

        public void setNumtotal(int numtotal) {
            this.numtotal = numtotal;
        }

        public String getCoinratio() {
            return coinratio;
        }

        public void setCoinratio(String coinratio) {
            this.coinratio = coinratio;
        }

        public String getCoinsurplus() {
            return coinsurplus;
        }

        public void setCoinsurplus(String coinsurplus) {
            this.coinsurplus = coinsurplus;
        }

        public double getPricegoods() {
            return pricegoods;
        }

        public void setPricegoods(double pricegoods) {
            this.pricegoods = pricegoods;
        }

        public double getPricetotal() {
            return pricetotal;
        }

        public void setPricetotal(double pricetotal) {
            this.pricetotal = pricetotal;
        }

        public double getDeductible() {
            return deductible;
        }

        public void setDeductible(double deductible) {
            this.deductible = deductible;
        }

        public double getFreighttotal() {
            return freighttotal;
        }

        public void setFreighttotal(double freighttotal) {
            this.freighttotal = freighttotal;
        }

        public String getCointotal() {
            return cointotal;
        }

        public void setCointotal(String cointotal) {
            this.cointotal = cointotal;
        }

        public List<OrderinfosBean> getOrderinfos() {
            return orderinfos;
        }

        public void setOrderinfos(List<OrderinfosBean> orderinfos) {
            this.orderinfos = orderinfos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order. The last two strings, orderident and
         * mAllTicketId, come after the list and must keep that position to match the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.numtotal);
            dest.writeString(this.coinratio);
            dest.writeString(this.coinsurplus);
            dest.writeDouble(this.pricegoods);
            dest.writeDouble(this.pricetotal);
            dest.writeDouble(this.deductible);
            dest.writeDouble(this.freighttotal);
            dest.writeString(this.cointotal);
            dest.writeString(this.specId);
            // Writes the element count and then each element. Because the elements are Parcelable,
            // each OrderinfosBean is written through its own writeToParcel, which writes its goods
            // list the same way.
            dest.writeList(this.orderinfos);
            dest.writeString(this.coindeductible);
            dest.writeString(this.coupondeductible);
            dest.writeString(this.orderident);
            // This is the last value of RowsBean. The next bytes in the parcel belong to whatever
            // the caller writes after rows.
            dest.writeString(this.mAllTicketId);
        }

        public RowsBean() {
        }

        /**
         * Reads the parcel back in exactly the order writeToParcel wrote it. The ints, doubles and
         * strings are read with the matching typed readers, so a mismatch in type or order
         * corrupts every later field.
         */
        protected RowsBean(Parcel in) {
            this.numtotal = in.readInt();
            this.coinratio = in.readString();
            this.coinsurplus = in.readString();
            this.pricegoods = in.readDouble();
            this.pricetotal = in.readDouble();
            this.deductible = in.readDouble();
            this.freighttotal = in.readDouble();
            this.cointotal = in.readString();
            this.specId = in.readString();
            // A fresh list is created because readList appends into an existing list and does not
            // create one. For example, a parcel holding two shops leaves this list with two
            // OrderinfosBean objects.
            this.orderinfos = new ArrayList<OrderinfosBean>();
            // The class loader of OrderinfosBean lets readList find that class's CREATOR for each
            // element.
            in.readList(this.orderinfos, OrderinfosBean.class.getClassLoader());
            this.coindeductible = in.readString();
            this.coupondeductible = in.readString();
            this.orderident = in.readString();
            this.mAllTicketId = in.readString();
        }

        /**
         * Static so that the parcel machinery can reach it by class, and needed when RowsBean is
         * read through readParcelable in OrderMenuResult.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        /**
         * Per-shop entry. It mixes values received for the shop (name, logo, freight, member and
         * invoice flags) with working values callers set while computing the order: card
         * selection, coin price, ticket choice, all-order ticket rate and filter price, shop
         * ticket amount and final shop price.
         */
        public static class OrderinfosBean implements Parcelable {

            private int numtotal;
            private String freefreight;
            /**
             * Unlike RowsBean.pricetotal this is a String, so it is written with writeString and
             * callers must parse it themselves to do arithmetic.
             */
            private String pricetotal;
            private String shoptype;
            private String shopId;
            private double deductible;
            private double freighttotal;
            private String shoplogo;
            private String shopname;
            private String remark;
            /**
             * Goods bought from this shop. Like orderinfos, it is never null after unparcelling,
             * because the Parcel constructor always allocates a new list first.
             */
            private List<GoodsBean> goods;
            private String ismember;
            private String ismembercard;
            private String cardsurplus;
            private String cardorconpon;
            private String isinvoice;
            private String coindeductible;
            private String coupondeductible;
            private String memberdeductible;
            /**
             * The accessors are isCheckAllGoods and setCheckAllGoods, so the property name seen by
             * bean tools is checkAllGoods rather than the field name.
             */
            private boolean isCheckAllGoods;
            private String coinratio;
            private String pricegoods;
            /**
             * Card values are doubles and a boolean, while the related cardsurplus and
             * cardorconpon above are Strings. Any conversion between them happens outside this
             * class.
             */
            private double cardPrice;
            private boolean isSelectCard;

            /**
             * midShopPrice and coinPrice default to 0.0 on a new object and are carried through
             * the parcel as doubles, so a computed value survives being passed to another screen.
             */
            private double midShopPrice;
            private double coinPrice;
            private String selectticketid;

            //每个店铺的商品总积分比率
            private double allTicketRate;
            private boolean allTicketCheck; //全场券是否可用优惠
            private double allTicketFilterPrice;    //过滤后的商品，满足全场券要求的商品总价

            //该店铺使用优惠券的优惠金额，默认为0
            private double shopResultTicket;
            private boolean shopCheckTicket;//店铺使用全场券

            /**
             * Selected ticket object for the shop. writeParcelable only accepts Parcelable values,
             * so TicketListResult.RowsBean must implement Parcelable for this class to compile.
             */
            private TicketListResult.RowsBean tictekBean;
            private double shopLastPrice;  //店铺最终的价格

            public double getShopLastPrice() {
                return shopLastPrice;
            }

            public void setShopLastPrice(double shopLastPrice) {
                this.shopLastPrice = shopLastPrice;
            }

            public TicketListResult.RowsBean getTictekBean() {
                return tictekBean;
            }

            public void setTictekBean(TicketListResult.RowsBean tictekBean) {
                this.tictekBean = tictekBean;
            }

            public boolean isShopCheckTicket() {
                return shopCheckTicket;
            }

            public void setShopCheckTicket(boolean shopCheckTicket) {
                this.shopCheckTicket = shopCheckTicket;
            }

            public double getShopResultTicket() {
                return shopResultTicket;
            }

            public void setShopResultTicket(double shopResultTicket) {
                this.shopResultTicket = shopResultTicket;
            }

            public boolean isAllTicketCheck() {
                return allTicketCheck;
            }

            public void setAllTicketCheck(boolean allTicketCheck) {
                this.allTicketCheck = allTicketCheck;
            }

            public double getAllTicketFilterPrice() {
                return allTicketFilterPrice;
            }

            public void setAllTicketFilterPrice(double allTicketFilterPrice) {
                this.allTicketFilterPrice = allTicketFilterPrice;
            }

            public double getAllTicketRate() {
                return allTicketRate;
            }

            public void setAllTicketRate(double allTicketRate) {
                this.allTicketRate = allTicketRate;
            }

            public String getSelectticketid() {
                return selectticketid;
            }

            public void setSelectticketid(String selectticketid) {
                this.selectticketid = selectticketid;
            }

            public double getCoinPrice() {
                return coinPrice;
            }

            public void setCoinPrice(double coinPrice) {
                this.coinPrice = coinPrice;
            }

            public double getMidShopPrice() {
                return midShopPrice;
            }

            public void setMidShopPrice(double midShopPrice) {
                this.midShopPrice = midShopPrice;
            }

            public boolean isSelectCard() {
                return isSelectCard;
            }

            /**
             * The setter strips the is prefix, so the property is seen as selectCard while the
             * field keeps the name isSelectCard.
             */
            public void setSelectCard(boolean selectCard) {
                isSelectCard = selectCard;
            }

            public double getCardPrice() {
                return cardPrice;
            }

            public void setCardPrice(double cardPrice) {
                this.cardPrice = cardPrice;
            }

            public String getPricegoods() {
                return pricegoods;
            }

            public void setPricegoods(String pricegoods) {
                this.pricegoods = pricegoods;
            }

            public String getCoinratio() {
                return coinratio;
            }

            public void setCoinratio(String coinratio) {
                this.coinratio = coinratio;
            }

            public boolean isCheckAllGoods() {
                return isCheckAllGoods;
            }

            public void setCheckAllGoods(boolean checkAllGoods) {
                isCheckAllGoods = checkAllGoods;
            }

            public String getCoindeductible() {
                return coindeductible;
            }

            public void setCoindeductible(String coindeductible) {
                this.coindeductible = coindeductible;
            }

            public String getCoupondeductible() {
                return coupondeductible;
            }

            public void setCoupondeductible(String coupondeductible) {
                this.coupondeductible = coupondeductible;
            }

            public String getMemberdeductible() {
                return memberdeductible;
            }

            public void setMemberdeductible(String memberdeductible) {
                this.memberdeductible = memberdeductible;
            }

            public String getIsmember() {
                return ismember;
            }

            public void setIsmember(String ismember) {
                this.ismember = ismember;
            }

            public String getIsmembercard() {
                return ismembercard;
            }

            public void setIsmembercard(String ismembercard) {
                this.ismembercard = ismembercard;
            }

            public String getCardsurplus() {
                return cardsurplus;
            }

            public void setCardsurplus(String cardsurplus) {
                this.cardsurplus = cardsurplus;
            }

            public String getCardorconpon() {
                return cardorconpon;
            }

            public void setCardorconpon(String cardorconpon) {
                this.cardorconpon = cardorconpon;
            }

            public String getIsinvoice() {
                return isinvoice;
            }

            public void setIsinvoice(String isinvoice) {
                this.isinvoice = isinvoice;
            }


            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getNumtotal() {
                return numtotal;
            }

            public void setNumtotal(int numtotal) {
                this.numtotal = numtotal;
            }

            public String getFreefreight() {
                return freefreight;
            }

            public void setFreefreight(String freefreight) {
                this.freefreight = freefreight;
            }

            public String getPricetotal() {
                return pricetotal;
            }

            public void setPricetotal(String pricetotal) {
                this.pricetotal = pricetotal;
            }

            public String getShoptype() {
                return shoptype;
            }

            public void setShoptype(String shoptype) {
                this.shoptype = shoptype;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public double getDeductible() {
                return deductible;
            }

            public void setDeductible(double deductible) {
                this.deductible = deductible;
            }

            public double getFreighttotal() {
                return freighttotal;
            }

            public void setFreighttotal(double freighttotal) {
                this.freighttotal = freighttotal;
            }

            public String getShoplogo() {
                return shoplogo;
            }

            public void setShoplogo(String shoplogo) {
                this.shoplogo = shoplogo;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }


            /**
             * Writes every field declared in this class, including the working values set by
             * callers, so selection and price state computed on one screen is still present when
             * the object is rebuilt on another.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.numtotal);
                dest.writeString(this.freefreight);
                dest.writeString(this.pricetotal);
                dest.writeString(this.shoptype);
                dest.writeString(this.shopId);
                dest.writeDouble(this.deductible);
                dest.writeDouble(this.freighttotal);
                dest.writeString(this.shoplogo);
                dest.writeString(this.shopname);
                dest.writeString(this.remark);
                // Writes the goods count and then each GoodsBean through its own writeToParcel, so
                // the goods subtree sits in the middle of the shop's bytes and the fields after it
                // depend on it being read in full.
                dest.writeList(this.goods);
                dest.writeString(this.ismember);
                dest.writeString(this.ismembercard);
                dest.writeString(this.cardsurplus);
                dest.writeString(this.cardorconpon);
                dest.writeString(this.isinvoice);
                dest.writeString(this.coindeductible);
                dest.writeString(this.coupondeductible);
                dest.writeString(this.memberdeductible);
                // Encoded as a byte like every boolean in these classes: 1 for true, 0 for false.
                dest.writeByte(this.isCheckAllGoods ? (byte) 1 : (byte) 0);
                dest.writeString(this.coinratio);
                dest.writeString(this.pricegoods);
                dest.writeDouble(this.cardPrice);
                dest.writeByte(this.isSelectCard ? (byte) 1 : (byte) 0);
                dest.writeDouble(this.midShopPrice);
                dest.writeDouble(this.coinPrice);
                dest.writeString(this.selectticketid);
                dest.writeDouble(this.allTicketRate);
                dest.writeByte(this.allTicketCheck ? (byte) 1 : (byte) 0);
                dest.writeDouble(this.allTicketFilterPrice);
                dest.writeDouble(this.shopResultTicket);
                dest.writeByte(this.shopCheckTicket ? (byte) 1 : (byte) 0);
                // The ticket is nested as a Parcelable, so its own writer runs here. It must keep
                // its position just before shopLastPrice to match the Parcel constructor.
                dest.writeParcelable(this.tictekBean, flags);
                dest.writeDouble(this.shopLastPrice);
            }

            public OrderinfosBean() {
            }

            /**
             * Mirrors writeToParcel field by field. For example, the fourth value read is
             * shoptype, the fifth shopId and the sixth the deductible double, which is the exact
             * order of the writes.
             */
            protected OrderinfosBean(Parcel in) {
                this.numtotal = in.readInt();
                this.freefreight = in.readString();
                this.pricetotal = in.readString();
                this.shoptype = in.readString();
                this.shopId = in.readString();
                this.deductible = in.readDouble();
                this.freighttotal = in.readDouble();
                this.shoplogo = in.readString();
                this.shopname = in.readString();
                this.remark = in.readString();
                // The list is allocated before readList fills it, so a shop written with no goods
                // comes back with an empty list.
                this.goods = new ArrayList<GoodsBean>();
                in.readList(this.goods, GoodsBean.class.getClassLoader());
                this.ismember = in.readString();
                this.ismembercard = in.readString();
                this.cardsurplus = in.readString();
                this.cardorconpon = in.readString();
                this.isinvoice = in.readString();
                this.coindeductible = in.readString();
                this.coupondeductible = in.readString();
                this.memberdeductible = in.readString();
                this.isCheckAllGoods = in.readByte() != 0;
                this.coinratio = in.readString();
                this.pricegoods = in.readString();
                this.cardPrice = in.readDouble();
                this.isSelectCard = in.readByte() != 0;
                this.midShopPrice = in.readDouble();
                this.coinPrice = in.readDouble();
                this.selectticketid = in.readString();
                this.allTicketRate = in.readDouble();
                this.allTicketCheck = in.readByte() != 0;
                this.allTicketFilterPrice = in.readDouble();
                this.shopResultTicket = in.readDouble();
                this.shopCheckTicket = in.readByte() != 0;
                // Uses the ticket class's loader so that readParcelable can resolve
                // TicketListResult.RowsBean, which sits outside this class tree.
                this.tictekBean = in.readParcelable(TicketListResult.RowsBean.class.getClassLoader());
                this.shopLastPrice = in.readDouble();
            }

            public static final Creator<OrderinfosBean> CREATOR = new Creator<OrderinfosBean>() {
                @Override
                public OrderinfosBean createFromParcel(Parcel source) {
                    return new OrderinfosBean(source);
                }

                @Override
                public OrderinfosBean[] newArray(int size) {
                    return new OrderinfosBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Single goods line within a shop. Most received values are Strings, including price,
             * freight and num, while stock is an int and deductible a double. The computed working
             * values below it are doubles and booleans that callers fill while pricing the order.
             */
            public static class GoodsBean implements Parcelable {

                private String goodsId;
                private String specname;
                private String spantype;
                private double deductible;
                private String speclabel;
                private String goodslogo;
                private String goodsname;
                private String pricevip;//会员价
                private String specunit;
                private String price;   //价格
                private int stock;          //库存
                private String freight; //运费
                private String specId;
                private String spannum; //规格数量
                private String goodstype;
                /**
                 * Stored as a String like price and freight, so any quantity arithmetic requires
                 * parsing by the caller.
                 */
                private String num;  // 购买的数量
                private String getmode;
                private String coinratio;   //金币率
                private String agoprice;
                private String nowprice;
                private String usecoin;
                private String usecoinnum;
                private String typeId;  // 商品类型的ID
                private String systypeId;
                private String coindeductible;
                private boolean isCheckGood;    //该商品是否被选择
                private double goodsCoin;       //商品的金币换算率
                private boolean isZero;        //最终金额是否为0
                private double filterRate;      //过滤后的商品的总积分率
                private double goodsCoinLess;   // 商品优惠券抵消的最终金额
                private double ticketRate;     //优惠券率

                private double ticketPrice;     //被优惠券优惠的金额，只针对被选择的商品
                private boolean isSelectTicket; //商品是否已经选择了优惠券
                private double midPrice;        //使用积分后的价格
                private double midFrienght;     //在使用积分，优惠券之后产生的实际运费

                public double getTicketRate() {
                    return ticketRate;
                }

                public void setTicketRate(double ticketRate) {
                    this.ticketRate = ticketRate;
                }

                public double getGoodsCoinLess() {
                    return goodsCoinLess;
                }

                public void setGoodsCoinLess(double goodsCoinLess) {
                    this.goodsCoinLess = goodsCoinLess;
                }

                public double getMidPrice() {
                    return midPrice;
                }

                public void setMidPrice(double midPrice) {
                    this.midPrice = midPrice;
                }

                public double getMidFrienght() {
                    return midFrienght;
                }

                public void setMidFrienght(double midFrienght) {
                    this.midFrienght = midFrienght;
                }

                /**
                 * Accessors for isZero are isZero and setZero, matching the pattern used for the
                 * other is-prefixed boolean fields.
                 */
                public boolean isZero() {
                    return isZero;
                }

                public void setZero(boolean zero) {
                    isZero = zero;
                }

                public double getFilterRate() {
                    return filterRate;
                }

                public void setFilterRate(double filterRate) {
                    this.filterRate = filterRate;
                }

                public double getGoodsCoin() {
                    return goodsCoin;
                }

                /**
                 * Read alongside ticketPrice, which the field comment limits to selected goods.
                 * Both are only values that callers set; this class does not compute either one.
                 */
                public boolean isSelectTicket() {
                    return isSelectTicket;
                }

                public void setSelectTicket(boolean selectTicket) {
                    isSelectTicket = selectTicket;
                }

                public double getTicketPrice() {
                    return ticketPrice;
                }

                public void setTicketPrice(double ticketPrice) {
                    this.ticketPrice = ticketPrice;
                }

                /**
                 * This setter sits away from getGoodsCoin in the listing but works on the same
                 * goodsCoin field.
                 */
                public void setGoodsCoin(double goodsCoin) {
                    this.goodsCoin = goodsCoin;
                }

                public boolean isCheckGood() {
                    return isCheckGood;
                }

                public void setCheckGood(boolean checkGood) {
                    isCheckGood = checkGood;
                }

                public String getTypeId() {
                    return typeId;
                }

                public void setTypeId(String typeId) {
                    this.typeId = typeId;
                }

                public String getSystypeId() {
                    return systypeId;
                }

                public void setSystypeId(String systypeId) {
                    this.systypeId = systypeId;
                }

                public String getCoindeductible() {
                    return coindeductible;
                }

                public void setCoindeductible(String coindeductible) {
                    this.coindeductible = coindeductible;
                }

                public String getGetmode() {
                    return getmode;
                }

                public void setGetmode(String getmode) {
                    this.getmode = getmode;
                }

                public String getCoinratio() {
                    return coinratio;
                }

                public void setCoinratio(String coinratio) {
                    this.coinratio = coinratio;
                }

                public String getAgoprice() {
                    return agoprice;
                }

                public void setAgoprice(String agoprice) {
                    this.agoprice = agoprice;
                }

                public String getNowprice() {
                    return nowprice;
                }

                public void setNowprice(String nowprice) {
                    this.nowprice = nowprice;
                }

                public String getUsecoin() {
                    return usecoin;
                }

                public void setUsecoin(String usecoin) {
                    this.usecoin = usecoin;
                }

                public String getUsecoinnum() {
                    return usecoinnum;
                }

                public void setUsecoinnum(String usecoinnum) {
                    this.usecoinnum = usecoinnum;
                }

                public String getGoodstype() {
                    return goodstype;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                /**
                 * This setter is separated from getGoodstype by the num accessors but writes the
                 * same goodstype field.
                 */
                public void setGoodstype(String goodstype) {
                    this.goodstype = goodstype;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getSpecname() {
                    return specname;
                }

                public void setSpecname(String specname) {
                    this.specname = specname;
                }

                public String getSpantype() {
                    return spantype;
                }

                public void setSpantype(String spantype) {
                    this.spantype = spantype;
                }

                public double getDeductible() {
                    return deductible;
                }

                public void setDeductible(double deductible) {
                    this.deductible = deductible;
                }

                public String getSpeclabel() {
                    return speclabel;
                }

                public void setSpeclabel(String speclabel) {
                    this.speclabel = speclabel;
                }

                public String getGoodslogo() {
                    return goodslogo;
                }

                public void setGoodslogo(String goodslogo) {
                    this.goodslogo = goodslogo;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public void setGoodsname(String goodsname) {
                    this.goodsname = goodsname;
                }

                public String getPricevip() {
                    return pricevip;
                }

                public void setPricevip(String pricevip) {
                    this.pricevip = pricevip;
                }

                public String getSpecunit() {
                    return specunit;
                }

                public void setSpecunit(String specunit) {
                    this.specunit = specunit;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public String getSpecId() {
                    return specId;
                }

                public void setSpecId(String specId) {
                    this.specId = specId;
                }

                public String getSpannum() {
                    return spannum;
                }

                public void setSpannum(String spannum) {
                    this.spannum = spannum;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes all fields in declaration order, Strings with writeString, stock with
                 * writeInt, doubles with writeDouble and booleans as bytes.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.goodsId);
                    dest.writeString(this.specname);
                    dest.writeString(this.spantype);
                    dest.writeDouble(this.deductible);
                    dest.writeString(this.speclabel);
                    dest.writeString(this.goodslogo);
                    dest.writeString(this.goodsname);
                    dest.writeString(this.pricevip);
                    dest.writeString(this.specunit);
                    dest.writeString(this.price);
                    dest.writeInt(this.stock);
                    dest.writeString(this.freight);
                    dest.writeString(this.specId);
                    dest.writeString(this.spannum);
                    dest.writeString(this.goodstype);
                    dest.writeString(this.num);
                    dest.writeString(this.getmode);
                    dest.writeString(this.coinratio);
                    dest.writeString(this.agoprice);
                    dest.writeString(this.nowprice);
                    dest.writeString(this.usecoin);
                    dest.writeString(this.usecoinnum);
                    dest.writeString(this.typeId);
                    dest.writeString(this.systypeId);
                    dest.writeString(this.coindeductible);
                    // The three booleans of this class are written at their own positions among
                    // the doubles, not grouped together, so the reader must follow the same
                    // interleaving.
                    dest.writeByte(this.isCheckGood ? (byte) 1 : (byte) 0);
                    dest.writeDouble(this.goodsCoin);
                    dest.writeByte(this.isZero ? (byte) 1 : (byte) 0);
                    dest.writeDouble(this.filterRate);
                    dest.writeDouble(this.goodsCoinLess);
                    dest.writeDouble(this.ticketRate);
                    dest.writeDouble(this.ticketPrice);
                    dest.writeByte(this.isSelectTicket ? (byte) 1 : (byte) 0);
                    dest.writeDouble(this.midPrice);
                    dest.writeDouble(this.midFrienght);
                }

                public GoodsBean() {
                }

                /**
                 * Reads back in the same order as writeToParcel. For example, the eleventh value
                 * is price, then the stock int, then freight, as in the writer.
                 */
                protected GoodsBean(Parcel in) {
                    this.goodsId = in.readString();
                    this.specname = in.readString();
                    this.spantype = in.readString();
                    this.deductible = in.readDouble();
                    this.speclabel = in.readString();
                    this.goodslogo = in.readString();
                    this.goodsname = in.readString();
                    this.pricevip = in.readString();
                    this.specunit = in.readString();
                    this.price = in.readString();
                    this.stock = in.readInt();
                    this.freight = in.readString();
                    this.specId = in.readString();
                    this.spannum = in.readString();
                    this.goodstype = in.readString();
                    this.num = in.readString();
                    this.getmode = in.readString();
                    this.coinratio = in.readString();
                    this.agoprice = in.readString();
                    this.nowprice = in.readString();
                    this.usecoin = in.readString();
                    this.usecoinnum = in.readString();
                    this.typeId = in.readString();
                    this.systypeId = in.readString();
                    this.coindeductible = in.readString();
                    // A byte of 1 restores isCheckGood as true and 0 as false, so a goods
                    // selection made before parcelling is kept.
                    this.isCheckGood = in.readByte() != 0;
                    this.goodsCoin = in.readDouble();
                    this.isZero = in.readByte() != 0;
                    this.filterRate = in.readDouble();
                    this.goodsCoinLess = in.readDouble();
                    this.ticketRate = in.readDouble();
                    this.ticketPrice = in.readDouble();
                    this.isSelectTicket = in.readByte() != 0;
                    this.midPrice = in.readDouble();
                    this.midFrienght = in.readDouble();
                }

                /**
                 * OrderinfosBean.readList finds this CREATOR through GoodsBean's class loader to
                 * rebuild each goods line.
                 */
                public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                    @Override
                    public GoodsBean createFromParcel(Parcel source) {
                        return new GoodsBean(source);
                    }

                    @Override
                    public GoodsBean[] newArray(int size) {
                        // Returns an array of nulls of the requested size, which the platform then
                        // fills.
                        return new GoodsBean[size];
                    }
                };
            }
        }
    }
}
