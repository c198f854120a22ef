/*
 * Shows the signed-in user's collected products, stores and videos on three swipeable pages, each
 * backed by a ListView. The presenter PMyCollect fills these pages through showMyProduct,
 * showMyStore and showMyVideo, or marks them empty through the matching no*Show callbacks. Each
 * resume builds a fresh random value and signature, then requests all three lists as one page of
 * up to 5000 rows. A tap opens the item's own screen; when a chat user id was passed in, it
 * instead offers to send the item into that chat and then closes. A long press asks before
 * deleting, and a reported deletion reloads only that kind's list through a Handler message.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.guide.activity.VideoDetailActivity;
import com.example.dudao.personal.adapter.CollectProductAdapter;
import com.example.dudao.personal.adapter.CollectStoreAdapter;
import com.example.dudao.personal.adapter.CollectVideoAdapter;
import com.example.dudao.personal.model.resultmodel.ProductCollectResult;
import com.example.dudao.personal.model.resultmodel.StoreCollectResult;
import com.example.dudao.personal.model.resultmodel.VideoCollectResult;
import com.example.dudao.personal.present.PMyCollect;
import com.example.dudao.shopping.view.GoodsActivity;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.IForward;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.example.dudao.widget.bcdialog.SendCollectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter comes from newP and the layout from getLayoutId; the XActivity base uses both
 * before initData runs, so the bound views are ready there.
 */
public class MyCollectActivity extends XActivity<PMyCollect> {

    @BindView(R.id.vPager)
    ViewPager viewPager;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.cursor1)
    ImageView cursor1;
    @BindView(R.id.cursor2)
    ImageView cursor2;
    @BindView(R.id.cursor3)
    ImageView cursor3;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvLeft;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    /**
     * Empty-state panels, one per page. initViewPager hides them at setup, each show* method hides
     * its own panel, and each no*Show method makes its panel visible.
     */
    private RelativeLayout relNoProduct;
    private RelativeLayout relNoStore;
    private RelativeLayout relNoVideo;

    /**
     * The three page views are inflated once and reused. The pager adapter adds and removes these
     * same instances, so listeners and adapters set on their ListViews stay in place when a page
     * scrolls out and back.
     */
    private View productView;
    private View storeView;
    private View videoView;
    private ArrayList<View> views;
    private ListView lvProducts;
    private ListView lvStore;
    private ListView lvVideo;
    /**
     * The user id, random value and signature are rebuilt in initData and again in onResume. The
     * delete confirm callbacks and the Handler read these fields when they fire, so they always
     * send the latest pair.
     */
    private String userId;
    private String random;
    private String sign;
    /**
     * Every list request asks for page 1 with 5000 rows. A collection of up to 5000 entries
     * therefore arrives in a single response, and no paging is done here.
     */
    private static final int PAGE = 1;
    private static final int ROWS = 5000;
    /**
     * Each field holds the same list instance that is handed to its adapter, so a row position
     * from a click or long press indexes the entry shown in that row.
     */
    private List<ProductCollectResult.RowsBean> productLists;
    private List<StoreCollectResult.RowsBean> storeLists;
    private List<VideoCollectResult.RowsBean> videoLists;

    private CollectProductAdapter collectProductAdapter;
    private CollectStoreAdapter collectStoreAdapter;
    private CollectVideoAdapter collectVideoAdapter;
    private String storeId;
    private String videoId;
    private String goodId;
    /**
     * Read from the "toChatUser" extra. When it is non-empty, the activity works as a picker whose
     * taps send an item into this chat instead of opening it.
     */
    private String toChatId;
    /**
     * Filled by setUserInfo after the getUserInfo request in initData, then shown as the recipient
     * in the send dialog.
     */
    private String toUserPic;
    private String toUserName;
    /**
     * Read from the "chatType" extra with a default of 1. It is passed unchanged to every IForward
     * created for sending.
     */
    private int chatType;

    /**
     * Reloads one list from the code in msg.what: 1 is products, 2 is stores and 3 is videos.
     * showCancelCollect posts these codes, and the reload runs on a later pass of the looper with
     * the current sign and random.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getP().getProductInfo(PAGE, ROWS, sign, random);
                    break;
                case 2:
                    getP().getStoreInfo(PAGE, ROWS, sign, random);
                    break;
                case 3:
                    getP().getVideoInfo(PAGE, ROWS, sign, random);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the pages and tab listeners before anything else, because every presenter callback
     * writes into the ListViews and empty panels made here. The intent extras then choose between
     * chat mode and normal browsing mode.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The random value and signature are made here and again on every resume; every list and
        // delete request uses the latest pair. The signature covers userId, pfKey and random in
        // that order.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        String pfKey = SpUtils.getPfkey();
        sign = RSAUtils.getSign(new String[]{userId, pfKey, random});

        initView();
        initViewPager();
        initTextView();
        toChatId = CommonUtil.getString(getIntent().getStringExtra("toChatUser"));
        chatType = getIntent().getIntExtra("chatType", 1);
        // Chat mode requests the target user's profile for the send dialog. It also swaps the back
        // icon for a text cancel button; onViewClicked lets both of them close the activity.
        if (!Kits.Empty.check(toChatId)) {
            getP().getUserInfo(toChatId);
            topTvLeft.setText("取消");
            topTvLeft.setVisibility(View.VISIBLE);
            topIvLeft.setVisibility(View.GONE);
        } else {
            topIvLeft.setVisibility(View.VISIBLE);
            topTvLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Reloading here refreshes all three lists after returning from a detail screen. The three
     * requests share one fresh random/signature pair. With no network, only a toast appears and
     * the pages keep what they last showed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        if (NetworkUtils.isNetworkAvailable(context)) {
            getP().getProductInfo(PAGE, ROWS, sign, random);
            getP().getStoreInfo(PAGE, ROWS, sign, random);
            getP().getVideoInfo(PAGE, ROWS, sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    private void initView() {
        topTvTitleMiddle.setText("我的收藏");
    }

    /**
     * Tab titles 0, 1 and 2 map to the page indexes of the same number. Only the product title is
     * recolored here, matching page 0, which initViewPager selects.
     */
    private void initTextView() {
        tvProduct.setOnClickListener(new MyOnClickListener(0));
        tvStore.setOnClickListener(new MyOnClickListener(1));
        tvVideo.setOnClickListener(new MyOnClickListener(2));
        tvProduct.setTextColor(getResources().getColor(R.color.tv_yellow));
    }

    /**
     * Pages are added in the order products, stores, videos. That order must match the tab indexes
     * in initTextView and the cases in onPageSelected. The empty panels are looked up only after
     * inflation and stay hidden until a callback decides.
     */
    private void initViewPager() {
        views = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        productView = inflater.inflate(R.layout.product_p_listview, null);
        storeView = inflater.inflate(R.layout.store_p_listview, null);
        videoView = inflater.inflate(R.layout.video_bf_listview, null);
        views.add(productView);
        views.add(storeView);
        views.add(videoView);
        viewPager.setAdapter(new MyViewPagerAdapter(views));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        initProView();
        initStoreView();
        initVideoView();

        relNoProduct = productView.findViewById(R.id.rel_no_product);
        relNoProduct.setVisibility(View.GONE);
        relNoStore = storeView.findViewById(R.id.rel_no_store);
        relNoStore.setVisibility(View.GONE);
        relNoVideo = videoView.findViewById(R.id.rel_no_video);
        relNoVideo.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public PMyCollect newP() {
        return new PMyCollect();
    }

    /**
     * Passes no chat extras, so toChatId ends up empty and the activity opens in normal browsing
     * mode.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(MyCollectActivity.class)
                .launch();
    }

    /**
     * Checks the stored user id first. When it is empty, the login screen opens instead of this
     * one, and the chat extras are dropped.
     */
    public static void launch(Activity from, String toChatId, int chatType) {
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(from);
        } else {
            Router.newIntent(from)
                    .to(MyCollectActivity.class)
                    .putString("toChatUser", toChatId)
                    .putInt("chatType", chatType)
                    .launch();
        }
    }

    /**
     * Serves the prebuilt page views without copying them. instantiateItem adds the view for a
     * position and returns that view as its key. isViewFromObject is therefore an identity check,
     * and destroyItem removes that same view.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Index 0 puts the view first among the container's children. The pager places its
            // pages itself, so this order does not set their position.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Fires both for swipes and for setCurrentItem calls from the tab titles. The selected tab
         * gets the tv_yellow color and the only visible cursor, while the other two get
         * goods_detail_tab and hidden cursors.
         */
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    tvProduct.setTextColor(getResources().getColor(R.color.tv_yellow));
                    tvStore.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    tvVideo.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    cursor1.setVisibility(View.VISIBLE);
                    cursor2.setVisibility(View.GONE);
                    cursor3.setVisibility(View.GONE);
                    break;
                case 1:
                    tvProduct.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    tvStore.setTextColor(getResources().getColor(R.color.tv_yellow));
                    tvVideo.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    cursor1.setVisibility(View.GONE);
                    cursor2.setVisibility(View.VISIBLE);
                    cursor3.setVisibility(View.GONE);
                    break;
                case 2:
                    tvProduct.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    tvStore.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    tvVideo.setTextColor(getResources().getColor(R.color.tv_yellow));
                    cursor1.setVisibility(View.GONE);
                    cursor2.setVisibility(View.GONE);
                    cursor3.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * Each instance stores one fixed page index; a click moves the pager to that index, which in
     * turn triggers onPageSelected.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View arg0) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Presenter callback for the getUserInfo request made in chat mode. A non-empty remark is
     * preferred over the nickname, so an empty remark falls back to the nickname. The image path
     * goes through CommonUtil.getImgUrl before being stored.
     */
    public void setUserInfo(UserDetailResult model) {
        UserDetailResult.RowsBean rows = model.getRows();
        String nickName = CommonUtil.getString(rows.getNickname());
        String remark = CommonUtil.getString(rows.getRemark());
        toUserName = !Kits.Empty.check(remark) ? remark : nickName;
        String imgUrl = CommonUtil.getString(rows.getImageurl());
        toUserPic = CommonUtil.getImgUrl(imgUrl);
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first; the shared title bar at top_ll_parents is then padded for the
        // immersive status bar.
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * 商品收藏列表
     */
    private void initProView() {
        lvProducts = productView.findViewById(R.id.lv_products);
        // ColorDrawable(0) is fully transparent, so pressed rows show no selector highlight.
        lvProducts.setSelector(new ColorDrawable(0));  // 设置item点击的背景色为透明
        lvProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Chat mode: the dialog and the sent card both use kind code "0" for a product.
                // The store list uses "1" and the video list uses "2". Only products carry a goods
                // type.
                if (!Kits.Empty.check(toChatId)) {
                    ProductCollectResult.RowsBean rowsBean = productLists.get(i);
                    String shopId = CommonUtil.getString(rowsBean.getGoodsId());
                    String urlGs = CommonUtil.getString(rowsBean.getImgurl());
                    String productName = CommonUtil.getString(rowsBean.getName());
                    String goodsType = CommonUtil.getString(rowsBean.getGoodstype());
                    // Confirming sends a collect card to toChatId, with hint text built from the
                    // hx_collect format and the product name. A typed reason then goes as a
                    // separate text to the same user, and the activity finishes to go back to the
                    // chat. Cancelling leaves the activity open.
                    new SendCollectDialog(context, R.style.dialog, productName, "0", new SendCollectDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, String reason) {
                            if (confirm) {
                                String hintText = String.format(CommonUtil.getString(R.string.hx_collect), productName);
                                new IForward("", null, chatType).sendCollectTextMessage(shopId, urlGs, productName, "0", goodsType, toChatId, hintText);
                                if (!Kits.Empty.check(reason)) {
                                    ArrayList<String> listUsers = new ArrayList<String>();
                                    listUsers.add(toChatId);
                                    // The card above is addressed through its toChatId argument
                                    // with a null user list. The plain text needs the recipient as
                                    // a one-element list instead.
                                    new IForward("", listUsers, chatType).sendText(reason);
                                }
                                finish();
                            }
                        }
                    }).setSendTo(toUserPic, toUserName).show();
                } else {
                    // Normal mode opens the goods detail screen; it needs both the goods id and
                    // the goods type.
                    String goodsId = CommonUtil.getString(productLists.get(i).getGoodsId());
                    String goodstype = CommonUtil.getString(productLists.get(i).getGoodstype());
                    GoodsDetailActivity.launch(context, goodsId, goodstype);
                }
            }

        });
        // Returning true consumes the long press, so the item's click action does not also run.
        lvProducts.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogUtils.showContentDouble(getSupportFragmentManager(), "确定要删除吗?", "取消", "确认", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        // The position was captured when the long press happened, and the entry is
                        // read only when confirm is pressed. Delete type "1" means products; it
                        // comes back through showCancelCollect("1") to reload this list.
                        String collectId = productLists.get(position).getId();
                        getP().deleteCollect(collectId, "1", sign, random);
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                });
                return true;
            }
        });
    }

    /**
     * Same layout as the product page. Cards use kind "1" with the shop id and an empty goods
     * type. A normal tap opens the shop's goods screen, and deletion uses type "2".
     */
    private void initStoreView() {
        lvStore = storeView.findViewById(R.id.lv_stores);
        lvStore.setSelector(new ColorDrawable(0));
        lvStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!Kits.Empty.check(toChatId)) {
                    StoreCollectResult.RowsBean rowsBean = storeLists.get(i);
                    String shopId = CommonUtil.getString(rowsBean.getShopId());
                    String urlGs = CommonUtil.getString(rowsBean.getImgurl());
                    final String products = CommonUtil.getString(rowsBean.getName());
                    new SendCollectDialog(context, R.style.dialog, products, "1", new SendCollectDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, String reason) {
                            if (confirm) {
                                String hintText = String.format(CommonUtil.getString(R.string.hx_collect), products);
                                new IForward("", null, chatType).sendCollectTextMessage(shopId, urlGs, products, "1", "", toChatId, hintText);
                                if (!Kits.Empty.check(reason)) {
                                    ArrayList<String> listUsers = new ArrayList<>();
                                    listUsers.add(toChatId);
                                    new IForward("", listUsers, chatType).sendText(reason);
                                }
                                finish();
                            }
                        }
                    }).setSendTo(toUserPic, toUserName).show();
                } else {
                    String shopId = CommonUtil.getString(storeLists.get(i).getShopId());
                    GoodsActivity.launch(context, shopId);
                }
            }
        });
        lvStore.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogUtils.showContentDouble(getSupportFragmentManager(), "确定要删除吗?", "取消", "确认", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        String collectId = storeLists.get(position).getId();
                        getP().deleteCollect(collectId, "2", sign, random);
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                });
                return true;
            }
        });
    }

    /**
     * Same layout as the product page. Cards use kind "2", with the video id as the id and the
     * title as the name. A normal tap checks the network before opening the video detail, and
     * deletion uses type "3".
     */
    private void initVideoView() {
        lvVideo = videoView.findViewById(R.id.lv_video);
        lvVideo.setSelector(new ColorDrawable(0));
        lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Kits.Empty.check(toChatId)) {
                    VideoCollectResult.RowsBean rowsBean = videoLists.get(position);
                    String shopId = CommonUtil.getString(rowsBean.getVideoId());
                    String urlGs = CommonUtil.getString(rowsBean.getImgurl());
                    final String products = CommonUtil.getString(rowsBean.getTitle());
                    new SendCollectDialog(context, R.style.dialog, products, "2", new SendCollectDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, String reason) {
                            if (confirm) {
                                String hintText = String.format(CommonUtil.getString(R.string.hx_collect), products);
                                new IForward("", null, chatType).sendCollectTextMessage(shopId, urlGs, products, "2", "", toChatId, hintText);
                                if (!Kits.Empty.check(reason)) {
                                    ArrayList<String> listUsers = new ArrayList<>();
                                    listUsers.add(toChatId);
                                    new IForward("", listUsers, chatType).sendText(reason);
                                }
                                finish();
                            }
                        }
                    }).setSendTo(toUserPic, toUserName).show();
                } else {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        String collectVideoId = CommonUtil.getString(videoLists.get(position).getVideoId());
                        VideoDetailActivity.launch(context, collectVideoId);
                    } else {
                        ToastUtils.showShort(R.string.no_network);
                    }
                }
            }
        });
        lvVideo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogUtils.showContentDouble(getSupportFragmentManager(), "确定要删除吗?", "取消", "确认", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        // Unlike the product and store lists, the collect id here is passed
                        // through CommonUtil.getString before the request.
                        String collectId = CommonUtil.getString(videoLists.get(position).getId());
                        getP().deleteCollect(collectId, "3", sign, random);
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                });
                return true;
            }
        });
    }

    /**
     * The back icon and the cancel text both just finish. initData leaves only one of them
     * visible, depending on whether a chat user was passed in.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new adapter on every call instead of updating the old one, so a reload after
     * deletion replaces the whole list. This shared list instance keeps click positions in step
     * with the displayed rows.
     */
    public void showMyProduct(List<ProductCollectResult.RowsBean> rows) {
        productLists = rows;
        relNoProduct.setVisibility(View.GONE);
        collectProductAdapter = new CollectProductAdapter(context, productLists);
        lvProducts.setAdapter(collectProductAdapter);
        collectProductAdapter.notifyDataSetChanged();
    }

    public void showMyStore(List<StoreCollectResult.RowsBean> rows) {
        storeLists = rows;
        relNoStore.setVisibility(View.GONE);
        collectStoreAdapter = new CollectStoreAdapter(context, storeLists);
        lvStore.setAdapter(collectStoreAdapter);
        collectStoreAdapter.notifyDataSetChanged();
    }

    public void showMyVideo(List<VideoCollectResult.RowsBean> rows) {
        videoLists = rows;
        relNoVideo.setVisibility(View.GONE);
        collectVideoAdapter = new CollectVideoAdapter(context, videoLists);
        lvVideo.setAdapter(collectVideoAdapter);
        collectVideoAdapter.notifyDataSetChanged();
    }
    /**
     * Shows the empty panel, then acts on the error type, unless the error is null. Type -4 opens
     * login. Type 204 shows the no-network toast, and any other type toasts the error's message.
     * Of the three no*Show callbacks, only this one reacts to the error.
     */
    public void noProductShow(NetError error) {
        relNoProduct.setVisibility(View.VISIBLE);
        if (error != null){
            String message = error.getMessage();
            int type = error.getType();
            switch (type) {
                case -4:
                    LoginActivity.launch(context);
                    break;
                // 账号在其他设备登录
                case -5:
                    // Clears the stored user and leaves the chat service before showing the
                    // dialog. The dialog's confirm then opens MainActivity, and its left listener
                    // is null.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(message);
                    break;
            }
        }

    }
    /**
     * Only reveals the empty panel; the error is not inspected.
     */
    public void noStoreShow(NetError error) {
        relNoStore.setVisibility(View.VISIBLE);
    }
    public void noVideoShow(NetError error) {
        relNoVideo.setVisibility(View.VISIBLE);
    }
    /**
     * The type is the delete code passed to deleteCollect: "1" products, "2" stores, "3" videos.
     * It selects the matching Handler reload and shows a success toast. Any other value does
     * nothing, with no reload and no toast.
     */
    public void showCancelCollect(String type) {
        switch(type){
            case "1":
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
                ToastUtils.showShort("删除成功");
                break;
            case "2":
                Message msgStore = mHandler.obtainMessage();
                msgStore.what = 2;
                mHandler.sendMessage(msgStore);
                ToastUtils.showShort("删除成功");
                break;
            case "3":
                Message msgVideo = mHandler.obtainMessage();
                msgVideo.what = 3;
                mHandler.sendMessage(msgVideo);
                ToastUtils.showShort("删除成功");
                break;
             default:
                 break;
        }
    }
}
