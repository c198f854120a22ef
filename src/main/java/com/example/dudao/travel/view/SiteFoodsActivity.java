/*
 * Shows a list of recommended food shops handed in by the caller; the screen loads no data of its
 * own. launch packs the list into the intent under the "model" key, and initData reads it back
 * after building the recycler view. A non-empty list is shown as content, while a null or empty
 * one switches to an error view with a no-data message. Tapping a shop item opens GoodsActivity
 * with that shop's id.
 */
package com.example.dudao.travel.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.view.GoodsActivity;
import com.example.dudao.travel.adapter.RecommendShopAdapter;
import com.example.dudao.travel.model.resultModel.RecommendResult;
import com.example.dudao.widget.StateView;

import java.util.ArrayList;

public class SiteFoodsActivity extends XActivity {
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.x_recycler_content)
    XRecyclerContentLayout mXrecyclerLayout;
    private RecommendShopAdapter mAdapter;
    private StateView errorView;
    private ArrayList<RecommendResult.RowsBean> mData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_foods;
    }

    @Override
    public Object newP() {
        // No presenter is used; the only data is the list carried by the launching intent.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("美食街");
        // This call must come before the data checks below, since it creates mAdapter and
        // errorView, which setShopData and setAddressError use without null checks. If the intent
        // is null, the list stays in the loading state set there.
        initRecyclerView();
        Intent intent = getIntent();
        if (intent != null) {
            // The key "model" must match the one written by launch.
            mData = intent.getParcelableArrayListExtra("model");
            if (mData != null && mData.size() > 0) {
                setShopData(mData);
            } else {
                setAddressError();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //布局联动
        mImmersionBar.titleBar(R.id.top_ll_parents).init();//子布局实现一个高度为状态栏的区域且重新设置contentlayout到状态栏下面就可以联动了
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();

    }

    /**
     * 启动方法
     * @param context
     * @param list
     */
    public static void launch(Activity context, ArrayList<RecommendResult.RowsBean> list) {
        // Puts the list under the same "model" key that initData reads; renaming one side alone
        // leaves the screen showing the no-data view.
        Router.newIntent(context).to(SiteFoodsActivity.class).putParcelableArrayList("model", list)
                .launch();
    }
    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The null checks let a repeated call reuse the existing adapter and error view instead of
        // replacing them.
        if (mAdapter == null) {
            mAdapter = new RecommendShopAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<RecommendResult.RowsBean, RecommendShopAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, RecommendResult.RowsBean model, int tag, RecommendShopAdapter.ViewHolder holder) {
                    // Only taps reported with the ITEM_CLICK tag open the shop; any other tag from
                    // the adapter is ignored.
                    if (TagUtils.ITEM_CLICK == tag) {
                        GoodsActivity.launch(context,model.getShopId());
                    }

                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        //无数据视图
        if (errorView == null)
            errorView = new StateView(context);
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // Starts in the loading state until initData switches to content or error. Pull-to-refresh
        // is turned off because the list comes only from the intent.
        mXrecyclerLayout.showLoading();
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(false);
    }
    /**
     * 设置地址数据为空
     */
    public void setAddressError() {
        errorView.setMsg(getString(R.string.tv_not_data));
        errorView.setIcon(R.drawable.pic_no_order);
        mXrecyclerLayout.showError();
    }
    public void setShopData(ArrayList<RecommendResult.RowsBean> list) {
        mXrecyclerLayout.showContent();
        mAdapter.setData(list);
    }
}
