/*
 * Lets a user enter the courier company and tracking number for an after-sales return. launch
 * passes the service order id and shop id, and initData loads the return address through
 * PInputLogistics when the id is present. The presenter then calls back into setAddress,
 * getCustomerTelSucess or showError. Confirm checks both inputs before submitting them with the
 * order id. The message row fetches the shop's customer-service phone once and caches it in a
 * CustomerTelephoneService, so later taps dial directly.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.CustomerTelephoneService;
import com.example.dudao.shopping.model.resultModel.AfterSellingAddressResult;
import com.example.dudao.shopping.present.PInputLogistics;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

public class InputLogisticsOrderActivity extends XActivity<PInputLogistics> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.input_logistics_tv_name)
    TextView inputLogisticsTvName;
    @BindView(R.id.input_logistics_tv_mobile)
    TextView inputLogisticsTvMobile;
    @BindView(R.id.input_logistics_tv_address)
    TextView inputLogisticsTvAddress;
    @BindView(R.id.input_logistics_et_company)
    EditText inputLogisticsEtCompany;
    @BindView(R.id.input_logistics_et_order_no)
    EditText inputLogisticsEtOrderNo;
    /**
     * Order id from the "order_id" extra; used for both the address request and the submission.
     */
    private String serviceId;
    //客服电话拨打实例
    private CustomerTelephoneService mTeleUtils;
    //获取的电话
    private String mTelephone;
    //店铺ID
    private String mShopId;

    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText(R.string.fill_in_the_logistics_number);
        serviceId = getIntent().getStringExtra("order_id");
        mShopId = getIntent().getStringExtra("shopId");
        // Without an id no address is requested, and the address rows keep their layout text.
        if (!StringUtils.isEmpty(serviceId)) {
            getP().getAddress(serviceId);
        }
    }

    @Override
    public PInputLogistics newP() {
        return new PInputLogistics();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_logistics_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    public static void launch(Activity activity, String id, String shopId) {
        Router.newIntent(activity).to(InputLogisticsOrderActivity.class).
                putString("order_id", id).putString("shopId", shopId).launch();
    }

    /**
     * Called by the presenter after getAddress; each value passes through CommonUtil.getString
     * before display.
     */
    public void setAddress(AfterSellingAddressResult.AddressBean data) {
        inputLogisticsTvName.setText(CommonUtil.getString(data.getCollect()));
        inputLogisticsTvMobile.setText(CommonUtil.getString(data.getMobile()));
        inputLogisticsTvAddress.setText(CommonUtil.getString(data.getAddress()));
    }

    @OnClick({R.id.top_iv_icon_left, R.id.input_logistics_tv_confirm,
            R.id.ll_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.input_logistics_tv_confirm:
                // Both inputs are trimmed, so whitespace-only entries count as empty. Company is
                // checked first, so if both are empty only the company toast shows.
                String company = inputLogisticsEtCompany.getText().toString().trim();
                String number = inputLogisticsEtOrderNo.getText().toString().trim();
                if (StringUtils.isEmpty(company)) {
                    ToastUtils.showShort("请填写物流/快递公司");
                } else if (StringUtils.isEmpty(number)) {
                    ToastUtils.showShort("请填写物流/快递单号");
                } else {
                    getP().submitData(company, number, serviceId);
                }
                break;
            case R.id.ll_message:
                // Does nothing when no shop id was passed. A first tap with no cached number only
                // requests it, and dialing happens in getCustomerTelSucess; later taps reuse
                // mTeleUtils.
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
     * 客户电话获取成功
     *
     * @param data
     */
    public void getCustomerTelSucess(String data) {
        // An empty reply leaves mTelephone unset, so the next tap on the message row asks the
        // presenter again.
        if (StringUtils.isEmpty(data)) {
            ToastUtils.showShort("该店铺暂时不支持客服服务");
        } else {
            //电话拨打
            mTelephone = data;
            mTeleUtils = new CustomerTelephoneService(this, mTelephone);
            mTeleUtils.callPhone();
        }
    }

    /**
     * type identifies the failed request for the fallback message: 0 for the address lookup and 1
     * for the submission; any other value shows nothing.
     */
    public void showError(NetError error, int type) {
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
                    // User data is cleared before the dialog is shown, so it is gone even if the
                    // right button is never pressed; that button closes the dialog and opens
                    // MainActivity.
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "",
                            "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(InputLogisticsOrderActivity.this);
                                }
                            }, null);
                    break;
                default:
                    if (0 == type) {
                        ToastUtils.showShort("获取退货地址失败");
                    } else if (1 == type) {
                        ToastUtils.showShort("提交单号失败");
                    }
                    break;
            }
        }
    }
}
