/*
 * Lets the user edit either a discussion group's name or its description, depending on the "mode"
 * extra: "1" means the name, and any other value means the description. initData builds a
 * 32-character random string and an RSA signature over the user id, the pf key and that random
 * string. It then reads the intent extras and sets up the title bar. Tapping 完成 cleans and checks
 * the text, then passes it to the presenter together with groupId, ssGroupId, sign and random.
 * showData and showError handle the outcome: success shows a toast and closes the screen, and
 * errors are mapped to login, dialog or toast actions.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.present.PModifyDisscussGroupName;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 修改讨论组名称或描述
 */

public class ModifyDisscussGroupNameActivity extends XActivity<PModifyDisscussGroupName> {

    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * groupName holds the starting text for the editor, which is the current name or the current
     * description depending on mode.
     */
    private String groupId, groupName;
    private String userId;//用户id
    private String random;//随机字符串
    private String sign;//签名
    private String ssGroupId;
    /**
     * This must be supplied by launch, because initView, onViewClicked and showData all call
     * mode.equals, and a null mode would throw there.
     */
    private String mode;//1是修改名称，否则修改描述

    @Override
    public int getLayoutId() {
        return R.layout.modify_discussion_name_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // random and sign are made once per screen instance, so every submit from the same screen
        // sends the same pair.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        String pfKey = SpUtils.getPfkey();
        // The signature covers the values in the order userId, pfKey, random.
        sign = RSAUtils.getSign(new String[]{userId, pfKey, random});

        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        ssGroupId = getIntent().getStringExtra("ssGroupId");
        mode = getIntent().getStringExtra("mode");
        // initView reads mode and groupName, so it has to run after the extras above are read.
        initView();
    }

    private void initView() {
        topIvIconLeft.setVisibility(View.GONE);
        if (mode.equals("1")) {
            tvTitle.setText("讨论组名称");
            topTvTitleMiddle.setText("修改讨论组昵称");
        } else {
            tvTitle.setText("讨论组描述");
            topTvTitleMiddle.setText("修改讨论组描述");
        }
        etGroupName.setText(groupName);
        topTvRight.setText("完成");
        topTvRight.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        topTvRight.setBackground((context.getResources().getDrawable(R.drawable.title_right_complete_yellow_bg)));
        topTvRight.setVisibility(View.VISIBLE);
        topTvLeft.setText("取消");
        topTvLeft.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        topTvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public PModifyDisscussGroupName newP() {
        return new PModifyDisscussGroupName();
    }

    /**
     * The four extra keys must match the ones initData reads. mode should be "1" for the name
     * screen.
     */
    public static void launch(Activity activity, String groupId, String groupName, String ssGroupId, String mode) {
        Router.newIntent(activity)
                .putString("groupId", groupId)
                .putString("groupName", groupName)
                .putString("ssGroupId", ssGroupId)
                .putString("mode", mode)
                .to(ModifyDisscussGroupNameActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.top_ll_parents)
                .init();
    }

    /**
     * The left text view cancels without sending anything, and the right one validates and
     * submits.
     */
    @OnClick({R.id.top_tv_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_tv_left:
                finish();
                break;
            case R.id.top_tv_right:
                // This local groupName shadows the field. It holds the edited text, not the
                // starting value.
                String groupName = etGroupName.getText().toString().trim();
                //传之前判断一下，去掉\n换行符
                String s = groupName.replace("\n", "");
                // The length checks use s, which is the text that gets sent. For example, "ab\ncd"
                // counts as 4 characters and sends "abcd".
                if (mode.equals("1")) {
                    // trim has already removed newlines at both ends, so a non-empty groupName
                    // always leaves a non-empty s. For example, "\nab\n" trims to "ab".
                    if (groupName.equals("")) {
                        ToastUtils.showToast(context, "请输入讨论组名", 1500);
                    } else if (s.length() > 10) {
                        ToastUtils.showToast(context, "讨论组名称最多输入10个汉字", 1500);
                    } else {
                        getP().submitGroupName(context, groupId, s, ssGroupId, sign, random);
                    }
                } else {
                    if (groupName.equals("")) {
                        ToastUtils.showToast(context, "请输入讨论描述", 1500);
                    } else if (s.length() > 200) {
                        ToastUtils.showToast(context, "讨论组描述最多输入200个汉字", 1500);
                    } else {
                        getP().submitGroupDescription(context, groupId, s, ssGroupId, sign, random);
                    }
                }
                break;
        }
    }

    /**
     * The success message is picked by mode, and finish then returns to the previous screen.
     */
    public void showData(String object) {
        if (mode.equals("1")) {
            ToastUtils.showShort("讨论组名称修改成功");
        } else {
            ToastUtils.showShort("讨论组描述修改成功");
        }
        finish();
    }

    /**
     * A null error is ignored. Otherwise the type code decides between a login redirect, a
     * forced-logout dialog, a no-network toast, or a toast with the error's own message.
     */
    public void showError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                case -4: //需要重新登录
                    LoginActivity.launch(context);
                    break;
                case -5: //账号在别处登录
                    // Stored user info is cleared and exitHx runs before the dialog appears, so
                    // the user is already logged out while the dialog is showing.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            // The right button closes the dialog and opens MainActivity. No
                            // left-click listener is given (null).
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                case 204: //连接错误
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(msg);
            }
        }
    }
}
