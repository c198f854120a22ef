package com.example.dudao.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.PermissionRequester;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.fragment.ChatListFragment;
import com.example.dudao.guide.fragment.HomeFragment;
import com.example.dudao.guide.fragment.VideoFragment;
import com.example.dudao.guide.present.Pmain;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.MineFragment;
import com.example.dudao.personal.SetActivity;
import com.example.dudao.personal.model.resultmodel.VersionResult;
import com.example.dudao.shopping.view.SearchActivity;
import com.example.dudao.sociality.view.AddFirendActivity;
import com.example.dudao.sociality.view.ContactActivity;
import com.example.dudao.sociality.view.NewFriendActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.UpdateManager;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.io.File;

/**
 * 主页：首页 / 视频 / 消息 / 我的 四个标签
 */
public class MainActivity extends XActivity<Pmain> implements HomeFragment.LocationChangeListener {
    @BindView(R.id.rg_main_guid)
    RadioGroup rgMainGuid;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.img_accept)
    ImageView imgAccept;
    @BindView(R.id.top_tv_right)
    TextView top_tv_right;
    @BindView(R.id.main_coin_notify)
    TextView mainCoinNotify;

    /**
     * 标签页按 首页、视频、消息、我的 的顺序，第一次选中时才创建
     */
    private Fragment[] fragments = new Fragment[4];
    private int currentIndex = -1;
    /**
     * 未处理的好友申请数
     */
    private int friendAddTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Pmain newP() {
        return new Pmain();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rgMainGuid.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_home:
                        showTab(0);
                        break;
                    case R.id.rb_main_video:
                        showTab(1);
                        break;
                    case R.id.rb_main_message:
                        showTab(2);
                        break;
                    case R.id.rb_main_mine:
                        showTab(3);
                        break;
                }
            }
        });
        rgMainGuid.check(R.id.rb_main_home);
        getP().initLocation();
        getP().getNewVersion(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 金币状态和好友申请只对登录用户查询
        if (!TextUtils.isEmpty(SpUtils.getUserId())) {
            getP().getCoinState();
            String random = CommonRandom.createRandom(false, 32);
            String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
            getP().getIsAccept(sign, random, this);
            int unread = 0;
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                unread += conversation.getUnreadMsgCount();
            }
            unreadMsgNumber.setText(String.valueOf(unread));
            unreadMsgNumber.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        } else {
            setCoinState("0");
            isNoFirendAddShow(0);
            unreadMsgNumber.setVisibility(View.GONE);
        }
    }

    private void showTab(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            ft.hide(fragments[currentIndex]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.main_container, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        currentIndex = index;
        setTitleBar(index);
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                HomeFragment homeFragment = HomeFragment.newInstance();
                homeFragment.setLocationChangeListener(this);
                return homeFragment;
            case 1:
                return VideoFragment.newInstance();
            case 2:
                return ChatListFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    /**
     * 首页显示搜索栏和金币入口，其余页显示标题，消息页另有通讯录和加好友，我的页另有设置
     */
    private void setTitleBar(int index) {
        imgBgSerach.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        topIvIconLeft.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        mainCoinNotify.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        topTvTitleMiddle.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        topTvTitleMiddle.setText(index == 1 ? R.string.guide_tab_video : index == 2 ? R.string.guide_tab_message : R.string.guide_tab_mine);
        findViewById(R.id.top_tv_right).setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        topIvIconRight.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        topIvIconRight02.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.menu_iv).setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        imgAccept.setVisibility(index == 2 && friendAddTotal > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.img_bg_serach, R.id.tv_serach_content, R.id.top_iv_icon_right, R.id.top_iv_icon_right02, R.id.top_tv_right, R.id.main_coin_notify, R.id.menu_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bg_serach:
            case R.id.tv_serach_content:
                SearchActivity.launch(this, "main", TagUtils.MAIN_SEARCH_TAG, "");
                break;
            case R.id.top_iv_icon_right:
                if (TextUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(this);
                } else {
                    ContactActivity.launch(this);
                }
                break;
            case R.id.top_iv_icon_right02:
                if (TextUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(this);
                } else {
                    startActivity(new Intent(this, AddFirendActivity.class));
                }
                break;
            case R.id.main_coin_notify:
                if (TextUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(this);
                } else {
                    UnderstandActivity.launch(this);
                }
                break;
            case R.id.top_tv_right:
                SetActivity.launch(this);
                break;
            default:
                break;
        }
    }

    /**
     * menu_iv：新的好友申请
     */
    @OnClick(R.id.menu_iv)
    public void onViewClicked() {
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(this);
        } else {
            NewFriendActivity.launch(this);
        }
    }

    public PermissionRequester getPermissions() {
        return getRxPermissions();
    }

    @Override
    public void restartLocation() {
        getP().restartLocation();
    }

    /**
     * "0" 今日金币未领取
     */
    public void setCoinState(String isget) {
        if ("0".equals(isget)) {
            mainCoinNotify.setText(R.string.guide_coin_get);
        } else {
            mainCoinNotify.setText(R.string.guide_coin_understand);
        }
    }

    /**
     * 有未处理的好友申请时在通讯录图标上显示红点
     */
    public void isNoFirendAddShow(int total) {
        friendAddTotal = total;
        imgAccept.setVisibility(currentIndex == 2 && total > 0 ? View.VISIBLE : View.GONE);
    }

    public void showPackageVersion(VersionResult.RowsBean data) {
        UpdateManager.getInstance().setAppUpdate(data).setGetApkManagerPremission(new UpdateManager.getApkManagerPremission() {
            @Override
            public void getFile(File file) {
                UpdateManager.installApk(MainActivity.this, file);
            }
        }).showUpdate(this);
    }

    /**
     * 获得读取手机状态权限后，首页查询公告
     */
    public void getNoticeMessage() {
        if (fragments[0] != null && fragments[0].isAdded()) {
            ((HomeFragment) fragments[0]).getNoticeMessage();
        }
    }

    /**
     * QQ、微博分享的结果交给视频页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments[1] != null) {
            fragments[1].onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 错误类型编号
     * token 过期 -4
     * 在其他地方登录 -5
     */
    public void setError(NetError error) {
        switch (error.getType()) {
            case -4:
            case -5:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(),
                        CommonUtil.getString(error.getType() == -4 ? R.string.no_login_message : R.string.different_device_login), "", "",
                        new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                LoginActivity.launch(context);
                            }
                        }, null);
                break;
            default:
                XLog.e("MainActivity", error.getMessage());
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .launch();
    }
}
