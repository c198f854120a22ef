/*
 * Builds and drives a bottom popup where the user picks a goods spec and a quantity, then posts
 * the choice on the event bus as either add-to-cart or buy-now. The constructor inflates the
 * layout, binds views and applies any preset quantity and price. setArtGoodsData then fills the
 * spec tags, and show displays the window. Tag clicks, the plus and minus buttons and the action
 * buttons all update shared fields (isCheck, currentId, mContent, mPrice, currentNum), which the
 * action buttons read when they post. Showing dims the activity window to half alpha, and any
 * dismiss restores it.
 */
package com.example.dudao.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.event.GoodsSpecEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.GoodsDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;

import java.util.List;

/**
 * @Description PopWindow管理类
 */
public class PopWindowManager  {

    /**
     * Views assigned by ButterKnife.bind in initPop; they are null until then, so the constructor
     * must run initPop before anything touches them.
     */
    @BindView(R.id.tv_select_charge)
    TextView mTvSelectCharge;
    @BindView(R.id.pop_art_goods_specs_sl)
    ScrollView mPopArtGoodsSpecsSl;
    @BindView(R.id.iv_less)
    ImageView mIvLess;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.pop_art_goods_pic_iv)
    ImageView mPopArtGoodsPicIv;

    private Context mContext;
    /**
     * Created once in initPop and never replaced, so hide, show and isShowing all act on the same
     * window.
     */
    private PopWindowForNougat mPop;
    private Activity activity; // 用于改变PopupWindow显示时的背景透明度
    /**
     * True only while a visible spec tag is selected; add-to-cart and buy-now refuse to post
     * without it.
     */
    private boolean isCheck; // 用于标记规格是否选中
    /**
     * Kept in step with mTvNum and held in the range 1 to 99 by the plus and minus handlers.
     */
    private int currentNum = 1; //添加到购物车的数量
    private double mPrice;
    /**
     * Preset quantity, spec type and selected spec id passed in by the caller; currentId is
     * replaced whenever a spec tag is clicked.
     */
    private String mNnm = "", mType = "0", currentId = "";
    private String currentShopId = ""; // 当前店铺id
    /**
     * unit ends up holding the unit of the last spec in the list, hidden or not, because every
     * loop pass overwrites it.
     */
    private String mContent = "", unit = "";

    /**
     * Stores the preset selection and then calls initPop, which reads mNnm and mPrice, so these
     * assignments have to come first.
     */
    public PopWindowManager(Activity activity, String num, String specContent, String id, double price, String type  ) {
        this.activity = activity;
        this.mType = type;
        this.mNnm = num;
        this.currentId = id;
        this.mPrice = price;
        this.mContent = specContent;
        initPop(activity);

    }

    private void initPop(Context mContext) {
        this.mContext = mContext;

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_art_goods_specs, null);
        ButterKnife.bind(this, view);
        // Full width, height wrapped to content, and focusable, so the popup takes key and touch
        // focus while shown.
        mPop = new PopWindowForNougat(view,  LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets the outside-touchable setting below dismiss the popup when
        // the user taps outside it.
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        mPop.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        mPop.setAnimationStyle(R.style.popuAnimation);

        /**
         * popwindow消失监听
         */
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss path (outside tap, close button, after posting), so the
                // dimming from show never stays behind.
                setBackgroundAlpha(1.0f);
            }
        });
        // With a preset quantity such as "3", the count shows 3, the price label shows the preset
        // price and the minus button becomes active; with an empty one the count stays at its
        // default of 1.
        if(!StringUtils.isEmpty(mNnm)){
            mTvNum.setText(mNnm);
            currentNum = Integer.parseInt(mNnm);
            mTvSelectCharge.setText(CommonUtil.getPrice(String.valueOf(mPrice)));
            lessChange();
        }

    }

    /**
     * Loads the goods image and rebuilds the spec tag list. It should be called after construction
     * and before show, because isCheck only becomes true here when the preset currentId matches a
     * visible spec.
     */
    public void setArtGoodsData(GoodsDetailResult.RowsBean dataBean) {
        ILFactory.getLoader().loadNet(mPopArtGoodsPicIv, CommonUtil.getImgUrl(dataBean.getLogourl()), new ILoader.Options(new GlideRoundTransform()));

        final FlowLayout flowLayout = new FlowLayout(mContext);
        int padding_20 = CommonUtil.getDimens(R.dimen.x20);
        flowLayout.setPadding(0, padding_20, padding_20, padding_20);
        flowLayout.setHorizontalSpacing(padding_20);
        flowLayout.setVerticalSpacing(padding_20);

        // Clears the previous FlowLayout so that calling this again replaces the tags instead of
        // adding a second set.
        mPopArtGoodsSpecsSl.removeAllViews();
        mPopArtGoodsSpecsSl.addView(flowLayout);
        List<GoodsDetailResult.RowsBean.SpecsBean> specsBeanList = dataBean.getSpecs();
        currentShopId = dataBean.getShopId();
        if (specsBeanList != null && specsBeanList.size() > 0) {
            for (GoodsDetailResult.RowsBean.SpecsBean specsBean : specsBeanList) {
                String spec = specsBean.getSpec();
                String show = specsBean.getShowhide();
                unit = specsBean.getUnit();
                // 只显示showhide为"1"的规格
                if (!StringUtils.isEmpty(show) && "1".equals(show)) {
                    final GoodsTagView goodsTagView = new GoodsTagView(mContext);
                    goodsTagView.setText(spec);
                    flowLayout.addView(goodsTagView);
                    // Pre-checks the tag whose id equals the preset id, which restores an earlier
                    // choice without another click.
                    if (!StringUtils.isEmpty(currentId))
                        if (currentId.equals(specsBean.getId())) {
                            goodsTagView.setChecked(true);
                            isCheck = true;
                    }
                    goodsTagView.setOnGoodTagViewOnClickListener(new GoodsTagView.OnGoodTagViewOnClickListener() {
                        @Override
                        public void onGoodTagViewOnClick() {
                            // Gives single-choice behaviour: every other tag is unchecked, and
                            // only the clicked tag's state decides isCheck and the price label.
                            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                if (goodsTagView != flowLayout.getChildAt(i)) {
                                    GoodsTagView childAt = (GoodsTagView) flowLayout.getChildAt(i);
                                    if (childAt != null)
                                        childAt.setChecked(false);
                                } else {
                                    if (goodsTagView.isChecked()) {
                                        isCheck = true;
                                        // Price comes from the clicked spec's nowprice; unchecking
                                        // clears the label, but mPrice keeps its last value.
                                        mPrice = Double.parseDouble(specsBean.getNowprice());
                                        mTvSelectCharge.setText(CommonUtil.getPrice(String.valueOf(mPrice)));
                                    } else {
                                        isCheck = false;
                                        mTvSelectCharge.setText("");
                                    }
                                }
                                // Records the clicked tag's text and spec id even when the click
                                // leaves it unchecked; isCheck then stops them from being posted.
                                mContent = goodsTagView.getText();
                                currentId = specsBean.getId();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 判断弹窗是否正在显示
     */
    public boolean isShowing() {
        // mPop is set in the constructor, so the null branch only guards against calls made before
        // construction finishes.
        if (mPop == null) {
            return false;
        } else {
            return mPop.isShowing();
        }
    }

    /**
     * 隐藏弹窗
     */
    public void hide() {
        if (mPop != null) {
            mPop.dismiss();
        }
    }

    /**
     * 显示弹窗
     */
    public void show(View v) {
        // Anchors the window to the bottom centre of the window that holds v, then dims the
        // activity behind it.
        mPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setBackgroundAlpha(0.5f);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.5f while the popup shows, 1.0f after
        // dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * One handler for all five buttons, dispatched on the view id.
     */
    @OnClick({R.id.iv_less, R.id.iv_add, R.id.tv_add_car, R.id.tv_now_pay, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_less:
                // Lower bound 1: at 1 the count stays unchanged, and lessChange greys out and
                // disables minus.
                if (currentNum > 1) {
                    currentNum--;
                    mTvNum.setText(currentNum + "");
                }
                lessChange();

                break;
            case R.id.iv_add:
                // Upper bound 99: a tap at 99 leaves the count at 99.
                if (currentNum < 99) {
                    currentNum++;
                    mTvNum.setText(currentNum + "");
                }
                lessChange();
                break;
            case R.id.tv_add_car:
                //添加至购物车
                if (isCheck) {
                    // Posts the quantity text, spec id, unit, content, price and type with nowBuy
                    // false, then closes the popup; without a selected spec it shows a toast
                    // asking the user to pick one.
                    BusProvider.getBus().post(GoodsSpecEvent.getInstance().tag(TagUtils.GOODS_SPEC_SELECT).setNum(mTvNum.getText().toString()).setSpecId(currentId).setUnit(unit).setSpecContent(mContent).setPrice(mPrice).setType(mType).setNowBuy(false));
                    mPop.dismiss();
                } else
                    ToastUtils.showShort("请你选择商品规格");
                break;
            case R.id.tv_now_pay:
                //立即购买
                if (isCheck) {
                    // Same payload as add-to-cart but with nowBuy true, which tells the receiver
                    // to treat it as an immediate purchase.
                    BusProvider.getBus().post(GoodsSpecEvent.getInstance().tag(TagUtils.GOODS_SPEC_SELECT).setNum(mTvNum.getText().toString()).setSpecId(currentId).setUnit(unit).setSpecContent(mContent).setPrice(mPrice).setType(mType).setNowBuy(true));
                    mPop.dismiss();
                } else
                    ToastUtils.showShort("请你选择商品规格");
                break;
            case R.id.iv_close:
                mPop.dismiss();
                break;
        }
    }

    /**
     * 加减按钮状态改变
     */
    private void lessChange() {
        // Only the minus button changes state: it is dark and clickable above 1, and grey and
        // unclickable at 1.
        if (currentNum > 1) {
            mIvLess.setBackgroundResource(R.drawable.shape_shop_num_black);
            mIvLess.setImageResource(R.drawable.number_reduce_black);
            mIvLess.setClickable(true);
        } else {
            mIvLess.setBackgroundResource(R.drawable.shape_shop_num_grey);
            mIvLess.setImageResource(R.drawable.number_reduce_gray);
            mIvLess.setClickable(false);
        }
    }
}
