/*
 * Screen for adding or editing a shipping address. It is launched either with an address type for
 * a new address or with an address id plus area and street ids for an edit. An edit loads the
 * stored address through the presenter, which fills the form via getAddressDesc. The area is
 * picked in SelectAddressActivity and comes back as an AddressEvent on the bus, which replaces the
 * area id and clears the street id. Saving checks the fields in a fixed order and passes them,
 * with the ids and the default flag, to the presenter's submitAdd.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.AddressEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.AddressListResult;
import com.example.dudao.shopping.present.PAddAddress;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;

public class AddAddressActivity extends XActivity<PAddAddress> {


    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.address_add_et_name)
    EditText addressAddEtName;
    @BindView(R.id.address_add_et_mobile)
    EditText addressAddEtMobile;
    @BindView(R.id.address_add_tv_area)
    TextView addressAddTvArea;
    @BindView(R.id.address_add_et_address)
    EditText addressAddEtAddress;
    /**
     * Null when the new-address launch is used, since that launch puts no address_tag extra.
     */
    private String addressId = "";//地址id
    private String isDefacult = "";//是否默认地址(0=否，1=是)
    private int mobileLength = 11;//手机正确位数

    /**
     * These four hold the trimmed form input, captured again on each save click.
     */
    private String userName = "";
    private String mobile = "";
    private String areaStr = "";
    private String addressStr = "";

    /**
     * Both stay empty for a new address until an area event arrives; for an edit they start from
     * the launch extras.
     */
    private String areaId = "";//区域id
    private String streetId = "";//街道id

    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("添加收货地址");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText("保存");
        addressId = getIntent().getStringExtra("address_tag");

        // Only type "2" makes a new address the default; the edit launch passes no type, so this
        // starts at "0" and is later replaced by getAddressDesc.
        if ("2".equals(getIntent().getStringExtra("addressType"))) {
            isDefacult = "1";
        } else {
            isDefacult = "0";
        }
        if (!StringUtils.isEmpty(addressId)) {
            topTvTitleMiddle.setText("编辑收货地址");
            // The load is asynchronous; the ids are read from the intent so that saving works even
            // when the area is not changed.
            getP().getAddressDesc(context, addressId);
            streetId= getIntent().getStringExtra("streetId");
            areaId= getIntent().getStringExtra("areaId");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //通过该属相设置topView的paddingTop
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public PAddAddress newP() {
        return new PAddAddress();
    }

    /**
     * Entry point for a new address; addressType "2" makes it the default.
     */
    public static void launch(Activity context, String addressType) {
        Router.newIntent(context)
                .to(AddAddressActivity.class)
                .putString("addressType", addressType)
                .launch();
    }

    /**
     * Entry point for editing; the area and street ids are kept so they can be sent unchanged on
     * save.
     */
    public static void launch(Activity context, String addressId,String areaId,String streetId) {
        Router.newIntent(context)
                .putString("address_tag", addressId)
                .putString("areaId", areaId)
                .putString("streetId", streetId)
                .to(AddAddressActivity.class)
                .launch();
    }

    /**
     * Expects at least one row, since get(0) on an empty list throws; the default flag is taken
     * from the server so a save keeps it.
     */
    public void getAddressDesc(AddressListResult result) {
        AddressListResult.RowsBean bean = result.getRows().get(0);
        isDefacult = CommonUtil.getString(bean.getIsdefault());
        addressAddEtName.setText(CommonUtil.getString(bean.getCollect()));
        addressAddEtMobile.setText(CommonUtil.getString(bean.getMobile()));
        addressAddTvArea.setText(CommonUtil.getString(bean.getAreaname()));
        addressAddEtAddress.setText(CommonUtil.getString(bean.getAddress()));
    }
    /**
     * One handler serves the back icon, the save text and the area text.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.address_add_tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                userName = addressAddEtName.getText().toString().trim();
                mobile = addressAddEtMobile.getText().toString().trim();
                areaStr = addressAddTvArea.getText().toString().trim();
                addressStr = addressAddEtAddress.getText().toString().trim();

                // Checks run in order and the first failure shows its toast and stops, e.g. a
                // 10-digit mobile fails the length test before isMobileNO runs.
                if (StringUtils.isEmpty(userName)) {
                    ToastUtils.showShort("请输入姓名");
                } else if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号");
                } else if (mobile.length() != mobileLength || !CommonUtil.isMobileNO(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else if (StringUtils.isEmpty(areaStr)) {
                    ToastUtils.showShort("请选择省市区");
                } else if (StringUtils.isEmpty(addressStr)) {
                    ToastUtils.showShort("请输入正确地址");
                } else {
                    // addressId is empty or null for a new address and set for an edit; the
                    // presenter receives it either way.
                    getP().submitAdd(context, addressId, userName,
                            mobile, areaId, streetId, addressStr, isDefacult);
                }
                break;
            case R.id.address_add_tv_area:
                // The chosen area comes back later through the AddressEvent handled in bindEvent,
                // not as an activity result.
                SelectAddressActivity.launch(context);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        // The subscription is registered with this activity as owner; events carrying any other
        // tag are ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<AddressEvent>() {
            @Override
            public void onEvent(AddressEvent event) {
                // 31001: area picked in the address selector
                if (TagUtils.ADDRESS_CONTENT == event.getTag()) {
                    addressAddTvArea.setText(event.getAddress());
                    // A new area invalidates the street, so it is cleared for new and edited
                    // addresses alike.
                    areaId = event.getAreaId();
                    streetId="";
                }
            }
        });
    }
}
