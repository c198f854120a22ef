/*
 * Wires LoginActivity's layout into its fields and its click handler. The constructor looks up
 * twenty views under the source view and stores each one in the matching field of the target. It
 * also attaches a debounced click listener to eleven of them, and every one of those listeners
 * forwards to target.onViewClicked. Those eleven clickable views are kept in private fields so
 * that unbind can find them again. unbind clears the twenty target fields, detaches and forgets
 * the eleven listeners, then drops the target, so a second call throws. Every lookup is required,
 * so the source must already contain each id.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * The type parameter lets a binding for a LoginActivity subclass still assign the fields declared
 * on LoginActivity itself.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses this null check to detect that it has
     * already been called.
     */
    protected T target;

    /**
     * Only views that got a click listener are stored here, so unbind can remove the listener;
     * views bound only as fields are not kept.
     */
    private View topIvIconLeftView;
    private View topTvRightView;
    private View deleteLoginNameView;
    private View passwordVisibilityView;
    private View tvGetCodeView;
    private View changeStyleView;
    private View rlLoginDlView;
    private View wechatView;
    private View rlLoginWxdlView;
    private View loginWjmmView;
    private View serviceAgreementView;

    /**
     * Must run on the UI thread after the views with these ids exist under source. A missing id
     * makes findRequiredView throw with the quoted description in its message, and a view of the
     * wrong class makes castView throw. Either way the binding stops at the first bad view, with
     * the earlier fields already set.
     */
    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is looked up once, cast into the field,
        // remembered for unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
        target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
        topIvIconLeftView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
        // call onViewClicked twice. Every clickable view shares the one handler, which tells them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click method go through findRequiredViewAsType, which looks up and casts
        // in one step and needs no saved View.
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
        target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
        topTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.delete_login_name, "field 'deleteLoginName' and method 'onViewClicked'");
        target.deleteLoginName = Utils.castView(view, R.id.delete_login_name, "field 'deleteLoginName'", ImageView.class);
        deleteLoginNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.password_visibility, "field 'passwordVisibility' and method 'onViewClicked'");
        target.passwordVisibility = Utils.castView(view, R.id.password_visibility, "field 'passwordVisibility'", ImageView.class);
        passwordVisibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
        target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.change_style, "field 'changeStyle' and method 'onViewClicked'");
        target.changeStyle = Utils.castView(view, R.id.change_style, "field 'changeStyle'", TextView.class);
        changeStyleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.savePasswordCB = Utils.findRequiredViewAsType(source, R.id.savePasswordCB, "field 'savePasswordCB'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_login_dl, "field 'rlLoginDl' and method 'onViewClicked'");
        target.rlLoginDl = Utils.castView(view, R.id.rl_login_dl, "field 'rlLoginDl'", RelativeLayout.class);
        rlLoginDlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
        target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", TextView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login_wxdl, "field 'rlLoginWxdl' and method 'onViewClicked'");
        target.rlLoginWxdl = Utils.castView(view, R.id.rl_login_wxdl, "field 'rlLoginWxdl'", RelativeLayout.class);
        rlLoginWxdlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollviewid = Utils.findRequiredViewAsType(source, R.id.scrollviewid, "field 'scrollviewid'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.login_wjmm, "field 'loginWjmm' and method 'onViewClicked'");
        target.loginWjmm = Utils.castView(view, R.id.login_wjmm, "field 'loginWjmm'", TextView.class);
        loginWjmmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
        target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
        // The service agreement view has a click handler but no field on the activity, so only its
        // View is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.service_agreement, "method 'onViewClicked'");
        serviceAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A subclass binding that overrides unbind must call this one so these fields and listeners
     * are cleared too.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. After the first unbind it is null, so a repeated call
        // throws instead of touching already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields releases its references to the views; any later use of a
        // field through the activity then hits null.
        target.topIvIconLeft = null;
        target.topTvTitleMiddle = null;
        target.topTvRight = null;
        target.topLlParents = null;
        target.deleteLoginName = null;
        target.etLoginName = null;
        target.passwordVisibility = null;
        target.etLoginPwd = null;
        target.tvGetCode = null;
        target.etLoginCode = null;
        target.promptMsg = null;
        target.changeStyle = null;
        target.savePasswordCB = null;
        target.rlLoginDl = null;
        target.wechat = null;
        target.rlLoginWxdl = null;
        target.scrollviewid = null;
        target.loginWjmm = null;
        target.rlPassword = null;
        target.rlCode = null;

        // Removing each listener breaks the link from the view back to target, because every
        // anonymous listener captured the final target parameter.
        topIvIconLeftView.setOnClickListener(null);
        topIvIconLeftView = null;
        topTvRightView.setOnClickListener(null);
        topTvRightView = null;
        deleteLoginNameView.setOnClickListener(null);
        deleteLoginNameView = null;
        passwordVisibilityView.setOnClickListener(null);
        passwordVisibilityView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        changeStyleView.setOnClickListener(null);
        changeStyleView = null;
        rlLoginDlView.setOnClickListener(null);
        rlLoginDlView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        rlLoginWxdlView.setOnClickListener(null);
        rlLoginWxdlView = null;
        loginWjmmView.setOnClickListener(null);
        loginWjmmView = null;
        serviceAgreementView.setOnClickListener(null);
        serviceAgreementView = null;

        this.target = null;
    }
}
