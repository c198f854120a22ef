/*
 * Hosts three fragments in a ViewPager through an XFragmentAdapter: receiving coins, reading notes
 * and achievements, in that order. The activity closes when the back icon is tapped. It has no
 * presenter, since newP returns null.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.guide.fragment.AchievementsFragment;
import com.example.dudao.guide.fragment.ReadingNotesFragment;
import com.example.dudao.guide.fragment.ReceiveCoinsFragment;

import java.util.ArrayList;

/**
 * 读懂文章
 */
public class UnderstandActivity extends XActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * List order sets page order: index 0 is coins, 1 is notes and 2 is achievements.
     */
    private ArrayList<Fragment> fragmentList;
    @Override
    public int getLayoutId() {
        return R.layout.acticity_understand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragmentList = new ArrayList<>();
        fragmentList.add(ReceiveCoinsFragment.newInstance());
        fragmentList.add(ReadingNotesFragment.newInstance());
        fragmentList.add(AchievementsFragment.newInstance());
        XFragmentAdapter fragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // Leaves a 30 px gap between pages while swiping.
        vpContent.setPageMargin(30);
        vpContent.setAdapter(fragmentAdapter);
        // The page listener does nothing on selection.
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keeps the top_ll_parents bar clear of the status bar and uses dark status bar icons.
        mImmersionBar.titleBar(R.id.top_ll_parents).statusBarDarkFont(true).init();
    }


    @Override
    public Object newP() {
        return null;
    }

    /**
     * Opens with no extras and no login check.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(UnderstandActivity.class)
                .launch();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
