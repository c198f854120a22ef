/*
 * Registration screen that checks a mobile number, asks the PRegister presenter for an SMS code
 * and then for the next step, and reports problems in a prompt line. initData sets the keyboard
 * mode and calls initView, which creates the 60-second TimeCount and installs the text watchers;
 * setValidateData and onDestroy depend on that timer. All clicks go through onViewClicked, which
 * validates input in a fixed order before it calls getP(). The public methods registerSuccess,
 * registerFail, registerError and setValidateData update the screen, and a RegisterEvent carrying
 * the register tag on the shared bus closes the activity.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.RegisterEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.present.PRegister;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CheckUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.ToastUtils;

public class RegisterActivity extends XActivity<PRegister> {

    /**
     * Obtained in initView; the back button uses it to hide the keyboard for both inputs.
     */
    InputMethodManager imm;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.delete_login_name)
    ImageView deleteLoginName;
    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.tv_register_fsyzm)
    TextView tvRegisterFsyzm;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.rl_next_step)
    RelativeLayout rlNextStep;
    @BindView(R.id.ll_zc)
    LinearLayout llZc;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    /**
     * mobile and rCode hold the trimmed inputs captured at the last button press; the clear button
     * also resets mobile to an empty string.
     */
    private String mobile;
    private String rCode;
    private String modCode;
    private String userPwd;
    private String userNewPwd;
    /**
     * The exact length a number must have. Because of the short-circuit, a 10- or 12-digit entry
     * fails this test and shows the format error without CheckUtils.isMobileNO being consulted.
     */
    private int mobileNumber = 11;
    //设定 CountDownTimer 60秒  间隔1秒
    private TimeCount timeCount;

    /**
     * 注册成功
     */
    public void registerSuccess(String mobileValue, String msgCode) {
        // Passes the entered number and code on to RegisterStepActivity. This screen is not
        // finished here; it closes when a matching RegisterEvent arrives in bindEvent.
        RegisterStepActivity.launch(this, mobileValue, msgCode);
    }

    /**
     * 注册失败
     */
    public void registerFail(String code, String msg) {
        // Codes "-6" (wrong verification code) and "-12" (number already registered) get fixed
        // messages; any other code shows the msg passed in.
        if (code.equals("-6")) {
            promptMsg.setText("验证码错误");
        } else if (code.equals("-12")) {
            promptMsg.setText("手机号码已被注册");
        } else {
            promptMsg.setText(msg);
        }
    }

    /**
     * 注册失败
     */
    public void registerError(String msg) {
        promptMsg.setText(msg);
    }

    /*
     * 倒计时内部类
     * */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the label, the gold colour and clickability so that a new code can be requested
         * once the countdown ends.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            tvRegisterFsyzm.setText(R.string.tv_get_code);
            tvRegisterFsyzm.setTextColor(getResources().getColor(R.color.gold));
            tvRegisterFsyzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clicks stay disabled on every tick, which blocks a second code request during the
            // countdown. The seconds use integer division, so 59500 ms remaining displays as 59.
            tvRegisterFsyzm.setClickable(false);
            tvRegisterFsyzm.setTextColor(getResources().getColor(R.color.text_hint));
            tvRegisterFsyzm.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, and
        // STATE_HIDDEN keeps the keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
    }

    private void initView() {
        // 60000 ms in total with 1000 ms ticks gives about sixty updates; the timer is only
        // created here and is started by setValidateData.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        topTvTitleMiddle.setText(R.string.login_zhzc);
        // Clearing either field to blank also clears any earlier prompt, so an old error does not
        // linger.
        etRegisterCode.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(s.toString().trim())) {//如果验证码为空
                    promptMsg.setText("");
                }

            }
        });
        etRegisterName.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(s.toString().trim())) {//如果手机号为空
                    promptMsg.setText("");
                }
                // The clear icon follows whether the number field has non-blank text, so it is
                // hidden when only spaces remain.
                if (!TextUtils.isEmpty(etRegisterName.getText().toString().trim())) {
                    deleteLoginName.setVisibility(View.VISIBLE);
                } else {
                    deleteLoginName.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
        setStatusBar();
    }

    /**
     * 设置状态栏为白色、图标为深色
     */
    protected void setStatusBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older versions keep the status
        // bar as the immersion bar set it.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置状态栏颜色为白色
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));

            //设置状态栏字体颜色为黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public PRegister newP() {
        return new PRegister();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching views after the activity is destroyed; the
        // null check covers destruction before initView ran.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(RegisterActivity.class).launch();
    }

    /**
     * 验证码获取成功
     */
    public void setValidateData(String msg) {
        //开始计时
        timeCount.start();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        // Only a RegisterEvent whose tag equals TagUtils.EVENT_REGISTER closes this screen; events
        // with other tags are ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RegisterEvent>() {
            @Override
            public void onEvent(RegisterEvent registerEvent) {
                if (TagUtils.EVENT_REGISTER == registerEvent.getTag()) {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.top_iv_icon_left, R.id.delete_login_name, R.id.tv_register_fsyzm, R.id.rl_next_step, R.id.tv_xy})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.top_iv_icon_left://返回
                // Both window tokens are passed, so the keyboard is hidden whichever input had
                // focus.
                imm.hideSoftInputFromWindow(etRegisterName.getWindowToken(), 0); //强制隐藏键盘
                imm.hideSoftInputFromWindow(etRegisterCode.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.delete_login_name:
                etRegisterName.setText("");
                mobile = "";
                promptMsg.setText("");
                break;
            case R.id.tv_register_fsyzm://获取验证码
                // The checks run in order: network, then empty number, then length and format.
                // Only a number that passes all of them reaches getCode, with "1" as its second
                // argument.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    mobile = etRegisterName.getText().toString().trim();
                    if ("".equals(mobile)) {
                        promptMsg.setText(R.string.login_zh);
                    } else if (mobile.length() != mobileNumber
                            || !CheckUtils.isMobileNO(mobile)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else {
                        getP().getCode(mobile, "1", context);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            //下一步
            case R.id.rl_next_step:
                // Uses the same number checks as the code request, then requires a non-empty code;
                // the code is sent as typed, with no length check.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    mobile = etRegisterName.getText().toString().trim();
                    rCode = etRegisterCode.getText().toString().trim();
                    if ("".equals(mobile)) {
                        promptMsg.setText(R.string.login_zh);
                    } else if (mobile.length() != mobileNumber
                            || !CheckUtils.isMobileNO(mobile)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else if ("".equals(rCode)) {
                        promptMsg.setText(R.string.register_yzm);
                    } else {
                        getP().registerNext(mobile, "1", rCode, context);
                    }

                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.tv_xy:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    AboutOurActivity.launch(context, "1");
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            default:
                break;
        }
    }

}
