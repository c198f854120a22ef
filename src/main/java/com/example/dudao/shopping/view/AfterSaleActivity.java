/*
 * Shows one ordered item for an after-sale request and collects the user's choices: return or
 * exchange, a quantity, a reason, a description and up to three photos. It then hands them to the
 * PAfterSale presenter. launch packs the order and goods data into the Intent. initData reads that
 * data back, fills the item header, and then wires the text watcher, the reason popup and the
 * photo grid in that order. The click handler, the popup callback and onActivityResult all update
 * the shared fields currentNum, applyType, applyreason, contentString and selectionMedia, and the
 * submit button reads those fields. The presenter reports back through getCustomerTelSucess and
 * shoeError.
 */
package com.example.dudao.shopping.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.CustomerTelephoneService;
import com.example.dudao.shopping.adapter.ChoicePicAdapter;
import com.example.dudao.shopping.present.PAfterSale;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.AfterSaleReasonPopWindow;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后申请界面
 */
public class AfterSaleActivity extends XActivity<PAfterSale> {

    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;//顶部标题
    @BindView(R.id.top_tv_right)
    TextView mTopTvRight;//顶部右测
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;//图片
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;//商品名称
    @BindView(R.id.tv_goods_style)
    TextView mTvGoodsStyle;//商品规格
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;//商品价格
    @BindView(R.id.item_cart_goods_num)
    TextView mItemCartGoodsNum;//申请商品数量
    @BindView(R.id.tv_sales_return)
    TextView mTvSalesReturn;//退货
    @BindView(R.id.tv_exchange_goods)
    TextView mTvExchangeGoods;//换货

    @BindView(R.id.apply_reason)
    TextView mApplyReason;//申请原因
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;//问题描述文字个数
    @BindView(R.id.et_problem_description)
    EditText mEtProblemDescription;//问题描述
    @BindView(R.id.apply_after_sale_recycle_pic)
    XRecyclerView applyAfterSaleRecyclePic;//申请售后选择的图片展示界面

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.btn_commit)
    Button mButton;//提交申请按钮

    /**
     * Upper bound for currentNum. initData replaces it with the ordered quantity, so the plus
     * button cannot request more items than were bought.
     */
    private int goodsNumMax = 1;//商品最大数量
    /**
     * Quantity sent with the request. The plus and minus buttons keep it between 1 and
     * goodsNumMax, and it starts at the full ordered amount.
     */
    private int currentNum = 1;//当前数量
    private String applyType = "10";//申请类型 "10"未选择,"0"退货,"1"换货
    /**
     * Stays empty until the reason popup submits, and submission is refused while it is empty.
     */
    private String applyreason = "";//申请原因
    /**
     * Mirrors the description field on every edit and is sent as it is, even when empty.
     */
    private String contentString = "";//问题描述
    /**
     * Passed to the picture picker as its selection cap.
     */
    private int maxData = 3;//申请图片最多为3张


    //订单id
    private String orderId;
    /**
     * The submit button calls submitApply only when both orderInfoId and orderId are non-empty.
     */
    private String orderInfoId;
    private String mShopId;//店铺id
    /**
     * Cached after the first successful lookup, so later taps on the customer-service button dial
     * directly instead of querying again.
     */
    private String mTelephone;//客服号码
    /**
     * Created only in getCustomerTelSucess, and stays null until a number has been fetched.
     */
    private CustomerTelephoneService mTeleUtils;

    /**
     * Created once in initPop and reused for every show. Its callback is the only writer of
     * applyreason.
     */
    private AfterSaleReasonPopWindow reasonPopWindow;
    /**
     * Built once in initRecycle. It displays selectionMedia and reports add and delete taps back
     * to this activity.
     */
    private ChoicePicAdapter choicePicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("售后");
        mTopTvRight.setText("客服");
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
            orderInfoId = intent.getStringExtra("order_info_id");
            mShopId = intent.getStringExtra("shopId");
            intent.getStringExtra("order_no");//订单编号
            String logo = CommonUtil.getImgUrl(intent.getStringExtra("goods_logo"));
            ILFactory.getLoader().loadNet(mIvPicture, logo, null);
            String goodsName = intent.getStringExtra("goods_name");
            mTvGoodsName.setText(goodsName);
            String type = intent.getStringExtra("type");
            String specName = intent.getStringExtra("specName");
            // type picks the label format: "0" shows the spec name bare, "1" adds a 规格 prefix, and
            // any other value leaves the style view unchanged.
            if ("0".equals(type)) {//标准件
                mTvGoodsStyle.setText(specName);
            } else if ("1".equals(type)) {//定制件
                mTvGoodsStyle.setText("规格：" + specName);
            }
            String goods_price = intent.getStringExtra("goods_price");
            mTvGoodsPrice.setText("价格：" + CommonUtil.getPrice(goods_price));
            // goods_num may arrive in decimal form, and the cast truncates it, so "3.0" or "3.7"
            // both give 3. The chosen quantity then starts at this maximum.
            goodsNumMax = (int) Double.parseDouble(intent.getStringExtra("goods_num"));
            currentNum = goodsNumMax;
            mItemCartGoodsNum.setText(currentNum + "");
            // Turns off the grid's own nested scrolling so it moves with the surrounding
            // NestedScrollView.
            applyAfterSaleRecyclePic.setNestedScrollingEnabled(false);
            setListener();
            initPop();
            initRecycle();
        }
    }

    @Override
    public PAfterSale newP() {
        return new PAfterSale();
    }

    /**
     * Each argument becomes a String extra under the key initData reads. goodsNum must parse as a
     * number there.
     */
    public static void launch(Activity activity, String order_id, String order_info_id, String price, String logo,
                              String goodsName, String goodsNum, String order_no, String type, String specName, String shopId) {
        Router.newIntent(activity)
                .putString("order_id", order_id)
                .putString("order_info_id", order_info_id)
                .putString("goods_logo", logo)
                .putString("goods_price", price)
                .putString("goods_name", goodsName)
                .putString("goods_num", goodsNum)
                .putString("order_no", order_no)
                .putString("type", type)
                .putString("specName", specName)
                .putString("shopId", shopId)
                .to(AfterSaleActivity.class).launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers top_ll_parents with the status-bar helper as the title bar, after the base
        // setup has run.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * 问题描述字数设置
     */
    private void setListener() {
        mEtProblemDescription.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts on every change. For example, 45 typed characters shows 问题描述(45/200).
                contentString = editable.toString();
                mTvTextNum.setText("问题描述(" + contentString.length() + "/" + 200 + ")");
            }
        });
    }

    //初始化申请原因pop
    private void initPop() {
        // The popup's submit callback copies the chosen text into applyreason and the reason
        // label. That is the only path that makes submission possible.
        reasonPopWindow = new AfterSaleReasonPopWindow(context);
        reasonPopWindow.setOnSubmitClickListener(new AfterSaleReasonPopWindow.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String content) {
                applyreason = content;
                mApplyReason.setText(applyreason);
            }
        });
    }

    //初始化选择图片展示的recycleView
    private void initRecycle() {
        // Three columns, matching the three-photo cap.
        applyAfterSaleRecyclePic.gridLayoutManager(context, 3);
        // The adapter and its click callback are built only once. Dividers, adapter and data are
        // reapplied each time this method runs.
        if (null == choicePicAdapter) {
            choicePicAdapter = new ChoicePicAdapter(context);
            choicePicAdapter.setRecItemClick(new RecyclerItemCallback<LocalMedia, ChoicePicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, LocalMedia model, int tag, ChoicePicAdapter.ViewHolder holder) {
                    // An add tap first requests storage and camera permissions, and the picker
                    // opens only if the request reports them all granted.
                    if (TagUtils.ITEM_CLICK == tag) {// 添加图片
                        getRxPermissions().request(needPermissions)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (aBoolean) {
                                            choicePic(maxData);
                                        } else {
                                            ToastUtils.showShort("获取相册权限失败");
                                        }
                                    }
                                });
                    } else if (TagUtils.ITEM_DELETE == tag) {// 删除
                        // Removes the photo from selectionMedia, which submission and the picker
                        // both read, as well as from the grid's display.
                        selectionMedia.remove(position);
                        choicePicAdapter.removeElement(position);
                    }
                }
            });
        }
        applyAfterSaleRecyclePic.horizontalDivider(R.color.transparent, R.dimen.x16);
        applyAfterSaleRecyclePic.verticalDivider(R.color.transparent, R.dimen.x16);
        applyAfterSaleRecyclePic.setAdapter(choicePicAdapter);
        // Shows the current selectionMedia, which is empty on first setup.
        choicePicAdapter.setData(selectionMedia);
    }

    @OnClick({R.id.rel_chice, R.id.tv_sales_return, R.id.top_tv_right, R.id.tv_exchange_goods, R.id.btn_commit, R.id.top_iv_icon_left,
            R.id.item_cart_goods_num_cut, R.id.item_cart_goods_num_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_cart_goods_num_count:
                // Plus stops at goodsNumMax and minus stops at 1. For example, with 3 ordered, the
                // count moves within 1 to 3.
                if (currentNum < goodsNumMax) {
                    currentNum++;
                    mItemCartGoodsNum.setText(currentNum + "");
                }
                break;
            case R.id.item_cart_goods_num_cut:
                if (currentNum > 1) {
                    currentNum--;
                    mItemCartGoodsNum.setText(currentNum + "");
                }
                break;
            case R.id.rel_chice:
                // The popup receives applyType before showing, so it cannot open until return or
                // exchange has been picked.
                if ("10".equals(applyType)) {
                    ToastUtils.showShort("请选择服务类型");
                } else {
                    if (null != reasonPopWindow) {
                        reasonPopWindow.setData(applyType);
                        reasonPopWindow.show(mButton);
                    }
                }
                break;
            case R.id.tv_sales_return:
                // Return and exchange are mutually exclusive: each one sets applyType and swaps
                // the two backgrounds.
                applyType = "0";
                mTvSalesReturn.setBackgroundResource(R.drawable.my_exchange_goods_selsect_bg);
                mTvExchangeGoods.setBackgroundResource(R.drawable.my_exchange_goods_bg);
                break;
            case R.id.tv_exchange_goods:
                applyType = "1";
                mTvExchangeGoods.setBackgroundResource(R.drawable.my_exchange_goods_selsect_bg);
                mTvSalesReturn.setBackgroundResource(R.drawable.my_exchange_goods_bg);
                break;
            case R.id.btn_commit:
                // The reason is checked first, then both order ids. Only when all checks pass does
                // the presenter receive the quantity as a string, the type, reason, description,
                // photo list and shop id.
                if (StringUtils.isEmpty(applyreason)) {
                    ToastUtils.showShort("请选择申请原因");
                } else {
                    if (!StringUtils.isEmpty(orderInfoId) && !StringUtils.isEmpty(orderId)) {
                        getP().submitApply(context, orderId,orderInfoId, currentNum + "", applyType, applyreason, contentString,
                                selectionMedia, mShopId);
                    } else {
                        ToastUtils.showShort("订单异常,稍后重试");
                    }
                }
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right://客服
                // Without a shop id, nothing happens. The first tap fetches the number through the
                // presenter, whose success path dials it, and later taps dial the cached number.
                if (!StringUtils.isEmpty(mShopId)) {
                    if (StringUtils.isEmpty(mTelephone)) {
                        getP().getCustomerPhone(mShopId);
                    } else {
                        if (null != mTeleUtils) {
                            mTeleUtils.callPhone();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //得到客服电话成功后的相关操作
    public void getCustomerTelSucess(String telNumber) {
        // An empty number leaves mTelephone empty, so the next tap on the customer-service button
        // queries again.
        if (StringUtils.isEmpty(telNumber)) {
            ToastUtils.showShort("该店铺暂时不支持客服服务");
        } else {
            mTelephone = telNumber;
            mTeleUtils = new CustomerTelephoneService(AfterSaleActivity.this, mTelephone);
            mTeleUtils.callPhone();
        }
    }


    //选择图片所需权限
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Opens a multi-select image picker with a camera button and 1:1 cropping. It is seeded with
     * selectionMedia, so earlier picks appear as already selected. The picks come back in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void choicePic(int maxData) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxData)// 最大图片选择数量 int
                .selectionMode(PictureConfig.MULTIPLE) // 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectionMedia)//是否传入已选图片 List<LocalMedia> list
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    // 媒体资源
    List<LocalMedia> selectionMedia = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    selectionMedia.clear();
                    selectionMedia.addAll(result);
                    choicePicAdapter.setData(selectionMedia);
                    break;
            }
        }
    }

    /**
     * Turns the presenter's NetError type into a reaction. -5 calls clearUserInfo and exitHx and
     * shows a dialog whose right button opens MainActivity, and -4 opens login. 0 and 204 show
     * toasts, and any other type shows the resolving_error string. A null error is ignored.
     */
    public void shoeError(NetError error) {
        if (null != error) {
            switch (error.getType()) {
                case -5://不同设备登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment fragment) {
                            fragment.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                case 0:
                    ToastUtils.showShort("暂无数据");
                    break;
                case 204:
                    ToastUtils.showShort("网络异常");
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                default:
                    ToastUtils.showShort(getString(R.string.resolving_error));
                    break;
            }
        }
    }
}
