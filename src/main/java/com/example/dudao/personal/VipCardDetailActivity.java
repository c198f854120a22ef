/*
 * Shows one consumption card using only the eight string extras that launch puts on the Intent;
 * nothing is loaded beyond the two images. initData reads the extras into fields and then calls
 * initView. initView fills the title, the name, the card number, the points and the balance. It
 * loads the background with rounded corners and the shop logo as a circle. It then builds the
 * validity text from whichever of the start and end dates are present. The only click handled is
 * the back icon, which closes the screen.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.present.PVipCardDetail;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;

/*
 * 消费卡详细页
 */
public class VipCardDetailActivity extends XActivity<PVipCardDetail> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_mb_s)
    ImageView ivMbS;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rel_layout)
    RelativeLayout relLayout;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.rel_1)
    RelativeLayout rel1;
    @BindView(R.id.tv_core)
    TextView tvCore;
    @BindView(R.id.rel_2)
    RelativeLayout rel2;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rel_3)
    RelativeLayout rel3;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rel_4)
    RelativeLayout rel4;

    // 卡名
    private String mCardName;
    //封面图
    private String mCardBgImg;
    // 卡号
    private String mCardCode;
    // 卡积分
    private String mCardIntegral;
    // 卡余额
    private String mCardBalance;
    // 激活日期
    private String mCardStartdate;
    // 有效期
    private String mCardEnddate;
    // 门店LOGO
    private String mShopLogo;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The keys must match those in launch; a key that was never put gives null.
        mCardName = getIntent().getStringExtra("cardName");
        mCardBgImg = getIntent().getStringExtra("cardBgImg");
        mCardCode = getIntent().getStringExtra("cardCode");
        mCardIntegral = getIntent().getStringExtra("cardIntegral");
        mCardBalance = getIntent().getStringExtra("cardBalance");
        mCardStartdate = getIntent().getStringExtra("cardStartdate");
        mCardEnddate = getIntent().getStringExtra("cardEnddate");
        mShopLogo = getIntent().getStringExtra("shopLogo");
        initView();
    }

    private void initView() {
        // The card name is used both as the page title and on the card face; tv2 is always
        // cleared.
        topTvTitleMiddle.setText(mCardName);
        tv1.setText(mCardName);
        tv2.setText("");

        // Each image path goes through CommonUtil.getString and then CommonUtil.getImgUrl before
        // it is loaded.
        String mbImag = CommonUtil.getString(mCardBgImg);
        //背景
        String url_mb = CommonUtil.getImgUrl(mbImag);

        //LOGO
        String shopLogoImag = CommonUtil.getString(mShopLogo);
        String url_logo = CommonUtil.getImgUrl(shopLogoImag);
        // The background gets GlideRoundTransform and the shop logo gets GlideCircleTransform.
        ILFactory.getLoader().loadNet(iv, url_mb, new ILoader.Options(new GlideRoundTransform()));
        ILFactory.getLoader().loadNet(iv1, url_logo, new ILoader.Options(new GlideCircleTransform(context)));

        //卡号
        tvCardNo.setText(mCardCode);
        //积分
        tvCore.setText(mCardIntegral);
        // Number, points and balance are shown exactly as they were passed in, with no formatting.
        tvBalance.setText(mCardBalance);

        // Four cases, depending on which date is empty. Any date that is present must have at
        // least ten characters, or substring(0, 10) throws. A value shaped "yyyy-MM-dd HH:mm:ss"
        // is cut to "yyyy-MM-dd" and shown as "yyyy.MM.dd".
        if (StringUtils.isEmpty(CommonUtil.getString(mCardStartdate))
                && StringUtils.isEmpty(CommonUtil.getString(mCardEnddate))) {
            tvDate.setText("");
        } else if (StringUtils.isEmpty(CommonUtil.getString(mCardStartdate))
                && !"".equals(CommonUtil.getString(mCardEnddate))) {
            // Only the end date is present, so the text is "~ yyyy.MM.dd" with no start.
            String endStr = mCardEnddate.substring(0, 10);
            String end = endStr.replace("-", ".");
            tvDate.setText("~ " + end);
        } else if (StringUtils.isEmpty(CommonUtil.getString(mCardEnddate))
                && !"".equals(CommonUtil.getString(mCardStartdate))) {
            // Only the start date is present, so the end of the range is shown as the
            // long-term-valid label.
            String startStr = mCardStartdate.substring(0, 10);
            String start1 = startStr.replace("-", ".");
            tvDate.setText(start1 + " ~ " + "长期有效");
        } else {
            // Both dates are present, so the text is "start ~ end", with both in dotted form.
            String startStr = mCardStartdate.substring(0, 10);
            String endStr = mCardEnddate.substring(0, 10);
            String start1 = startStr.replace("-", ".");
            String end = endStr.replace("-", ".");
            tvDate.setText(start1 + " ~ " + end);
        }
    }

    @Override
    public PVipCardDetail newP() {
        return new PVipCardDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_card_detail_activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) lets ImmersionBar adjust the layout when the soft keyboard is
        // shown.
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 页面跳转
     *
     * @param act 当前Activity对象
     */
    public static void launch(Activity act, String cardName, String cardBgImg, String cardCode, String cardIntegral, String cardBalance, String cardStartdate, String cardEnddate, String shopLogo) {
        // Every value is put under the same key that initData reads, so renaming a key means
        // changing both places.
        Router.newIntent(act)
                .putString("cardName", cardName)
                .putString("cardBgImg", cardBgImg)
                .putString("cardCode", cardCode)
                .putString("cardIntegral", cardIntegral)
                .putString("cardBalance", cardBalance)
                .putString("cardStartdate", cardStartdate)
                .putString("cardEnddate", cardEnddate)
                .putString("shopLogo", shopLogo)
                .to(VipCardDetailActivity.class)
                .launch();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        // The switch has only the back icon, since that is the only id in @OnClick.
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                //返回
                finish();
                break;
        }
    }
}
