/*
 * Shows the order-confirmation screen for a crowdfunding reward. launch packs the reward and
 * recipient details into intent extras, and initData reads them back before initView fills the
 * views. When no address id arrived, a modal dialog makes the user either open the address manager
 * or leave the screen. onResume asks the presenter for address info on every resume, and
 * getDefaculrFail posts a handler message that reopens that dialog and blanks the recipient
 * fields. An address picked in the address manager comes back through onActivityResult, and
 * tapping layout3 passes the order data to AuthorCrowdPayActivity.
 */
package com.example.dudao.author.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.author.present.PAuthorCrowedOrder;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.model.resultModel.DefacultAddressResult;
import com.example.dudao.shopping.view.AddressManagerActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * PAuthorCrowedOrder is the presenter type; newP creates it and the activity reaches it through
 * getP().
 */
public class AuthorCrowedOrderActivity extends XActivity<PAuthorCrowedOrder> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.tv_serach_content)
    TextView tvSerachContent;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_shr_name)
    TextView tvShrName;
    @BindView(R.id.tv_shr_phone)
    TextView tvShrPhone;
    @BindView(R.id.img_02)
    ImageView img02;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_shr_address)
    TextView tvShrAddress;
    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_tite)
    TextView tvTite;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_jg)
    TextView tvJg;
    @BindView(R.id.rl_03)
    RelativeLayout rl03;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.et_bg_crowed)
    EditText etBgCrowed;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.tv_mon_fh)
    TextView tvMonFh;
    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @BindView(R.id.bt_affirm_order)
    TextView btAffirmOrder;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.layout_heji)
    RelativeLayout layoutHeji;
    /**
     * Holds at most one no-address dialog, so a later call can dismiss the one still showing
     * before it builds a new one.
     */
    private Dialog dialog;

    /**
     * These come only from the launch extras, except address, which onActivityResult overwrites
     * with the picked address; collect and mobile keep their launch values even after a new
     * address is picked.
     */
    private String collect, mobile, address, addressId, crowdId;
    private String reportId;
    private String reportName;
    private String reportSynopsis;
    private String reportImgurls;
    private String reportPrice;
    private String remarks;

    /**
     * getDefaculrFail declares a local variable with the same name, so its switch reads the error
     * type and never this field.
     */
    static int type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each key must match one written by launch; getStringExtra returns null for any key
        // missing from the intent.
        crowdId = getIntent().getStringExtra("crowdId");
        reportId = getIntent().getStringExtra("reportId");
        reportName = getIntent().getStringExtra("reportName");
        reportSynopsis = getIntent().getStringExtra("reportSynopsis");
        reportImgurls = getIntent().getStringExtra("reportImgurls");
        reportPrice = getIntent().getStringExtra("reportPrice");

        address = getIntent().getStringExtra("address");
        addressId = getIntent().getStringExtra("addressId");
        mobile = getIntent().getStringExtra("mobile");
        collect = getIntent().getStringExtra("collect");

        // Runs last, so every field that initView reads is already set.
        initView();
    }

    /* 填充数据 */
    private void initView() {
        topTvTitleMiddle.setText("订单详情");
        tvTite.setText(reportName);
        tvContent.setText(reportSynopsis);
        tvJg.setText("￥" + CommonUtil.getString(reportPrice));
        ILFactory.getLoader().loadNet(ivLogo,
                CommonUtil.getImgUrl(CommonUtil.getString(reportImgurls)),
                new ILoader.Options(new GlideRoundTransform()));
        // The total shows the raw price string with no currency sign, unlike tvJg above.
        tvTotalPrices.setText(reportPrice);

        // With no address id, the recipient views keep their layout defaults and the blocking
        // dialog is shown instead; show_No_Addr_Popwindow never reads the view passed as its first
        // argument.
        if (StringUtils.isEmpty(addressId)) {
            show_No_Addr_Popwindow(findViewById(R.id.bt_affirm_order), this);
        } else {
            tvShrName.setText(collect);
            tvShrPhone.setText(mobile);
            tvShrAddress.setText(address);
        }
    }

    @Override
    protected void onResume() {
        // Android delivers onActivityResult before onResume, so this lookup runs after a picked
        // address has been written to the views; if getDefaculrFail follows, its handler message
        // clears them again.
        super.onResume();
        //默认设置
        getP().getAddressInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_order_detail;
    }

    @Override
    public PAuthorCrowedOrder newP() {
        return new PAuthorCrowedOrder();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks top_ll_parents as the title bar before init applies the immersion settings
        // inherited from the superclass.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    public static void launch(Activity act, String crowdId, String reportId, String reportName,
                              String reportSynopsis, String reportImgurls, String reportPrice, String address,
                              String addressId, String mobile, String collect) {
        // The parameter order is address, addressId, mobile, collect, and each value is stored
        // under its own name as a string extra.
        Router.newIntent(act).putString("crowdId", crowdId).putString("reportId", reportId)
                .putString("reportName", reportName).putString("reportSynopsis", reportSynopsis)
                .putString("reportImgurls", reportImgurls).putString("reportPrice", reportPrice)
                .putString("address", address).putString("addressId", addressId).putString("mobile", mobile)
                .putString("collect", collect).to(AuthorCrowedOrderActivity.class).launch();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.tv_heji, R.id.layout_address, R.id.layout3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left://退出
                finish();
                break;
            case R.id.layout_address://选择地址
                // TagUtils.EDIT_ADDRESS is the request code that onActivityResult checks for.
                AddressManagerActivity.launch(context, TagUtils.EDIT_ADDRESS);
                break;
            case R.id.layout3:
                // The remark is trimmed, so a note of only spaces is sent as an empty string.
                remarks = etBgCrowed.getText().toString().trim();
                Intent intent = new Intent(context, AuthorCrowdPayActivity.class);
                Bundle bundle = new Bundle();
                // Everything is packed into one nested Bundle under the key "bundle" rather than
                // set as top-level extras, so the pay screen has to unwrap that bundle.
                bundle.putInt("mode", 1);
                bundle.putString("crowdfundId", crowdId);//众筹id
                bundle.putString("returnId", reportId);//回报id
                bundle.putString("createby", reportName);//名称
                // This sends the address text from the launch extras, or the one picked in
                // the address manager.
                bundle.putString("address", address);//地址
                bundle.putString("price", reportPrice);//价格
                bundle.putString("remarks", remarks);//留言
                intent.putExtra("bundle", bundle);
                // Request code 0 is never matched in onActivityResult, so any result from the pay
                // screen is ignored here.
                startActivityForResult(intent, 0);
                break;
        }
    }

    /* popwindow */
    protected void show_No_Addr_Popwindow(View v, Context context) {
        // Dismissing the previous dialog first keeps repeated failures from stacking several
        // dialogs on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context, R.style.setAddressDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.set_address_pop, null);
        dialog.setContentView(view);
        // Together with the key listener below, this leaves the two buttons as the only way out.
        dialog.setCanceledOnTouchOutside(false);

        Button btnGoSet = (Button) view.findViewById(R.id.btn_pop_go_set);
        Button btnCancle = (Button) view.findViewById(R.id.btn_pop_cancle);
        btnGoSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same request code as the layout_address click, so the chosen address
                // flows into onActivityResult either way.
                AddressManagerActivity.launch(AuthorCrowedOrderActivity.this.context, TagUtils.EDIT_ADDRESS);
                dialog.dismiss();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving without an address closes the whole order screen, not just the dialog.
                finish();
                dialog.dismiss();
            }
        });
        // swallow the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event, with a repeat count of 0, is consumed; held-key
                // repeats return false and go on to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.show();
    }

    //Handler
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    show_No_Addr_Popwindow(findViewById(R.id.bt_affirm_order), AuthorCrowedOrderActivity.this);
                    tvShrName.setText("");
                    tvShrPhone.setText("");
                    tvShrAddress.setText("");
                    break;
            }
        }
    };


    public void getDefaculrFail(NetError error) {

        // The message is posted before the null check, so the dialog reopens and the fields clear
        // even when error is null.
        Message msg = mHandler.obtainMessage();
        msg.what = 1;
        mHandler.sendMessage(msg);

        if (error == null) {
            return;
        }

        String msgString = error.getMessage();
        int type = error.getType();

        // 204 shows the no_network toast. -5 clears the stored user info, calls exitHx and shows
        // the different_device_login dialog, whose right button opens MainActivity. -4 opens the
        // login screen. Any other type toasts the error's own message.
        switch (type) {
            case 204:
                ToastUtils.showShort(R.string.no_network);
                break;
            case -5:
                // 在其他地点登录
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment customDialog) {
                        customDialog.dismiss();
                        MainActivity.launch(context);
                    }
                }, null);
                break;
            case -4:
                LoginActivity.launch(context);
                break;
            default:
                ToastUtils.showShort(msgString);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //地址管理页面
        if (requestCode == TagUtils.EDIT_ADDRESS && resultCode == RESULT_OK) {
            Bundle bundle_s = data.getExtras();
            String addrDesc = bundle_s.getString("address_desc", "");
            String addrPhone = bundle_s.getString("address_phone", "");
            String addrName = bundle_s.getString("address_user_name", "");

            tvShrName.setText(addrName);
            tvShrPhone.setText(addrPhone);
            tvShrAddress.setText(addrDesc);
            // Only the address text is kept for the pay bundle; addressId is not updated from the
            // result.
            address = addrDesc;
        }
    }


    //获取默认地址成功
    public void getDefacultSuccess(DefacultAddressResult data) {
    }
}
