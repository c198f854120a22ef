/*
 * Shows a shop's product categories as tabs over a ViewPager. launch passes the shop id as an
 * extra, and initData reads it and asks the PGoodsSort presenter for that shop's categories. The
 * presenter answers through getShopSortSuccess or showError. On success, one BooksFragment is
 * created per category, keyed by shop id and category id, and the category names become the tab
 * titles. showError sends login-related codes to the login screen or a re-login dialog and shows a
 * toast for the other codes.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.StoreFragmentAdapter;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.shopping.present.PGoodsSort;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSortActivity extends XActivity<PGoodsSort> {

    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.toblayout)
    TabLayout mToblayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private String shopId;
    /**
     * Pages for the ViewPager, in the same order as the tab titles; filled only by
     * getShopSortSuccess.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("分类");
        shopId = getIntent().getStringExtra("shopId");
        // Requests the categories; the answer arrives later in getShopSortSuccess or showError.
        getP().getShopSort(shopId, "0");

    }

    @Override
    public PGoodsSort newP() {
        return new PGoodsSort();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sort;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers top_ll_parents as the title bar for the immersion bar setup inherited from
        // XActivity.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Starts this screen with shopId as a string extra, which initData reads back.
     */
    public static void launch(Activity activity, String shopId) {
        Router.newIntent(activity).to(GoodsSortActivity.class).
                putString("shopId", shopId).launch();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;

        }
    }

    /**
     * Builds one tab per returned row. For rows A (id 3) and B (id 7), the titles become {A, B}
     * and BooksFragments are created for (shopId, "3") and (shopId, "7"). An empty rows list
     * yields no tabs.
     */
    public void getShopSortSuccess(ShopSortResult data) {
        List<ShopSortResult.RowsBean> rowsBeans = data.getRows();
        String[] title = new String[rowsBeans.size()];
        for (int i = 0; i < rowsBeans.size(); i++) {
            title[i] = rowsBeans.get(i).getName();
            // The category id goes through CommonUtil.getString before it is handed to the
            // fragment.
            BooksFragment mBooksFragment = BooksFragment.newInstance(shopId, CommonUtil.getString(rowsBeans.get(i).getId()));
            mFragments.add(mBooksFragment);
        }
        // Tabs are linked to the pager before the adapter is set; TabLayout then takes the titles
        // from the adapter once it is attached.
        mToblayout.setupWithViewPager(mViewpager);
        StoreFragmentAdapter storeFragmentAdapter = new StoreFragmentAdapter(getSupportFragmentManager(), mFragments, title, context);
        mViewpager.setAdapter(storeFragmentAdapter);
    }

    public void showError(NetError error) {
        // A null error is ignored without any feedback to the user.
        if (error != null) {
            switch (error.getType()) {
                case -4://未登录
                    LoginActivity.launch(this);
                    break;
                case 204://网络连接异常
                    ToastUtils.showShort("网络连接异常");
                    break;
                case -5://在其他设备登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    // Stored user data is cleared before the dialog appears, so it is gone whether
                    // or not the right button is pressed; that button closes the dialog and opens
                    // MainActivity.
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "",
                            "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(GoodsSortActivity.this);
                                }
                            }, null);
                    break;
                default:
                    // Any code not listed above is reported as having no category data.
                    ToastUtils.showShort("暂无分类数据");
                    break;
            }

        }
    }
}
