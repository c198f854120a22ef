/*
 * Wires AssociationDetailsActivity's views into its fields. The constructor looks up each id in
 * source and fails if a view is absent or of the wrong type. Clicks on six views go to the single
 * target.onViewClicked(View), which must tell them apart by the view passed in. Those six views
 * are also kept in fields so unbind can detach their listeners, null every bound field and drop
 * the target. A second unbind throws.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class AssociationDetailsActivity_ViewBinding<T extends AssociationDetailsActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as spent.
     */
    protected T target;

    /**
     * This and the next five fields keep the clickable views only so unbind can remove their
     * listeners. Each matches one setOnClickListener call in the constructor.
     */
    private View view2131297844;

    private View view2131297845;

    private View view2131297849;

    private View view2131297852;

    private View view2131297853;

    private View view2131297855;

    /**
     * Must run on the main thread after the target's layout is inflated, because every lookup is
     * required. source is the root view searched for each id.
     */
    @UiThread
    public AssociationDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131297844 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks and forwards the rest through
        // doClick to the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        view2131297845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are looked up and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.topRlParents = Utils.findRequiredViewAsType(source, R.id.top_rl_parents, "field 'topRlParents'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
        target.collapsLayout = Utils.findRequiredViewAsType(source, R.id.collaps_layout, "field 'collapsLayout'", CollapsingToolbarLayout.class);
        view = Utils.findRequiredView(source, R.id.img_tuwen, "field 'imgTuwen' and method 'onViewClicked'");
        target.imgTuwen = Utils.castView(view, R.id.img_tuwen, "field 'imgTuwen'", ImageView.class);
        view2131297849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stickyHeader = Utils.findRequiredViewAsType(source, R.id.sticky_header, "field 'stickyHeader'", RelativeLayout.class);
        target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", ImageView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onViewClicked'");
        target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
        view2131297852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_socgroup_name, "field 'tvSocgroupName' and method 'onViewClicked'");
        target.tvSocgroupName = Utils.castView(view, R.id.tv_socgroup_name, "field 'tvSocgroupName'", TextView.class);
        view2131297853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMbS = Utils.findRequiredViewAsType(source, R.id.iv_mb_s, "field 'ivMbS'", ImageView.class);
        // rel_attention gets a click listener but no field, so the activity can reach it only
        // through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rel_attention, "method 'onViewClicked'");
        view2131297855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing work on one reference.
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.imgShare = null;
        target.tvTitle = null;
        target.topRlParents = null;
        target.appBar = null;
        target.xRecyclerContentLayout = null;
        target.collapsLayout = null;
        target.imgTuwen = null;
        target.stickyHeader = null;
        target.topBg = null;
        target.tvAttention = null;
        target.tvDescription = null;
        target.tvSocgroupName = null;
        target.ivMbS = null;

        // Each listener captures target, so detaching it removes the view's reference to the
        // activity. This must happen before the field is nulled, or the view could no longer be
        // reached.
        view2131297844.setOnClickListener(null);
        view2131297844 = null;
        view2131297845.setOnClickListener(null);
        view2131297845 = null;
        view2131297849.setOnClickListener(null);
        view2131297849 = null;
        view2131297852.setOnClickListener(null);
        view2131297852 = null;
        view2131297853.setOnClickListener(null);
        view2131297853 = null;
        view2131297855.setOnClickListener(null);
        view2131297855 = null;

        // Cleared last; any later unbind call throws.
        this.target = null;
    }
}
