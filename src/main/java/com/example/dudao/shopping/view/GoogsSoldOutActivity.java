/*
 * Simple screen telling the user a product has been taken off sale. It sets the title text, has no
 * presenter, and closes when the top-left icon is clicked; launch opens it without extras.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;

public class GoogsSoldOutActivity extends XActivity {
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("商品已下架");
    }

    @Override
    public Object newP() {
        // No presenter, since this screen loads no data.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_googs_sold_out;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(GoogsSoldOutActivity.class).launch();
    }
    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }
}
