/*
 * Screen for resetting a forgotten password: the user enters a phone number, asks for a
 * verification code, then types the new password twice. Every bound click arrives at
 * onViewClicked, which checks the input locally, writes the first failing rule into promptMsg and
 * passes valid requests to the PForgotPassword presenter through getCode and forgotPwsComplete.
 * The public methods setValidateData, forgotPwsNextSuccess, forgotPwsSuccess and forgotPwsFail
 * react to request outcomes. setValidateData starts the resend countdown. TimeCount controls the
 * send-code button's label and clickability while it runs, and onDestroy cancels it.
 */
package com.example.dudao.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.present.PForgotPassword;
import com.example.dudao.utils.CheckUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ForgotPasswordActivity extends XActivity<PForgotPassword>{
    @BindView(R.id.et_forgot_name)
    AutoCompleteTextView etForgotName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_forgot_fsyzm)
    TextView tvForgotFsyzm;
    @BindView(R.id.ll_change_step1)
    LinearLayout llChangeStep1;
    @BindView(R.id.et_forgot_mm)
    EditText etNewPsw;
    @BindView(R.id.et_forgot_qrm)
    EditText etAffirmNewPsw;
    @BindView(R.id.tv_forgot_zc)
    TextView tvForgotZc;
    @BindView(R.id.ll_change_step2)
    LinearLayout llChangeStep2;
    @BindView(R.id.rl_forgot_zcyz)
    RelativeLayout rlForgotZcyz;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.password_visibility)
    ImageView passwordVisibility;
    @BindView(R.id.password2_visibility)
    ImageView password2Visibility;

    /**
     * Created in initData, started by setValidateData and cancelled in onDestroy. The null check
     * there covers a destroy that happens before initData has run.
     */
    private TimeCount timeCount;
    /**
     * The last values read from the inputs. Each button click reads them again before validating,
     * and delete_login_name clears mobile along with the field.
     */
    private String mobile,codeString,newPswStr,affirmNewPswStr;
    /**
     * True while the confirmation field masks its text. The password2_visibility click flips it.
     */
    private boolean isHidden = true;
    /**
     * True while the new-password field masks its text. The password_visibility click flips it.
     */
    private boolean pswIsHidden = true;
    private boolean newPswIsHidden = true;
    /**
     * Inclusive bounds on the trimmed new password: 5 characters is rejected, 6 and 18 are
     * accepted, 19 is rejected.
     */
    private int minDigit = 6,maxDigit = 18;
    @Override
    public void initData(Bundle savedInstanceState) {
        // 60000 ms in total with a 1000 ms tick, so the button counts down through about a minute
        // of whole seconds before onFinish re-enables it.
        timeCount = new TimeCount(60000, 1000);
        tvForgotZc.setText(R.string.tv_done);
        initView();
    }

    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.delete_login_name)
    ImageView deleteLoginName;
    private void initView() {
        topTvTitleMiddle.setVisibility(View.VISIBLE);
        topTvTitleMiddle.setText(R.string.login_wjmm);
        // Both password fields start masked, to match the true starting value of the two hidden
        // flags. The visibility toggles later swap only the transformation method, not this input
        // type.
        etNewPsw.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etAffirmNewPsw.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public PForgotPassword newP() {
        return new PForgotPassword();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents) //解决状态栏和布局重叠问题
                .init();
        setStatusBar();//设置状态栏黑色字体图标，
    }

    /**
     * The light status bar flag needs API 23 (M). On older devices the status bar is left as the
     * immersion bar set it.
     */
    protected void setStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void launch(Activity from) {
        Router.newIntent(from).to(ForgotPasswordActivity.class).launch();
    }

        /**
         * Starting the timer makes tvForgotFsyzm unclickable from its first tick until onFinish,
         * which blocks repeated code requests for 60 seconds.
         */
        public void setValidateData(String list) {
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

        @OnClick({R.id.top_iv_icon_left,R.id.delete_login_name, R.id.tv_forgot_fsyzm, R.id.et_forgot_qrm, R.id.rl_forgot_zcyz,
                R.id.password_visibility, R.id.password2_visibility})
        public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.delete_login_name:
                etForgotName.setText("");
                mobile = "";
                break;
            case R.id.tv_forgot_fsyzm:   //发送验证码
                // Without a network connection only a toast appears and promptMsg keeps its old
                // text.
                if(NetworkUtils.isNetworkAvailable(this)){
                    mobile = etForgotName.getText().toString().trim();
                    // The empty check runs before the format check, so a blank field shows the
                    // empty-field message rather than the format message.
                    if (mobile.equals("")) {
                        promptMsg.setText(R.string.login_mobile_not_is_empty);
                        return;
                    }
                    if (!CommonUtil.isMobileNO(mobile)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                        return;
                    }
                    // The literal "3" is passed to the presenter unchanged together with the
                    // validated mobile.
                    getP().getCode(mobile, "3", context);
                } else{
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.password_visibility:
                // When pswIsHidden is true, HideReturnsTransformationMethod reveals the text and
                // the icon changes to g_conceal. Otherwise the mask and the g_examine icon are
                // restored.
                if (pswIsHidden) {
                    etNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.drawable.g_conceal);
                } else {
                    etNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.drawable.g_examine);
                }
                pswIsHidden = !pswIsHidden;
                etNewPsw.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etNewPsw.getText();
                // Selection.setSelection needs a Spannable, so the text is checked before its
                // cursor is moved to the end.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.password2_visibility:
                // Same toggle as above, but applied to the confirmation field and driven by
                // isHidden.
                if (isHidden) {
                    etAffirmNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password2Visibility.setImageResource(R.drawable.g_conceal);
                } else {
                    etAffirmNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password2Visibility.setImageResource(R.drawable.g_examine);
                }
                isHidden = !isHidden;
                etAffirmNewPsw.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence2 = etAffirmNewPsw.getText();
                if (charSequence2 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                }
                break;
            case R.id.rl_forgot_zcyz:   //验证完成
                if(NetworkUtils.isNetworkAvailable(context)){
                    // Checks run in a fixed order and stop at the first failure: mobile empty,
                    // mobile format, code empty, new password empty, confirmation empty, length,
                    // spaces, match. Because trim() runs first, " abc123 " is checked as "abc123"
                    // and passes, while "abc 123" passes the length check (7) but fails
                    // containSpace.
                    mobile = etForgotName.getText().toString().trim();
                    codeString = etCode.getText().toString().trim();
                    newPswStr = etNewPsw.getText().toString().trim();
                    affirmNewPswStr = etAffirmNewPsw.getText().toString().trim();
                    if (mobile.equals("")) {
                        promptMsg.setText(R.string.login_mobile_not_is_empty);
                        return;
                    }
                    if (!CommonUtil.isMobileNO(mobile)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                        return;
                    }
                    if (codeString.equals("")) {
                        promptMsg.setText(R.string.login_code_not_is_empty);
                        return;
                    }
                    if(newPswStr.equals("")){
                        promptMsg.setText(R.string.login_pws_not_is_empty);
                        return;
                    }
                    if(affirmNewPswStr.equals("")){
                        promptMsg.setText(R.string.login_pws_not_is_empty);
                        return;
                    }
                    if(newPswStr.length() < minDigit|| newPswStr.length() >maxDigit){
                        promptMsg.setText(R.string.tv_pws_rule);
                        return;
                    }
                    if(CheckUtils.containSpace(newPswStr)){
                        promptMsg.setText(R.string.tv_pws_rule);
                        return;
                    }
                    if(!newPswStr.equals(affirmNewPswStr)){
                        promptMsg.setText(R.string.tv_password_different);
                        return;
                    }
                    // At this point affirmNewPswStr equals newPswStr, so sending the confirmation
                    // sends the new password.
                    getP().forgotPwsComplete(mobile,codeString,affirmNewPswStr,this);
                }else{
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    /*忘记密码第一步成功*/
    public void forgotPwsNextSuccess(String mPhone,String mCode){
        // Opens the next screen with the phone number and code, then finishes this one 1500 ms
        // later. The TimerTask runs on java.util.Timer's own background thread, not the main
        // thread.
        FotgotPwsCompleteActivity.launch(this,mPhone,mCode);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        new Timer().schedule(timerTask,1500);
    }

    /*忘记密码第二步成功*/
    public void forgotPwsSuccess(){
        // The toast is shown for 1500 ms, but finish() is called at once rather than after it.
        ToastUtils.showSuccessToast(context,"已成功修改密码",1500);
        finish();
    }

    /*忘记密码失败返回*/
    public void forgotPwsFail(String msg){
        ToastUtils.showShort(msg);
    }
    /**
     * A non-static inner class, so its callbacks can reach tvForgotFsyzm and getResources() on the
     * enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label, the color and clickability that onTick changed, so a new code
            // can be requested.
            tvForgotFsyzm.setText(R.string.tv_get_code);
            tvForgotFsyzm.setTextColor(getResources().getColor(R.color.chengse));
            tvForgotFsyzm.setClickable(true);
        }
        @SuppressLint({"NewApi", "ResourceAsColor"})
        @Override
        public void onTick(long i) {//计时过程显示
            tvForgotFsyzm.setClickable(false);
            // Integer division truncates, so 45300 ms remaining is shown as 45.
            tvForgotFsyzm.setText("已发送" + i / 1000 + "秒");
            tvForgotFsyzm.setTextColor(Color.RED);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgotpassword;
    }
}
