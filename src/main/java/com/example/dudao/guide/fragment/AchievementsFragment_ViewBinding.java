/*
 * Connects AchievementsFragment to its layout. It finds the eight summary TextViews and stores
 * them in the fragment's fields. It also puts debounced click listeners on the four jump icons,
 * and all four forward to onViewClicked, which tells them apart by view id. The icon views are
 * kept in this object's own fields so that unbind can detach their listeners. unbind clears the
 * fragment fields, the listeners and the target, and a second call throws.
 */
package com.example.dudao.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AchievementsFragment_ViewBinding<T extends AchievementsFragment> implements Unbinder {
    /**
     * The bound fragment; it becomes null after unbind, which makes a later unbind throw.
     */
    protected T target;

    /**
     * This field and the three below each keep one jump icon only so that unbind can remove its
     * listener.
     */
    private View view2131297143;
    private View view2131297067;
    private View view2131297057;
    private View view2131297060;

    @UiThread
    public AchievementsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not a TextView.
        target.tvAchievementsWealthCoin = Utils.findRequiredViewAsType(source, R.id.tv_achievements_wealth_coin, "field 'tvAchievementsWealthCoin'", TextView.class);
        target.tvAchievementsWealthSpend = Utils.findRequiredViewAsType(source, R.id.tv_achievements_wealth_spend, "field 'tvAchievementsWealthSpend'", TextView.class);
        target.tvMotionStepNum = Utils.findRequiredViewAsType(source, R.id.tv_motion_step_num, "field 'tvMotionStepNum'", TextView.class);
        target.tvMotionLinesDoneNum = Utils.findRequiredViewAsType(source, R.id.tv_motion_lines_done_num, "field 'tvMotionLinesDoneNum'", TextView.class);
        target.tvFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_friends_num, "field 'tvFriendsNum'", TextView.class);
        target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
        target.tvWealthMedal = Utils.findRequiredViewAsType(source, R.id.tv_wealth_medal, "field 'tvWealthMedal'", TextView.class);
        target.tvMotionMedal = Utils.findRequiredViewAsType(source, R.id.tv_motion_medal, "field 'tvMotionMedal'", TextView.class);
        // The icons are found without a type check because only a click listener is attached; the
        // description string names the method for the error message.
        view2131297143 = Utils.findRequiredView(source, R.id.iv_wealth_jump, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores further clicks until its reset, posted to the
        // UI thread, has run, so a rapid double tap reaches onViewClicked only once.
        view2131297143.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view2131297067 = Utils.findRequiredView(source, R.id.iv_motion_jump, "method 'onViewClicked'");
        view2131297067.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297057 = Utils.findRequiredView(source, R.id.iv_make_friends_jump, "method 'onViewClicked'");
        view2131297057.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297060 = Utils.findRequiredView(source, R.id.iv_medal_jump, "method 'onViewClicked'");
        view2131297060.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAchievementsWealthCoin = null;
        target.tvAchievementsWealthSpend = null;
        target.tvMotionStepNum = null;
        target.tvMotionLinesDoneNum = null;
        target.tvFriendsNum = null;
        target.tvGroupNum = null;
        target.tvWealthMedal = null;
        target.tvMotionMedal = null;

        // Listeners are removed before the references are dropped, so the icons no longer call
        // into the fragment after unbind.
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
        view2131297067.setOnClickListener(null);
        view2131297067 = null;
        view2131297057.setOnClickListener(null);
        view2131297057 = null;
        view2131297060.setOnClickListener(null);
        view2131297060 = null;

        this.target = null;
    }
}
