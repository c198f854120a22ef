/*
 * Shows a coupon picker in a shortened window pinned to the bottom of the screen. onCreate reads a
 * type, a sort flag and two parcelable coupon lists from the starting Intent. It wraps the lists
 * in two TicketFragment pages, usable and unusable, inside a ViewPager tied to a TabLayout. On
 * Android 8.0 only, when the window style is translucent or floating, the recorded screen
 * orientation is cleared by reflection before super.onCreate, and later setRequestedOrientation
 * calls are dropped. Tapping the help icon opens the help page and closes this screen, and tapping
 * the frame just closes it.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.example.dudao.R;
import com.example.dudao.shopping.adapter.StoreFragmentAdapter;
import com.example.dudao.travel.view.WalletHelpActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 描  述：选择优惠券
 */
public class OrderTicketActivity extends AppCompatActivity {
    @BindView(R.id.order_tablayout)
    TabLayout mToblayout;
    @BindView(R.id.order_viewpager)
    ViewPager mViewpager;
    /**
     * Filled once in onCreate with the two pages in tab order: usable first, then unusable.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String mType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is cleared before super.onCreate so that the change is already in place
        // when the base class runs its setup.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                isTranslucentOrFloating()) {//判断是否是透明样式，如果是透明样式，则屏幕方向无法更改。
            boolean result = fixOrientation();//强制更改屏幕方向
            XLog.e("", "onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_ticket);
        ButterKnife.bind(this);
        // A touch outside the shortened window finishes the activity.
        setFinishOnTouchOutside(true);
        Intent intent = getIntent();
        if (null != intent) {
            mType = intent.getStringExtra("type");
            String isSort=intent.getStringExtra("isSort");
            // Either list is null if its extra is absent, and it is handed to TicketFragment as it
            // is.
            ArrayList userCoupons = intent.getParcelableArrayListExtra("useList");
            ArrayList unUesdCoupons = intent.getParcelableArrayListExtra("unUseList");
            String[] mTitiles = new String[]{"可用优惠券", "不可用优惠券"};
            // The second argument picks the page kind, 1 for usable and 2 for unusable. It matches
            // the tab titles by position.
            TicketFragment mFragment1 = TicketFragment.newInstance(userCoupons, 1,isSort);
            TicketFragment mFragment2 = TicketFragment.newInstance(unUesdCoupons, 2,isSort);
            mFragments.add(mFragment1);
            mFragments.add(mFragment2);
            // The tabs are linked before the adapter exists. setupWithViewPager also listens for
            // adapter changes, so the titles appear once setAdapter runs below.
            mToblayout.setupWithViewPager(this.mViewpager);
            StoreFragmentAdapter myFragmentPagerAdapter = new StoreFragmentAdapter(getSupportFragmentManager(), mFragments, mTitiles, this);
            this.mViewpager.setAdapter(myFragmentPagerAdapter);

        }
    }


    /**
     * 判断当前的scree是否透明，或者是dialog样式
     */
    private boolean isTranslucentOrFloating() {
        // Stays false if any reflective step throws, which leaves the 8.0 orientation workaround
        // switched off.
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's internal Window styleable array by reflection and resolves this
            // activity's theme attributes against it.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                // ActivityInfo.isTranslucentOrFloating is static, hence the null receiver.
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // The TypedArray is recycled even when the reflective call throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 通过反射将activity的屏幕方向设为未指定，仅用于android 8.0的问题规避。
     */
    private boolean fixOrientation() {
        try {
            // Reads the ActivityInfo kept in Activity's private mActivityInfo field and sets its
            // orientation to unspecified. It returns false, changing nothing, if the field cannot
            // be reached.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same test as in onCreate. On 8.0 with a translucent or floating style, the request is
        // logged and dropped instead of passed on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                isTranslucentOrFloating()) {
            XLog.e("", "avoid calling setRequestedOrientation when Oreo." );
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    @OnClick({R.id.iv_question, R.id.frame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_question:
                WalletHelpActivity.launch(this, "ticket");
                finish();
                break;
            case R.id.frame:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Example: on a 1080 x 1920 display the window becomes 1080 pixels wide and 1920 * 5 / 7 =
        // 1371 pixels tall (integer division), anchored at the bottom.
        DisplayMetrics m = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(m);
        View decor = this.getWindow().getDecorView();
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) decor.getLayoutParams();
        p.gravity = Gravity.BOTTOM;
        p.width = m.widthPixels;
        p.height = (m.heightPixels * 5) / 7;
        getWindowManager().updateViewLayout(decor, p);
        // The window background is made transparent, so the decor drawable set next is what shows
        // behind the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        decor.setBackgroundResource(R.drawable.shape_corner_t);
    }
}
