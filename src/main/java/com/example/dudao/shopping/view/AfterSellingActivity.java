/*
 * Shows the after-sales record of one order item and lets the user revoke it, add a logistics
 * number, confirm receipt or call the shop. launch() passes the order, order-item and shop ids,
 * and initData stores them. Each onResume, and each refreshData call, asks the presenter for the
 * record when both order ids are present. setData and checkStatue turn the status code into button
 * states, keep serviceId and fill the log list. onViewClicked then reads that shared state:
 * serviceId for every action, the bottom button's text to pick an action, and mShopId with the
 * cached phone number for calls.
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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.CustomerTelephoneService;
import com.example.dudao.shopping.adapter.AfterSellingAdapter;
import com.example.dudao.shopping.model.resultModel.AfterSellingResult;
import com.example.dudao.shopping.present.PAfterSelling;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * 售后信息
 */
public class AfterSellingActivity extends XActivity<PAfterSelling> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.after_selling_recycle)
    XRecyclerView afterSellingRecycle;
    @BindView(R.id.after_selling_tv_confirm)
    TextView afterSellingTvConfirm;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;

    private AfterSellingAdapter afterSellingAdapter;
    private String orderId;
    private String orderInfoId;
    /**
     * Starts as "" so a revoke click shows the "无法撤回" toast until setData stores a non-empty id.
     */
    private String serviceId = "";
    private String mShopId;//经销书店的id
    /**
     * mTelephone and mTeleUtils are set together in getCustomerTelSucess; later message clicks
     * reuse mTeleUtils instead of asking the presenter again.
     */
    private String mTelephone;
    private CustomerTelephoneService mTeleUtils;

    @Override
    public void initData(Bundle bundle) {
        topTvTitleMiddle.setText("售后服务");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText("撤销");
        initRecycle();
        // These ids are only read here; without both order ids, onResume and refreshData never
        // request data.
        orderId = getIntent().getStringExtra("order_id");
        mShopId = getIntent().getStringExtra("shopId");
        orderInfoId = getIntent().getStringExtra("order_info_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_selling;
    }

    @Override
    public PAfterSelling newP() {
        return new PAfterSelling();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .init();
    }

    /**
     * Parameter order is orderInfoId, orderId, shopId; the extra keys must match the ones initData
     * reads.
     */
    public static void launch(Activity activity, String orderInfoId, String orderId, String shopId) {
        Router.newIntent(activity)
                .to(AfterSellingActivity.class)
                .putString("order_id", orderId)
                .putString("order_info_id", orderInfoId)
                .putString("shopId", shopId)
                .launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the page comes back to the front, so returning from
        // InputLogisticsOrderActivity fetches the record again.
        if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(orderInfoId)) {
            getP().getOrderData(orderId, orderInfoId);
        }
    }

    private void initRecycle() {
        afterSellingRecycle.setNestedScrollingEnabled(false);
        afterSellingRecycle.verticalLayoutManager(context);
        // The null check keeps a single adapter if initRecycle runs more than once.
        if (afterSellingAdapter == null) {
            afterSellingAdapter = new AfterSellingAdapter(context);
        }
        afterSellingRecycle.setAdapter(afterSellingAdapter);
    }

    @OnClick({R.id.after_selling_tv_confirm, R.id.ll_message, R.id.top_tv_right, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Revoking needs the server's serviceId. Only the right button ("是") calls
                // revokeAfterSelling; the left listener has an empty body.
                if (!StringUtils.isEmpty(serviceId)) {
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            "是否撤销申请?", "否", "是", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    getP().revokeAfterSelling(serviceId);
                                }
                            }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                                @Override
                                public void onLeftClick() {

                                }
                            });
                } else {
                    ToastUtils.showShort("无法撤回");
                }

                break;
            case R.id.after_selling_tv_confirm:
                // The action is chosen by matching the button text against two string resources.
                // checkStatue sets that text from literals, so the resources must hold exactly
                // "填写物流单号" and "确认收货", or a click does nothing.
                String tvText = afterSellingTvConfirm.getText().toString();
                if (!StringUtils.isEmpty(tvText)) {
                    String logisticsString = CommonUtil.getString(R.string.fill_in_the_logistics_number);
                    String confirmReceiptString = CommonUtil.getString(R.string.confirmation_of_receipt);
                    if (logisticsString.equals(tvText)) {
                        InputLogisticsOrderActivity.launch(context, serviceId, mShopId);
                    } else if (confirmReceiptString.equals(tvText)) {
                        getP().submitSave(serviceId);
                    }
                }
                break;
            case R.id.ll_message:
                //调起客服电话
                if (!StringUtils.isEmpty(mShopId)) {
                    if (StringUtils.isEmpty(mTelephone)) {
                        getP().getCustomerPhone(mShopId);
                    } else {
                        if (mTeleUtils != null) {
                            mTeleUtils.callPhone();
                        }
                    }
                }
                break;
        }
    }

    /**
     * An empty number shows a toast and leaves mTelephone empty, so the next click asks the
     * presenter again.
     */
    public void getCustomerTelSucess(String customerPhone) {
        if (StringUtils.isEmpty(customerPhone)) {
            ToastUtils.showShort("该店铺暂时不支持客服服务");
            return;
        }
        mTelephone = customerPhone;
        mTeleUtils = new CustomerTelephoneService(this, mTelephone);
        mTeleUtils.callPhone();
    }

    /**
     * checkStatue runs before the log check, so the buttons follow the status even when there are
     * no logs. The current content is put in front as a new first log entry unless the status is
     * "-1", "-2" or "9". For example, status "2" with 3 logs gives 4 rows, but status "9" gives 3.
     * The list from the result is changed in place. When logs is null or empty the adapter is not
     * updated and keeps its previous rows.
     */
    public void setData(AfterSellingResult.RowsBean result) {
        String currentstatus = result.getCurrentstatus();
        checkStatue(currentstatus);
        serviceId = result.getServiceId();
        List<AfterSellingResult.LogsBean> logs = result.getLogs();
        String currentcontent = result.getCurrentcontent();
        AfterSellingResult.LogsBean newLogBean = new AfterSellingResult.LogsBean();
        newLogBean.setContent(currentcontent);
        if (null != logs && logs.size() > 0) {
            if (!"-1".equals(currentstatus) && !"-2".equals(currentstatus) && !"9".equals(currentstatus))
                logs.add(0, newLogBean);
            afterSellingAdapter.setData(logs);
        }
    }

    /**
     * 根据售后状态设置撤销按钮和底部按钮
     */
    private void checkStatue(String currentstatus) {
        // The revoke button shows for "0", "1", "2", "3" and "-2", and hides for any other value,
        // null included. The bottom button shows "填写物流单号" for "2" and "3", "确认收货" for "11" and
        // "12", and hides otherwise. For example, "-2" shows revoke with no bottom button, and
        // "11" shows only the bottom button.
        if ("0".equals(currentstatus) || "1".equals(currentstatus)
                || "2".equals(currentstatus) || "3".equals(currentstatus)
                || "-2".equals(currentstatus)) {
            topTvRight.setVisibility(View.VISIBLE);
        } else {
            topTvRight.setVisibility(View.GONE);
        }
        if ("2".equals(currentstatus) || "3".equals(currentstatus)) {
            afterSellingTvConfirm.setVisibility(View.VISIBLE);
            afterSellingTvConfirm.setBackgroundColor(CommonUtil.getColor(R.color.tv_yellow));
            afterSellingTvConfirm.setEnabled(true);
            afterSellingTvConfirm.setClickable(true);
            afterSellingTvConfirm.setText("填写物流单号");
        } else if ("11".equals(currentstatus) || "12".equals(currentstatus)) {
            afterSellingTvConfirm.setVisibility(View.VISIBLE);
            afterSellingTvConfirm.setBackgroundColor(CommonUtil.getColor(R.color.tv_yellow));
            afterSellingTvConfirm.setText("确认收货");
            afterSellingTvConfirm.setEnabled(true);
            afterSellingTvConfirm.setClickable(true);
        } else {
            afterSellingTvConfirm.setVisibility(View.GONE);
        }
    }

    //执行了一些操作,刷新页面
    public void refreshData() {
        // Uses the same guard as onResume; it reloads the whole record instead of patching the
        // current view.
        if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(orderInfoId)) {
            getP().getOrderData(orderId, orderInfoId);
        }
    }

    /**
     * A null error is ignored. Type 0 and type 204 show toasts, and -4 opens login. Type -5 clears
     * the stored user info and calls exitHx before showing a dialog whose right button goes to
     * MainActivity; the button labels are passed as empty strings. Any other type shows a generic
     * parse-error toast.
     */
    public void showError(NetError error) {
        if (error != null) {
            switch (error.getType()) {
                case 0://数据为空
                    ToastUtils.showShort("暂无数据");
                    break;
                case 204:
                    ToastUtils.showShort("网络异常");
                    break;
                case -5://在其他设备登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                case -4://未登录
                    LoginActivity.launch(context);
                    break;
                default:
                    ToastUtils.showShort(getString(R.string.resolving_error));
                    break;
            }
        }
    }
}
