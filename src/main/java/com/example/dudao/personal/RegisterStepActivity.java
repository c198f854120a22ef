/*
 * Collects an avatar, nickname and password to finish a sign-up or complete a profile, with
 * behaviour chosen by the "mode" string passed in the launch intent. initData reads the extras for
 * that mode. For modes "2" and "4" it also asks for permissions and downloads the remote avatar
 * into headFile on a background thread. initView then sets the avatar and the text watchers. The
 * done button sends the input to one of three validators, picked by mode. Each validator writes
 * its first failure into promptMsg or hands the fields and headFile to the presenter. The public
 * methods setSuccessData, completeUserInfoSuccessData and the failure methods report results. On
 * success they save user data through SpUtils, open MainActivity, post a bus event and close the
 * screen. In mode "2" a chat-service login comes first.
 */
package com.example.dudao.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.event.CompleteUserInfoEvent;
import com.example.dudao.event.RegisterEvent;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.model.resultmodel.RegisterCompleteMode;
import com.example.dudao.personal.present.PRegisterStep;
import com.example.dudao.travel.service.StepService;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EditTextFilters;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.PhoneUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.PreferenceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 类别：注册
 */
public class RegisterStepActivity extends XActivity<PRegisterStep> {

    /**
     * The single message line for every validation error and result text. The password and
     * nickname watchers clear it when their field becomes blank, and a new avatar pick clears it
     * too.
     */
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.et_like_name)
    AutoCompleteTextView etNickName;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    /**
     * Its icon is swapped by passwordVisibilityOrNo to match the current masking state.
     */
    @BindView(R.id.password_visibility)
    ImageView passwordVisibility;
    @BindView(R.id.rl_register_done)
    RelativeLayout rlRegisterDone;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    /**
     * Its visibility is driven only by the nickname watcher: visible while the nickname has
     * non-blank text.
     */
    @BindView(R.id.delete_nick_name)
    ImageView deleteNickName;
    /**
     * Tapping it opens AboutOurActivity with "1", but only when the network is available.
     */
    @BindView(R.id.tv_xy)
    TextView tvXy;

    /**
     * Requested as one group before the WeChat avatar download. The avatar picker asks for
     * storage and camera only.
     */
    protected String[] needPermissions = {//权限数组
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * True while the password is masked. It is flipped on each tap of passwordVisibility, after
     * the new transformation is applied.
     */
    private boolean isHidden = true;
    /**
     * Read from the "mobile" extra in every recognised mode. An unrecognised mode leaves it null.
     */
    private String mobile;
    /**
     * userPwd and nickName are trimmed snapshots of the input fields, taken by each validator just
     * before checking and sending.
     */
    private String userPwd;
    private String nickName;
    /**
     * The avatar file sent with every submission. onActivityResult sets it after a pick, and the
     * download thread started by getimage sets it in modes "2" and "4". checkFormat and
     * mergeGoMobileCheckFormat reject a null value first; wxCheckFormat checks it last.
     */
    File headFile;
    private static final int RESULT_LOAD_IMAGE = 1;//相册
    /**
     * Mode "5" is routed to mergeGoMobileCheckFormat. On submit, any other value not listed in the
     * routing, including "3" or null, falls through to wxCheckFormat.
     */
    private String mMode; // 模式，手机注册登录 0，微信登录 1，查询微信账号是否在我们的平台注册 2，vip升级 3,微信第一次完成注册 4,第二次更换手机，完善信息 -1
    private String mWebChat; // 微信号
    private String mNickName;
    private String mImgUrl;
    private String deviceInfo;
    /**
     * Generated once per initData call with length argument 32, so a recreated activity gets a new
     * value. It is sent only through completeVipInfo.
     */
    private String random; // 生成随机数，用于更换手机校验传递
    /**
     * Holds the last decoded download. It is written from the background thread in getimage.
     */
    private Bitmap bitmap;
    private Bitmap headBitmap;
    /**
     * Copied from the awardcoin argument when the chat login succeeds. The handler shows the
     * reward popup only when this is greater than zero.
     */
    private int firstLoginAwardcoin;
    /**
     * The crop path of the last picked image, used only to display the avatar. headFile is chosen
     * separately from isCut.
     */
    private String cutPath;// 裁剪后路径
    //配置密码最小长度
    private int minDigit = 6;

    //配置密码最大长度
    private int maxDigit = 18;

    //昵称最小长度
    private int minNickName = 2;

    //昵称最大长度
    private int maxNickName = 14;


    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the activity and its handleMessage runs there. Only a message with what == 1 does
     * anything; other values are ignored.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                //首次登录弹窗
                if (firstLoginAwardcoin > 0){
                    // promptMsg serves only as the anchor view that showAtLocation needs. The
                    // popup itself is centred on screen.
                    firstLoginGetBoinPop(RegisterStepActivity.this,findViewById(R.id.prompt_msg));
                }
                // The step service start is attempted whether or not the reward popup was shown.
                startStepService();
            }


        }
    };
    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        random = CommonRandom.createRandom(false,32);
        // The mode is compared with "x".equals(mMode) throughout, so a missing extra (null)
        // matches no branch instead of throwing.
        mMode = getIntent().getStringExtra("mode");
        //手机号验证登录直接跳转
        if ("0".equals(mMode)){
            mobile = getIntent().getStringExtra("mobile");
        } else if("1".equals(mMode)){
            mWebChat = getIntent().getStringExtra("webChat");
            mobile = getIntent().getStringExtra("mobile");
        } else if("2".equals(mMode)){
            mWebChat = getIntent().getStringExtra("webChat");
            mobile = getIntent().getStringExtra("mobile");
            mImgUrl = getIntent().getStringExtra("wImgUrl");
            mNickName = getIntent().getStringExtra("wNickName");
            // RxPermissions emits a single combined boolean that is true only when the whole
            // needPermissions group is granted. Only then is the avatar downloaded. On denial
            // headFile stays null, and in mode "4" the avatar view is disabled, so wxCheckFormat
            // later stops at its avatar check.
            getRxPermissions().request(needPermissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if(aBoolean){//用户同意
                        getimage(mImgUrl);
                    }else{//用户拒绝
                        ToastUtils.showShort(R.string.get_cammer_permission_faile);
                    }
                }
            });
        } else if("4".equals(mMode)){//第一次微信关联第二次用户第一次更换手机填写个人信息
            mWebChat = getIntent().getStringExtra("webChat");
            mobile = getIntent().getStringExtra("mobile");
            mImgUrl = getIntent().getStringExtra("wImgUrl");
            mNickName = getIntent().getStringExtra("wNickName");
            getRxPermissions().request(needPermissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if(aBoolean){//用户同意
                        getimage(mImgUrl);
                    }else{//用户拒绝
                        ToastUtils.showShort(R.string.get_cammer_permission_faile);
                    }
                }
            });
        } else if("3".equals(mMode)){ //vip用户升级
            // Mode "3" reads the same four extras as mode "2", but it requests no permissions and
            // initView loads no avatar for it. headFile can then come only from the picker.
            mWebChat = getIntent().getStringExtra("webChat");
            mobile = getIntent().getStringExtra("mobile");
            mImgUrl = getIntent().getStringExtra("wImgUrl");
            mNickName = getIntent().getStringExtra("wNickName");
        }else if ("5".equals(mMode) || "-1".equals(mMode)){
            // Modes "5" and "-1" need only the mobile number.
            mobile = getIntent().getStringExtra("mobile");
        }
        // The three parts are joined with the ideographic comma U+3001. For example, model "M1",
        // brand "B" and version "10" give "M1、B、10".
        deviceInfo = PhoneUtils.getSystemModel() + "\u3001" + PhoneUtils.getPhoneBrand() + "\u3001" + PhoneUtils.getSystemVersion();
        // Must run last, because initView reads mMode, mNickName and mImgUrl set above.
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        topTvTitleMiddle.setText(R.string.login_zhzc);
        ivAvator.setEnabled(true);
        ivAvator.setClickable(true);
        // Modes "0", "1" and "-1" show the bundled default picture, circle-cropped with a white
        // border. Mode "3" and unrecognised modes get no image load here.
        if ("0".equals(mMode) || "1".equals(mMode) || "-1".equals(mMode)){//加载默认头像
            ILFactory.getLoader().loadResource(ivAvator, R.drawable.g_photo, new ILoader.Options(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                    new GlideCircleTransform(context, 0, CommonUtil.getColor(R.color.app_theme_white_color))));
        }else if ("2".equals(mMode)){
            etNickName.setText(mNickName);
            // Shows the remote avatar only for display. The file that is actually uploaded comes
            // from the separate download in getimage.
            ILFactory.getLoader().loadNet(ivAvator, mImgUrl, new ILoader.Options(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                    new GlideCircleTransform(context, 0, CommonUtil.getColor(R.color.app_theme_white_color))));
        }else if ("4".equals(mMode)){
            etNickName.setText(mNickName);
            ILFactory.getLoader().loadNet(ivAvator, mImgUrl, new ILoader.Options(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                    new GlideCircleTransform(context, 0, CommonUtil.getColor(R.color.app_theme_white_color))));
            // In mode "4" the avatar can't be tapped, so only the downloaded image can fill
            // headFile.
            ivAvator.setEnabled(false);
            ivAvator.setClickable(false);
        }else if ("5".equals(mMode)){
            etNickName.setText("");
            ILFactory.getLoader().loadResource(ivAvator, R.drawable.g_photo, new ILoader.Options(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                    new GlideCircleTransform(context, 0, CommonUtil.getColor(R.color.app_theme_white_color))));
        }
        //密码输入框监听
        etRegisterPwd.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only clears the message when the field is blank. Length rules are checked on
                // submit, not while typing.
                if (TextUtils.isEmpty(s.toString().trim())){
                    promptMsg.setText("");
                }
            }
        });
        //昵称编辑监听
        etNickName.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(s.toString().trim())){
                    promptMsg.setText("");
                }
                // The check uses trimmed text, so typing only spaces keeps the delete icon hidden.
                if (TextUtils.isEmpty(etNickName.getText().toString().trim())){
                    deleteNickName.setVisibility(View.GONE);
                }else {
                    deleteNickName.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public PRegisterStep newP() {
        return new PRegisterStep();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    /**
     * Sets only "mode" and "mobile", which covers the modes whose initData branch reads nothing
     * else ("0", "5", "-1").
     */
    public static void launch(Activity activity, String mMode, String mobile) {
        Router.newIntent(activity)
                .putString("mode", mMode)
                .putString("mobile", mobile)
                .to(RegisterStepActivity.class)
                .launch();
    }

    /**
     * @param activity  Activity
     * @param mMode     模式
     * @param mobile    手机号
     * @param webChat   微信号
     */
    public static void launchCompleteVipInfo(Activity activity, String mMode, String mobile, String webChat) {
        // Adds "webChat" on top of mode and mobile, the extras read by the mode "1" branch.
        Router.newIntent(activity)
                .putString("mode", mMode)
                .putString("mobile", mobile)
                .putString("webChat", webChat)
                .to(RegisterStepActivity.class)
                .launch();
    }

    /**
     * @param activity  Activity
     * @param mMode     模式
     * @param mobile    手机号
     * @param webChat   微信号
     * @param imgUrl    头像
     * @param nickName  昵称
     */
    public static void launchWxFirstLoginCompleteInfo(Activity activity, String mMode, String mobile,
                                                      String webChat, String imgUrl, String nickName) {
        // Sets all five extras that the modes "2", "3" and "4" branches of initData read.
        Router.newIntent(activity)
                .putString("mode", mMode)
                .putString("mobile", mobile)
                .putString("webChat", webChat)
                .putString("wImgUrl", imgUrl)
                .putString("wNickName", nickName)
                .to(RegisterStepActivity.class)
                .launch();
    }



    @OnClick({R.id.rl_register_done, R.id.password_visibility, R.id.iv_avator,
            R.id.top_iv_icon_left, R.id.tv_xy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.iv_avator:
                // Asks only for storage and camera. When both are granted the picker opens and its
                // result arrives in onActivityResult with CHOOSE_REQUEST.
                getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if(aBoolean){//用户同意
                            setHeadPortraits();//设置头像
                        }else{//用户拒绝
                            ToastUtils.showShort(R.string.get_cammer_permission_faile);
                        }
                    }
                });
                break;
            case R.id.password_visibility:
                passwordVisibilityOrNo();
                break;
            case R.id.rl_register_done:
                // The network is checked before routing. checkFormat checks it again on its own.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Routing: "2", "4" and every unlisted mode, such as "3", use wxCheckFormat.
                    // "0", "1" and "-1" use checkFormat. "5" uses mergeGoMobileCheckFormat.
                    if ("2".equals(mMode)) { // 如果是vip用户 在微信的平台注册
                        wxCheckFormat(mMode);
                        XLog.e("text", "888882222222222222222222222222222222222228");
                    }else if ("1".equals(mMode) || "-1".equals(mMode)){ //微信更换手机第二次完善个人信息
                        checkFormat();
                    }else if ("4".equals(mMode)){ //微信第一次更换手机后登录完善个人信息
                        wxCheckFormat(mMode);
                        XLog.e("text", "8888822444444444444444444444444444444444422228");
                    } else if ("0".equals(mMode)) { //手机第一次登录
                        checkFormat();
                    } else if ("5".equals(mMode)) { // 身份合并
                        mergeGoMobileCheckFormat(mMode);
                    }else {//微信第一次注册
                        wxCheckFormat(mMode);
                        XLog.e("text", "88888elseelseelseelseelseelseelseelse8");
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }


                break;
            case R.id.tv_xy:
                // The link needs the network; offline it shows a toast instead.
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

    /**
     * 完成手机第一次登录进行校验
     */
    private void checkFormat() {
        // Checks in order and shows the first failure: avatar, empty nickname, special characters,
        // emoji, empty password, then password length 6 to 18. This path has no nickname length
        // check. The password is trimmed first, so " 123456 " passes as 6 characters, while
        // "12345" (5) or a 19-character password is rejected.
        if (NetworkUtils.isNetworkAvailable(this)) {
            nickName = etNickName.getText().toString().trim();
            userPwd = etRegisterPwd.getText().toString().trim();
            if (headFile == null) {
                promptMsg.setText(R.string.please_complete_your_avator);
            } else if (nickName.equals("")) {
                promptMsg.setText(R.string.nick_name_isnot_empty);
            } else if (EditTextFilters.getIsSP(nickName)) {
                promptMsg.setText(R.string.nick_name_rule);
            } else if (EditTextFilters.getIsEmoji(nickName)) {
                promptMsg.setText(R.string.nick_name_rule);
            } else if (userPwd.equals("")) {
                promptMsg.setText(R.string.login_pws_not_is_empty);
            } else if(userPwd.length() < minDigit || userPwd.length() > maxDigit){
                promptMsg.setText(R.string.tv_pws_rule);
            }
            else {
                // Mode "0" registers through completeRegietser. Modes "1" and "-1" go through
                // completeVipInfo, the only call that sends random.
                if("0".equals(mMode)){
                    getP().completeRegietser("0", mobile, userPwd, nickName, headFile, "android", deviceInfo, context);
                }else if ("1".equals(mMode) || "-1".equals(mMode)){
                    getP().completeVipInfo(random,mobile, mWebChat, userPwd, nickName, headFile, "android", deviceInfo, context);
                }
            }
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    /**
     * 完善许信息微信登录接口，vip升级
     *
     */
    private void wxCheckFormat(String mMode) {
        // An empty password needs no separate check here, because length 0 is below minDigit. The
        // nickname must be 2 to 14 characters after trimming: "A" and a 15-character name are both
        // rejected. The avatar is checked only after every text rule passes, and it uses a literal
        // message.
        nickName = etNickName.getText().toString().trim();
        userPwd = etRegisterPwd.getText().toString().trim();
        if ("".equals(nickName)) {
            promptMsg.setText(R.string.nick_name_isnot_empty);
        } else if(userPwd.length() < minDigit || userPwd.length() > maxDigit){
            promptMsg.setText(R.string.tv_pws_rule);
        }else if ("".equals(nickName)) {
            promptMsg.setText(R.string.nick_name_isnot_empty);
        } else if (EditTextFilters.getIsSP(nickName)) {
            promptMsg.setText(R.string.nick_name_rule);
        } else if (EditTextFilters.getIsEmoji(nickName)) {
            promptMsg.setText(R.string.nick_name_rule);
        } else if (nickName.length() > maxNickName || nickName.length() < minNickName) {
            promptMsg.setText(R.string.nick_name_rule);
        } else {
            if (headFile == null) {
                promptMsg.setText("请重新上传头像");
            } else {
                // The mode argument passed in, not the field, goes to the presenter. This is how
                // modes "2", "4" and others reach completeWxLoginInfo.
                getP().completeWxLoginInfo(context, mMode, mobile, mWebChat, userPwd, nickName, headFile, "android", deviceInfo, context);
            }

        }
    }

    /**
     * 页面：微信更换手机号码第一次登录/微信登录第一次完善个人信息时第二次更换手机号码
     * @param mMode     模式
     */
    private void mergeGoMobileCheckFormat(String mMode) {
        nickName = etNickName.getText().toString().trim();
        userPwd = etRegisterPwd.getText().toString().trim();
        // Same rules and presenter call as wxCheckFormat, but the avatar is checked first and uses
        // the string resource message.
        if (headFile == null){
            promptMsg.setText(R.string.please_complete_your_avator);
        } else if ("".equals(nickName)) {
            promptMsg.setText(R.string.nick_name_isnot_empty);
        } else if(userPwd.length() < minDigit || userPwd.length() > maxDigit){
            promptMsg.setText(R.string.tv_pws_rule);
        }else if (EditTextFilters.getIsSP(nickName)) {
            promptMsg.setText(R.string.nick_name_rule);
        } else if (EditTextFilters.getIsEmoji(nickName)) {
            promptMsg.setText(R.string.nick_name_rule);
        } else if (nickName.length() > maxNickName || nickName.length() < minNickName) {
            promptMsg.setText(R.string.nick_name_rule);
        }else{
            getP().completeWxLoginInfo(context, mMode, mobile, mWebChat, userPwd, nickName, headFile, "android", deviceInfo, context);
        }
    }

    /**
     * 页面：完成注册 主要业务：跳转到主页面
     * @param rowsBean  数据
     * @param mMode    模式
     */
    public void setSuccessData(RegisterCompleteMode.RowsBean rowsBean, String mMode) {
        // Mode "0" stores the mobile, posts RegisterEvent and closes without opening MainActivity.
        // Modes "4" and "5" open MainActivity first. Modes "1", "-1", "3" and others do nothing
        // here.
        if ("0".equals(mMode)){//1.手机第一次注册
            promptMsg.setText(R.string.tv_register_success);
            SpUtils.putUserMobile(rowsBean.getMobile());
            BusProvider.getBus().post(new RegisterEvent());
            finish();
        }else if ("2".equals(mMode)){//2.微信第一次注册 3.首次微信登录完善个人信息
            // The text "null" is rejected as well as an empty value, so a literal "null"
            // identifier never reaches the chat login. In that case nothing happens and the screen
            // stays open.
            if (!TextUtils.isEmpty(rowsBean.getUserident()) && !"null".equals(rowsBean.getUserident())){
                promptMsg.setText(R.string.tv_info_complete_success);
                loginHX(rowsBean.getUserId(), rowsBean.getUserident(),
                        rowsBean.getMobile(), rowsBean.getImgurl(), rowsBean.getNickname(),
                        rowsBean.getType(), rowsBean.getAwardcoin(),rowsBean.getWebchat(),rowsBean.getPfkey(),rowsBean.getCurrentLine());
            }
        }else if ("4".equals(mMode) || "5".equals(mMode)){
            promptMsg.setText("账号合并成功");
            MainActivity.launch(this);
            BusProvider.getBus().post(new RegisterEvent());
            finish();
        }

    }

    /**
     * 环信登录，成功后保存用户信息并跳转主页面
     *
     * @param user_id
     * @param userident
     * @param mobile
     * @param imgurl
     * @param nickname
     * @param type
     * @param awardcoin
     * @param webChat
     * @param pfkey
     * @param currentLine
     */
    public void loginHX(final String user_id, String userident, String mobile, String imgurl, final String nickname, String type, int awardcoin, String webChat, String pfkey, String currentLine) {

        //登录环信
        EMClient.getInstance().login(user_id, userident, new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the locally stored groups and conversations are loaded into memory
                // before any user data is saved.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                //保存userid
                firstLoginAwardcoin = awardcoin;
                // The user id, mobile, nickname, key, avatar and account are saved. The chat
                // password argument is not stored.
                SpUtils.putUserId(user_id);
                SpUtils.putUserMobile(mobile);
                SpUtils.putNickName(nickname);
                SpUtils.putPfkey(pfkey);
                SpUtils.putUserAvator(imgurl);
                SpUtils.putWebChat(webChat);
                PreferenceUtil.saveToSP(context, "sxzc_app", "userLoginNickName", nickname);
                // The chat UI preference gets the avatar passed through CommonUtil.getImgUrl,
                // while SpUtils above stores the raw imgurl.
                PreferenceUtil.saveToSP(context, "sxzc_app", "userLoginHeadImg",
                        CommonUtil.getImgUrl(imgurl));
                // MainActivity is launched before RegisterEvent is posted and this screen
                // finishes, so listeners see the event while the new screen is starting.
                MainActivity.launch(RegisterStepActivity.this);
                BusProvider.getBus().post(new RegisterEvent());
                finish();
            }

            @Override
            public void onProgress(int i, String s) {
                XLog.e("onProgress",s);
            }

            @Override
            public void onError(int i, final String s) {

                // On login failure, local groups and conversations are still loaded, but no user
                // data is saved and the screen stays open, saying the login failed.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // The text update is wrapped in runOnUiThread so the TextView is touched on the UI
                // thread, whatever thread the callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        promptMsg.setText("登录失败");
                    }
                });
            }
        });

    }

    /**
     * 页面：完成注册
     *      用户注册失败
     */
    public void showRegisterFail(NetError error) {
        // The NetError details are not shown; the message is always the same fixed text.
        promptMsg.setText("注册失败");
    }

    /**
     * 页面：
     * 密码明文暗文切换
     */
    private void passwordVisibilityOrNo() {
        if (isHidden) {//切换为明文
            // The masked state switches to plain text here, and the icon changes to the default
            // image.
            etRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisibility.setImageResource(R.drawable.login_icon_password_default);
        } else {//切换为密码
            etRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisibility.setImageResource(R.drawable.login_icon_password_selected);
        }
        // Flipped after the views change, so the next tap takes the opposite branch.
        isHidden = !isHidden;
        etRegisterPwd.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = etRegisterPwd.getText();
        // An EditText returns Editable, which is Spannable, so the cursor is moved to the end of
        // the text after the transformation changes.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**相册拍照取头像**/
    private void setHeadPortraits(){
        // Opens an image-only gallery that also offers the camera. It allows a single pick, crops
        // to a fixed 1:1 frame with no rotate or scale, and compresses the result. Camera shots
        // are saved with a ".png" suffix under "/CustomPath", and the result returns with
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)//是裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1,1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于 xxkb的图片不压缩
                .synOrAsy(true)//同步还是异步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 获取裁剪后路径
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves headFile and the displayed avatar unchanged. Only
        // CHOOSE_REQUEST is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                    selectList.get(0).getPath();
                    // The displayed image uses the crop path, read from the first selected item.
                    cutPath = selectList.get(0).getCutPath();
                    selectList.get(0).getPictureType();
                    ILFactory.getLoader().loadNet(ivAvator, cutPath, new ILoader.Options(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                            new GlideCircleTransform(context, 0, CommonUtil.getColor(R.color.app_theme_white_color))));
                    // A new image clears any earlier error, such as the avatar-required message.
                    promptMsg.setText("");
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        String path = "";
                        // The file to upload is the cropped image when isCut is true and the
                        // original otherwise. For example, an uncropped pick at path P gives
                        // headFile = new File(P).
                        if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        headFile = new File(path);
                    }
                    break;
            }
        }
    }

    /**
     * 下载网络头像并保存至本地
     *
     * @param srcPath 网络图片路径
     * @return 当前位图
     */
    private Bitmap getimage(final String srcPath) {
        // Starts a new thread and returns right away with whatever bitmap holds at that moment;
        // initData ignores the return value. A malformed or null URL ends the thread silently, and
        // an IOException is printed with headFile left as before. If decoding yields null,
        // compress throws inside saveBitmapFile, which catches it and sets headFile to null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url;
                try {
                    url = new URL(srcPath);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // The image is written to one fixed file at the root of external storage, so
                    // each download overwrites the previous one.
                    headFile = saveBitmapFile(bitmap, Environment.getExternalStorageDirectory() + "/YANSHU" + ".jpg");//保存bitmap至本地
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * 保存图片至本地
     *
     * @param bitmap    文件位图
     * @param strFileName   路径
     * @return
     */
    public File saveBitmapFile(Bitmap bitmap, String strFileName) {
        // Writes the bitmap as a JPEG at quality 70. Any exception, including a null bitmap, is
        // caught and turned into a null return.
        File file = new File(strFileName);//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bos.flush();
            bos.close();
            nickName = etNickName.getText().toString().trim();
            userPwd = etRegisterPwd.getText().toString().trim();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 完善个人信息、更换手机号成功回调
     * @param rowsBean  请求数据
     */
    public void completeUserInfoSuccessData(RegisterCompleteMode.RowsBean rowsBean) {
        // Stores five values (no account or chat password). It posts CompleteUserInfoEvent rather
        // than RegisterEvent, then opens MainActivity and closes.
        promptMsg.setText(R.string.tv_user_info_complete);
        SpUtils.putUserId(rowsBean.getUserId());
        SpUtils.putUserMobile(rowsBean.getMobile());
        SpUtils.putUserAvator(rowsBean.getImgurl());
        SpUtils.putPfkey(rowsBean.getPfkey());
        SpUtils.putNickName(rowsBean.getNickname());

        MainActivity.launch(this);
        BusProvider.getBus().post(new CompleteUserInfoEvent());
        finish();
    }

    //微信登录返回异常提示错误信息data
    public void showFailDataError(String code,String data) {

        // Codes "-6" and "-9" get fixed messages. Any other code shows the server-provided data as
        // is.
        if (code.equals("-6")){
            promptMsg.setText("手机号已被注册");
        }else if (code.equals("-9")){//微信号已绑定手机号，直接登录
            promptMsg.setText("微信号已绑定手机号，请直接登录");
        }else {
            promptMsg.setText(data);
        }
    }
    //微信登录注册失败
    public void showErrorData(String error) {
        // The error argument is ignored and a fixed message is shown.
        promptMsg.setText("微信注册失败");
    }
    /**
     * 启动计步服务
     */
    private void startStepService() {
        if (NetworkUtils.isNetworkAvailable(context)){
            // The service is started only when a user id is already stored, so it relies on a
            // completed login that saved one through SpUtils.
            if(!Kits.Empty.check(SpUtils.getUserId())){
                Intent intent = new Intent(context, StepService.class);
                context.startService(intent);
                XLog.e("计步Service绑定相关打印：LoginActivity--startService开启服务");
            }
        }else {
            ToastUtils.showShort(R.string.no_network);
        }
    }
    /**首次登录弹窗***/
    View popupView;
    private void firstLoginGetBoinPop(Activity activity, View parent) {
        // The popup is sized to the full screen and created focusable. Both the close icon and the
        // second button simply dismiss it.
        popupView = getLayoutInflater().inflate(R.layout.first_login_get_boin_pop, null);
        PopupWindow mPopupWindow = new PopupWindow(popupView,
                ScreenUtil.getScreenWidth(this) ,ScreenUtil.getScreenHeight(this), true);
        ImageView mIvClose = (ImageView) popupView.findViewById(R.id.iv_close);
        RelativeLayout mRelGoLook = (RelativeLayout) popupView.findViewById(R.id.rel_go_look);


        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        mRelGoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setTouchable(true);
        // 点击外部可关闭
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background drawable, even one made from no bitmap, lets setOutsideTouchable
        // dismiss the popup on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }
    @Override
    public int getLayoutId() {
        // The layout that supplies every @BindView id above.
        return R.layout.activity_register_step;
    }

}
