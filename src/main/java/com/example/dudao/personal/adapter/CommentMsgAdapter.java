/*
 * RecyclerView adapter for comment messages, built on SimpleRecAdapter. That base class takes the
 * row layout from getLayoutId and wraps each inflated row in the ViewHolder returned by
 * newViewHolder. onBindViewHolder writes nothing, so each row shows its layout exactly as
 * inflated.
 */
package com.example.dudao.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.MyMessageResult;

public class CommentMsgAdapter extends SimpleRecAdapter<MyMessageResult.RowsBean, CommentMsgAdapter.ViewHolder> {
    public CommentMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The body is empty, so the MyMessageResult rows affect only how many items are shown, not
     * what they display.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_msg_list;
    }

    /**
     * No fields are annotated here, yet KnifeKit.bind still runs on the item view when each holder
     * is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
