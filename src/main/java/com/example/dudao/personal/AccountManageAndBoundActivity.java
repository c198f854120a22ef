/*
 * Account screen that shows the user's masked mobile number and whether a WeChat account is bound.
 * The mode field decides what a tap on tv_unbound does. When mode is 1 it starts ShareSDK WeChat
 * authorization; onComplete, onError and onCancel turn the result into a Message with arg1 set to
 * 1, 2 or 3, and handleMessage dispatches on that value. On success it calls the presenter's
 * boundConfirm. When mode is 0 the tap opens a confirm dialog whose button calls unboundWxConfirm.
 * The presenter reports back through boundWebchatSuccess, boundWebchatError, unboundWebchatSuccess
 * and setError, which keep mode and the button text in step.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.present.PAccountManageAndBound;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class AccountManageAndBoundActivity extends XActivity<PAccountManageAndBound> implements Handler.Callback, PlatformActionListener {

    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.tv_serach_content)
    TextView tvSerachContent;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_unbound)
    TextView tvUnbound;
    /**
     * Created once in initData and sent unchanged with every bind and unbind request for the life
     * of this activity.
     */
    private String random;
    private Dialog dialog;
    /**
     * WeChat user id from the last successful authorization; written in onComplete and read in
     * handleMessage.
     */
    private String webChat;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before initView, so random is ready before any click can trigger a request.
        random = CommonRandom.createRandom(false, 32);
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText(R.string.tv_accound_manager);
        // The stored WeChat value decides the starting mode: empty means unbound (mode 1, button
        // offers binding), otherwise bound (mode 0, button offers unbinding).
        if (TextUtils.isEmpty(SpUtils.getWebChat())) {
            tvUnbound.setText(R.string.tv_bound);
            mode = 1;
        } else {
            tvUnbound.setText(R.string.tv_relieve_bound);
            mode = 0;
        }
        if (TextUtils.isEmpty(SpUtils.getUserMobile())) {
            tvMobile.setText(R.string.no_bound);
        } else {
            // The stored mobile must have at least 11 characters, or substring throws. Example:
            // "13812345678" becomes "138" + "****" + "5678" = "138****5678".
            String one = SpUtils.getUserMobile().substring(0, 3);
            String two = SpUtils.getUserMobile().substring(7, 11);
            String mobile = one + "****" + two;
            tvMobile.setText(String.format("手机号  %s", mobile));
        }
    }

    @Override
    public PAccountManageAndBound newP() {
        return new PAccountManageAndBound();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(AccountManageAndBoundActivity.class).launch();
    }

    /**
     * 微信绑定成功
     */
    public void boundWebchatSuccess() {
        tvUnbound.setText(R.string.tv_relieve_bound);
        // Switching to mode 0 makes the next tap on tv_unbound open the unbind dialog instead of
        // starting authorization.
        mode = 0;
        ToastUtils.showShort(R.string.tv_bound_success);
        ToastUtils.showSuccessToast(context,"绑定成功",1500);
    }

    /**
     * 微信绑定出错
     *
     * @param type
     * @param msg
     */
    public void boundWebchatError(String type, String msg) {
        // The presenter passes the server's code as a string. "-6" means this phone already has a
        // WeChat account bound, "-7" means the WeChat account is bound to another phone, and any
        // other code gets a generic failure toast.
        if ("-6".equals(type)) {
            ToastUtils.showToast(context, "手机号已绑定微信，请解绑后操作", 1500);
        } else if ("-7".equals(type)) {
            ToastUtils.showToast(context, "微信号已绑定其他手机号，请解绑后操作", 1500);
        } else {
            ToastUtils.showShort("绑定失败");
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.tv_change_phone, R.id.tv_unbound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.tv_change_phone:
                VerifyOriginalPhoneActivity.launch(this);
                break;
            case R.id.tv_unbound:
                // Mode 1 means not bound. Any existing authorization is removed first so that
                // showUser runs a fresh authorization, and its result arrives in onComplete,
                // onError or onCancel because this activity is the listener.
                if (mode == 1) {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(this);
                    if (wechat.isValid()) {
                        wechat.removeAccount();
                    }
                    wechat.SSOSetting(false);
                    wechat.showUser(null);
                } else {
                    unBoundPopwindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解绑
     */
    private void unBoundPopwindow() {
        // Kept in a field so unboundWebchatSuccess can dismiss it once the server confirms.
        dialog = new Dialog(context, R.style.popDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.comm_popwindow, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvContent.setText(R.string.tv_unbound_webchat);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button does not close the dialog; it stays open until
                // unboundWebchatSuccess dismisses it or the user cancels.
                getP().unboundWxConfirm(SpUtils.getUserId(), SpUtils.getPfkey(), random, context);
            }
        });
        dialog.show();
    }

    public void unboundWebchatSuccess(String fail_child, String fail_reason) {
        dialog.dismiss();
        tvUnbound.setText(R.string.tv_bound);
        // Back to mode 1, so the next tap on tv_unbound starts WeChat authorization again.
        mode = 1;
        ToastUtils.showShort(R.string.tv_already_relieve_bound);
        ToastUtils.showSuccessToast(context,"已解除绑定",1500);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> hashMap) {
        // UI 绑定账号成功的提示
        Message msg = new Message();
        // arg1 = 1 marks success for handleMessage; msg.what is set but never inspected there.
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        String wechat = Wechat.NAME;
        platform.getName().equals(wechat);
        PlatformDb info = platform.getDb();
        info.getUserName();
        info.getUserIcon();
        info.getUserId();
        info.getUserGender();
        // The literal "null" is rejected as well as an empty id. In either case no message is sent
        // and no bind request is made.
        webChat = info.getUserId();
        if (webChat.isEmpty() || webChat.equals("null")) {
            ToastUtils.showShort("获取微信信息失败,点击重试");
        } else {
            // Passes msg to handleMessage of this callback, which issues the bind request.
            UIHandler.sendMessage(msg, this);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // arg1 = 2 marks an error, with the throwable in obj so its class name can be checked here
        // and again in handleMessage case 2.
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = throwable;
        ToastUtils.showShort("获取失败");

        String exName = msg.obj.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(exName)
                || "WechatTimelineNotSupportedException".equals(exName)
                || "WechatFavoriteNotSupportedException".equals(exName)) {
            ToastUtils.showShort("请安装微信客户端");
        }
        UIHandler.sendMessage(msg, this);
        ShareSDK.logDemoEvent(4, platform);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // arg1 = 3 marks a cancelled authorization.
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        ToastUtils.showShort("取消登录");
    }

    private static final int MSG_ACTION_CCALLBACK = 2;
    /**
     * 1 = no WeChat account bound (a tap binds), 0 = bound (a tap unbinds); set in initView and in
     * the bind and unbind success callbacks.
     */
    private int mode;

    @Override
    public boolean handleMessage(Message msg) {
        // Dispatches on arg1 as set by the three platform callbacks: 1 success, 2 error, 3 cancel.
        switch (msg.arg1) {
            case 1:
                if (webChat.isEmpty() || webChat.equals("null")) {
                    ToastUtils.showShort("获取微信信息失败,点击重试");
                } else {
                    // Checks webChat again before sending the user id, pfkey, the per-activity
                    // random value and the WeChat id to the presenter.
                    getP().boundConfirm(SpUtils.getUserId(), SpUtils.getPfkey(), random, webChat, context);
                }
                break;
            case 2:
                String exName = msg.obj.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(exName)
                        || "WechatTimelineNotSupportedException".equals(exName)
                        || "WechatFavoriteNotSupportedException".equals(exName)) {
                    ToastUtils.showShort("请安装微信客户端");
                }
                break;
            case 3:
                ToastUtils.showShort("取消微信绑定");
                break;
        }
        return false;
    }


    /**
     * 网络异常处理
     *
     * @param error
     */
    public void setError(NetError error) {
        // A null error is ignored. -4 opens login; -5 clears local user and chat session data and
        // shows a dialog that leads to MainActivity; 204 shows the no-network toast; any other
        // type shows the error's own message.
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    //清楚环信缓存信息，并移出登录账号
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment fragment) {
                            fragment.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manage_bound;
    }
}
