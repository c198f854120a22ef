/*
 * Settings screen with five buttons: back, account binding, password change, coin retrieval and
 * logout. onClick handles back first. Every other button requires a login and opens LoginActivity
 * when there is none. Coin retrieval signs a request and calls PSet.coinRetrieved, and
 * coinFindSuccess shows the number of coins returned.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.personal.present.PSet;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;

/**
 * 设置：账号与绑定、修改密码、找回碎金币、退出登录
 */
public class SetActivity extends XActivity<PSet> implements View.OnClickListener {

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SetActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_activity_set;
    }

    @Override
    public PSet newP() {
        return new PSet();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.set_back).setOnClickListener(this);
        findViewById(R.id.set_account).setOnClickListener(this);
        findViewById(R.id.set_password).setOnClickListener(this);
        findViewById(R.id.set_coin).setOnClickListener(this);
        findViewById(R.id.set_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back is checked before the login gate, so it works while logged out.
        if (v.getId() == R.id.set_back) {
            finish();
        } else if (!CommonUtil.isLogin()) {
            LoginActivity.launch(context);
        } else if (v.getId() == R.id.set_account) {
            AccountManageAndBoundActivity.launch(context);
        } else if (v.getId() == R.id.set_password) {
            ModifyPasswordActivity.launch(context);
        } else if (v.getId() == R.id.set_coin) {
            // PSet 的前两个参数进 CoinFindSubmit 的 sign、random，第三个进 data.wechat
            String random = CommonRandom.createRandom(false, 32);
            // The signature covers user id, pfkey and the same random value that is passed on
            // alongside it.
            String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
            getP().coinRetrieved(sign, random, SpUtils.getWebChat());
        } else if (v.getId() == R.id.set_logout) {
            // Logout clears the stored user info, calls exitHx, then just closes this screen; it
            // does not open login itself.
            CommonUtil.clearUserInfo();
            CommonUtil.exitHx();
            ToastUtils.showShort("已退出登录");
            finish();
        }
    }

    public void coinFindSuccess(int findcoin) {
        // A count of 3 shows "找回3个碎金币". A count of zero or less shows the nothing-to-retrieve
        // message.
        ToastUtils.showShort(findcoin > 0 ? "找回" + findcoin + "个碎金币" : "暂无可找回的碎金币");
    }
}
