/*
 * Binds the views of a RegisterStepActivity layout into the activity's fields and routes clicks on
 * five of them to target.onViewClicked. The constructor looks up each required view under source.
 * Views that take clicks are stored in this object as well, so unbind can detach their listeners.
 * unbind then nulls every target field and listener. It can run only once, because a second call
 * finds target null and throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * The type parameter lets the same binding serve RegisterStepActivity or any subclass of it.
 */
public class RegisterStepActivity_ViewBinding<T extends RegisterStepActivity> implements Unbinder {
    /**
     * Becomes null in unbind and serves as the already-cleared marker.
     */
    protected T target;

    /**
     * These five fields hold only the views that got click listeners, so unbind can remove those
     * listeners later. Views bound without a listener are not kept here.
     */
    private View view2131298312;

    private View view2131297458;

    private View view2131298313;

    private View view2131297929;

    private View view2131298309;

    @UiThread
    public RegisterStepActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views without a click handler are found and cast in a single step.
        target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_like_name, "field 'etNickName'", AutoCompleteTextView.class);
        target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
        // Views that take clicks are found once as a plain View, then cast for the field, and the
        // same instance gets the listener. The description text names both the field and the
        // method so a lookup failure points at both.
        view = Utils.findRequiredView(source, R.id.iv_avator, "field 'ivAvator' and method 'onViewClicked'");
        target.ivAvator = Utils.castView(view, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
        view2131298312 = view;
        // The listener is a debouncing one that suppresses rapid repeat clicks. All five handlers
        // call the same onViewClicked, which has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_visibility, "field 'passwordVisibility' and method 'onViewClicked'");
        target.passwordVisibility = Utils.castView(view, R.id.password_visibility, "field 'passwordVisibility'", ImageView.class);
        view2131297458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_register_done, "field 'rlRegisterDone' and method 'onViewClicked'");
        target.rlRegisterDone = Utils.castView(view, R.id.rl_register_done, "field 'rlRegisterDone'", RelativeLayout.class);
        view2131298313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
        target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
        view2131297929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three are plain field bindings with no click handling.
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
        target.deleteNickName = Utils.findRequiredViewAsType(source, R.id.delete_nick_name, "field 'deleteNickName'", ImageView.class);
        // tvXy is the fifth and last view that gets a click listener.
        view = Utils.findRequiredView(source, R.id.tv_xy, "field 'tvXy' and method 'onViewClicked'");
        target.tvXy = Utils.castView(view, R.id.tv_xy, "field 'tvXy'", TextView.class);
        view2131298309 = view;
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
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding these views after unbind.
        target.promptMsg = null;
        target.etNickName = null;
        target.etRegisterPwd = null;
        target.ivAvator = null;
        target.passwordVisibility = null;
        target.rlRegisterDone = null;
        target.topIvIconLeft = null;
        target.topTvTitleMiddle = null;
        target.topLlParents = null;
        target.deleteNickName = null;
        target.tvXy = null;

        // Clearing each listener drops the anonymous listener, which captures target.
        view2131298312.setOnClickListener(null);
        view2131298312 = null;
        view2131297458.setOnClickListener(null);
        view2131297458 = null;
        view2131298313.setOnClickListener(null);
        view2131298313 = null;
        view2131297929.setOnClickListener(null);
        view2131297929 = null;
        view2131298309.setOnClickListener(null);
        view2131298309 = null;

        // target is cleared last, after all the other cleanup, so the guard above trips only once
        // everything has been released.
        this.target = null;
    }
}
