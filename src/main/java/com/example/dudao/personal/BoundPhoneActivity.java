/*
 * Runs the screen where a user enters a phone number and an SMS code to bind that phone to the
 * webChat account passed in at launch. Click handling checks the input, then hands requests to the
 * PBoundPhone presenter. The presenter answers through the public callbacks here, which start the
 * resend countdown, open confirmation dialogs or launch RegisterStepActivity. The launch extras
 * read in initData are shared state that those callbacks consult, so the screen is meant to be
 * opened through launchWxFirstLogin. A successful bind logs into the Hyphenate chat client, caches
 * the profile through SpUtils, posts CompleteUserInfoEvent and finishes.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.event.CompleteUserInfoEvent;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.personal.model.resultmodel.RegisterCompleteMode;
import com.example.dudao.personal.model.resultmodel.WxLoginResultMode;
import com.example.dudao.personal.present.PBoundPhone;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CheckUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.PhoneUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.PreferenceUtil;

/**
 * 绑定手机
 */

public class BoundPhoneActivity extends XActivity<PBoundPhone> {


    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.tv_serach_content)
    TextView tvSerachContent;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.iv_delete_mobile)
    ImageView ivDeleteMobile;
    @BindView(R.id.et_moblie)
    AutoCompleteTextView etMoblie;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.rl_next_step)
    RelativeLayout rlNextStep;
    private  Dialog dialogbound;
    private  Dialog dialogBoundSelsyn;//绑定手机同步信息之前选择同步方
    /**
     * Exact length a trimmed number must have before CheckUtils.isMobileNO is even tried; for
     * example a 10-character entry only shows the format prompt and never reaches the presenter.
     */
    private int  mobileNumber=11;

    /**
     * Set from the input field on the get-code and next-step clicks, and cleared by the delete
     * icon; dialogs and callbacks reuse this stored value rather than re-reading the field.
     */
    private String mobile;
    private String bCode;
    /**
     * Launch extra; boundValidatePhoneSuccess branches on "1" or "0" and does nothing for any
     * other value.
     */
    private String mode;
    private String webChat;
    private String wImgUrl;
    private String wNickName;
    private TimeCount timeCount;
    InputMethodManager imm;
    private Dialog dialog;
    /**
     * Model, brand and system version joined by "、", sent with the confirm and sync requests.
     */
    private String deviceInfo;
    /**
     * Created once per screen in initData and sent unchanged with either sync choice.
     */
    private String random;
    private Dialog dialogGoLogin;

    //绑定手机号返回成功
    public void boundSuccess(String msg, WxLoginResultMode.RowsBean dateInfo){
        // Proceeds only when userident is non-empty and not the literal text "null", because it
        // becomes the chat login password; otherwise the dialog stays open and nothing else
        // happens.
        if(!TextUtils.isEmpty(dateInfo.getUserident()) && !"null".equals(dateInfo.getUserident())){
            promptMsg.setText("绑定成功");
            dialogbound.dismiss();
            ToastUtils.showSuccessToast(context,"绑定成功",1500);
            // Storing the profile and finishing happen inside loginHX's success callback, so the
            // screen stays open until the chat login ends.
            loginHX(dateInfo.getUserId(),dateInfo.getUserident(),dateInfo.getMobile(),dateInfo.getImgurl(),dateInfo.getNickname(),
                    dateInfo.getType(),dateInfo.getAwardcoin(),dateInfo.getWebchat(),
                    dateInfo.getPfkey(),dateInfo.getCurrentLine());
        }
    }

    //绑定手机号返回成功不成为vip,跳转完善vip信息页面
    public void boundSuccessGoCompleteVipInfo(String msg,WxLoginResultMode.RowsBean dateInfo){
        // Unlike boundSuccess, this path leaves the activity open beneath the launched screen and
        // passes launch type "3".
        promptMsg.setText(msg);
        dialogbound.dismiss();
        //跳转完善vip信息页面
        RegisterStepActivity.launchWxFirstLoginCompleteInfo(BoundPhoneActivity.this, "3", dateInfo.getMobile(), dateInfo.getWebchat(), dateInfo.getImgurl(), dateInfo.getNickname());
    }

    //手机号注册成功同步信息之和,返回的数据
    public void completeUserInfoSuccessData(RegisterCompleteMode.RowsBean dataInfo,String mode){
        SpUtils.putUserId(dataInfo.getUserId());
        SpUtils.putUserMobile(dataInfo.getMobile());
        SpUtils.putNickName(dataInfo.getNickname());
        SpUtils.putPfkey(dataInfo.getPfkey());
        SpUtils.putUserAvator(dataInfo.getImgurl());
        SpUtils.putWebChat(dataInfo.getWebchat());
        // mode is the choice the user made in the sync dialog ("webchat" from tv1, "mobile" from
        // tv2), mapped to launch type "4" or "5"; any other value stores the fields but navigates
        // nowhere.
        if(mode.equals("webchat")){
            //跳转创建用户信息页面
            RegisterStepActivity.launchWxFirstLoginCompleteInfo(BoundPhoneActivity.this, "4",dataInfo.getMobile(),dataInfo.getWebchat(),dataInfo.getImgurl(),dataInfo.getNickname());
        }else if(mode.equals("mobile")){
            //跳转创建用户信息页面
            RegisterStepActivity.launchWxFirstLoginCompleteInfo(BoundPhoneActivity.this, "5", dataInfo.getMobile(), dataInfo.getWebchat(), dataInfo.getImgurl(), dataInfo.getNickname());
        }
    }


    /**
     * Logs in with userId as the user name and userident as the password; success caches the
     * profile and closes the screen, while an error only updates the prompt text.
     */
    public void loginHX(final String username,final String password,final String mobile,final String imgurl,final String nickName,
                         final String type, final int awardCoint,final String webchat, final String pfkey, final  String CurrentLine) {
        EMClient.getInstance().login(username,password,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Loads groups and conversations into the chat client's memory so later chat
                // screens have them right after login.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                SpUtils.putUserId(username);
                SpUtils.putUserMobile(mobile);
                SpUtils.putNickName(nickName);
                SpUtils.putPfkey(pfkey);
                SpUtils.putUserAvator(imgurl);
                SpUtils.putWebChat(webchat);
                PreferenceUtil.saveToSP(context,"sxzc_app","userLoginNickName",nickName);
                // The head image is stored after CommonUtil.getImgUrl processing, whereas SpUtils
                // above stores the raw imgurl.
                PreferenceUtil.saveToSP(context,"sxzc_app","userLoginHeadImg", CommonUtil.getImgUrl(imgurl));
                //换绑成功发送事件
                BusProvider.getBus().post(new CompleteUserInfoEvent());
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                XLog.e("onProgress",status);
            }

            @Override
            public void onError(int code, String message) {
                // The error path also loads groups and conversations; the text change is posted
                // through runOnUiThread because it touches a view.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        promptMsg.setText("登录失败");
                    }
                });
            }
        });

    }
    @Override
    public void initData(Bundle savedInstanceState) {
        random = CommonRandom.createRandom(false,32);
        mode = getIntent().getStringExtra("mode");
        webChat = getIntent().getStringExtra("webchat");
        wImgUrl = getIntent().getStringExtra("wimgUrl");
        wNickName = getIntent().getStringExtra("wnickName");
        deviceInfo = PhoneUtils.getSystemModel()+"、"+PhoneUtils.getPhoneBrand()+"、"+PhoneUtils.getSystemVersion();
        initView();
    }

    private void initView() {
        // A 60 s countdown ticking once per second; it is built here but started only when the
        // presenter reports that the code was sent.
        timeCount = new TimeCount(60000, 1000);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        topTvTitleMiddle.setText(R.string.tv_bound_phone_title);
        etCode.addTextChangedListener(new AfterTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Emptying the code field clears any old error prompt.
                if(TextUtils.isEmpty(s.toString().trim())){
                    promptMsg.setText("");
                }
            }
        });
        etMoblie.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(s.toString().trim())) {
                    promptMsg.setText("");
                }
                // The delete icon shows only while the phone field has non-blank text, and any
                // such edit also clears the prompt.
                if (TextUtils.isEmpty(etMoblie.getText().toString().trim())) {
                    ivDeleteMobile.setVisibility(View.GONE);
                } else {
                    ivDeleteMobile.setVisibility(View.VISIBLE);
                    promptMsg.setText("");
                }
            }
        });
    }

    @Override
    public PBoundPhone newP() {
        return new PBoundPhone();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lays the top bar out under the status bar and turns on keyboard handling, then applies
        // the white status bar.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
        setStatusBar();
    }

    protected void setStatusBar() {
        // The light status bar flag needs API 23, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    /**
     * Sets the extras that initData reads; the key strings must stay identical on both sides.
     */
    public static void launchWxFirstLogin(Activity activity,String mode, String webChat, String wimgUrl, String wNickName) {
        Router.newIntent(activity).putString("mode", mode)
                .putString("webchat", webChat)
                .putString("wimgUrl", wimgUrl)
                .putString("wnickName", wNickName)
                .to(BoundPhoneActivity.class).launch();
    }

    //短信验证获取验证码成功返回
    public void setValidateData(String data) {
        // Started only on the presenter's success callback, so a failed request leaves the
        // get-code button clickable.
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so a later tick or finish does not update views of a destroyed activity.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    //绑定验证手机号成功,根据返回的状态决定下一步
    public void boundValidatePhoneSuccess(String statusType,String webchat) {
        // Mode "1": status "3" opens the already-bound dialog and any other status opens the sync
        // choice. Mode "0" maps statuses "1" to "4" to a screen or dialog and ignores the rest.
        if ("1".equals(mode)) {
            if ("3".equals(statusType)) {//微信绑定其他手机号
                popwindowBound("2");//已经和其他微信绑定
            }else{//选择信息同步哪一方
                popwindowBoundSelsynInfo();
            }

        } else if ("0".equals(mode)) {
            if ("1".equals(statusType)) {//手机号没有注过册，活着注册实例返回,跳转完善信息注册页面.解析webchat是否需要重新授权;
                // Passes the stored mobile and the launch image and nickname, plus the webchat
                // value returned by the presenter.
                RegisterStepActivity.launchWxFirstLoginCompleteInfo(BoundPhoneActivity.this, "2", mobile, webchat, wImgUrl, wNickName);
            } else if ("2".equals(statusType)) {//手机号已经注过册，但是没有绑定微信，提示是否绑定
                popwindowBound("1");//是否绑定微信
            } else if ("3".equals(statusType)) {//微信绑定其他手机号
                popwindowBound("2");//已经和其他微信绑定
            }else if ("4".equals(statusType)) {//手机号已经注过册，是， 不是vip
                // Takes webChat from SpUtils instead of from the launch extra.
                RegisterStepActivity.launchCompleteVipInfo(this,"-1",mobile,SpUtils.getWebChat());
            }
        }
    }

    //短信验证手机号失败
    public void boundValidatePhoneFail(String msg) {
        promptMsg.setText(msg);
        ToastUtils.showShort(msg);
    }

    /**
     * Locks the get-code button while counting down and restores its text and clickability when
     * the time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvGetCode.setText(R.string.tv_get_code);
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvGetCode.setClickable(false);
            // Integer division truncates: 45300 ms left shows "45s后重发" and 999 ms shows "0s后重发".
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    /**
     * 手机号已经被注册，是否绑定
     */
    private void popwindowBound(String mode) {
        // The parameter mode hides the field of the same name, so here it means the dialog type. A
        // new dialog is built on each call and stored so that presenter callbacks can dismiss it.
        dialogbound = new Dialog(context, R.style.popDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.comm_popwindow, null);
        dialogbound.setContentView(view);
        // The user must press a button, because touches outside the dialog do not close it.
        dialogbound.setCanceledOnTouchOutside(false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        if("1".equals(mode)){//手机号已注册，是否绑定
            tvContent.setText(R.string.phone_is_reigster_pop);
            tvCancel.setText(R.string.tv_no);
            tvConfirm.setText(R.string.tv_yes);
        }else if("2".equals(mode)){
            tvContent.setText(R.string.bound_phone_popwindow);
            tvCancel.setText(R.string.tv_cancel);
            tvConfirm.setText(R.string.tv_again_login);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogbound.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" sends boundPhondConfirm and leaves the dialog open until a presenter
                // callback dismisses it; type "2" closes the dialog and the screen; type "3" calls
                // boundPhondComplete.
                if ("1".equals(mode)) {//确定绑定
                    getP().boundPhondConfirm(mobile, webChat, "android", deviceInfo, context);
                } else if ("2".equals(mode)) {//确定绑定的是其他微信，重新登陆
                    dialogbound.dismiss();
                    finish();
                }else if ("3".equals(mode)) {//补充信息，绑定注册
                    getP().boundPhondComplete(mobile, webChat, "android", deviceInfo, context);
                }
            }
        });
        dialogbound.show();
    }




    /**
     * 绑定手机同步信息之前选择同步方的弹框
     */
    private void popwindowBoundSelsynInfo() {
        // tv1 and tv2 send the sync choice, and the result returns through
        // completeUserInfoSuccessData with the same mode string; the confirm button only closes
        // the dialog.
        dialogBoundSelsyn = new Dialog(context, R.style.popDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.selsyn_wx_and_mobile_info_pop, null);
        dialogBoundSelsyn.setContentView(view);
        dialogBoundSelsyn.setCanceledOnTouchOutside(false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2  = view.findViewById(R.id.tv2);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {//知道了按钮
            @Override
            public void onClick(View v) {
                dialogBoundSelsyn.dismiss();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().selsynInfo("webchat", mobile,  random, "android", deviceInfo, context);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().selsynInfo("mobile", mobile,  random, "android", deviceInfo, context);
            }
        });

        dialogBoundSelsyn.show();
    }
    /**
     * et_moblie and et_code are listed but have no case below, so clicks on them do nothing.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.iv_delete_mobile, R.id.et_moblie, R.id.et_code, R.id.tv_get_code, R.id.rl_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left://finish
                finish();
                break;
            case R.id.iv_delete_mobile:
                etMoblie.setText("");
                mobile="";
                promptMsg.setText("");
                break;
            case R.id.tv_get_code://短信验证获取验证码
                // Checks run in order: network, then non-empty, then exactly 11 characters, then
                // the number format; each failure sets the prompt and stops.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    mobile = etMoblie.getText().toString().trim();
                    if ("".equals(mobile)) {
                        promptMsg.setText(R.string.login_zh);
                        return;
                    }
                    if (mobile.length()== mobileNumber) {
                        if (CheckUtils.isMobileNO(mobile)) {
                            getP().getCode(mobile,"4" ,context);
                        } else {
                            promptMsg.setText(R.string.input_correct_format_phone_number);
                        }
                    } else {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.rl_next_step:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Same checks as for get-code, plus a non-empty code; the result arrives
                    // through boundValidatePhoneSuccess or boundValidatePhoneFail.
                    mobile = etMoblie.getText().toString().trim();
                    bCode = etCode.getText().toString().trim();
                    if ("".equals(mobile)) {
                        promptMsg.setText(R.string.login_mobile_not_is_empty);
                        return;
                    }
                    if (mobile.length()== mobileNumber) {
                        if (CheckUtils.isMobileNO(mobile)) {
                            if ("".equals(bCode)) {
                                promptMsg.setText(R.string.login_code_not_is_empty);
                                return;
                            }
                            getP().boundPhoneNext(mobile, bCode, webChat, context);
                        } else {
                            promptMsg.setText(R.string.input_correct_format_phone_number);
                        }
                    } else {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bound_phone;
    }



}
