/*
 * Second step of a password reset: the screen receives a mobile number and a code through its
 * launching intent, lets the user type a new password twice, checks it locally and hands it to the
 * presenter, which answers through forgotPwsSuccess or forgotPwsFail. initView hides the
 * first-step row of the shared layout, so only the two password fields and the submit row stay
 * visible. initData runs before any click can arrive, so mobile and code are already set when the
 * submit branch reads them. Two flags track whether each password field is masked, and each
 * field's eye icon toggles its flag on its own.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.present.PFotgotPwsComplete;
import com.example.dudao.utils.CheckUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.CommonDialog;

public class FotgotPwsCompleteActivity extends XActivity<PFotgotPwsComplete> {


    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.tv_serach_content)
    TextView tvSerachContent;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.delete_login_name)
    ImageView deleteLoginName;
    @BindView(R.id.et_forgot_name)
    AutoCompleteTextView etForgotName;
    @BindView(R.id.tv_forgot_fsyzm)
    TextView tvForgotFsyzm;
    @BindView(R.id.ll_change_step1)
    LinearLayout llChangeStep1;
    @BindView(R.id.password_visibility)
    ImageView passwordVisibility;
    @BindView(R.id.et_forgot_mm)
    EditText etForgotMm;
    @BindView(R.id.password2_visibility)
    ImageView password2Visibility;
    @BindView(R.id.et_forgot_qrm)
    EditText etForgotQrm;
    @BindView(R.id.ll_change_step2)
    LinearLayout llChangeStep2;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.tv_forgot_zc)
    TextView tvForgotZc;
    @BindView(R.id.rl_forgot_zcyz)
    RelativeLayout rlForgotZcyz;
    @BindView(R.id.scrollviewid)
    ScrollView scrollviewid;

    /**
     * Countdown that drives the verification-code label; initData creates it with a 60 s total and
     * a 1 s tick.
     */
    private TimeCount timeCount;
    /**
     * True while etForgotMm shows masked characters, which matches the password input type set in
     * initView; each click on its eye icon flips it, and psw2isHidden does the same for
     * etForgotQrm.
     */
    private boolean      psw1isHidden = true;
    private boolean      psw2isHidden = true;
    /**
     * userPwd and confirmPws are read again from the fields on every submit, while mobile and code
     * come only from the launch extras.
     */
    private String userPwd;
    private String confirmPws;
    private String mobile;
    private String code;

    @Override
    public void initData(Bundle savedInstanceState) {
        // 60000 ms total with a 1000 ms interval, so onTick runs about once a second and shows 59,
        // 58 and so on down to 0.
        timeCount = new TimeCount(60000, 1000);
        tvForgotZc.setText("完成");
        // These keys match the ones put by launch, so both values are set only when the screen is
        // opened through launch.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        initView();
    }

    private void initView() {
        // Hides the step-one row (name field and code button) so the shared forgot-password layout
        // shows only the step-two fields.
        llChangeStep1.setVisibility(View.GONE);
        //默认隐藏
        etForgotMm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etForgotQrm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    }


    @Override
    public PFotgotPwsComplete newP() {
        return new PFotgotPwsComplete();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }


    /**
     * Puts mobile and code as string extras under "mobile" and "code"; initData reads them back.
     */
    public static void launch(Activity activity, String mobile, String code) {

        Router.newIntent(activity)
                .putString("mobile", mobile)
                .putString("code", code)
                .to(FotgotPwsCompleteActivity.class)
                .launch();

    }


    @OnClick({
            R.id.top_iv_icon_left,
            R.id.rl_forgot_zcyz,
            R.id.password_visibility,
            R.id.password2_visibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.rl_forgot_zcyz:
                // The network is checked first, so nothing is validated or sent while offline.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort(R.string.no_network);
                } else {
                    // Trimming means "   " counts as empty and " abc " matches "abc".
                    userPwd = etForgotMm.getText().toString().trim();
                    confirmPws = etForgotQrm.getText().toString().trim();
                    // The checks run in order and stop at the first failure, whose message goes to
                    // promptMsg; for example, a filled password with an empty confirmation shows
                    // the confirmation prompt and the two are never compared.
                    if (mobile.equals("")) {
                        promptMsg.setText("手机号码失效,请退出重新进行上一步");
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (!CheckUtils.isMobileNO(mobile)) {
                        promptMsg.setText("手机号码失效,请退出重新进行上一步");
                    } else if (userPwd.equals("")) {
                        promptMsg.setText("请输入密码");
                    } else if (confirmPws.equals("")) {
                        promptMsg.setText("请输入确认码");
                    } else if (!confirmPws.equals(userPwd)) {
                        promptMsg.setText("两次密码输入不一致");
                    } else {
                        // confirmPws equals userPwd at this point; the presenter's result comes
                        // back through forgotPwsSuccess or forgotPwsFail.
                        getP().forgotPwsComplete(mobile, code, confirmPws, this);
                    }
                }
                break;
            case R.id.password_visibility:
                if(psw1isHidden){
                    // HideReturnsTransformationMethod shows the characters as typed, and the icon
                    // changes to match the new state.
                    etForgotMm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.drawable.g_conceal);
                }else {
                    etForgotMm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.drawable.g_examine);
                }
                // The flag is flipped after the change is applied, so the next click reverses it.
                psw1isHidden = !psw1isHidden;
                etForgotMm.postInvalidate();
                //切换后将EditText光标置于末尾
                Editable etForgotMmable = etForgotMm.getText();
                // Selection only works on Spannable text; its length is the position after the
                // last character, e.g. 6 for a six-character password.
                if (etForgotMmable instanceof Spannable) {
                    Selection.setSelection((Spannable) etForgotMmable, etForgotMmable.length());
                }
                break;
            case R.id.password2_visibility:
                if(psw2isHidden){
                    etForgotQrm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password2Visibility.setImageResource(R.drawable.g_conceal);
                }else {
                    etForgotQrm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password2Visibility.setImageResource(R.drawable.g_examine);
                }
                psw2isHidden = !psw2isHidden;
                etForgotQrm.postInvalidate();
                //切换后将EditText光标置于末尾
                Editable etRepeatable = etForgotQrm.getText();
                if (etRepeatable instanceof Spannable) {
                    Selection.setSelection((Spannable) etRepeatable, etRepeatable.length());
                }
                break;
        }

    }


    /**
     * 完成
     *
     * @param msg
     */
    public void forgotPwsSuccess(String msg) {

        // The dialog has a single submit button and no title; only a confirming click closes the
        // activity, which ends the reset flow.
        final CommonDialog dialog = new CommonDialog(this, R.style.dialog,msg, new CommonDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    finish();
                }
            }
        }).setSingleSubmit(true).setTitleIsVisible(false);

        dialog.show();
        // Attributes are read after show(), and the width is then fixed at 600 pixels.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = 600;
        dialog.getWindow().setAttributes(p);
    }


    /**
     * Server-side failures appear in promptMsg, the same place as the local validation messages.
     */
    public void forgotPwsFail(String msg) {
        promptMsg.setText(msg);
    }


    /**
     * Inner class so the callbacks can reach the activity's tvForgotFsyzm and resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时 的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the label's text, orange colour and clickability are
            // restored.
            tvForgotFsyzm.setText("获取验证码");
            tvForgotFsyzm.setTextColor(getResources().getColor(
                    R.color.chengse));
            tvForgotFsyzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick disables the label and shows the whole seconds left; integer division
            // turns 59500 ms into 59.
            tvForgotFsyzm.setClickable(false);
            tvForgotFsyzm.setText("已发送" + millisUntilFinished / 1000 + "秒");
            tvForgotFsyzm.setTextColor(Color.RED);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgotpassword;
    }
}
