/*
 * Shows goods search results in a RecyclerView, choosing one of four row layouts from two inputs:
 * each row's goods type and the adapter type fixed at construction. getItemViewType maps the goods
 * type to a book or design view type. onCreateViewHolder pairs that view type with the adapter
 * type to inflate a layout and wrap it in the matching holder. onBindViewHolder tells the holders
 * apart by class and fills them from the row. Rows come from the inherited data list, and clicks
 * go to the inherited item-click callback with position, row, a tag and the holder.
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
 * Holders are typed as plain RecyclerView.ViewHolder because the adapter returns four unrelated
 * holder classes.
 */
public class ShopSearchAdapter extends RecyclerAdapter<ShopSearchResult.RowsBean, RecyclerView.ViewHolder> {
    /**
     * View type for goods type "0". onCreateViewHolder sends every other view type, DESIGN_VIEW
     * included, to the design layouts.
     */
    private static final int BOOK_VIEW = 1;
    private static final int DESIGN_VIEW = 2;
    private final LayoutInflater mInflater;
    /**
     * Adapter type: 1 selects the item_search_* layouts and holders, 2 selects the item_shop_*
     * ones. Because the field is final, one adapter never mixes the two families.
     */
    private final int type;


    /**
     * Builds the inflater once, from the same context the superclass receives, and reuses it for
     * every row.
     */
    public ShopSearchAdapter(Context context, int type) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    /**
     * Receives the value getItemViewType returned. For example, adapter type 2 with BOOK_VIEW
     * inflates item_shop_book into a ShopBookViewHolder, and adapter type 1 with DESIGN_VIEW gives
     * item_search_design and a DesignViewHolder. Layouts are inflated with attachToRoot false
     * because RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the four pairs of view type and adapter type below inflate a layout. A goods type
        // other than book takes the design layout; an adapter type other than 1 or 2 reaches the
        // null return at the end.
        if (viewType == BOOK_VIEW) {
            if (1 == type) {
                return new BookViewHolder(mInflater.inflate(R.layout.item_search_book, parent, false));
            } else if (2 == type) {
                return new ShopBookViewHolder(mInflater.inflate(R.layout.item_shop_book, parent, false));
            }
        } else {
            if (1 == type) {
                return new DesignViewHolder(mInflater.inflate(R.layout.item_search_design,parent,false));
            } else if (2 == type) {
                return new ShopDesignViewHolder(mInflater.inflate(R.layout.item_shop_design, parent, false));
            }
        }
        return null;
    }

    /**
     * Dispatch is by holder class, not by view type, so each branch sets only the views its holder
     * has. Only the two search holders bind a shop name and a go-shop listener. Only the two book
     * holders fill mTvAuther from the subname.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final so the click listeners below can capture it. Each listener reports the row it was
        // bound with.
        final ShopSearchResult.RowsBean item = data.get(position);
        if (holder instanceof BookViewHolder) {
            BookViewHolder itemholder = (BookViewHolder) holder;

            // Loads the image at the URL built by CommonUtil.getImgUrl into the picture view,
            // passing a GlideRoundTransform through the loader options.
            ILFactory.getLoader().loadNet(
                    itemholder.mIvPicture,
                    CommonUtil.getImgUrl(item.getGoodsimg())
                    , new ILoader.Options(new GlideRoundTransform()));
            // Only the exact string "1" marks a member row, which gets the vip drawable left of
            // the name with a 4-pixel gap. Null or any other value takes the else branch.
            if ("1".equals(item.getIsmember())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.vip);
                itemholder.mTvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                itemholder.mTvName.setCompoundDrawablePadding(4);
            } else {
                // RecyclerView reuses holders, so the icon must be cleared here. Without this, a
                // row bound after a member row would keep the vip icon.
                itemholder.mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            itemholder.mTvName.setText(CommonUtil.getString(item.getName()));
            // A null or empty current price clears the price text.
            if(item.getNowprice()!=null && !TextUtils.isEmpty(item.getNowprice()))
            {
                itemholder.mTvCharge.setText(CommonUtil.getPriceNoUnit(item.getNowprice()));
            } else {
                itemholder.mTvCharge.setText("");
            }
            // A non-empty earlier price shows both the line and old-price views and strikes the
            // old price through. OR-ing the flag keeps the paint flags the view already has. For
            // example, agoprice "12" is shown, while null or "" hides both views with GONE, which
            // also frees their space.
            if(item.getAgoprice()!=null && !TextUtils.isEmpty(item.getAgoprice())){
                itemholder.mTvChargeLine.setVisibility(View.VISIBLE);
                itemholder.mTvChargeLast.setVisibility(View.VISIBLE);
                itemholder.mTvChargeLast.setText(CommonUtil.getPriceNoUnit(item.getAgoprice()));
                itemholder.mTvChargeLast.setPaintFlags(itemholder.mTvChargeLast.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else
            {
                itemholder.mTvChargeLine.setVisibility(View.GONE);
                itemholder.mTvChargeLast.setVisibility(View.GONE);
            }
            itemholder.mTvAuther.setText(CommonUtil.getString(item.getSubname()));
            // A fixed text suffix is appended to whatever CommonUtil.getString returns for the
            // browse count.
            itemholder.mTvLook.setText(CommonUtil.getString(item.getBrowsenum()) + "次浏览");
            // Listeners are set on every bind, replacing those from the holder's previous row. The
            // whole row reports TagUtils.ITEM_CLICK with position, item and holder.
            itemholder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
                }
            });
            itemholder.mTvShopName.setText(CommonUtil.getString(item.getShopname()));
            // Reports the same arguments as the row click but with the literal tag 30001, so the
            // shared callback can tell this click apart from a row click.
            itemholder.mTvGoShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRecItemClick().onItemClick(position, item, 30001, holder);
                }
            });
        } else if (holder instanceof DesignViewHolder) {
            DesignViewHolder itemholder = (DesignViewHolder) holder;
            ILFactory.getLoader().loadNet(
                    itemholder.mIvPicture,
                    CommonUtil.getImgUrl(item.getGoodsimg())
                    , new ILoader.Options(new GlideRoundTransform()));
            if ("1".equals(item.getIsmember())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.vip);
                itemholder.mTvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                itemholder.mTvName.setCompoundDrawablePadding(4);
            } else {
                itemholder.mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            itemholder.mTvName.setText(CommonUtil.getString(item.getName()));
            if(item.getNowprice()!=null && !TextUtils.isEmpty(item.getNowprice()))
            {
                itemholder.mTvCharge.setText(CommonUtil.getPriceNoUnit(item.getNowprice()));
            } else {
                itemholder.mTvCharge.setText("");
            }
            if(item.getAgoprice()!=null && !TextUtils.isEmpty(item.getAgoprice())){
                itemholder.mTvChargeLine.setVisibility(View.VISIBLE);
                itemholder.mTvChargeLast.setVisibility(View.VISIBLE);
                itemholder.mTvChargeLast.setText(CommonUtil.getPriceNoUnit(item.getAgoprice()));
                itemholder.mTvChargeLast.setPaintFlags(itemholder.mTvChargeLast.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                itemholder.mTvChargeLine.setVisibility(View.GONE);
                itemholder.mTvChargeLast.setVisibility(View.GONE);
            }
            itemholder.mTvLook.setText(CommonUtil.getString(item.getBrowsenum()) + "次浏览");
            itemholder.mTvShopName.setText(CommonUtil.getString(item.getShopname()));
            itemholder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
                }
            });
            itemholder.mTvGoShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRecItemClick().onItemClick(position, item, 30001, holder);
                }
            });
        }else if(holder instanceof ShopBookViewHolder)
        {
            ShopBookViewHolder itemholder = (ShopBookViewHolder) holder;
            ILFactory.getLoader().loadNet(
                    itemholder.mIvPicture,
                    CommonUtil.getImgUrl(item.getGoodsimg())
                    , new ILoader.Options(new GlideRoundTransform()));
            if ("1".equals(item.getIsmember())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.vip);
                itemholder.mTvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                itemholder.mTvName.setCompoundDrawablePadding(4);
            } else {
                itemholder.mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            itemholder.mTvName.setText(CommonUtil.getString(item.getName()));
            if(item.getNowprice()!=null && !TextUtils.isEmpty(item.getNowprice()))
            {
                itemholder.mTvCharge.setText(CommonUtil.getPriceNoUnit(item.getNowprice()));
            } else {
                itemholder.mTvCharge.setText("");
            }
            if(item.getAgoprice()!=null && !TextUtils.isEmpty(item.getAgoprice())){
                itemholder.mTvChargeLine.setVisibility(View.VISIBLE);
                itemholder.mTvChargeLast.setVisibility(View.VISIBLE);
                itemholder.mTvChargeLast.setText(CommonUtil.getPriceNoUnit(item.getAgoprice()));
                itemholder.mTvChargeLast.setPaintFlags(itemholder.mTvChargeLast.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                itemholder.mTvChargeLine.setVisibility(View.GONE);
                itemholder.mTvChargeLast.setVisibility(View.GONE);
            }
            itemholder.mTvAuther.setText(CommonUtil.getString(item.getSubname()));
            itemholder.mTvLook.setText(CommonUtil.getString(item.getBrowsenum()) + "次浏览");
            itemholder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
                }
            });

        }else if(holder instanceof ShopDesignViewHolder)
        {
            ShopDesignViewHolder itemholder = (ShopDesignViewHolder) holder;
            ILFactory.getLoader().loadNet(
                    itemholder.mIvPicture,
                    CommonUtil.getImgUrl(item.getGoodsimg())
                    , new ILoader.Options(new GlideRoundTransform()));
            if ("1".equals(item.getIsmember())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.vip);
                itemholder.mTvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                itemholder.mTvName.setCompoundDrawablePadding(4);
            } else {
                itemholder.mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            itemholder.mTvName.setText(CommonUtil.getString(item.getName()));
            if(item.getNowprice()!=null && !TextUtils.isEmpty(item.getNowprice())) {
                itemholder.mTvCharge.setText(CommonUtil.getPriceNoUnit(item.getNowprice()));
            } else {
                itemholder.mTvCharge.setText("");
            }
            if(item.getAgoprice()!=null && !TextUtils.isEmpty(item.getAgoprice())){
                itemholder.mTvChargeLine.setVisibility(View.VISIBLE);
                itemholder.mTvChargeLast.setVisibility(View.VISIBLE);
                itemholder.mTvChargeLast.setText(CommonUtil.getPriceNoUnit(item.getAgoprice()));
                itemholder.mTvChargeLast.setPaintFlags(itemholder.mTvChargeLast.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                itemholder.mTvChargeLine.setVisibility(View.GONE);
                itemholder.mTvChargeLast.setVisibility(View.GONE);
            }
            itemholder.mTvLook.setText(CommonUtil.getString(item.getBrowsenum()) + "次浏览");
            itemholder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
                }
            });
        }

    }
    /**
     * RecyclerView calls this before onCreateViewHolder to pick the layout family for a row. It
     * reads data at the same position, so that entry must already exist.
     */
    @Override
    public int getItemViewType(int position) {
        ShopSearchResult.RowsBean item = data.get(position);
        // Goods type "0" is a book and "1" is a design. Any other value, including null, falls
        // back to the superclass view type, which onCreateViewHolder shows as a design.
        if("0".equals(item.getGoodstype()))
        {
            return BOOK_VIEW;
        }else if("1".equals(item.getGoodstype()))
        {
            return DESIGN_VIEW;
        }
        return super.getItemViewType(position);
    }
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_auther)
        TextView mTvAuther;
        @BindView(R.id.tv_charge)
        TextView mTvCharge;
        @BindView(R.id.tv_look)
        TextView mTvLook;
        @BindView(R.id.tv_shop_name)
        TextView mTvShopName;
        @BindView(R.id.tv_go_shop)
        TextView mTvGoShop;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;
        @BindView(R.id.tv_charge_line)
        TextView mTvChargeLine;
        @BindView(R.id.tv_charge_last)
        TextView mTvChargeLast;

        public BookViewHolder(View itemView) {
            super(itemView);
            // Starts view binding for the @BindView fields inside the constructor, before any
            // onBindViewHolder call reads them.
            KnifeKit.bind(this, itemView);
        }
    }
    /**
     * Built only around item_search_design. It is the book holder without mTvAuther.
     */
    public static class DesignViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_charge)
        TextView mTvCharge;
        @BindView(R.id.tv_look)
        TextView mTvLook;
        @BindView(R.id.tv_shop_name)
        TextView mTvShopName;
        @BindView(R.id.tv_go_shop)
        TextView mTvGoShop;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;
        @BindView(R.id.tv_charge_line)
        TextView mTvChargeLine;
        @BindView(R.id.tv_charge_last)
        TextView mTvChargeLast;
        public DesignViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
    /**
     * Built only around item_shop_book. It has no shop-name or go-shop field, which is why the
     * shop-book branch wires only the row click.
     */
    public static class ShopBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_auther)
        TextView mTvAuther;
        @BindView(R.id.tv_charge)
        TextView mTvCharge;
        @BindView(R.id.tv_look)
        TextView mTvLook;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;
        @BindView(R.id.tv_charge_line)
        TextView mTvChargeLine;
        @BindView(R.id.tv_charge_last)
        TextView mTvChargeLast;
        public ShopBookViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
    /**
     * Built only around item_shop_design. It is the smallest field set, with no author, shop-name
     * or go-shop view.
     */
    public static class ShopDesignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_charge)
        TextView mTvCharge;
        @BindView(R.id.tv_look)
        TextView mTvLook;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;
        @BindView(R.id.tv_charge_line)
        TextView mTvChargeLine;
        @BindView(R.id.tv_charge_last)
        TextView mTvChargeLast;
        public ShopDesignViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
