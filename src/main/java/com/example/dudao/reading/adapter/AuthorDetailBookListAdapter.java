/*
 * Shows an author's e-books, one row per EbooksBean, with a rounded cover loaded from the network,
 * the title, the author name and the synopsis. The base SimpleRecAdapter holds the data list,
 * inflates getLayoutId for each row and passes the view to newViewHolder. onBindViewHolder then
 * fills the row and sends row taps to the registered item-click listener with the ITEM_CLICK tag.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.BookAuthorDetailResult;
import com.example.dudao.utils.CommonUtil;

public class AuthorDetailBookListAdapter extends SimpleRecAdapter<BookAuthorDetailResult.RowsBean.EbooksBean, AuthorDetailBookListAdapter.ViewHolder> {
    public AuthorDetailBookListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AuthorDetailBookListAdapter.ViewHolder holder, final int position) {
        final BookAuthorDetailResult.RowsBean.EbooksBean bean = data.get(position);

        // The stored image path goes through CommonUtil.getImgUrl before loading, and
        // GlideRoundTransform rounds the cover's corners.
        String url = CommonUtil.getImgUrl(bean.getImgurl());
        ILFactory.getLoader().loadNet(holder.itemBookImg,
                url,
                new ILoader.Options(new GlideRoundTransform()));
        holder.itemBookName.setText(bean.getName());
        holder.itemBookAuthor.setText(bean.getAuthorname());
        holder.itemBookDesc.setText(bean.getSynopsis());
        // The listener is replaced on every bind, so a recycled row reports the bean it now shows.
        // When no item-click listener is set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_author_book_list;
    }

    /**
     * The fields are package-visible so the binding class in the same package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_book_img)
        ImageView itemBookImg;
        @BindView(R.id.item_book_name)
        TextView itemBookName;
        @BindView(R.id.item_book_author)
        TextView itemBookAuthor;
        @BindView(R.id.item_book_desc)
        TextView itemBookDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind resolves the @BindView ids inside itemView, and onBindViewHolder
            // relies on these fields already being filled.
            ButterKnife.bind(this, itemView);
        }
    }
}
