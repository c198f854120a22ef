/*
 * Shows the phone number saved in SpUtils and checks it by SMS code before the user goes on to
 * bind a new number. The get-code button runs three checks in order: network, then an empty
 * number, then the number's format. It then asks the presenter for a code of type "5", and
 * setValidateData starts a 60-second countdown that locks the button. The next-step button sends
 * the trimmed code with the same type "5". verifySuccess opens BoundNewPhoneActivity, and
 * showError turns two server codes into messages. A bus subscription closes the screen when a
 * ChangePhoneEvent arrives with one of two tags.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.ChangePhoneEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.present.PVerifyOriginalPhone;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CheckUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;

/*
 * 验证原有手机号页面
 */
public class VerifyOriginalPhoneActivity extends XActivity<PVerifyOriginalPhone> {

    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.tv_original_mobile)
    TextView tvOriginalMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    /**
     * Created in initData, started by setValidateData and cancelled in onDestroy, because a
     * running CountDownTimer keeps calling onTick on tvGetCode after the screen is gone.
     */
    private TimeCount timeCount;

    @Override
    public void initData(Bundle bundle) {
        // 60 * 1000 = 60 000 ms in all with a tick every 1 000 ms, so the button counts down from
        // 59 or 60 to 0 before it unlocks.
        timeCount = new TimeCount(60 * 1000, 1000);//构造CountDownTimer对象
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText(R.string.tv_verify_original_phone_title);
        String mobile = SpUtils.getUserMobile();
        // An empty saved number shows a placeholder text instead of the prefix with an empty
        // number.
        if (StringUtils.isEmpty(mobile)) {
            tvOriginalMobile.setText("暂无手机号");
        } else {
            tvOriginalMobile.setText("原手机号：" + mobile);
        }

        etCode.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, or typing only spaces, clears any old error in promptMsg;
                // text that is not empty leaves the message as it is.
                if (s.toString().trim().isEmpty()) {
                    promptMsg.setText("");
                }
                super.afterTextChanged(s);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_original_phone;
    }

    @Override
    public PVerifyOriginalPhone newP() {
        return new PVerifyOriginalPhone();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * 页面跳转
     *
     * @param act 当前Activity对象
     */
    public static void launch(Activity act) {
        Router.newIntent(act)
                .to(VerifyOriginalPhoneActivity.class)
                .launch();
    }

    public void setValidateData(String data) {
        // The data argument is not read; the only effect is that the resend countdown starts.
        timeCount.start();

    }

    /**
     * 验证码验证成功
     */
    public void verifySuccess(String s) {
        BoundNewPhoneActivity.launch(this);
    }

    public void showError(String msg) {
        // Only "-6" and "-11" set a message; any other value leaves promptMsg unchanged.
        if ("-6".equals(msg)) {
            promptMsg.setText("验证码错误");
        } else if ("-11".equals(msg)) {
            promptMsg.setText("手机号码未注册");
        }
    }

    /**
     * An inner class so that its callbacks can reach tvGetCode on the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetCode.setText(R.string.tv_get_code);
            // Called only once the full 60 s has run out, so the button stays locked until then.
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetCode.setClickable(false);
            // Integer division cuts off the remainder: with 59 800 ms left, 59 800 / 1000 = 59 and
            // the text reads "59s后重发".
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.rl_next_step, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;

            case R.id.tv_get_code:
                // 验证码
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort(R.string.no_network);
                } else {
                    // The code is always requested for the saved number, never for typed input,
                    // and only if that number passes CheckUtils.isMobileNO.
                    if (SpUtils.getUserMobile().equals("")) {
                        promptMsg.setText(R.string.login_mobile_not_is_empty);
                    } else if (!CheckUtils.isMobileNO(SpUtils.getUserMobile())) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else {
                        // Type "5" must match the type used in checkCode for the same verification
                        // flow.
                        getP().getCode(SpUtils.getUserMobile(), "5", context);
                    }
                }
                break;

            case R.id.rl_next_step:
                // 下一步
                String code = etCode.getText().toString().trim();
                // The code was trimmed above, so a code of only spaces counts as empty and never
                // reaches the presenter.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort(R.string.no_network);
                } else {
                    if (StringUtils.isEmpty(code)) {
                        promptMsg.setText(R.string.login_code_not_is_empty);
                    } else {
                        // The code is checked against the saved number, not against the text in
                        // tvOriginalMobile.
                        getP().checkCode(SpUtils.getUserMobile(), "5", code, context);
                    }
                }
                break;
        }
    }

    @Override
    public void bindEvent() {
        //接收事件
        BusProvider.getBus()
                .subscribe(VerifyOriginalPhoneActivity.this, new RxBus.Callback<ChangePhoneEvent>() {
                    @Override
                    public void onEvent(ChangePhoneEvent event) {
                        // Either tag closes this screen; events with any other tag are ignored.
                        if (TagUtils.EVENT_CHANGE_PHONE == event.getTag()) {
                            finish();
                        } else if (10009 == event.getTag()) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has created the timer.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
