/*
 * Shows the user's coupons in three swipeable pages (unused, used and expired), each page holding
 * a list and an empty-state layout. initData signs the user id with a fresh random value and
 * builds the pages and tab labels. onResume signs again and asks the PMyCoupon presenter for all
 * three lists, and the presenter answers through the show and no methods for each list. Tab clicks
 * move the pager, and the page-change listener highlights the matching tab and cursor. The
 * presenter callbacks write directly to the list and empty views that initViewPager sets up.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.adapter.HadExpirdCouponAdapter;
import com.example.dudao.personal.adapter.UnusedCouponAdapter;
import com.example.dudao.personal.adapter.UsedCouponAdapter;
import com.example.dudao.personal.model.resultmodel.MyCouponsResult;
import com.example.dudao.personal.present.PMyCoupon;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends XActivity<PMyCoupon> {

    /**
     * Every request asks for page 1 with up to 5000 rows, so each list arrives in a single request
     * with no further paging.
     */
    private static final int PAGE = 1;
    private static final int ROWS = 5000;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.tv_unused)
    TextView tvUnused;
    @BindView(R.id.cursor2)
    ImageView cursor2;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.cursor1)
    ImageView cursor1;
    @BindView(R.id.tv_have_expired)
    TextView tvHaveExpired;
    @BindView(R.id.cursor3)
    ImageView cursor3;
    @BindView(R.id.vPager)
    ViewPager viewPager;
    private ArrayList<View> views;
    private View unUsedView;
    private View usedView;
    private View hadExpirdView;
    private RelativeLayout relNoUnuseds;
    private ListView lvUnuseds;
    private RelativeLayout relNoUseds;
    private ListView lvUseds;
    private RelativeLayout relNoHadExpird;
    private ListView lvHadExpirds;
    /**
     * These hold the latest signing values; onResume replaces them before each round of requests.
     */
    private String userId,sign,random;
    private UnusedCouponAdapter unusedCouponAdapter;
    private UsedCouponAdapter usedCouponAdapter;
    private HadExpirdCouponAdapter hadExpirdCouponAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The random value and the sign are made here and again in every onResume, so each
        // refresh after returning to the screen signs with the current user.
        random = CommonRandom.createRandom(false,32);
        userId = SpUtils.getUserId();
        String pfkey = SpUtils.getPfkey();
        // The sign comes from the user id, the stored pfkey and the random string, and the same
        // random string is sent with each request so that both values match.
        sign = RSAUtils.getSign(userId, pfkey,random);
        initView();
        initViewPager();
        initTextView();
    }

    @Override
    public PMyCoupon newP() {
        return new PMyCoupon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        random = CommonRandom.createRandom(false,32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(userId, SpUtils.getPfkey(),random);
        // When offline, no request is made and a toast is shown; the lists keep whatever adapters
        // they had before.
        if(NetworkUtils.isNetworkAvailable(context)){
            // Each call passes a status string ("0", "1" or "2") in the same order as the pager
            // pages. The three requests are independent, so their callbacks may arrive in any
            // order.
            getP().getUnused(PAGE, ROWS, "0", sign, random);
            getP().getUsed(PAGE, ROWS, "1", sign, random);
            getP().getHadExpird(PAGE, ROWS, "2", sign, random);
        }else{
            ToastUtils.showShort(R.string.no_network);
        }
    }

    private void initView() {
        topTvTitleMiddle.setText("我的优惠券");
    }

    /**
     * 未使用，已使用，已过期
     */
    private void initTextView(){
        // Each listener carries a page index that matches the order in which initViewPager adds
        // the pages.
        tvUnused.setOnClickListener(new MyOnClickListener(0));
        tvUsed.setOnClickListener(new MyOnClickListener(1));
        tvHaveExpired.setOnClickListener(new MyOnClickListener(2));
        // Only the first tab is coloured here because page 0 is shown first, and the change
        // listener is set after setCurrentItem(0), so onPageSelected does not run for it.
        tvUnused.setTextColor(getResources().getColor(R.color.tv_yellow));
    }

    private void initViewPager() {
        views = new ArrayList<>();
        LayoutInflater layoutInflater = getLayoutInflater();
        // The pages are inflated with no parent; MyViewPagerAdapter adds them to the pager when
        // they are needed.
        unUsedView = layoutInflater.inflate(R.layout.coupon_unused_listview, null);
        usedView = layoutInflater.inflate(R.layout.coupon_used_listview, null);
        hadExpirdView = layoutInflater.inflate(R.layout.coupon_had_expird_listview, null);
        // This add order fixes the page positions: 0 is unused, 1 is used and 2 is expired.
        // MyOnClickListener and MyOnPageChangeListener rely on these positions.
        views.add(unUsedView);
        views.add(usedView);
        views.add(hadExpirdView);
        //设置ViewPager的适配器
        viewPager.setAdapter(new MyViewPagerAdapter(views));
        //默认显示第一页
        viewPager.setCurrentItem(0);
        // setOnPageChangeListener replaces any listener set earlier, so this is the only one the
        // pager calls.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        //实例化listview
        initInflaterView();

        //空布局
        relNoUnuseds = unUsedView.findViewById(R.id.rel_no_used);
        // The empty layouts start hidden so that nothing shows as empty until a presenter callback
        // decides.
        relNoUnuseds.setVisibility(View.GONE);

        relNoUseds = usedView.findViewById(R.id.rel_used);
        relNoUseds.setVisibility(View.GONE);

        relNoHadExpird = hadExpirdView.findViewById(R.id.rel_had_expird);
        relNoHadExpird.setVisibility(View.GONE);
    }

    private void initInflaterView() {
        lvUnuseds = unUsedView.findViewById(R.id.lv_unuseds);
        lvUseds = usedView.findViewById(R.id.lv_useds);
        lvHadExpirds = hadExpirdView.findViewById(R.id.lv_had_expirds);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyCouponActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Hides the empty layout and builds a fresh adapter around rows, replacing any earlier one, so
     * each refresh from onResume shows the latest list.
     */
    public void showUnusedCoupon(List<MyCouponsResult.RowsBean> rows) {
        relNoUnuseds.setVisibility(View.GONE);
        unusedCouponAdapter = new UnusedCouponAdapter(context,rows);
        lvUnuseds.setAdapter(unusedCouponAdapter);
        unusedCouponAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty layout first and then handles the error by its type. A null error shows only
     * the empty layout.
     */
    public void noUnusedCoupon(NetError error) {
        relNoUnuseds.setVisibility(View.VISIBLE);
        if (error != null) {
            int errType = error.getType();
            String errMsg = error.getMessage();
            switch (errType) {
                // Type -4 sends the user to the login screen.
                case -4:
                    // 重新登录
                    LoginActivity.launch(context);
                    break;
                // Type -5 clears the stored user and signs out before showing a two-button dialog.
                // Only the right button has a handler, which closes the dialog and opens
                // MainActivity.
                case -5:
                    // 不同设备登录
                    CommonUtil.clearUserInfo();
                    // 退出环信
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            //返回个人首页
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;

                // Type 204 shows the no-network message, the same message onResume uses.
                case 204:
                    // 网络错误
                    ToastUtils.showShort(R.string.no_network);
                    break;

                // Any other type shows the error's own message text.
                default:
                    ToastUtils.showShort(errMsg);
                    break;
            }
        }
    }

    public void showUsedCoupon(List<MyCouponsResult.RowsBean> rows) {
        relNoUseds.setVisibility(View.GONE);
        usedCouponAdapter = new UsedCouponAdapter(context,rows);
        lvUseds.setAdapter(usedCouponAdapter);
        usedCouponAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the unused list, a failure here only shows the empty layout and ignores the error.
     */
    public void noUsedCoupon(NetError error) {
        relNoUseds.setVisibility(View.VISIBLE);
    }

    public void showHadExpirdCoupon(List<MyCouponsResult.RowsBean> rows) {
        relNoHadExpird.setVisibility(View.GONE);
        hadExpirdCouponAdapter = new HadExpirdCouponAdapter(context,rows);
        lvHadExpirds.setAdapter(hadExpirdCouponAdapter);
        hadExpirdCouponAdapter.notifyDataSetChanged();
    }

    /**
     * As with the used list, a failure only shows the empty layout.
     */
    public void noHadExpirdCoupon(NetError error) {
        relNoHadExpird.setVisibility(View.VISIBLE);
    }

    /**
     * Only the back icon is bound here; clicking it closes the screen.
     */
    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    /**
     * Jumps the pager to a fixed page index when a tab label is clicked.
     */
    private class MyOnClickListener implements View.OnClickListener{
        private int index = 0;
        public MyOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Serves the three pre-inflated pages. Each page view is also its own key, so isViewFromObject
     * compares them by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        //界面列表
        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but stays in the list, so it can be added
            // back later with its list and adapter unchanged.
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the page view at child index 0 and returns that same view as the key for this
            // position.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return  mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Keeps the tab labels and cursors in step with the visible page.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The selected tab gets tv_yellow and the others get color_coupon, and only its cursor
            // is shown. For example, position 1 colours tvUsed and shows only cursor2. Any other
            // position changes nothing, since there are only three pages.
            switch (position) {
                case 0:
                    tvUnused.setTextColor(getResources().getColor(R.color.tv_yellow));
                    tvUsed.setTextColor(getResources().getColor(R.color.color_coupon));
                    tvHaveExpired.setTextColor(getResources().getColor(R.color.color_coupon));
                    cursor1.setVisibility(View.VISIBLE);
                    cursor2.setVisibility(View.GONE);
                    cursor3.setVisibility(View.GONE);
                    break;
                case 1:
                    tvUnused.setTextColor(getResources().getColor(R.color.color_coupon));
                    tvUsed.setTextColor(getResources().getColor(R.color.tv_yellow));
                    tvHaveExpired.setTextColor(getResources().getColor(R.color.color_coupon));
                    cursor1.setVisibility(View.GONE);
                    cursor2.setVisibility(View.VISIBLE);
                    cursor3.setVisibility(View.GONE);
                    break;
                case 2:
                    tvUnused.setTextColor(getResources().getColor(R.color.color_coupon));
                    tvUsed.setTextColor(getResources().getColor(R.color.color_coupon));
                    tvHaveExpired.setTextColor(getResources().getColor(R.color.tv_yellow));
                    cursor1.setVisibility(View.GONE);
                    cursor2.setVisibility(View.GONE);
                    cursor3.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
