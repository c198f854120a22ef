/*
 * The second picker in the chain is handed its list instead of fetching it, then lets the user go
 * one level deeper. initData reads the parcelled SelectAddressResult and the name so far from the
 * intent that launch writes, and shows the rows directly; if no model is present, the loading view
 * stays. Tapping a row appends its name, stores its id and loads its children. A non-empty answer
 * opens TownActivity with them. An empty answer (type 0) posts an AddressEvent with the final name
 * and id and closes the screen.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.event.AddressEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.Api;
import com.example.dudao.shopping.adapter.AddressSelectAdapter;
import com.example.dudao.shopping.model.resultModel.SelectAddressResult;
import com.example.dudao.shopping.model.submitModel.SelectAddressSubmit;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;
import com.google.gson.Gson;

/**
 * 新增加地区
 */
public class CountryActivity extends XActivity {
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.x_recycler_content)
    XRecyclerContentLayout mXrecyclerLayout;
    private AddressSelectAdapter mAdapter;
    private StateView errorView;
    /**
     * endName and endId describe the last tapped row; mName is the joined name passed in by the
     * previous picker.
     */
    private String endName,endId,mName;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("选择地址");
        initRecyclerView();
        // The first list arrives as a Parcelable extra, so no request is made on start.
        SelectAddressResult result = getIntent().getParcelableExtra("model");
        mName = getIntent().getStringExtra("name");
        if (result != null) {
            // false means the rows fill this list rather than opening the next picker.
            setAddressData(result, false);
        }
    }

    /**
     * Same request as in CityActivity; here it is only called from a row tap, always with
     * isHasStreet true.
     */
    private void getAddressList(String areaId, final boolean isHasStreet) {
        SelectAddressSubmit.DataBean dataBean = new SelectAddressSubmit.DataBean(areaId, "");
        SelectAddressSubmit submit = new SelectAddressSubmit(dataBean);
        Gson gson = new Gson();
        String requestJson = gson.toJson(submit);
        Api.getGankService().getAreaAddress(requestJson)
                .compose(XApi.<SelectAddressResult>getApiTransformer())
                .compose(XApi.<SelectAddressResult>getScheduler())
                .compose(this.<SelectAddressResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SelectAddressResult>() {
                    @Override
                    public void onNext(SelectAddressResult result) {
                        setAddressData(result, isHasStreet);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        setAddressError(error, isHasStreet);
                        XLog.e("getAddressList", error.getMessage(), new Object[0]);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked() {
        finish();
    }

    /**
     * The model travels in the intent as a Parcelable, under the same keys that initData reads.
     */
    public static void launch(Activity activity, SelectAddressResult model, String name) {
        Router.newIntent(activity)
                .putParcelable("model", model)
                .putString("name",name)
                .to(CountryActivity.class)
                .launch();
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(this);
        if (null == mAdapter) {
            mAdapter = new AddressSelectAdapter(this, 1);
            mAdapter.setRecItemClick(new RecyclerItemCallback<SelectAddressResult.RowsBean, AddressSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SelectAddressResult.RowsBean model, int tag, AddressSelectAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        // For example, an incoming name "HebeiBaoding" and a tapped "Lianchi" give
                        // "HebeiBaodingLianchi".
                        endName = mName +model.getName();
                        endId = model.getId();
                        getAddressList(CommonUtil.getString(model.getId()),true);
                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.account_manage_bg, R.dimen.y2);
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        if (null == errorView) {
            errorView = new StateView(this);
        }
        mXrecyclerLayout.errorView(errorView);
        //自定义Loading
        mXrecyclerLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        mXrecyclerLayout.showLoading();
        // Refresh is off because the rows come from the intent and are not fetched again here.
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(false);
    }

    /**
     * Only types 204 and 0 change the screen; any other type leaves it as it was, so a failed tap
     * request keeps the current list.
     */
    public void setAddressError(NetError error,boolean isHasStreet) {
        if (error == null)
            return;
        switch (error.getType()) {
            case 204:
                errorView.setMsg("网络异常");
                mXrecyclerLayout.showError();
                break;
            case 0://加载空数据
                // An empty child list after a tap makes the tapped row the final choice, which is
                // broadcast before this picker closes.
                if (isHasStreet) {
                    BusProvider.getBus().post(AddressEvent.getInstance().tag(TagUtils.ADDRESS_CONTENT).setAddress(endName).setAreaId(endId));
                    finish();
                } else {
                    errorView.setMsg(getString(R.string.search_empty_content));
                    errorView.setIcon(R.drawable.pic_no_order);
                    mXrecyclerLayout.showError();
                }
                break;
        }
    }

    public void setAddressData(SelectAddressResult model,boolean isHasStreet) {
        if (isHasStreet) {
            // A non-empty child list goes to TownActivity with the joined name; this screen
            // finishes so it leaves the back stack.
            TownActivity.launch(this, model, endName);
            finish();
        } else {
            // Clears the old rows, then shows a single page with the model's total.
            if (null != mAdapter) {
                mAdapter.clearData();
            }
            mXrecyclerLayout.getRecyclerView().setPage(1, model.getTotal());
            mXrecyclerLayout.showContent();
            mAdapter.setData(model.getRows());
        }
    }
}
