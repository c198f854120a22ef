/*
 * RecyclerView adapter that shows one author row per AuthorResult.RowsBean held in the inherited
 * data list. getLayoutId names the row layout author_list, and newViewHolder wraps a row view in a
 * ViewHolder whose fields KnifeKit binds. onBindViewHolder loads the head image, sets the name and
 * title, and sends clicks on the row container to the registered item-click listener with tag
 * TAG_VIEW.
 */
package com.example.dudao.author.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.AuthorResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.RoundedImageView;

public class AuthorAdapter extends SimpleRecAdapter<AuthorResult.RowsBean,AuthorAdapter.ViewHolder> {

    public AuthorAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // data is inherited from SimpleRecAdapter, and position must be a valid index into it.
        final AuthorResult.RowsBean item = data.get(position);
        ILFactory.getLoader().loadNet(holder.imgAuthor, CommonUtil.getImgUrl(item.getHeadimg()),null);
        holder.tvAutyorName.setText(item.getName());
        holder.tvAuthorNation.setText(item.getTitle());
        // Each bind replaces the listener on a recycled holder. The listener captures the item and
        // position from this bind, so it reports the values shown when the row was last bound.
        holder.relAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at click time, so one set after binding still receives
                // clicks, and clicks are dropped while none is set.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TAG_VIEW, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.author_list;
    }

    /**
     * The tag passed with each click; this adapter reports only this one value, 0.
     */
    private static final int TAG_VIEW = 0;

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_author)
        RoundedImageView imgAuthor;
        @BindView(R.id.tv_autyor_name)
        TextView tvAutyorName;
        @BindView(R.id.tv_author_nation)
        TextView tvAuthorNation;
        @BindView(R.id.rel_author)
        RelativeLayout relAuthor;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
