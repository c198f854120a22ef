/*
 * Connects ModifyPasswordActivity's view fields and its click handler to the views of an inflated
 * layout. The constructor finds each view by id and stores it in the matching target field.
 * Clickable views also get a DebouncingOnClickListener that forwards to target.onViewClicked. The
 * private view fields keep the clickable views reachable after the target fields are nulled, so
 * unbind can still remove their listeners. Bind once per inflated source and call unbind once; a
 * second call throws.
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
 * @Description: 修改密码
 */
public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Holds each view that got a click listener. top_iv_icon_left, tv_login_dl and rl_login_dl
     * have no activity field, so these fields are the only references to them.
     */
    private View viewTvGetCode;
    private View viewEtNewPws;
    private View viewEtAffirmPws;
    private View viewPasswordVisibility;
    private View viewPassword2Visibility;
    private View viewTopIvIconLeft;
    private View viewTvLoginDl;
    private View viewRlLoginDl;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // If the id is missing from source or the view has another type, this throws
        // IllegalStateException naming the quoted field. A layout without one of these ids
        // therefore fails at bind time.
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // A view that is both a field and a click target is found once with findRequiredView, then
        // cast with castView. The description string mentions both uses for the error message.
        View tvGetCode = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(tvGetCode, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = tvGetCode;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run, so a fast double tap reaches onViewClicked only once.
        tvGetCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View etNewPws = Utils.findRequiredView(source, R.id.et_new_pws, "field 'etNewPws' and method 'onViewClicked'");
        target.etNewPws = Utils.castView(etNewPws, R.id.et_new_pws, "field 'etNewPws'", EditText.class);
        viewEtNewPws = etNewPws;
        etNewPws.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
        View etAffirmPws = Utils.findRequiredView(source, R.id.et_affirm_pws, "field 'etAffirmPws' and method 'onViewClicked'");
        target.etAffirmPws = Utils.castView(etAffirmPws, R.id.et_affirm_pws, "field 'etAffirmPws'", EditText.class);
        viewEtAffirmPws = etAffirmPws;
        etAffirmPws.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View passwordVisibility = Utils.findRequiredView(source, R.id.password_visibility, "field 'ivNewPws' and method 'onViewClicked'");
        target.ivNewPws = Utils.castView(passwordVisibility, R.id.password_visibility, "field 'ivNewPws'", ImageView.class);
        viewPasswordVisibility = passwordVisibility;
        passwordVisibility.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View password2Visibility = Utils.findRequiredView(source, R.id.password2_visibility, "field 'ivAffirmNewPws' and method 'onViewClicked'");
        target.ivAffirmNewPws = Utils.castView(password2Visibility, R.id.password2_visibility, "field 'ivAffirmNewPws'", ImageView.class);
        viewPassword2Visibility = password2Visibility;
        password2Visibility.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View topIvIconLeft = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        viewTopIvIconLeft = topIvIconLeft;
        topIvIconLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvLoginDl = Utils.findRequiredView(source, R.id.tv_login_dl, "method 'onViewClicked'");
        viewTvLoginDl = tvLoginDl;
        tvLoginDl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View rlLoginDl = Utils.findRequiredView(source, R.id.rl_login_dl, "method 'onViewClicked'");
        viewRlLoginDl = rlLoginDl;
        rlLoginDl.setOnClickListener(new DebouncingOnClickListener() {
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
        // This guard makes a second unbind fail with a clear error instead of touching views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.topTvTitleMiddle = null;
        target.tvMobile = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etNewPws = null;
        target.promptMsg = null;
        target.etAffirmPws = null;
        target.ivNewPws = null;
        target.ivAffirmNewPws = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // the activity through the anonymous listeners.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewEtNewPws.setOnClickListener(null);
        viewEtNewPws = null;
        viewEtAffirmPws.setOnClickListener(null);
        viewEtAffirmPws = null;
        viewPasswordVisibility.setOnClickListener(null);
        viewPasswordVisibility = null;
        viewPassword2Visibility.setOnClickListener(null);
        viewPassword2Visibility = null;
        viewTopIvIconLeft.setOnClickListener(null);
        viewTopIvIconLeft = null;
        viewTvLoginDl.setOnClickListener(null);
        viewTvLoginDl = null;
        viewRlLoginDl.setOnClickListener(null);
        viewRlLoginDl = null;

        this.target = null;
    }
}
