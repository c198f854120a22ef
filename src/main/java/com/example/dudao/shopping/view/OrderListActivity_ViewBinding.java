/*
 * Binds the title text, the tab layout and the pager of the order list layout into
 * OrderListActivity fields, and sends back-icon clicks to its no-argument onViewClicked. unbind
 * reverses this once and throws if it is called again.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.NoScrollViewPager;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back icon only so unbind can detach its listener.
     */
    private View view2131297929;

    @UiThread
    public OrderListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has
        // another type.
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.orderTabTl = Utils.findRequiredViewAsType(source, R.id.order_tab_tl, "field 'orderTabTl'", TabLayout.class);
        target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        view2131297929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the target's handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before touching the already-nulled view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle = null;
        target.orderTabTl = null;
        target.orderVp = null;

        // Detaching the listener releases the captured target held by the view.
        view2131297929.setOnClickListener(null);
        view2131297929 = null;

        this.target = null;
    }
}
