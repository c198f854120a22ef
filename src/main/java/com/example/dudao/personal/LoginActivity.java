/*
 * Signs a user in by phone number with a password or an SMS code, or through WeChat authorization
 * via ShareSDK, and sends the network requests through the PLogin presenter. The results come back
 * through setData, setWxLoginSuccessData and the error methods. A good server answer leads to
 * loginHX, which signs in to the EMClient chat service with the returned user id and identity key.
 * When that succeeds, loginSuccessSaveData stores the profile in SpUtils and posts message 1 to
 * the handler built in the constructor. That handler starts the step service, may remember the
 * password, and either finishes the screen or first shows a coin-award popup. The fields mobile,
 * userPwd, loginType, awardcoin and the WeChat fields are written by one step and read by a later
 * one, so the order of these calls matters.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.CompleteUserInfoEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.model.resultmodel.LoginModel;
import com.example.dudao.personal.model.resultmodel.WxLoginResultMode;
import com.example.dudao.personal.present.PLogin;
import com.example.dudao.travel.service.StepService;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CheckUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.PhoneUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.utils.Utils;
import com.example.dudao.utils.Z_PopuWindou;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.PreferenceUtil;
import com.mob.tools.utils.UIHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Implements PlatformActionListener for the ShareSDK authorization results and Handler.Callback so
 * UIHandler.sendMessage(msg, this) delivers those results to handleMessage.
 */
public class LoginActivity extends XActivity<PLogin> implements Handler.Callback, PlatformActionListener {
    /**
     * Tags the messages built by the three listener callbacks; handleMessage switches on arg1 (1
     * success, 2 error, 3 cancel), not on this value.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;

    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;

    @BindView(R.id.et_login_name)
    AutoCompleteTextView etLoginName;
    @BindView(R.id.delete_login_name)
    ImageView deleteLoginName;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.rl_login_dl)
    RelativeLayout rlLoginDl;
    @BindView(R.id.rl_login_wxdl)
    RelativeLayout rlLoginWxdl;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.login_wjmm)
    TextView loginWjmm;
    @BindView(R.id.scrollviewid)
    ScrollView scrollviewid;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.change_style)
    TextView changeStyle;
    @BindView(R.id.password_visibility)
    ImageView passwordVisibility;

    private static final String TAG = "LoginActivity";
    /**
     * Main-thread handler created in the constructor; it only acts on what == 1, which
     * loginSuccessSaveData posts after the chat login succeeds.
     */
    private Handler hander;
    /**
     * Backed by the "password" preferences file: each saved mobile number maps to its password,
     * plus the fixed keys "mobile" and "userPwd"; every key in it feeds the account dropdown.
     */
    private SharedPreferences sharedPreferences;
    private String mobile;
    private String userPwd;
    /**
     * "0" is set by passWordLogin and "1" by the WeChat success branch of handleMessage;
     * setWxLoginSuccessData only goes on to the chat login when it is "1".
     */
    private String loginType;
    @BindView(R.id.savePasswordCB)
    CheckBox savePasswordCB;
    private Dialog pb;
    private TimeCount timeCount;  //计时器
    private String webChat;
    private String wAvator;
    private String wNickName;
    View popupView;   //首次登陆获金币弹框
    private Animation animationIn;
    private Animation animationOut;
    //登录方式，是否验证码登录 false为密码登录
    private boolean isCodeLogin = false;
    /**
     * True while the password field is masked; only the password_visibility click flips it.
     */
    private boolean isHidden = true;

    /**
     * Exact length a phone number must have before the code request, code login or password login
     * is sent.
     */
    private int mobileNumber = 11;
    /**
     * Copied from the server answer before the chat login starts, so the handler can read it when
     * message 1 arrives to choose between the popup and finishing.
     */
    private int awardcoin;
    private String phoneType; //手机型号
    private String phoneBrand; //手机品牌
    private String phoneSystemVersion; //手机系统版本
    private String deviceInfo;  //设备信息（手机型号、手机品牌、手机版本号）

    public LoginActivity() {
        // Created with no Looper, so it binds to the thread that constructs the activity, which is
        // the main thread; this lets work posted from the chat callback thread touch views.
        hander = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    //若金币奖励大于0，弹出领取奖励订单弹框
                    if (awardcoin > 0) {
                        // The popup's two buttons call finish, so the activity stays open until
                        // the user taps one of them.
                        firstLoginGetBoinPop(LoginActivity.this, findViewById(R.id.login_wjmm));
                    } else {
                        // finish() does not stop this method; the step service, password saving
                        // and toast below still run.
                        finish();
                    }
                    //现在重置绑定计步Service
                    startStepService();

                    // The mobile-to-password entry is what the name field's watcher later uses to
                    // autofill the password. mobile and userPwd are set only by the phone-based
                    // paths, not by the WeChat path.
                    if (savePasswordCB.isChecked()) {
                        sharedPreferences.edit().putString(mobile, userPwd).commit();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        //将账号密码都存放到sp中
                        editor.putString("mobile", mobile);
                        editor.putString("userPwd", userPwd);
                        editor.commit();

                    } else {
                        // With the box unchecked, an empty mobile or one that fails
                        // Utils.isValidTagAndAlias returns early, so the success toast is skipped.
                        // For example, a mobile of "" shows no toast.
                        if (TextUtils.isEmpty(mobile)) {
                            return;
                        }
                        if (!Utils.isValidTagAndAlias(mobile)) {
                            return;
                        }
                    }
                    ToastUtils.showShort("登录成功！");
                }
            }
        };
    }

    /**
     * 重置绑定计步service
     */
    private void startStepService(){
        // Runs only with a network and a stored user id. It is called after loginSuccessSaveData
        // has written the new id, so a fresh login passes the second check.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showShort(R.string.no_network);
            return;
        }
        if (Kits.Empty.check(SpUtils.getUserId())) {
            return;
        }
        Intent stepService = new Intent(context, StepService.class);
        context.startService(stepService);
        XLog.e("计步Service绑定相关打印：LoginActivity--startService开启服务");
    }

    /**
     * Keeps the platform's user id, name and icon in fields that wLogin and the BoundPhoneActivity
     * launch read later. An empty id or the literal text "null" stops here with a retry toast and
     * posts no message.
     */
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        webChat = plat.getDb().getUserId();
        wNickName = plat.getDb().getUserName();
        wAvator = plat.getDb().getUserIcon();
        if (webChat.isEmpty() || webChat.equals("null")) {
            ToastUtils.showShort("获取微信信息失败,点击重试");
        } else {
            UIHandler.sendMessage(msg, this);
        }
    }

    /**
     * msg.obj carries the Throwable so handleMessage can inspect it. The missing-client cases are
     * recognised by the exception's simple class name, not by its type.
     */
    public void onError(Platform plat, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
        String expName = msg.obj.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(expName)
                || "WechatTimelineNotSupportedException".equals(expName)
                || "WechatFavoriteNotSupportedException".equals(expName)) {
            Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
        }
        // handleMessage runs the same class-name check again on this message and dismisses the
        // loading dialog.
        UIHandler.sendMessage(msg, this);
        ShareSDK.logDemoEvent(4, plat);
    }

    /**
     * Posts arg1 = 3 so handleMessage dismisses the loading dialog and shows the cancel toast.
     */
    public void onCancel(Platform plat, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
        Toast.makeText(this, "取消登录", Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches on arg1 as set by onComplete (1), onError (2) and onCancel (3).
     */
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                // Setting "1" here is what later lets setWxLoginSuccessData continue to the chat
                // login.
                loginType = "1";
                //微信登录成功
                pb.show();
                if (webChat.isEmpty() || webChat.equals("null")) {
                    ToastUtils.showShort("获取微信信息失败,点击重试");
                } else {
                    wLogin();
                }
                break;
            case 2:
                //微信登录失败
                pb.dismiss();
                Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
                String expName = msg.obj.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(expName)
                        || "WechatTimelineNotSupportedException".equals(expName)
                        || "WechatFavoriteNotSupportedException".equals(expName)) {
                    ToastUtils.showShort("请安装微信客户端");
                }
                break;
            case 3:
                //微信登录取消
                pb.dismiss();
                ToastUtils.showShort("取消登陆");
                break;
        }
        return false;
    }

    /**
     * 微信登陆
     */
    private void wLogin() {
        // Sends the WeChat id, avatar and nickname from onComplete along with deviceInfo, so
        // onComplete must have run first.
        getP().wxloginsubmitdata(webChat, wAvator, wNickName, "android", deviceInfo, context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView creates timeCount, pb and sharedPreferences, which the click handlers and
        // callbacks rely on.
        initView();
        //左右滑动动画
        layoutAnim();
        //手机型号
        try {
            // The ISO-8859-1 bytes of the string are decoded again as UTF-8, which rebuilds text
            // whose UTF-8 bytes had been read one byte per character. If this throws, the field
            // stays null.
            phoneType = new String(PhoneUtils.getSystemModel().getBytes("iso-8859-1"),
                    "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //手机品牌
        try {
            phoneBrand = new String(PhoneUtils.getPhoneBrand().getBytes("iso-8859-1"),
                    "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //手机系统
        try {
            phoneSystemVersion = new String(PhoneUtils.getSystemVersion().getBytes("iso-8859-1"),
                    "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // String concatenation writes a null part as "null", e.g. a null phoneType gives
        // "null、brand、version".
        deviceInfo = phoneType + "、" + phoneBrand + "、" + phoneSystemVersion;
    }

    /**
     * 重置状态栏颜色
     */
    protected void setStatusBar() {
        // 设置状态栏底色白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag needs API 23, hence the M check. It makes the icons dark
            // on the white bar, and LAYOUT_FULLSCREEN lets the content draw under the bar.
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 布局动画
     */
    private void layoutAnim() {
        //左滑出动画
        animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_left);
        // 右滑进动画
        animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
    }

    private void initView() {
        // 60 seconds in total with a tick each second; it is only started by setValidateData.
        timeCount = new TimeCount(60000, 1000); // 构造CountDownTimer对象
        // Shared by the password and WeChat paths; onDestroy dismisses and nulls it.
        pb = Z_PopuWindou.createLoadingDialog(LoginActivity.this, "");//加载dialog
        topTvTitleMiddle.setText(R.string.login);
        topTvRight.setText(R.string.register);
        topTvRight.setVisibility(View.VISIBLE);
        etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);   //隐藏EditText输入的密码
        sharedPreferences = this.getPreferences(MODE_PRIVATE);
        // This "password" file is read by the dropdown and autofill watchers and written by the
        // handler's remember-password step.
        sharedPreferences = getSharedPreferences("password",
                MODE_PRIVATE);
        //只包含一个字符时开始对AutoCompleteTextView进行提示
        etLoginName.setThreshold(1);

        //输入内容后清空提示信息
        etLoginCode.addTextChangedListener(new AfterTextWatcher() {
            // Clears the error prompt once the code field holds non-blank text; blanking the field
            // leaves the prompt as it is.
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    promptMsg.setText("");
                }
            }
        });

        etLoginPwd.addTextChangedListener(new AfterTextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    promptMsg.setText("");
                }
            }
        });

        // Rebuilds the adapter from all stored keys on every change, so an account saved during
        // this session shows up without reopening the screen. The delete icon shows only when the
        // trimmed name is non-empty.
        etLoginName.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //登陆输入时下拉框提示设置
                String[] user_names = sharedPreferences.getAll().keySet().
                        toArray(new String[]{});
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        LoginActivity.this, android.R.layout.simple_dropdown_item_1line,
                        user_names);
                etLoginName.setAdapter(adapter);
                if (TextUtils.isEmpty(etLoginName.getText().toString().trim())) {
                    deleteLoginName.setVisibility(View.GONE);
                } else {
                    deleteLoginName.setVisibility(View.VISIBLE);
                }
            }

            // Looks up the password by the exact, untrimmed name text. A miss returns "" and
            // empties the password field, e.g. typing "1381" when only "13812345678" is saved
            // clears it.
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    promptMsg.setText("");
                    etLoginPwd.setText(sharedPreferences.getString(
                            etLoginName.getText().toString(), ""));
                    if (TextUtils.isEmpty(etLoginName.getText().toString().trim())) {
                        deleteLoginName.setVisibility(View.GONE);
                    } else {
                        deleteLoginName.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks the top bar as the title bar so the immersion bar pads it for the status bar;
        // setStatusBar runs after init.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
        setStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the text fires the name watchers, so a remembered password for that number is
        // also filled back in.
        if (!StringUtils.isEmpty(SpUtils.getUserMobile())) {
            etLoginName.setText(SpUtils.getUserMobile());
        }
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).
                to(LoginActivity.class).
                launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 设置验证码
     */
    public void setValidateData(String validateData) {
        //验证成功则开始倒计时
        timeCount.start();
    }

    public void setWxLoginSuccessData(WxLoginResultMode.RowsBean data) {
        // The dialog is dismissed before the checks, so if the condition below fails, nothing more
        // is shown.
        pb.dismiss();
        String userKey = data.getUserident();
        String userId = data.getUserId();
        String loginMobile = data.getMobile();
        String loginAvatr = data.getImgurl();
        String loginNick = data.getNickname();
        String userType = data.getType();
        // Stored before loginHX so the handler sees the award when message 1 arrives.
        awardcoin = data.getAwardcoin();
        String weChat_def = data.getWebchat();
        String pfKey = data.getPfkey();
        String lineId = data.getCurrentLine();
        if (loginType.equals("1") && !TextUtils.isEmpty(userKey) && !"null".equals(userKey)) {
            loginHX(userId, userKey, loginMobile, loginAvatr, loginNick, userType, String.valueOf(awardcoin),
                    weChat_def, pfKey, lineId);
        }
    }

    /**
     * 微信登陆失败
     */
    public void setWxErrorData(String error, String wxid, String rows) {
        pb.dismiss();
        // "-6" and "-7" both open BoundPhoneActivity with the WeChat id and the avatar and
        // nickname from onComplete, differing only in the mode string passed; any other code shows
        // a generic failure.
        if (error.equals("-6")) {
            promptMsg.setText("用户首次登陆，请绑定手机号");
            BoundPhoneActivity.launchWxFirstLogin(LoginActivity.this, "0", wxid, wAvator, wNickName);
        } else if (error.equals("-7")) {
            promptMsg.setText("用户非首次登陆，但未绑定手机，请绑定手机号");
            BoundPhoneActivity.launchWxFirstLogin(LoginActivity.this, "1", wxid, wAvator, wNickName);
        } else {
            promptMsg.setText("登录失败");
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.tv_get_code, R.id.rl_login_dl,
            R.id.delete_login_name, R.id.login_wjmm, R.id.rl_login_wxdl, R.id.change_style,
            R.id.service_agreement, R.id.password_visibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                //注册
                RegisterActivity.launch(LoginActivity.this);
                break;
            case R.id.tv_get_code:
                //获取验证码
                if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtils.showShort(R.string.no_network);
                    return;
                } else {
                    // Kept in the field so later steps share the same number. The request goes out
                    // only for an 11-character number that passes CheckUtils.isMobileNO, e.g.
                    // "1381234567" (10 characters) shows the format error.
                    mobile = etLoginName.getText().toString().trim();
                    if (mobile.equals("")) {
                        promptMsg.setText(R.string.login_zh);
                    } else if (mobile.length() == mobileNumber &&
                            CheckUtils.isMobileNO(mobile)) {
                        getP().getCode(mobile, "2", context);
                    } else {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    }
                }
                break;
            case R.id.delete_login_name:
                //删除登陆手机号
                etLoginName.setText("");
                // Cleared along with the field so the handler does not act on a number that is no
                // longer shown.
                mobile = "";
                break;
            case R.id.rl_login_dl:
                //登陆
                if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtils.showShort(R.string.no_network);
                } else {
                    // isCodeLogin is toggled only by changLoginStyle and mirrors which input panel
                    // is visible.
                    if (isCodeLogin) {
                        codeLogin();
                    } else {
                        passWordLogin();
                    }
                }
                break;
            case R.id.rl_login_wxdl:
                //微信登陆
                if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtils.showShort(R.string.no_network);
                } else {
                    if (Utils.isWeixinAvilible(context)) {
                        // If the platform already holds an account, the dialog is dismissed and
                        // removeAccount clears that cached login before showUser asks again.
                        pb.show();
                        Platform weChatPlatform = ShareSDK.getPlatform(Wechat.NAME);
                        // The listener must be set before showUser so that onComplete, onError or
                        // onCancel receives the result.
                        weChatPlatform.setPlatformActionListener(this);
                        if (weChatPlatform.isValid()) {
                            pb.dismiss();
                            //微信登陆被取消不成功后，再次登陆，清楚上次的登陆缓存信息；
                            weChatPlatform.removeAccount();
                        }
                        weChatPlatform.SSOSetting(false);
                        //authorize与showUser单独调用一个即可
                        weChatPlatform.showUser(null);
                    } else {
                        ToastUtils.showShort(R.string.no_install_wx);
                    }
                }
                break;
            case R.id.login_wjmm:
                //忘记密码
                if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtils.showShort(R.string.no_network);
                } else
                    ForgotPasswordActivity.launch(LoginActivity.this);
                break;
            case R.id.change_style:
                //切换登录方式
                changLoginStyle();
                break;
            case R.id.service_agreement:
                //注册用户协议
             if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showShort(R.string.no_network);
                } else
                    AboutOurActivity.launch(context, "1");
                break;
            case R.id.password_visibility:
                if (isHidden) {
                    //设置EditText文本为可见的
                    etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.drawable.g_conceal);
                } else {
                    //设置EditText文本为隐藏的
                    etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.drawable.g_examine);
                }
                // Flipped after the transformation is applied, so the next click takes the other
                // branch.
                isHidden = !isHidden;
                etLoginPwd.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etLoginPwd.getText();
                // The instanceof check guards the cast; moving the selection to the text length
                // puts the cursor after the last character.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
        }
    }

    /**
     * 验证码登陆
     */
    private void codeLogin() {
        // Validation runs in order: empty mobile, then length and pattern, then empty code; only
        // when all pass is the request sent. Unlike passWordLogin, it does not show pb.
        mobile = etLoginName.getText().toString().trim();
        String passwd = etLoginCode.getText().toString().trim();
        if ("".equals(mobile)) {
            promptMsg.setText(R.string.login_mobile_not_is_empty);
        } else if (mobile.length() == mobileNumber &&
                CheckUtils.isMobileNO(mobile)) {
            if (TextUtils.isEmpty(passwd)) {
                promptMsg.setText(R.string.login_code_not_is_empty);
            } else {
                getP().codeLoginSubmitData(mobile, passwd, "android", deviceInfo, context);
            }
        } else {
            promptMsg.setText(R.string.input_correct_format_phone_number);
        }
    }

    /**
     * 密码登录
     */
    private void passWordLogin() {
        mobile = etLoginName.getText().toString().trim();
        // Kept in the field because the handler's remember-password step saves it after a
        // successful login.
        userPwd = etLoginPwd.getText().toString().trim();
        if (mobile.equals("")) {
            promptMsg.setText(R.string.login_mobile_not_is_empty);
        } else if (mobile.length() == mobileNumber &&
                CheckUtils.isMobileNO(mobile)) {
            if (userPwd.equals("")) {
                promptMsg.setText(R.string.login_pws_not_is_empty);
            } else {
                // "0" marks the password path; pb stays up until a callback dismisses it.
                loginType = "0";
                pb.show();
                getP().pwsLoginSubmitData(mobile, userPwd, "android", deviceInfo, context);
            }
        } else {
            promptMsg.setText(R.string.input_correct_format_phone_number);
        }
    }

    public void setData(LoginModel.RowsBean data, String bonus) {
        String userKey = data.getUserident();
        String userId = data.getUserId();
        String loginMobile = data.getMobile();
        String loginAvatr = data.getImgurl();
        String loginNick = data.getNickname();
        String userType = data.getType();
        awardcoin = data.getAwardcoin();
        String weChat_def = data.getWebchat();
        String pfKey = data.getPfkey();
        String lineId = data.getCurrentLine();
        // An empty key or id shows failure. A userKey of the literal text "null" matches neither
        // branch, so nothing is shown.
        if (TextUtils.isEmpty(userKey) || TextUtils.isEmpty(userId)) {
            promptMsg.setText("登录失败");
        } else if (!"null".equals(userKey)) {
            loginHX(userId, userKey, loginMobile, loginAvatr, loginNick, userType, String.valueOf(awardcoin),
                    weChat_def, pfKey, lineId);
        }
    }

    /**
     * Same error mapping as showPwsLogError except for the "-7" message; "-8" opens the
     * profile-completion screen instead of showing text.
     */
    public void setCodeErrorData(String error, String data) {
        pb.dismiss();
        if (error.equals("-6")) {
            promptMsg.setText("该手机号未注册");
        } else if (error.equals("-7")) {
            promptMsg.setText("验证码错误");
        } else if (error.equals("-8")) {
            setCompleteVipData("1");
        } else {
            promptMsg.setText("登录失败");
        }
    }

    public void showPwsLogError(String error, String data) {
        pb.dismiss();
        if (error.equals("-6")) {
            promptMsg.setText("该手机号未注册");
        } else if (error.equals("-7")) {
            promptMsg.setText("密码错误，可尝试验证码登录");
        } else if (error.equals("-8")) {
            setCompleteVipData("1");
        } else {
            promptMsg.setText("登录失败");
        }
    }

    /**
     * Network-level failures end in the same generic message after the dialog is dismissed.
     */
    public void showLoginFail(NetError error) {
        pb.dismiss();
        promptMsg.setText("登录失败");
    }

    /**
     * 完善资料
     *
     * @param code
     */
    public void setCompleteVipData(String code) {
        // Passes the mobile and WeChat id stored in SpUtils, not the number currently typed.
        RegisterStepActivity.launchCompleteVipInfo(LoginActivity.this, code, SpUtils.getUserMobile(),
                SpUtils.getWebChat());
    }

    /**
     * 登录环信
     */
    public void loginHX(final String userId, final String userIdent, final String loginMobile,
                        final String loginAvatr, final String loginNick, final String userType,
                        final String awardcoin, final String weChat_def, final String pfKey,
                        final String lineId) {
        // Uses the server's userId and identity key as the chat credentials. onError switches to
        // the UI thread with runOnUiThread before touching views, and onSuccess reaches the UI
        // only through the handler message in loginSuccessSaveData.
        EMClient.getInstance().login(userId, userIdent, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads the saved groups and conversations into memory before the profile is
                // stored; onError loads them as well.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                loginSuccessSaveData(userId, userIdent, loginMobile, loginAvatr, loginNick, userType, awardcoin,
                        weChat_def, pfKey, lineId);
            }

            @Override
            public void onProgress(int progress, String status) {
                // Progress is only logged; the loading dialog stays as it is.
                XLog.e("onProgress", status);
            }

            @Override
            public void onError(int i, String message) {
                //登陆失败
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers onDestroy having already cleared pb before this
                        // callback runs.
                        if (pb != null) {
                            pb.dismiss();
                        }
                        promptMsg.setText("登录失败");
                    }
                });
            }
        });
    }

    private void loginSuccessSaveData(String userId, String userIdent, String loginMobile,
                                      String loginAvatr, String loginNick, String userType,
                                      String awardcoin, String weChat_def, String pfKey,
                                      String lineId) {
        // Every value is written before message 1 is posted, so startStepService and later screens
        // read the new user.
        SpUtils.putUserId(userId);
        SpUtils.putUserMobile(loginMobile);
        SpUtils.putNickName(loginNick);
        SpUtils.putPfkey(pfKey);

        SpUtils.putUserAvator(loginAvatr);
        SpUtils.putWebChat(weChat_def);
        SpUtils.putMode("true");
        SpUtils.putLineId(lineId);
        // The nickname and full image URL from CommonUtil.getImgUrl also go into the "sxzc_app"
        // preferences through PreferenceUtil.
        PreferenceUtil.saveToSP(LoginActivity.this, "sxzc_app", "userLoginNickName", loginNick);
        PreferenceUtil.saveToSP(LoginActivity.this, "sxzc_app", "userLoginHeadImg", CommonUtil.getImgUrl(loginAvatr));
        // Moves the rest of the success work (popup or finish, step service, password saving) onto
        // the main thread.
        hander.obtainMessage(1).sendToTarget();
    }

    /**
     * 切换登录方式
     */
    private void changLoginStyle() {
        // The password panel's visibility decides the direction; isCodeLogin is set to match, the
        // panel leaving gets animationOut and the one entering gets animationIn.
        if (rlPassword.getVisibility() == View.VISIBLE) {
            rlPassword.setVisibility(View.GONE);
            rlCode.setVisibility(View.VISIBLE);
            rlPassword.startAnimation(animationOut);
            rlCode.startAnimation(animationIn);
            changeStyle.setText(R.string.tv_pws_login);
            isCodeLogin = true;
        } else {
            rlPassword.setVisibility(View.VISIBLE);
            rlCode.setVisibility(View.GONE);
            changeStyle.setText(R.string.login_for_code);
            rlPassword.startAnimation(animationIn);
            rlCode.startAnimation(animationOut);
            isCodeLogin = false;
        }
    }

    /**
     * 首次登录获得金币弹框
     */
    private void firstLoginGetBoinPop(Activity context, View layout) {
        //绑定布局
        popupView = this.getLayoutInflater().inflate(R.layout.first_login_get_boin_pop, null);
        //PopupWindow
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ScreenUtil.getScreenWidth(this),
                ScreenUtil.getScreenHeight(this), true);
        // The popup fills the screen and takes focus; both buttons dismiss it and finish the
        // activity, while an outside touch only dismisses it.
        final ImageView ivClose = (ImageView) popupView.findViewById(R.id.iv_close);
        final RelativeLayout relGoLook = (RelativeLayout) popupView.findViewById(R.id.rel_go_look);
        // 点击关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                finish();
            }
        });
        // 点击查看
        relGoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                finish();
            }
        });

        //设置PopupWindow的其他属性值
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the popup a background, which PopupWindow needs on older
        // API levels before outside touches dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        //showAtLocation第一个参数是父控件，第二个是相对于父控件的位置（例如center表示屏幕中央），第三个是xoff和第四个参数是yoff
        mPopupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void bindEvent() {
        // A register or complete-user-info event closes this screen; other tags are ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<CompleteUserInfoEvent>() {
            @Override
            public void onEvent(CompleteUserInfoEvent event) {
                if (TagUtils.EVENT_REGISTER == event.getTag()) {
                    finish();
                } else if (TagUtils.EVENT_COMPLETE_USER_INFO == event.getTag()) {
                    finish();
                }
            }
        });
    }

    /**
     * Inner class so onTick and onFinish can update tvGetCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the label, the gold color and clickability once the countdown ends.
            tvGetCode.setText(R.string.tv_get_code);
            tvGetCode.setTextColor(getResources().getColor(R.color.gold));
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            tvGetCode.setTextColor(getResources().getColor(R.color.text_hint));
            // Integer division shows whole seconds, e.g. 59400 ms left shows "重新发送(59)".
            tvGetCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (pb != null) {
            if (pb.isShowing()) {
                pb.dismiss();
            }
            // Dismissing a dialog that is still showing keeps it from outliving the activity
            // window; nulling it makes the check in loginHX's onError skip it.
            pb = null;
        }
    }


    @Override
    public boolean useEventBus() {
        // Returning true has the base activity use the event bus that bindEvent subscribes to.
        return true;
    }
}
