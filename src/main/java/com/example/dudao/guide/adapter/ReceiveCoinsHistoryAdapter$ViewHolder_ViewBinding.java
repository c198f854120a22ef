/*
 * Attaches the three TextView fields of ReceiveCoinsHistoryAdapter.ViewHolder (date, coin type,
 * coin count) to views in a coin-history row by id, and detaches them in unbind. The constructor
 * needs all three ids present in the source view. unbind nulls the fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.example.dudao.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ReceiveCoinsHistoryAdapter$ViewHolder_ViewBinding<T extends ReceiveCoinsHistoryAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ReceiveCoinsHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_history_date, "field 'tvHistoryDate'", TextView.class);
        target.tvCoinType = Utils.findRequiredViewAsType(source, R.id.tv_coin_type, "field 'tvCoinType'", TextView.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHistoryDate = null;
        target.tvCoinType = null;
        target.tvCoinNum = null;

        this.target = null;
    }
}
