/*
 * Shows the user's history on two tabs, reading and purchases, in a pager that cannot be swiped,
 * so the tab bar is the only way to switch pages. initData builds both fragments, wires them to
 * the pager and the tabs, and shows or hides the title bar's right-hand clear button depending on
 * the tab. onViewClicked then sends the clear request to the fragment on the current page. launch
 * sends users without a stored user id to login instead of opening this screen.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.fragment.BuyHistoryFragment;
import com.example.dudao.reading.fragment.ReadingHistoryFragment;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * @Descritpion 阅读记录
 */
public class ReadingHistoryActivity extends XActivity {

    /**
     * Tab titles in page order. Index 0 matches readingHistoryFragment and index 1 matches
     * buyHistoryFragment, and both the tab listener and the click handler depend on that order.
     */
    private String[] tabTitles = {CommonUtil.getString(R.string.reading_history), CommonUtil.getString(R.string.buy_history)};

    private ArrayList<Fragment> fragments;
    private XFragmentAdapter xFragmentAdapter;
    private ReadingHistoryFragment readingHistoryFragment;
    private BuyHistoryFragment buyHistoryFragment;

    @BindView(R.id.tabLayout_parents)
    TabLayout tabLayoutParents;
    @BindView(R.id.vp_history_content)
    NoScrollViewPager vpHistoryContent;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;


    @Override
    public void initData(Bundle savedInstanceState) {
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText(CommonUtil.getString(R.string.clear));
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.search_history_recoder));

        // Reuses the list when initData runs again, so the adapter gets only the two new
        // fragments.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        readingHistoryFragment = ReadingHistoryFragment.newInstance();
        buyHistoryFragment = BuyHistoryFragment.newInstance();

        fragments.add(readingHistoryFragment);
        fragments.add(buyHistoryFragment);

        xFragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        //禁止左右滑
        vpHistoryContent.setNoScroll(true);
        vpHistoryContent.setAdapter(xFragmentAdapter);
        // setupWithViewPager takes the titles from the adapter and keeps tab and page in step, so
        // it must come after setAdapter.
        tabLayoutParents.setupWithViewPager(vpHistoryContent);

        // Only the selected callback acts. On first display page 0 is active and the button is
        // already visible from the lines above.
        tabLayoutParents.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (1 == tab.getPosition()) {//购买记录页不显示清空按钮
                    topTvRight.setVisibility(View.GONE);
                } else {
                    topTvRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    //activity跳转传递方法
    public static void launch(Activity activity) {
        // An empty stored user id means the user is not logged in: the login screen opens and this
        // activity does not.
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity)
                    .to(ReadingHistoryActivity.class)
                    .launch();
        }

    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_history;
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // The page index picks the fragment. Page 0 clears reading history only when the
                // fragment reports that it has data, so an empty list skips the call.
                int currentPosition = vpHistoryContent.getCurrentItem();
                if (0 == currentPosition) {
                    if (readingHistoryFragment != null && !readingHistoryFragment.dataIsEmpty()) {
                        readingHistoryFragment.clearReadingHistory();

                    }
                }
                if (1 == currentPosition) {
                    if (buyHistoryFragment != null) {
                        buyHistoryFragment.dataIsEmpty();
                    }
                }
                break;
            default:
                break;
        }
    }
}
