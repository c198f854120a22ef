/*
 * Binds ModifySignatureActivity's five view fields from an inflated layout. Clicks on the back
 * icon and on the right-hand title text go to onViewClicked through debounced listeners. unbind
 * clears the fields and listeners, and throws if it is called a second time.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * @Description: 修改昵称/签名
 */
public class ModifySignatureActivity_ViewBinding<T extends ModifySignatureActivity> implements Unbinder {
    protected T target;

    /**
     * Keep the two clickable views so unbind can remove their listeners after the target fields
     * are nulled.
     */
    private View viewTopIvIconLeft;
    private View viewTopTvRight;

    @UiThread
    public ModifySignatureActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type throws IllegalStateException naming the field,
        // so layout mismatches show up at bind time.
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        View topIvIconLeft = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
        target.topIvIconLeft = Utils.castView(topIvIconLeft, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
        viewTopIvIconLeft = topIvIconLeft;
        // The debounced listener drops a second tap that comes before the main thread re-enables
        // clicks, so one fast double tap triggers one save or one finish.
        topIvIconLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View topTvRight = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
        target.topTvRight = Utils.castView(topTvRight, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
        viewTopTvRight = topTvRight;
        topTvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editUserInfoEtContext = Utils.findRequiredViewAsType(source, R.id.edit_user_info_et_context, "field 'editUserInfoEtContext'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.edit_user_info_tv_context_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.topTvTitleMiddle = null;
        target.topIvIconLeft = null;
        target.topTvRight = null;
        target.editUserInfoEtContext = null;
        target.tvNum = null;
        viewTopIvIconLeft.setOnClickListener(null);
        viewTopIvIconLeft = null;
        viewTopTvRight.setOnClickListener(null);
        viewTopTvRight = null;
        this.target = null;
    }
}
