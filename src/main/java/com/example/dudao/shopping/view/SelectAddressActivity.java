/*
 * Shows a single-page list of address entries fetched through the PSelectAddress presenter and
 * lets the user pick one. initData sets the title, builds the list in its loading state, then
 * issues the request. setAddressData and setAddressError are the two public entry points that
 * replace the loading view with rows or with an error view. Tapping a row opens CityActivity with
 * that row's id and name and closes this screen. Pull-to-refresh is off, and results are always
 * shown as page 1.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.AddressSelectAdapter;
import com.example.dudao.shopping.model.resultModel.SelectAddressResult;
import com.example.dudao.shopping.present.PSelectAddress;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

public class SelectAddressActivity extends XActivity<PSelectAddress> {

    public static final String ADDRESS_SELECT = "";

    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.x_recycler_content)
    XRecyclerContentLayout mXrecyclerLayout;
    private AddressSelectAdapter mAdapter;
    private StateView errorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initData(Bundle bundle) {
        mTopTvTitleMiddle.setText("选择地址");
        initRecyclerView();
        // initRecyclerView must run first so the adapter and errorView exist before any result or
        // error arrives; the retry button in setAddressError reissues this same call with the same
        // two arguments.
        getP().getAddressList("0", "");
    }

    @Override
    public PSelectAddress newP() {
        return new PSelectAddress();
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

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click callback are created only once, so a repeated call reuses the
        // existing adapter instead of dropping loaded rows.
        if (mAdapter == null) {
            mAdapter = new AddressSelectAdapter(context, 1);
            mAdapter.setRecItemClick(new RecyclerItemCallback<SelectAddressResult.RowsBean, AddressSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SelectAddressResult.RowsBean model, int tag, AddressSelectAdapter.ViewHolder holder) {
                    // Only the plain item tag is acted on; clicks reported with any other tag are
                    // ignored.
                    if (TagUtils.ITEM_CLICK == tag) {
                        CityActivity.launch(SelectAddressActivity.this.context, model.getId(), model.getName());
                        // Finishing after the launch removes this screen, so leaving CityActivity
                        // does not return to the address list.
                        finish();
                    }
                }
            });
        }

        mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.account_manage_bg, R.dimen.y2);
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        //错误界面
        if (null == errorView) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        //Loading界面
        View loadingView = View.inflate(context, R.layout.view_loading, null);
        mXrecyclerLayout.loadingView(loadingView);
        // The loading view stays visible until setAddressData or setAddressError swaps it out.
        mXrecyclerLayout.showLoading();
        // Refresh is disabled because the list is loaded by one request and shown as a single
        // page.
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(false);
    }

    /**
     * A null error does nothing and leaves whichever view was showing. Type 204 turns errorView
     * into a retry screen; -4 opens LoginActivity without changing the list; -5 clears stored user
     * info, calls exitHx and shows a two-button dialog; any other type shows the empty-content
     * message and icon.
     */
    public void setAddressError(NetError error) {
        if (null != error) {
            int type = error.getType();
            switch (type) {
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // The retry listener is replaced on every 204 error, so only the latest one is
                    // active.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getAddressList("0", "");
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                case -4:
                    LoginActivity.launch(this);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    // Only the right button gets a listener, which dismisses the dialog and opens
                    // MainActivity; the left one is passed null.
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(SelectAddressActivity.this);
                        }
                    }, null);
                    break;
                default:
                    errorView.setMsg(getString(R.string.search_empty_content));
                    errorView.setIcon(R.drawable.pic_no_order);
                    mXrecyclerLayout.showError();
                    break;
            }
        }
    }

    /**
     * result must not be null because getTotal and getRows are read from it. Old rows are cleared
     * before the new ones are set, so calling this twice shows only the second result.
     */
    public void setAddressData(SelectAddressResult result) {
        if (null != mAdapter)
            mAdapter.clearData();
        // The page is fixed at 1 with the server's total, matching the single request made in
        // initData.
        mXrecyclerLayout.getRecyclerView().setPage(1, result.getTotal());
        mXrecyclerLayout.showContent();
        mAdapter.setData(result.getRows());
    }

    /**
     * Starts this screen with no extras; it needs none because the request arguments are fixed.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(SelectAddressActivity.class).launch();
    }
}
