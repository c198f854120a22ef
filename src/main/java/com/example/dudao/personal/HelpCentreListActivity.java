/*
 * Shows the help centre screen. At startup it only sets the title text, and the back icon closes
 * the activity. The rest of the screen comes from the layout that getLayoutId returns.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.present.PHelpCentreList;

public class HelpCentreListActivity extends XActivity<PHelpCentreList> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText("使用帮助");
    }

    @Override
    public PHelpCentreList newP() {
        return new PHelpCentreList();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    /**
     * Unlike the detail screen's launch, this one passes no extras.
     */
    public static void launch(Activity aty) {
        Router.newIntent(aty)
                .to(HelpCentreListActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        // The binding class attaches this method only to the back icon, so the first case is the
        // one that runs.
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();

                break;

            default:
                break;
        }

    }
}
