/*
 * Lets a signed-in user change their password: they request a verification code for the stored
 * mobile number, then submit that code with the new password entered twice. Every click goes to
 * onViewClicked, which checks the input locally and passes requests to the PModifyPassword
 * presenter. The presenter answers through setValidateData and modifyPwsSuccess. After each code
 * request, a 60-second TimeCount locks the get-code button. A Handler delays the success dialog,
 * and that dialog's confirm button closes the screen. promptMsg is the one place where validation
 * and server messages appear, so each new message replaces the last.
 */
package com.example.dudao.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.present.PModifyPassword;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CheckUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.CommonDialog;

/**
* @Description: 修改密码
*/
public class ModifyPasswordActivity extends XActivity<PModifyPassword> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_new_pws)
    EditText etNewPws;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.et_affirm_pws)
    EditText etAffirmPws;
    @BindView(R.id.password_visibility)
    ImageView ivNewPws;
    @BindView(R.id.password2_visibility)
    ImageView ivAffirmNewPws;
    /**
     * True while the new-password field masks its text. Each click on its eye icon flips it, and
     * it starts true to match the masked input type set in initView.
     */
    private boolean pswIsHidden = true;
    /**
     * Same as pswIsHidden, but for the confirm-password field and its icon.
     */
    private boolean newPswIsHidden = true;
    /**
     * Inclusive length bounds for the trimmed new password, checked on submit: lengths 6 and 18
     * pass, while 5 and 19 fail.
     */
    private int minDigit = 6;
    private int maxDigit = 18;
    /**
     * Built in initData before any click can start it, and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    /**
     * Countdown that drives the get-code button's label and whether it can be clicked.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {// 计时完毕
            // Puts back the normal label and lets the button be clicked again, so another code can
            // be requested.
            tvGetCode.setText(R.string.tv_get_code);
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            tvGetCode.setClickable(false);
            // Integer division floors the remaining time: 59400 ms left shows 59, and the button
            // stays unclickable on every tick until onFinish.
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public PModifyPassword newP() {
        return new PModifyPassword();
    }

    public static void launch(Activity act) {
        Router.newIntent(act)
                .to(ModifyPasswordActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the base class's status-bar handling to the top_ll_parents title bar.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs for 60000 ms with 1000 ms ticks. It must exist before setValidateData or onDestroy
        // can use it.
        timeCount = new TimeCount(60000, 1000);
        initView();
    }

    private void initView(){
        etNewPws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etAffirmPws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        topTvTitleMiddle.setText(R.string.modifypsd);
        if(StringUtils.isEmpty(SpUtils.getUserMobile())) {
            tvMobile.setText("暂无手机号");
        }else{
            // Keeps the first three and last four digits of an 11-digit number and masks the
            // middle, so 13800001234 is shown as 138****1234.
            String phoneNum = SpUtils.getUserMobile().substring(0,3) + "****" + SpUtils.getUserMobile().substring(7,11);
            tvMobile.setText(("当前手机号  " + phoneNum ));
        }
        etCode.addTextChangedListener(new AfterTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString().trim();
                // Clears the prompt when the code field becomes empty or holds only spaces, so an
                // old error does not stay on screen. Other edits leave the prompt as it is.
                if(result.isEmpty()){
                    promptMsg.setText("");
                }
                super.afterTextChanged(s);
            }
        });
    }

    // 验证数据回调
    public void setValidateData(String result) {
        // Presenter callback after a code request. It starts the countdown whatever result text
        // arrives.
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            // Stops the timer so onTick and onFinish no longer touch views after the screen is
            // destroyed.
            timeCount.cancel();
        }
        super.onDestroy();
    }
    // 修改密码
    public void modifyPwsSuccess(String result, String errorMsg) {
        // Maps the server result. "1" shows the success text and queues message 1 for the dialog.
        // "-7" and "-6" get their own messages. Any other value, null included, falls through to
        // the generic failure text.
        if("1".equals(result)){
            promptMsg.setText(R.string.tv_psw_modfily_succse);
            // Sends message 1 to hander's queue, so the dialog opens from a later message rather
            // than inside this callback.
            hander.obtainMessage(1).sendToTarget();
        }else if("-7".equals(result)){
            promptMsg.setText("验证码错误");
        }else if("-6".equals(result)){
            promptMsg.setText("手机号未注册");
        }else{
            promptMsg.setText("密码修改失败");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showSuccessDialog("密码修改成功");
            }
        }
    };

    private void showSuccessDialog(String str) {
        final CommonDialog dialog = new CommonDialog(this, R.style.dialog, str,
                new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirm click finishes the activity; closing the dialog any other
                        // way leaves the user on the form.
                        if (confirm) {
                            finish();
                        }
                    }
                }).setSingleSubmit(true)
                .setTitleIsVisible(false);
        dialog.show();
        // The width is set after show(), once the dialog window is set up. The value 600 is raw
        // pixels and is not scaled for screen density.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int width = 600;
        params.width = width;
        dialog.getWindow().setAttributes(params);
    }

    @OnClick({R.id.top_iv_icon_left, R.id.tv_get_code, R.id.rl_login_dl, R.id.tv_login_dl,
            R.id.et_new_pws, R.id.et_affirm_pws, R.id.password_visibility, R.id.password2_visibility})
    public void onViewClicked(View view) {
        // tv_login_dl and the two password fields are listed in @OnClick, but no case matches
        // them, so clicks on them change nothing.
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.tv_get_code:
                // The network is checked first. Without a connection, only a short toast is shown.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if(SpUtils.getUserMobile().equals("")){
                        promptMsg.setText(R.string.login_mobile_not_is_empty);
                    }else if(!CheckUtils.isMobileNO(SpUtils.getUserMobile())){
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    }else{
                        // The "3" is passed to the presenter as is. A successful request comes
                        // back through setValidateData, which starts the countdown.
                        getP().getCode(SpUtils.getUserMobile(), "3", context);
                    }
                }else{
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.password_visibility:
                if (pswIsHidden) {
                    etNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivNewPws.setImageResource(R.drawable.g_conceal);
                } else {
                    etNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivNewPws.setImageResource(R.drawable.g_examine);
                }
                pswIsHidden = !pswIsHidden;
                etNewPws.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence1 = etNewPws.getText();
                // EditText text is normally Editable, which is a Spannable. The check guards the
                // cast before the cursor moves to the end of the text.
                if (charSequence1 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence1;
                    Selection.setSelection(spanText, charSequence1.length());
                }
                break;
            case R.id.password2_visibility:
                if (newPswIsHidden) {
                    etAffirmPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivAffirmNewPws.setImageResource(R.drawable.g_conceal);
                } else {
                    etAffirmPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivAffirmNewPws.setImageResource(R.drawable.g_examine);
                }
                newPswIsHidden = !newPswIsHidden;
                etAffirmPws.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence2 = etAffirmPws.getText();
                if (charSequence2 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                }
                break;
            case R.id.rl_login_dl:
                if(NetworkUtils.isNetworkAvailable(context)){
                    // The checks run in order; the first one that fails writes its message to
                    // promptMsg and stops. All three inputs are trimmed, so leading or trailing
                    // spaces never count toward emptiness or length.
                    String code = etCode.getText().toString().trim();
                    String newPsw = etNewPws.getText().toString().trim();
                    String affirmPsw = etAffirmPws.getText().toString().trim();
                    if (SpUtils.getUserMobile().equals("")) {
                        promptMsg.setText(R.string.login_mobile_not_is_empty);
                    }else if (!CheckUtils.isMobileNO(SpUtils.getUserMobile())) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    }else if (code.equals("")) {
                        promptMsg.setText(R.string.login_code_not_is_empty);
                    } else if (newPsw.equals("")) {
                        promptMsg.setText(R.string.login_pws_not_is_empty);
                    } else if (affirmPsw.equals("")) {
                        promptMsg.setText(R.string.login_pws_not_is_empty);
                    } else if (newPsw.length() < minDigit || newPsw.length() > maxDigit) {
                        promptMsg.setText(R.string.tv_pws_rule);
                    } else if (CheckUtils.containSpace(newPsw)) {
                        promptMsg.setText(R.string.tv_pws_rule);
                    } else if (!newPsw.equals(affirmPsw)) {
                        promptMsg.setText(R.string.tv_password_different);
                    }else{
                        // affirmPsw equals newPsw at this point, so sending either gives the same
                        // value. The reply arrives at modifyPwsSuccess.
                        getP().ModifyPws(SpUtils.getUserMobile(),code, affirmPsw, this);
                    }
                }else{
                    ToastUtils.showShort( R.string.no_network);
                }
                break;
        }
    }
}
