/*
 * Shows shop search results in a RecyclerView, choosing one of two row layouts from each row's
 * goodstype. getItemViewType maps "0" to the book layout and "1" to the design layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the
 * inherited data list. Binding loads the picture and sets a member badge, the current and former
 * prices and the browse count. Taps on the row and on the mIvAddCart icon both go to the base
 * adapter's item callback, told apart by tag. The mode given to the constructor decides whether
 * that icon shows.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.utils.CommonUtil;

/**
 * Holders are typed only as RecyclerView.ViewHolder because two holder classes share one adapter;
 * binding picks the branch with instanceof.
 */
public class ShopVerAdapter extends RecyclerAdapter<ShopSearchResult.RowsBean, RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int BOOK_VIEW = 0x01;
    private static final int DESIGN_VIEW = 0x02;
    private final LayoutInflater mInflater;
    /**
     * Mode from the constructor: 1 shows the icon and wires its click, 2 hides it, and any other
     * value leaves the icon's visibility as the layout or an earlier bind left it.
     */
    private int mType = 0;

    public ShopVerAdapter(Context context, int type) {
        super(context);
        this.mType = type;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BOOK_VIEW) {
            return new ShopBookViewHolder(mInflater.inflate(R.layout.item_shop_v_book, parent, false));
        } else if (viewType == DESIGN_VIEW) {
            return new ShopDesignViewHolder(mInflater.inflate(R.layout.item_shop_v_design, parent, false));
        }
        // Any other view type, such as one from super.getItemViewType for an unknown goodstype,
        // falls back to the design layout unless it equals BOOK_VIEW.
        return new ShopDesignViewHolder(mInflater.inflate(R.layout.item_shop_v_design, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // position and info are captured by the click listeners below, so a click reports the
        // values from bind time.
        final ShopSearchResult.RowsBean info = data.get(position);
        if (holder instanceof ShopBookViewHolder) {
            ShopBookViewHolder viewHolder = (ShopBookViewHolder) holder;
            ILFactory.getLoader().loadNet(viewHolder.mIvPicture, CommonUtil.getImgUrl(info.getGoodsimg()),
                    new ILoader.Options(new GlideRoundTransform()));
            // Holders are recycled, so both branches set the compound drawable; without the else,
            // a badge from an earlier member row would stay on a non-member row.
            if ("1".equals(info.getIsmember())) {
                Drawable vip = context.getResources().getDrawable(R.drawable.vip);
                viewHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(vip, null, null, null);
                viewHolder.mTvName.setCompoundDrawablePadding(4);
            } else {
                viewHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            viewHolder.mTvName.setText(CommonUtil.getString(info.getName()));
            // Setting empty text in the else branch keeps a recycled holder from showing the
            // previous row's price.
            if (info.getNowprice() != null && !TextUtils.isEmpty(info.getNowprice())) {
                viewHolder.mTvCharge.setText(CommonUtil.getPriceNoUnit(info.getNowprice()));
            } else {
                viewHolder.mTvCharge.setText("");
            }
            // With a former price, both the line view and the struck price are shown and the
            // strike-through flag is OR-ed in so the other paint flags are kept; without one, both
            // views are hidden.
            if (info.getAgoprice() != null && !TextUtils.isEmpty(info.getAgoprice())) {
                viewHolder.mTvChargeLine.setVisibility(View.VISIBLE);
                viewHolder.mTvChargeLast.setVisibility(View.VISIBLE);
                viewHolder.mTvChargeLast.setText(CommonUtil.getPriceNoUnit(info.getAgoprice()));
                viewHolder.mTvChargeLast.setPaintFlags(viewHolder.mTvChargeLast.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                viewHolder.mTvChargeLine.setVisibility(View.GONE);
                viewHolder.mTvChargeLast.setVisibility(View.GONE);
            }
            viewHolder.mTvAuther.setText(CommonUtil.getString(info.getSubname()));
            viewHolder.mTvLook.setText(CommonUtil.getString(info.getBrowsenum()) + "次浏览");
            viewHolder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getRecItemClick returns the callback set on the base adapter; ITEM_CLICK
                    // marks a tap on the whole row.
                    getRecItemClick().onItemClick(position, info, TagUtils.ITEM_CLICK, holder);
                }
            });
            // In mode 1 each bind sets a new listener, replacing the one left from the holder's
            // previous row.
            if (1 == mType) {
                viewHolder.mIvAddCart.setVisibility(View.VISIBLE);
                viewHolder.mIvAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag 30001 marks a tap on the icon, so the callback can tell it apart
                        // from a row tap.
                        getRecItemClick().onItemClick(position, info, 30001, holder);
                    }
                });
            } else if (2 == mType) {
                viewHolder.mIvAddCart.setVisibility(View.GONE);
            }

        } else if (holder instanceof ShopDesignViewHolder) {
            // Same steps as the book branch except that there is no author view, so a change to a
            // shared field must be made in both branches.
            ShopDesignViewHolder viewHolder = (ShopDesignViewHolder) holder;
            ILFactory.getLoader().loadNet(viewHolder.mIvPicture, CommonUtil.getImgUrl(info.getGoodsimg()),
                    new ILoader.Options(new GlideRoundTransform()));
            if ("1".equals(info.getIsmember())) {
                Drawable vip = context.getResources().getDrawable(R.drawable.vip);
                viewHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(vip, null, null, null);
                viewHolder.mTvName.setCompoundDrawablePadding(4);
            } else {
                viewHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            viewHolder.mTvName.setText(CommonUtil.getString(info.getName()));
            if (info.getNowprice() != null && !TextUtils.isEmpty(info.getNowprice())) {
                viewHolder.mTvCharge.setText(CommonUtil.getPriceNoUnit(info.getNowprice()));
            } else {
                viewHolder.mTvCharge.setText("");
            }
            if (info.getAgoprice() != null && !TextUtils.isEmpty(info.getAgoprice())) {
                viewHolder.mTvChargeLine.setVisibility(View.VISIBLE);
                viewHolder.mTvChargeLast.setVisibility(View.VISIBLE);
                viewHolder.mTvChargeLast.setText(CommonUtil.getPriceNoUnit(info.getAgoprice()));
                viewHolder.mTvChargeLast.setPaintFlags(viewHolder.mTvChargeLast.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                viewHolder.mTvChargeLine.setVisibility(View.GONE);
                viewHolder.mTvChargeLast.setVisibility(View.GONE);
            }
            viewHolder.mTvLook.setText(CommonUtil.getString(info.getBrowsenum()) + "次浏览");
            viewHolder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, info, TagUtils.ITEM_CLICK, holder);
                }
            });
            if (1 == mType) {
                viewHolder.mIvAddCart.setVisibility(View.VISIBLE);
                viewHolder.mIvAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecItemClick().onItemClick(position, info, 30001, holder);
                    }
                });
            } else if (2 == mType) {
                viewHolder.mIvAddCart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Views of a book row; KnifeKit.bind fills the annotated fields in the constructor, so they
     * are set before the first bind.
     */
    public static class ShopBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_auther)
        TextView mTvAuther;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_charge)
        TextView mTvCharge;
        @BindView(R.id.tv_charge_line)
        TextView mTvChargeLine;
        @BindView(R.id.tv_charge_last)
        TextView mTvChargeLast;
        @BindView(R.id.tv_look)
        TextView mTvLook;
        @BindView(R.id.iv_add_cart)
        ImageView mIvAddCart;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;

        public ShopBookViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Same views as the book holder except the author and money views.
     */
    public static class ShopDesignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_charge)
        TextView mTvCharge;
        @BindView(R.id.tv_charge_line)
        TextView mTvChargeLine;
        @BindView(R.id.tv_charge_last)
        TextView mTvChargeLast;
        @BindView(R.id.tv_look)
        TextView mTvLook;
        @BindView(R.id.iv_add_cart)
        ImageView mIvAddCart;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;

        public ShopDesignViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Chooses the layout from goodstype; RecyclerView calls this before onCreateViewHolder, so
     * both must agree on the codes.
     */
    @Override
    public int getItemViewType(int position) {
        ShopSearchResult.RowsBean info = data.get(position);
        if ("0".equals(info.getGoodstype())) {
            return BOOK_VIEW;
        } else if ("1".equals(info.getGoodstype())) {
            return DESIGN_VIEW;
        }
        // Any other goodstype, null included, gets the base class's type.
        return super.getItemViewType(position);
    }

}
