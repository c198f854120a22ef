/*
 * Shows the user's orders in five tabs. initData sets the title and then fills a NoScrollViewPager
 * with five OrderListFragment instances, each created with a string code. It links the TabLayout
 * to the pager, and each tab's label is taken by position from titles. The @BindView fields must
 * already be bound before initData uses them.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends XActivity{

    @BindView(R.id.order_tab_tl)
    TabLayout orderTabTl;
    @BindView(R.id.order_vp)
    NoScrollViewPager orderVp;
    private XFragmentAdapter adapter;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    /**
     * Kept as a field and cleared before each fill, so calling initTabViewPager again leaves five
     * fragments rather than ten.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Labels pair with fragmentList by index: the fourth tab (index 3) gets the fragment created
     * with "4" and the fifth the one created with "3", so the codes are not in tab order.
     */
    String[] titles = {"全部", "待付款", "待收货", "自提", "退款/售后"};
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("我的订单");

        initTabViewPager();
    }

    private void initTabViewPager() {
        orderVp.setNoScroll(true);

        fragmentList.clear();
        fragmentList.add(OrderListFragment.newInstance("0"));
        fragmentList.add(OrderListFragment.newInstance("1"));
        fragmentList.add(OrderListFragment.newInstance("2"));
        fragmentList.add(OrderListFragment.newInstance("4"));
        fragmentList.add(OrderListFragment.newInstance("3"));

        // The adapter is built only on the first call; later calls reuse it with the same fragment
        // list object.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        orderVp.setAdapter(adapter);
        // With five pages and a limit of 3, starting on the first tab keeps pages 0 to 3 alive,
        // and the fifth page is created only when it comes within range.
        orderVp.setOffscreenPageLimit(3);
        // The tabs are built from the adapter's page titles, so titles and fragmentList must have
        // the same length and order.
        orderTabTl.setupWithViewPager(orderVp);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Starts this screen from the given activity through the router, with no extras.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(OrderListActivity.class)
                .launch();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }
}
