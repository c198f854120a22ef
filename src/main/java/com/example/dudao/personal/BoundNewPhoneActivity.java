/*
 * Lets the user replace the bound phone number: request a code for a new number, then submit the
 * number and the code. The get-code button validates the number and asks the presenter for a code,
 * and setValidateData then starts a 60-second TimeCount that locks that button and shows the
 * seconds left. The complete button checks the number captured at the last get-code press together
 * with the entered code, then calls boundNewPhone with the random made in initData.
 * boundNewPhoneSuccess, showError and setError turn the outcome into prompt text, toasts, dialogs
 * or screen changes, and a bus subscription lets an exit event close the screen.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.ChangePhoneEvent;
import com.example.dudao.event.ExitActivityEvent;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.present.PBoundNewPhone;
import com.example.dudao.utils.CheckUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

public class BoundNewPhoneActivity extends XActivity<PBoundNewPhone> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.delete_new_phone)
    ImageView deleteNewPhone;
    @BindView(R.id.et_new_phone)
    AutoCompleteTextView etNewPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.rel_complete)
    RelativeLayout relComplete;
    /**
     * Required phone length. Both click paths reject any other length before the format check, so
     * a 10-digit entry fails here.
     */
    private int mobileNumber = 11;
    /**
     * Created in initView and cancelled in onDestroy, so its callbacks stop updating the button
     * once the screen is gone.
     */
    private TimeCount timeCount;
    /**
     * Set only when the get-code button is pressed, and read again by the complete button.
     */
    private String newPhone;
    /**
     * Made once in initData and reused for every submit on this screen.
     */
    private String random;
    /**
     * Kept as a field so that the confirm button's listener can dismiss it.
     */
    private Dialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        random = CommonRandom.createRandom(false, 32);
        initView();
    }

    private void initView() {
        // 60000 ms in total with 1000 ms ticks gives a 60-second lockout before a code can be
        // requested again.
        timeCount = new TimeCount(60000, 1000);
        topTvTitleMiddle.setText(R.string.tv_bound_new_phone_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bound_new_phone;
    }

    @Override
    public PBoundNewPhone newP() {
        return new PBoundNewPhone();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(BoundNewPhoneActivity.class).launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Only starts the countdown; validateData is never read.
     */
    public void setValidateData(String validateData) {
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from running against the finished screen.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /******************************验证码计时器******************************/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label is restored and the button becomes clickable
            // again.
            tvGetCode.setText(R.string.tv_get_code);
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and shows whole seconds left by integer
            // division, so 45600 ms left shows 45s.
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重发");

        }
    }

    /**
     * Clicks on the two input fields also arrive here and fall through to the default branch.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.delete_new_phone, R.id.et_new_phone, R.id.et_code, R.id.tv_get_code, R.id.rel_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.delete_new_phone:
                etNewPhone.setText("");
                break;
            case R.id.tv_get_code:
                // The trimmed text is stored in newPhone before the network check, so even an
                // attempt that goes no further changes what the complete button later checks.
                newPhone = etNewPhone.getText().toString().trim();
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // An empty number shows the empty prompt, and a wrong length or format shows
                    // the format prompt. Only a valid number calls getCode with type "6".
                    if (StringUtils.isEmpty(newPhone) || newPhone.equals("")) {
                        promptMsg.setText(R.string.login_mobile_not_is_empty);
                    } else if (newPhone.length() != mobileNumber || !CheckUtils.isMobileNO(newPhone)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else {
                        getP().getCode(newPhone, "6", context);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.rel_complete:
                // The code is read fresh on each press, but the phone comes from newPhone. A
                // number typed after the last get-code press is therefore not what gets checked or
                // sent, and if get-code was never pressed, newPhone is null and the empty prompt
                // shows.
                String code = etCode.getText().toString().trim();
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (newPhone == null || newPhone.equals("")) {
                        promptMsg.setText(R.string.login_mobile_not_is_empty);
                    } else if (newPhone.length() != mobileNumber || !CheckUtils.isMobileNO(newPhone)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else if (code.equals("")) {
                        promptMsg.setText(R.string.login_code_not_is_empty);
                    } else {
                        getP().boundNewPhone(random, newPhone, code, context);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定成功
     */
    public void boundNewPhoneSuccess(String phone, String resultStatus, String msg) {
        // Status "1" shows the success prompt, posts a ChangePhoneEvent on the bus, stores the new
        // number and closes the screen. "-7" and "-6" set fixed prompts, and "-6" also opens
        // popwindow. Any other status shows the given msg.
        if ("1".equals(resultStatus)) {
            promptMsg.setText(R.string.tv_bound_new_phone_cuccess);
            ToastUtils.showShort("更换手机绑定成功");
            BusProvider.getBus().post(new ChangePhoneEvent(TagUtils.EVENT_CHANGE_PHONE));
            SpUtils.putUserMobile(phone);
            finish();
        } else if ("-7".equals(resultStatus)) {
            promptMsg.setText("验证码错误");
        } else if ("-6".equals(resultStatus)) {
            promptMsg.setText("手机号码已注册，请更换其他手机号");
            popwindow();
        } else {
            promptMsg.setText(msg);
        }
    }

    /**
     * 更换新手机错误
     */
    public void showError(String status) {
        // Maps "-7" and "-6" to the same prompts as boundNewPhoneSuccess but opens no dialog;
        // every other status gets a generic failure text.
        if ("-7".equals(status)) {
            promptMsg.setText("验证码错误");
        } else if ("-6".equals(status)) {
            promptMsg.setText("手机号码已注册，请更换其他手机号");
        } else {
            promptMsg.setText("更换新手机失败");
        }
    }


    public void setError(NetError error) {
        if (null != error) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                // Errors here become toasts rather than an error view; type 204 shows the
                // no-network text.
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                // Stored user info is cleared and exitHx is called before the dialog appears, so
                // the user is signed out whichever button is chosen.
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }

    /**
     * Builds a new Dialog on every call. Touching outside does not dismiss it, and its one button
     * only dismisses it.
     */
    private void popwindow() {
        dialog = new Dialog(context, R.style.popDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.comment_popwindow, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvContent = (TextView) inflate.findViewById(R.id.textview);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_pop_confirm);
        tvContent.setText(getResources().getString(R.string.tv_again_bound_new_phone));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void bindEvent() {
        // Only an ExitActivityEvent whose tag equals 10009 finishes this screen; events with other
        // tags are ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ExitActivityEvent>() {
            @Override
            public void onEvent(ExitActivityEvent event) {
                if (10009 == event.getTag()) {
                    finish();
                }
            }
        });
    }
}
