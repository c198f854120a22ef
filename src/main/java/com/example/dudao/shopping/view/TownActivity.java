/*
 * A screen lists address entries passed in by launch and reports the one the user picks as an
 * AddressEvent on the bus, then finishes. initData builds the list in its loading state and then
 * reads the "model" and "name" extras. setAddressData replaces the rows, and a pick joins the name
 * prefix to the entry's name.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.event.AddressEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.adapter.AddressSelectAdapter;
import com.example.dudao.shopping.model.resultModel.SelectAddressResult;
import com.example.dudao.widget.StateView;

public class TownActivity extends XActivity {
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.x_recycler_content)
    XRecyclerContentLayout mXrecyclerLayout;

    private StateView errorView;
    private AddressSelectAdapter mAdapter;
    /**
     * Address prefix from the "name" extra; it is put directly in front of the picked entry's
     * name.
     */
    private String endName;
    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("选择地址");
        // The list must be built first, because setAddressData uses the adapter and switches the
        // layout out of its loading state.
        initRecyclerView();
        endName = getIntent().getStringExtra("name");
        // With no "model" extra, the list stays in the loading state set by initRecyclerView.
        SelectAddressResult model = getIntent().getParcelableExtra("model");
        if(model!=null){
            setAddressData(model);
        }

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * The "model" and "name" keys must match the ones initData reads.
     */
    public static void launch(Activity context, SelectAddressResult model,String name){
        Router.newIntent(context)
                .putParcelable("model",model)
                .putString("name",name)
                .to(TownActivity.class)
                .launch();
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        if (mAdapter == null) {
            mAdapter = new AddressSelectAdapter(context,2);
            mAdapter.setRecItemClick(new RecyclerItemCallback<SelectAddressResult.RowsBean, AddressSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final SelectAddressResult.RowsBean model, int tag, AddressSelectAdapter.ViewHolder holder) {
                    // 30000: item selected; 31001: address event tag
                    if (TagUtils.ITEM_CLICK == tag) {
                       // The address text is plain concatenation with no separator: endName
                       // "Springfield " and entry "North" give "Springfield North". The area id is
                       // the entry's id.
                       BusProvider.getBus().post(AddressEvent.getInstance().tag(TagUtils.ADDRESS_CONTENT).setAddress(endName+model.getName()).setAreaId(model.getId()));
                        // Finishes right after posting, so the screen that listens for the event
                        // is shown again with the choice applied.
                        TownActivity.this.finish();
                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.account_manage_bg,R.dimen.y2);
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // Loading stays visible until setAddressData switches to the content view.
        mXrecyclerLayout.showLoading();
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(false);
    }
    /**
     * Clears the old rows before adding the new ones, then sets paging to page 1 with the result's
     * total and shows the content.
     */
    public void setAddressData(SelectAddressResult result){
        if(mAdapter!=null){
            mAdapter.clearData();
        }
        mXrecyclerLayout.getRecyclerView().setPage(1, result.getTotal());
        mXrecyclerLayout.showContent();
        mAdapter.setData(result.getRows());

    }

}
