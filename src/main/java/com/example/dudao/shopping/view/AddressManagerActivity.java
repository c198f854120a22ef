/*
 * Shows the user's saved delivery addresses in a paged, refreshable list, and lets the user edit,
 * delete, set a default, add an address, or pick one to return to the calling screen. The activity
 * asks PAddressManager for data, and the presenter calls back into getAddressList with results or
 * into delectAddressFail with errors. The activity then fills the adapter or shows the shared
 * error view. addressType becomes "2" once the server reports no addresses and is passed to the
 * add screen. An AddressDefaultEvent tagged ADDRESS_DEFACULT_CONTENT on the bus closes this
 * screen.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.AddressDefaultEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.AddressListAdapter;
import com.example.dudao.shopping.model.resultModel.AddressListResult;
import com.example.dudao.shopping.present.PAddressManager;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 地址列表
 */

public class AddressManagerActivity extends XActivity<PAddressManager> {

    //一页显示多少条
    private static final int ROWS = 10;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    /**
     * Never reassigned here, so it stays 1. onResume, pull-to-refresh and retry all request it,
     * while load-more uses the page number the recycler view supplies.
     */
    private int page = 1;
    private AddressListAdapter addressListAdapter;
    private StateView errorView;
    /**
     * Stays empty until a load reports zero addresses or an empty-data error arrives with repeat
     * "2". After that it holds "2" for the rest of this activity's life and is handed unchanged to
     * AddAddressActivity.launch.
     */
    private String addressType = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("收货地址");
        initRecycle();
    }

    @Override public PAddressManager newP() {
        return new PAddressManager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display and returning from the add or edit
        // screen. Changes made there therefore appear without a manual refresh.
        getP().getAddressList(page, ROWS,false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Starts this screen for a result under the given request code. The ITEM_CLICK branch sends
     * the chosen address back through setResult.
     */
    public static void launch(Activity act, int Code) {

        Router.newIntent(act)
                .to(AddressManagerActivity.class)
                .requestCode(Code)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the immersion bar lay out around the top_ll_parents title bar.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    private void initRecycle() {
        layoutAppXRecyclerContent.getRecyclerView().verticalLayoutManager(context);

        // The adapter and its listeners are created only once, so a repeated initRecycle call
        // keeps the existing adapter and its data.
        if (addressListAdapter == null) {
            addressListAdapter = new AddressListAdapter(context);
            addressListAdapter.setOnCheckedChangeListener(new AddressListAdapter.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(int position, AddressListResult.RowsBean rowsBean, AddressListAdapter.ViewHolder holder, boolean isChecked) {
                    // Checking a row makes that address the default. Unchecking acts only on the
                    // first row: it resubmits that row's own fields with "0" as the final
                    // argument. Unchecking any other row does nothing.
                    if (isChecked) {
                        getP().setDefault(context, CommonUtil.getString(rowsBean.getId()));
                    } else {
                        if (position == 0)
                            getP().submitAdd(context, rowsBean.getId(), rowsBean.getCollect(), rowsBean.getMobile(), rowsBean.getAreaId(), rowsBean.getStreetId(), rowsBean.getAddress(), "0");
                    }
                }
            });

            addressListAdapter.setRecItemClick(new RecyclerItemCallback<AddressListResult.RowsBean, AddressListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final AddressListResult.RowsBean model, int tag, AddressListAdapter.ViewHolder holder) {
                    // The tag identifies which control inside the row fired the click.
                    if (TagUtils.ITEM_CHANGE == tag) {
                        //地址编辑
                        AddAddressActivity.launch(context, model.getId(), model.getAreaId(), model.getStreetId());
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        //地址删除
                        DialogUtils.showContentDouble(getSupportFragmentManager(), "确定要删除该收货地址？", "取消", "确定", new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialog) {
                                        // The dialog is dismissed before the delete request
                                        // starts. Tapping the left button triggers no action.
                                        dialog.dismiss();
                                        getP().delectAddress(context, model.getId());
                                    }
                                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                                    @Override
                                    public void onLeftClick() {

                                    }
                                }
                        );
                    } else if (TagUtils.ITEM_CLICK == tag) {
                        //点击选中该地址
                        Bundle mBundle = new Bundle();
                        mBundle.putString("address_id", model.getId());
                        // Area name and street address are joined with no separator between them.
                        mBundle.putString("address_desc", model.getAreaname() + model.getAddress());
                        mBundle.putString("address_phone", model.getMobile());
                        mBundle.putString("address_user_name", model.getCollect());
                        mBundle.putString("address_tag", model.getIsdefault());

                        // The launching intent is reused as the result, so the caller gets its
                        // original extras plus these keys. RESULT_OK followed by finish returns
                        // control to the caller.
                        Intent intent = getIntent();
                        intent.putExtras(mBundle);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(addressListAdapter);

        layoutAppXRecyclerContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getAddressList(page, ROWS, false);
            }

            @Override
            public void onLoadMore(int page) {
                // This parameter shadows the page field, so load-more requests the recycler's next
                // page instead of page 1.
                getP().getAddressList(page, ROWS, false);
            }
        });

        // The error view is built once and reused. delectAddressFail reconfigures its message,
        // icon and retry button for each error type.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        layoutAppXRecyclerContent.errorView(errorView);
        layoutAppXRecyclerContent.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until getAddressList calls showContent or a failure calls
        // showError.
        layoutAppXRecyclerContent.showLoading();
        layoutAppXRecyclerContent.getRecyclerView().useDefLoadMoreView();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    @OnClick({R.id.top_iv_icon_left, R.id.address_tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.address_tv_add:
                //添加收货地址
                AddAddressActivity.launch(this,addressType);
                break;
        }
    }

    /**
     * Called with each fetched page. setPage records the page and limit in the recycler for its
     * paging. A page above 1 is appended, for example page 2 adding up to 10 more rows after the
     * first 10; page 1 replaces the list, so a refresh drops earlier pages.
     */
    public void getAddressList(AddressListResult model, int page, int limit) {
        if (model.getTotal()==0){
            addressType="2";
        }
        layoutAppXRecyclerContent.getRecyclerView().setPage(page, limit);
        layoutAppXRecyclerContent.showContent();
        if (page > 1) {
            addressListAdapter.addData(model.getRows());
        } else {
            addressListAdapter.setData(model.getRows());
        }
    }

    /**
     * Shows the outcome of a failed load or delete according to the error type. A null error is
     * ignored.
     */
    public void delectAddressFail(NetError error, String repeat,boolean falg) {
        if (error != null) {
            switch (error.getType()) {
                // An expired login opens the login screen, but this screen stays open underneath.
                case -4:
                    //登录失效
                    LoginActivity.launch(context);
                    break;
                case 0:
                    //空数据
                    if ("2".equals(repeat)){
                        addressType="2";
                        if (falg){
                            BusProvider.getBus().post(AddressDefaultEvent.getInstance().tag(TagUtils.ADDRESS_DEFACULT_CONTENT));
                        }
                    }
                    errorView.setMsg(getString(R.string.address_empty_content));
                    errorView.setIcon(R.drawable.pic_no_order);
                    errorView.setRelodingVisibility(View.GONE);
                    layoutAppXRecyclerContent.showError();
                    break;
                case 204:
                    //初始化 网络异常
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry re-requests the page field, which is page 1.
                            getP().getAddressList(page, ROWS,false);
                        }
                    });
                    layoutAppXRecyclerContent.showError();
                    break;
                case -5:
                    //账号在其他设备登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null
                    );
                    break;
                default:
                    // Any other error type only shows a toast and leaves the list as it was.
                    ToastUtils.showShort(getString(R.string.resolving_error));
                    break;
            }
        }
    }

    @Override
    public void bindEvent() {
        // Registered because useEventBus returns true. Any ADDRESS_DEFACULT_CONTENT event finishes
        // this screen, including one posted by delectAddressFail.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<AddressDefaultEvent>() {
            @Override
            public void onEvent(AddressDefaultEvent event) {
                if (TagUtils.ADDRESS_DEFACULT_CONTENT == event.getTag()) {
                    finish();
                }
            }
        });
    }
}
