/*
 * Attaches the four view fields of a LogisticsDescAdapter.ViewHolder to views in an item layout,
 * and detaches them again. The constructor looks up each view by id and expected type under the
 * given source view. unbind sets the same fields to null and then drops its reference to the
 * holder, so each binding can be unbound only once.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class LogisticsDescAdapter$ViewHolder_ViewBinding<T extends LogisticsDescAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticsDescAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing or the view is not of the requested class,
        // construction fails, and the quoted field name appears in the error.
        target.itemLogisticsTvStepCommon = Utils.findRequiredViewAsType(source, R.id.item_logistics_tv_step_common, "field 'itemLogisticsTvStepCommon'", ImageView.class);
        target.itemLogisticsTvStepNow = Utils.findRequiredViewAsType(source, R.id.item_logistics_tv_step_now, "field 'itemLogisticsTvStepNow'", ImageView.class);
        target.itemLogisticsTvMessage = Utils.findRequiredViewAsType(source, R.id.item_logistics_tv_message, "field 'itemLogisticsTvMessage'", TextView.class);
        target.itemLogisticsTvDate = Utils.findRequiredViewAsType(source, R.id.item_logistics_tv_date, "field 'itemLogisticsTvDate'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemLogisticsTvStepCommon = null;
        target.itemLogisticsTvStepNow = null;
        target.itemLogisticsTvMessage = null;
        target.itemLogisticsTvDate = null;

        this.target = null;
    }
}
