/*
 * Shows the top part of a product page for either a physical item or a book, and drives buying
 * from it. The goodsType argument picks which one. newInstance packs the ids and the parceled
 * detail results into arguments, and initData reads them once to fill either the goods layout
 * (banner, name, first-spec price) or the book layout. On every resume the presenter is asked for
 * the comment count and the cart count. The public result methods (getCommentNumSuccess,
 * getCartNumSuccess, getOrderMenuSuccess, showError) then update the views. Spec choices arrive as
 * GoodsSpecEvent over the bus and are kept in fields. A stock check follows, and setBuyOrAddType
 * either builds a signed order request or adds the item to the cart.
 */
package com.example.dudao.shopping.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.GoodsSpecEvent;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.ImagePagerActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.shopping.adapter.ItemDetailCommentPicAdapter;
import com.example.dudao.shopping.model.resultModel.BooksDetailResult;
import com.example.dudao.shopping.model.resultModel.GoodsCommentResult;
import com.example.dudao.shopping.model.resultModel.GoodsDetailResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.submitModel.OrderMenuSubmit;
import com.example.dudao.shopping.present.PGoodsMsg;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.PopWindowManager;
import com.example.dudao.widget.RecyclerViewForScrollView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.example.dudao.widget.libcycleviewpager.CycleViewPager;
import com.example.dudao.widget.libcycleviewpager.ViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的图文详情
 */

public class GoodsMsgFragment extends XFragment<PGoodsMsg> {
    /**
     * These view fields are filled by GoodsMsgFragment_ViewBinding from the inflated layout and
     * set back to null by its unbind, so they can only be used while the binding is live.
     */
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_charge)
    TextView mTvCharge;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.tv_charge_last)
    TextView mTvChargeLast;
    @BindView(R.id.tv_style)
    TextView mTvStyle;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_go_comment)
    TextView mTvGoComment;
    @BindView(R.id.ll_goods_layout)
    LinearLayout mLlGoodsLayout;
    @BindView(R.id.iv_books_pic)
    ImageView mIvBooksPic;
    @BindView(R.id.tv_shop_name)
    TextView mTvBookName;
    @BindView(R.id.tv_auther_name)
    TextView mTvAutherName;
    @BindView(R.id.tv_books_charge)
    TextView mTvBooksCharge;
    @BindView(R.id.tv_books_line)
    TextView mTvBooksLine;
    @BindView(R.id.tv_charge_books_last)
    TextView mTvChargeBooksLast;
    @BindView(R.id.tv_go_ebooks)
    TextView mTvGoEbooks;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_book_layout)
    LinearLayout mLlBookLayout;
    @BindView(R.id.item_recycler)
    RecyclerViewForScrollView mItemRecycler;
    //轮播图控件
    CycleViewPager mShopBanner;

    /**
     * "1" selects the goods layout and "0" the book layout; it is also passed on to every stock
     * check.
     */
    private String mGoodsType;
    private String mGoodsId;
    private String shopId;
    /**
     * Set only in the goods branch of initData, after the views are filled. initPopView reads it
     * when the spec button is tapped.
     */
    private GoodsDetailResult mGoods;
    //购物车相关参数
    //购物车的最大数量
    private int shoppingCartMaxNum = 50;
    //购物车目前的数量
    private int currentCarNum = 0;

    //点击跳转到商品评论页面
    private OnLookGoodsCommentListener mListener;

    /**
     * The current spec selection. It stays empty until the first GoodsSpecEvent, and initPopView
     * passes it back so the popup reopens with the last choice.
     */
    private String mSpecId = "";
    private String mNnm = "";

    //购物类型
    private String getModel = "2";
    private String mSpec = "";
    private String mUnit = "";
    /**
     * Stays 0 until a spec event supplies the chosen price.
     */
    private double mPrice = 0;
    /**
     * Rebuilt on every tap of the spec button, so it always carries the latest selection fields.
     */
    private PopWindowManager popWindowManager;

    /**
     * Runs once with the arguments set by newInstance. Nothing is shown when the arguments are
     * missing, when the matching parcel is null, or when goodsType is neither "1" nor "0".
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mGoodsId = args.getString("goodsId");
            mGoodsType = args.getString("goodsType");
            shopId = args.getString("shopId");
            // This local shadows the field of the same name. The field is assigned only after the
            // goods views have been filled successfully.
            GoodsDetailResult mGoods = args.getParcelable("goods");
            BooksDetailResult mBooks = args.getParcelable("books");
            if ("1".equals(mGoodsType)) {
                if (mGoods != null) {
                    mLlGoodsLayout.setVisibility(View.VISIBLE);
                    mLlBookLayout.setVisibility(View.GONE);
                    // Replaces the default purchase mode "2" with the server's value, which is
                    // later sent in the order request and to the order screen.
                    getModel = CommonUtil.getString(mGoods.getRows().getGetmode());
                    //轮播图
                    iniBanner(mGoods.getRows());
                    initViewData(mGoods.getRows());
                    this.mGoods = mGoods;
                }
            } else if ("0".equals(mGoodsType)) {
                if (mBooks != null) {
                    // When isbook is "0", the link to the e-book reader is hidden.
                    if ("0".equals(mBooks.getRows().getIsbook())) {
                        mTvGoEbooks.setVisibility(View.GONE);
                    }
                    mLlGoodsLayout.setVisibility(View.GONE);
                    mLlBookLayout.setVisibility(View.VISIBLE);
                    getModel = mBooks.getRows().getGetmode();
                    //书籍详情展示
                    initBooksData(mBooks);
                }
            }

        }

    }

    /**
     * 书籍详情展示
     *
     * @param books
     */
    private void initBooksData(BooksDetailResult books) {
        BooksDetailResult.RowsBean rows = books.getRows();
        if (rows != null) {
            ILFactory.getLoader().loadNet(mIvBooksPic, CommonUtil.getImgUrl(rows.getPicture()), new ILoader.Options(new GlideRoundTransform()));
            mTvBookName.setText(CommonUtil.getString(rows.getName()));
            mTvAutherName.setText("作者： " + CommonUtil.getString(rows.getAuthorname()));

            String mnow = CommonUtil.getString(rows.getNowprice());
            String mAgoPrice = CommonUtil.getString(rows.getAgoprice());
            if (mnow != null && !TextUtils.isEmpty(mnow)) {
                mTvBooksCharge.setText(CommonUtil.getPrice(mnow));
            }
            if (mAgoPrice != null && !TextUtils.isEmpty(mAgoPrice)) {
                mTvBooksLine.setVisibility(View.VISIBLE);
                mTvChargeBooksLast.setVisibility(View.VISIBLE);
                mTvChargeBooksLast.setText(CommonUtil.getPrice(mAgoPrice));
                // OR-ing keeps the existing paint flags and adds the strike-through, so the old
                // price shows crossed out.
                mTvChargeBooksLast.setPaintFlags(mTvChargeBooksLast.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * Only the first spec's prices are shown. A null or empty spec list leaves both price views as
     * they are in the layout.
     */
    private void initViewData(GoodsDetailResult.RowsBean rows) {
        //名字
        mTvName.setText(rows.getName());
        List<GoodsDetailResult.RowsBean.SpecsBean> specs = rows.getSpecs();
        if (specs != null && specs.size() > 0) {
            String mnow = CommonUtil.getString(specs.get(0).getNowprice());
            String mAgoPrice = specs.get(0).getAgoprice();
            if (mnow != null && !TextUtils.isEmpty(mnow)) {
                mTvCharge.setText(CommonUtil.getPrice(mnow));
            }
            if (mAgoPrice != null && !TextUtils.isEmpty(mAgoPrice)) {
                mTvLine.setVisibility(View.VISIBLE);
                mTvChargeLast.setVisibility(View.VISIBLE);
                mTvChargeLast.setText(CommonUtil.getPrice(mAgoPrice));
                mTvChargeLast.setPaintFlags(mTvChargeLast.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * 详情轮播图
     *
     * @param rows
     */
    private void iniBanner(GoodsDetailResult.RowsBean rows) {
        // The banner is a child fragment declared in the layout, so it is looked up by id rather
        // than bound.
        mShopBanner = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.shop_banner);
        List<ImageView> views = new ArrayList<>();
        String[] imgUrl = CommonUtil.cutString(rows.getImgurl());
        if(imgUrl.length>0) {
            // 将最后一个ImageView添加进来
            views.add(ViewFactory.getImageView(context, "https://shop.example:9090/bookscity" + imgUrl[imgUrl.length - 1]));
            for (int i = 0; i < imgUrl.length; i++) {
                views.add(ViewFactory.getImageView(context, "https://shop.example:9090/bookscity"+imgUrl[i]));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(context, "https://shop.example:9090/bookscity"+  imgUrl[0]));
        }
        // 设置循环
        mShopBanner.setCycle(true);
        // 设置轮播
        mShopBanner.setWheel(true);

        // 设置轮播时间
        mShopBanner.setTime(1500);
        // 设置指示位置
        mShopBanner.setIndicatorRight(CommonUtil.getDimens(R.dimen.x20), CommonUtil.getDimens(R.dimen.x30));
        // Starts on index 0 of the padded list.
        mShopBanner.setData(views, 0);
        //设置轮播图的指示点
        if (imgUrl.length <= 1) {
            if (mShopBanner.getView() != null) {
                mShopBanner.getView().findViewById(R.id.layout_viewpager_indicator).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Seeds the popup with the current selection and type "2"; the bus handler acts only on events
     * of that same type.
     */
    private void initPopView(GoodsDetailResult mGoods) {
        popWindowManager = new PopWindowManager(context, mNnm, mSpec, mSpecId, mPrice, "2");
        popWindowManager.setArtGoodsData(mGoods.getRows());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_msg;
    }

    @Override
    public PGoodsMsg newP() {
        return new PGoodsMsg();
    }

    /**
     * The bundle keys here must match the ones initData reads. goodsType "1" uses goods and "0"
     * uses books.
     */
    public static GoodsMsgFragment newInstance(String goodsId, String shopId, String goodsType, GoodsDetailResult goods, BooksDetailResult books) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        args.putString("shopId", shopId);
        args.putString("goodsType", goodsType);
        args.putParcelable("goods", goods);
        args.putParcelable("books", books);
        GoodsMsgFragment fragment = new GoodsMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * All three actions first require a stored user id; without one, the login screen opens
     * instead.
     */
    @OnClick({R.id.tv_style, R.id.tv_go_comment, R.id.tv_go_ebooks})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_style:
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(getActivity());
                } else {
                    initPopView(mGoods);
                    popWindowManager.show(mTvStyle);
                }
                break;
            case R.id.tv_go_comment:
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(getActivity());
                } else {
                    if (mListener != null) {
                        mListener.onLookComment();
                    }
                }
                break;
            case R.id.tv_go_ebooks:
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(getActivity());
                } else {
                    // Opens the book detail screen with the same id this fragment was created
                    // with.
                    BookDetailActivity.launch(context, mGoodsId);
                }
                break;
        }
    }

    /**
     * Refetching the cart count here keeps currentCarNum current for the cart-full check in
     * bindEvent.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The comment count and the cart count are fetched again every time the fragment resumes,
        // not just once.
        getP().getCommentNum(mGoodsId);
        getP().getCartNum();
    }

    /**
     * Only GOODS_SPEC_SELECT events are handled. Each one overwrites the stored selection and
     * relabels the spec button before any stock check.
     */
    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<GoodsSpecEvent>() {
            @Override
            public void onEvent(GoodsSpecEvent event) {
                if (TagUtils.GOODS_SPEC_SELECT == event.getTag()) {
                    mSpec = event.getSpecContent();
                    mUnit = event.getUnit();
                    mSpecId = event.getSpecId();
                    mNnm = event.getNum();
                    mPrice = event.getPrice();
                    boolean isNowBuy = event.isNowBuy();
                    // For spec "Red", num "2" and unit "pcs", the label reads 已选："Red"  "2pcs".
                    mTvStyle.setText(String.format("已选：\"%s\"  \"%s%s\"", mSpec, mNnm, mUnit));
                    // Events of any other type only update the stored selection and label.
                    if ("2".equals(event.getType())) {
                        //立即购买时不需要判断购物车是否已满
                        if (isNowBuy) {
                            getP().checkStock(mNnm, mSpecId, mGoodsType, isNowBuy);
                        } else {
                            //首先判断是否达到了购物车的最大值，没达到才能调接口
                            if (currentCarNum < shoppingCartMaxNum) {
                                getP().checkStock(mNnm, mSpecId, mGoodsType, isNowBuy);
                            } else {
                                ToastUtils.showShort("您的购物车已满,先删除几个吧");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only the first comment is shown, next to the total count. The link to the full comment page
     * becomes visible only here.
     */
    public void getCommentNumSuccess(GoodsCommentResult mResult) {
        if (mResult.getTotal() > 0) {
            GoodsCommentResult.RowsBean rowsBean = mResult.getRows().get(0);
            if (rowsBean != null) {
                // A null content becomes an empty string before URL-decoding.
                String content = EncodeUtils.urlDecode(StringUtils.null2Length0(rowsBean.getContent()));
                mTvCommentNum.setText(mResult.getTotal() + "");
                mTvContent.setText(content);
                mTvTime.setText(CommonUtil.getString(rowsBean.getCreatedate()));
                //评论的图片
                setDataRecycler(rowsBean);
                mTvGoComment.setVisibility(View.VISIBLE);
            }


        } else {
            mTvContent.setText("暂无评论");
        }
    }

    /**
     * Builds a new three-column adapter on each call. When the comment has no images, the adapter
     * is left empty and no click handler is attached.
     */
    private void setDataRecycler(GoodsCommentResult.RowsBean rowsBean) {
        mItemRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        ItemDetailCommentPicAdapter mAdapter = new ItemDetailCommentPicAdapter(context);
        mItemRecycler.setAdapter(mAdapter);
        String[] sources = StringUtils.getImgUrlArray(rowsBean.getImgurl());
        final ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < sources.length; i++) {
            // Each image path from the comment is prefixed with the same server base used for the
            // banner.
            urlList.add("https://shop.example:9090/bookscity" + sources[i]);
        }
        if (urlList.size() > 0) {
            mAdapter.setData(urlList);
            mAdapter.setRecItemClick(new RecyclerItemCallback<String, ItemDetailCommentPicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, String model, int tag, ItemDetailCommentPicAdapter.ViewHolder holder) {
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            // The viewer opens only when CommonUtil.isFastClick() returns true.
                            if (CommonUtil.isFastClick()) {
                                String[] srcUrl = urlList.toArray(new String[urlList.size()]);
                                Intent intent = new Intent(context, ImagePagerActivity.class);
                                intent.putExtra("image_urls", srcUrl);
                                // Passes the whole list plus the tapped index, so the pager opens
                                // on that image and can swipe through the rest.
                                intent.putExtra("image_index", position);
                                context.startActivity(intent);
                            }

                            break;

                    }

                }
            });
        }
    }

    /**
     * Resets the comment area to "no comments" with count 0 and hides the link to the comment
     * page.
     */
    public void getCommentNumFail(NetError error) {
        mTvContent.setText("暂无评论");
        mTvCommentNum.setText("0");
        mTvGoComment.setVisibility(View.GONE);
    }

    /**
     * When isNowBuy is true, a one-shop, one-item order request goes to getOrderData. Otherwise
     * the item is added to the cart with setAddCart.
     */
    public void setBuyOrAddType(String buyType, String goodsId, String num, boolean isNowBuy) {
        if (isNowBuy) {
            //组装获取订单信息的参数
            String timeTamp = CommonRandom.createRandom(false, 32);
            String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), timeTamp});
            ArrayList<OrderMenuSubmit.DataBean.ShopBean> shopBeanList = new ArrayList<>();
            ArrayList<OrderMenuSubmit.DataBean.ShopBean.GoodsBean> goodsBeanList = new ArrayList<>();
            OrderMenuSubmit.DataBean.ShopBean.GoodsBean goodsBean = new OrderMenuSubmit.DataBean.ShopBean.GoodsBean(goodsId, num, buyType);
            goodsBeanList.add(goodsBean);
            // The same quantity is given to the shop entry and to its single goods entry.
            OrderMenuSubmit.DataBean.ShopBean shopBean = new OrderMenuSubmit.DataBean.ShopBean(shopId, num, "", "", goodsBeanList);
            shopBeanList.add(shopBean);
            // Carries the purchase mode taken from the detail data in initData.
            OrderMenuSubmit.DataBean dataBean = new OrderMenuSubmit.DataBean("", getModel, "", shopBeanList);
            OrderMenuSubmit submit = new OrderMenuSubmit(dataBean, sign, timeTamp);
            getP().getOrderData(context, submit);

        } else {
            //加入购物车
            getP().setAddCart(context, goodsId, num, buyType);
        }
    }

    /**
     * Fired only by a logged-in tap on the comment link, and only if a listener has been set.
     */
    public interface OnLookGoodsCommentListener {
        void onLookComment();
    }

    public void setOnLookGoodsCommentListener(OnLookGoodsCommentListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the raw cart count string from getCartNumSuccess.
     */
    public interface addCartSuccessListeren {
        void setCartNum(String mCartNum);
    }

    private addCartSuccessListeren mAddCartListener;

    public void setShopCallBack(addCartSuccessListeren mAddCartListener) {
        this.mAddCartListener = mAddCartListener;
    }

    /**
     * An empty count leaves currentCarNum unchanged, but the listener still gets the string.
     * Integer.parseInt expects a plain integer string.
     */
    public void getCartNumSuccess(String mCartNum) {
        if (!StringUtils.isEmpty(mCartNum)) {
            currentCarNum = Integer.parseInt(mCartNum);
        }
        if (mAddCartListener != null) {
            mAddCartListener.setCartNum(mCartNum);
        }
    }

    /**
     * Opens the order screen with the response, the purchase mode and the fixed flag "0".
     */
    public void getOrderMenuSuccess(OrderMenuResult data) {
        GoodsOrderActivity.launch(context, data, getModel, "0");
    }

    /**
     * A null error is ignored. Codes not handled by a case fall to default, where errorTag 1 marks
     * a failed add to cart and any other tag shows a general parsing message.
     */
    public void showError(NetError error, int errorTag) {
        if (error != null) {
            switch (error.getType()) {
                case 204:
                    //网络连接异常
                    ToastUtils.showShort("网络连接异常");
                    break;
                case -4:
                    //认证异常回到登录页面
                    LoginActivity.launch(getActivity());
                    break;
                case -5:
                    //其他设备登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getFragmentManager(), CommonUtil.getString(R.string.different_device_login),
                            "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    // The dialog's right button closes it and returns to the main
                                    // screen.
                                    dialogFragment.dismiss();
                                    MainActivity.launch(getActivity());
                                }
                            }, null);

                    break;
                default:
                    if (1 == errorTag) {
                        ToastUtils.showToast(context, "加入购物车失败", 1500);
                    } else {
                        ToastUtils.showShort(getString(R.string.resolving_error));
                    }
                    break;
            }
        }
    }
}
