/*
 * Builds the home screen: a collapsing app bar over a paged list of shops, whose header holds a
 * banner carousel, a scrolling hot-shop marquee and a nearby-shop card. initData sets up the list
 * and fires the presenter's requests, and the presenter answers through the public show, set and
 * error methods, which fill the list, banner, marquee, nearby card and notice dialog. A tap on the
 * refresh icon asks the host, through LocationChangeListener, to locate again and spins the icon.
 * The location event from the bus stops the spin and asks the presenter for the nearest shop. The
 * nearby shop's id and name are kept in fields so that a tap on the card can open it.
 */
package com.example.dudao.guide.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.author.view.AuthorActivity;
import com.example.dudao.event.GetLocationSuccessEvent;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.GetTicketActivity;
import com.example.dudao.guide.activity.HotShopActivity;
import com.example.dudao.guide.model.HotShopResult;
import com.example.dudao.guide.model.NoticeResult;
import com.example.dudao.guide.present.PFragmentHome;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.BookStoreActivity;
import com.example.dudao.shopping.adapter.ShopAdapter;
import com.example.dudao.shopping.model.resultModel.ShopBannerResult;
import com.example.dudao.shopping.model.resultModel.ShopResult;
import com.example.dudao.shopping.view.GoodsActivity;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.shopping.view.WebActivity;
import com.example.dudao.sociality.util.AppBarStateChangeListener;
import com.example.dudao.sociality.view.SocialtyActivity;
import com.example.dudao.travel.view.LineChangeActivity;
import com.example.dudao.travel.view.TourMapActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.MarqueeView;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.example.dudao.widget.libcycleviewpager.CycleViewPager;
import com.example.dudao.widget.libcycleviewpager.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends XLazyFragment<PFragmentHome> implements View.OnClickListener {
    /**
     * Implemented by the host to restart the location lookup; it is called only from the refresh
     * icon's click handler.
     */
    public interface LocationChangeListener {
        void restartLocation();
    }

    /**
     * Page sent with the first load and with every pull-to-refresh. It is never changed here, so
     * both request page 1, while load-more uses the page number XRecyclerView passes in.
     */
    private int page = 1;
    @BindView(R.id.xrecycler_layout)
    XRecyclerView mXrecyclerLayout;
    @BindView(R.id.top_rl_parents)
    Toolbar mTopParent;
    private static final String TAG = "HomeFragment";
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private ImageView emptyIcon;
    private TextView emptyText;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.ll_top_tab)
    LinearLayout llTopTab;
    /**
     * Rows per page for every shop-list request.
     */
    private static final int ROWS = 10;
    private RecycleLoadMoreFooter recycleLoadMoreFooter;
    private View mEmptyView;
    private ShopAdapter mAdapter;
    /**
     * These header views stay null until initRecyclerView finds them in the header layout.
     */
    ImageView mIvReFresh;
    ImageView mIvPicture;
    LinearLayout mLlNearbyLayout;
    LinearLayout mLlHotShop;
    MarqueeView mMarqueeView;
    TextView mTvLocation;
    TextView mTvName;
    /**
     * Address from the last location event. An empty value hides the nearby card, and
     * showNearByData writes it to the label only when it is non-empty.
     */
    private String detailAddress = "";

    private LocationChangeListener mListener;

    /**
     * Id and name of the shop shown on the nearby card. Both must be non-empty for a tap on the
     * card to open it, and both are cleared on refresh and on failure.
     */
    private String mNearShopName;
    private String mNearShopId;

    /**
     * Created on the first refresh tap and reused afterwards; it repeats without end until a
     * location event cancels it.
     */
    private ObjectAnimator objectAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list and its header are built before the requests so the response methods find the
        // adapter and header views in place.
        initRecyclerView();
        getP().getShopList(page, ROWS, context);
        getP().getCoinRatio();
        getP().getBanner();
        getP().getNoticeMessage(context);
        getP().getTopShop();

        mEmptyView = getLayoutInflater().inflate(R.layout.view_state, null);
        emptyIcon = (ImageView) mEmptyView.findViewById(R.id.ico);
        emptyText = (TextView) mEmptyView.findViewById(R.id.tv_msg);
        // Removes the toolbar's default start and end insets so its content spans the full width.
        mTopParent.setContentInsetsAbsolute(0, 0);

        // Shows the compact tab row only while the bar is fully collapsed and hides it when fully
        // expanded; any other state leaves it as it was.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    llTopTab.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    llTopTab.setVisibility(View.VISIBLE);
                }
            }
        });

        // The offset is 0 when the bar is fully expanded and negative while it collapses, so
        // pull-to-refresh is enabled only at the top. Without this, a downward drag over a
        // collapsed bar would start a refresh instead of expanding the bar.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int number) {
                if (number >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });

    }

    @Override
    public PFragmentHome newP() { return new PFragmentHome();}

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @OnClick({R.id.home_bookstore, R.id.ll_reading_book, R.id.ll_make_friends, R.id.home_travel, R.id.ll_star_author, R.id.home_sociality, R.id.ll_walk_road, R.id.home_author})
    public void onViewClicked(View view) {
        // Each pair of case labels leads to the same screen.
        switch (view.getId()) {
            case R.id.home_bookstore:
            case R.id.ll_reading_book:
                BookStoreActivity.launch(context);
                break;
            case R.id.home_travel:
            case R.id.ll_walk_road:
                // Travel needs network and a logged-in user. With a user but no saved line id it
                // opens line selection first; otherwise it opens the tour map. Without network it
                // shows a long toast.
                if (BaseApplication.isNetworkAvailable(context)) {
                    if(TextUtils.isEmpty(SpUtils.getUserId())){
                        LoginActivity.launch(context);
                        return;
                    }

                    if (TextUtils.isEmpty(SpUtils.getLineId())) {
                        LineChangeActivity.launch(context);
                    } else {
                        TourMapActivity.launch(context);
                    }
                } else {
                    Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.home_author:
            case R.id.ll_star_author:
                AuthorActivity.launch(getActivity());
                break;
            case R.id.home_sociality:
            case R.id.ll_make_friends:
                // Social also needs network and a user, but it checks the network through
                // NetworkUtils and reports a missing network with a short toast from a string
                // resource.
                if(NetworkUtils.isNetworkAvailable(context)) {
                    if (TextUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(context);
                        return;
                    }
                    SocialtyActivity.launch(getActivity());

                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    @Override
    public void bindEvent() {
        // Listens for location results on the shared bus; only events tagged
        // EVENT_LOCATION_SUCCESS are handled.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<GetLocationSuccessEvent>() {
            @Override
            public void onEvent(GetLocationSuccessEvent locationEvent) {
                if (TagUtils.EVENT_LOCATION_SUCCESS == locationEvent.getTag()) {
                    // Stops the refresh spin started in onClick. After cancel and end the animator
                    // is no longer running, so the next tap starts it again.
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                        objectAnimator.end();
                    }
                    detailAddress = locationEvent.getDetailAddress();
                    // A non-empty address requests the nearest shop for the event's coordinates;
                    // an empty one hides the nearby card.
                    if(!StringUtils.isEmpty(detailAddress)) {
                        getP().getLocationShop(locationEvent.getLongitude(), locationEvent.getLatitude());
                    } else {
                        mLlNearbyLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initRecyclerView() {
        mXrecyclerLayout.verticalLayoutManager(context);
        // The adapter is created once and kept across later calls.
        if (mAdapter == null) {
            mAdapter = new ShopAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<ShopResult.RowsBean, ShopAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ShopResult.RowsBean model, int tag, ShopAdapter.ViewHolder holder) {
                    // Only ITEM_CLICK is handled, opening the shop's goods list by its id; other
                    // tags do nothing.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            GoodsActivity.launch(context, model.getId());
                            break;

                    }
                }
            });
        }

        // The swipe gesture is forwarded to XRecyclerView, and its refresh listener below does the
        // reload.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mXrecyclerLayout.onRefresh();
            }
        });

        mXrecyclerLayout.setAdapter(mAdapter);

        mXrecyclerLayout.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {LoadingUtil.close();
                getP().getShopList(page, ROWS , null);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getShopList(page, ROWS, context);
            }
        });

        // The fragment itself handles clicks on the refresh icon and the nearby card through
        // onClick.
        View headView = LayoutInflater.from(context).inflate(R.layout.home_head_view, null);
        mLlHotShop = (LinearLayout) headView.findViewById(R.id.ll_hot_shop);
        mMarqueeView = (MarqueeView) headView.findViewById(R.id.filpper);
        mLlNearbyLayout = (LinearLayout) headView.findViewById(R.id.ll_nearby_layout);
        mTvLocation = (TextView) headView.findViewById(R.id.tv_location);
        mIvReFresh = (ImageView) headView.findViewById(R.id.iv_refresh);
        mIvPicture = (ImageView) headView.findViewById(R.id.iv_picture);
        mTvName = (TextView) headView.findViewById(R.id.tv_name);
        mIvReFresh.setOnClickListener(this);
        mLlNearbyLayout.setOnClickListener(this);

        mXrecyclerLayout.addHeaderView(headView);

		// The footer's message is reset to null by showShopData and set to an empty string by
		// getShopError.
		recycleLoadMoreFooter = new RecycleLoadMoreFooter(context);

        mXrecyclerLayout.loadMoreFooterView(recycleLoadMoreFooter);
    }

    public void showShopData(ShopResult model, int count, int total) {
        mRefreshLayout.setRefreshing(false);
        recycleLoadMoreFooter.setFinishLodingMsg(null);
        // Passes the loaded page and the total to XRecyclerView for its load-more state. A count
        // of 1 or less replaces the adapter's data, as after pull-to-refresh; any later page, such
        // as count 3, appends its rows.
        mXrecyclerLayout.setPage(count,total);
        if(count > 1){
            mAdapter.addData(model.getRows());
        } else {
            mAdapter.setData(model.getRows());
        }
    }

    public void getShopError(NetError error) {
        // A null error leaves the refresh spinner and footer untouched. Otherwise both are
        // stopped, and the footer gets an empty message.
        if (error != null) {
            mRefreshLayout.setRefreshing(false);
            recycleLoadMoreFooter.setFinishLodingMsg("");
        }
    }

    public void showNearByData(ShopResult model) {
        mLlNearbyLayout.setVisibility(View.VISIBLE);
        // Only the first row is used. The card shows its name and a rounded image, and the address
        // label changes only when the last location event gave an address.
        ShopResult.RowsBean rowsBean = model.getRows().get(0);
        mNearShopName = rowsBean.getName();
        mNearShopId = rowsBean.getId();
        mTvName.setText(mNearShopName);

        ILFactory.getLoader().loadNet(mIvPicture, CommonUtil.getImgUrl(rowsBean.getHeadimg()), new ILoader.Options(new GlideRoundTransform()));
        if (!StringUtils.isEmpty(detailAddress)) {
            mTvLocation.setText(detailAddress);
        }
    }

    public void setNearByFail(NetError error) {
        // Clearing the id and name means a tap on the hidden card opens nothing.
        mLlNearbyLayout.setVisibility(View.GONE);
        mNearShopId = "";
        mNearShopName = "";
    }

    /**
     * Must be set before a refresh tap can have any effect; with no listener the tap does nothing.
     */
    public void setLocationChangeListener(LocationChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * 获得读取手机状态权限后由主页调用
     */
    public void getNoticeMessage() {
        getP().getNoticeMessage(context);
    }

    public void showBanner(ShopBannerResult result) {
        final List<ShopBannerResult.RowsBean> rows = result.getRows();
        // A null list shows nothing. An empty list also skips the setup, because the size is
        // checked below.
        if(rows == null){
            return;
        }
        // The banner is a child fragment declared in the layout.
        final CycleViewPager fragment = (CycleViewPager) getChildFragmentManager()
                .findFragmentById(R.id.shop_banner);
        int size = rows.size();
        String imgUrl = "";
        // Pages are wrapped: the last image comes first, then every image in order, then the first
        // again. For rows A, B, C this gives C, A, B, C, A, so the looping pager meets a matching
        // image past either end.
        if(size > 0){
            List<ImageView> views = new ArrayList<>();
            // 将最后一个ImageView添加进来
            imgUrl = CommonUtil.getImgUrl(rows.get(size -1).getImgurl());
            views.add(ViewFactory.getImageView(context, imgUrl));
            for (int i = 0; i <size; i++) {
                imgUrl = CommonUtil.getImgUrl(rows.get(i).getImgurl());
                views.add(ViewFactory.getImageView(context, imgUrl));
            }
            imgUrl = CommonUtil.getImgUrl(rows.get(0).getImgurl());
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(context, imgUrl));

            // Turns on looping and wheel mode with a time setting of 3000, and centres the
            // indicator, all before setData is called.
            fragment.setCycle(true);
            fragment.setWheel(true);
            fragment.setTime(3000);
            fragment.setIndicatorCenter();
            // 在加载数据前设置是否循环
            fragment.setData(views, result.getRows(), new CycleViewPager.ImageCycleViewListener() {
                @Override
                public void onImageClick(ShopBannerResult.RowsBean info, int position, View imageView) {
                    // The type selects the target: 1 opens a web page, 2 a shop, 3 goods detail
                    // with flag "1", 4 book goods detail with flag "0", 5 ebook detail and 6 a
                    // coupon. An empty type or an unknown number does nothing, and each case
                    // ignores an empty id.
                    if(StringUtils.isEmpty(info.getType())){
                        return;
                    }
                    switch (Integer.parseInt(info.getType())) {
                        case 1:
                            String url = info.getTarget();
                            if(!StringUtils.isEmpty(url)){
                                WebActivity.launch(context, url, CommonUtil.getString(info.getTitle()));
                            }
                            break;
                        case 2:
                            String shopId = info.getShopId();
                            if(!StringUtils.isEmpty(shopId)){
                                GoodsActivity.launch(context, shopId);
                            }
                            break;
                        case 3:
                            String goodsId = info.getGoodsId();
                            if(!StringUtils.isEmpty(goodsId)){
                                GoodsDetailActivity.launch(context, goodsId, "1");
                            }
                            break;
                        case 4:
                            String bookId = info.getBookId();
                            if(!StringUtils.isEmpty(bookId)){
                                GoodsDetailActivity.launch(context, bookId, "0");
                            }
                            break;
                        case 5:
                            String ebookId = info.getEbookId();
                            if(!StringUtils.isEmpty(ebookId)){
                                BookDetailActivity.launch(context, ebookId);
                            }
                            break;
                        case 6:
                            String couponId = info.getCouponId();
                            // A coupon needs network and a logged-in user, as the travel entry
                            // does. Without a user it opens login and returns before using the id.
                            if (BaseApplication.isNetworkAvailable(context)) {
                                if(TextUtils.isEmpty(SpUtils.getUserId())){
                                    LoginActivity.launch(context);
                                    return;
                                }
                                if (!StringUtils.isEmpty(couponId)) {
                                    GetTicketActivity.launch(context, couponId);
                                }
                            } else {
                                Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                            }
                            break;
                        default:
                           break;
                    }
                }
            });
        }
    }

    public void showHotShop(HotShopResult result) {
        final ArrayList<HotShopResult.RowsBean> rows = result.getRows();
        // With no rows the section keeps its current visibility. Otherwise it is shown and started
        // with the rows, and each item opens the hot-shop screen with its row.
        if (rows != null && rows.size() > 0) {
            mLlHotShop.setVisibility(View.VISIBLE);
            mMarqueeView.startWithList(rows);

            mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                public void onItemClick(HotShopResult.RowsBean model) {
                    HotShopActivity.launch(context,model);
                }
            });
        }

    }

    public void showNoticePop(NoticeResult result){
        List<NoticeResult.RowsBean> rows = result.getRows();
        // Only the first notice is shown. Type "1" gets a title-and-text dialog; any other type,
        // including null, also shows the image. Both dialogs have one button, which dismisses
        // them.
        if(rows != null && rows.size() > 0){
            NoticeResult.RowsBean bean = rows.get(0);
            if("1".equals(bean.getType())){
                DialogUtils.showTitleContentSingle(getFragmentManager(), bean.getTitle(), bean.getContent(), "我知道了", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
            } else {
                DialogUtils.showTitleImgContentSingle(getFragmentManager(), CommonUtil.getImgUrl(bean.getImgurl()),
                        bean.getTitle(), bean.getContent(), "我知道了", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                // Clears the nearby shop so a tap on the card does nothing until a new result
                // arrives. It then asks the host to locate again and spins the refresh icon a full
                // turn every 2000 ms until a location event stops it.
                if (mListener != null) {
                    mNearShopId = "";
                    mNearShopName = "";
                    mListener.restartLocation();
                    if (objectAnimator == null) {
                        objectAnimator = ObjectAnimator.ofFloat(mIvReFresh, "rotation", 0, 360);
                        objectAnimator.setInterpolator(new LinearInterpolator());
                        objectAnimator.setDuration(2000);
                        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        objectAnimator.start();
                    } else {
                        // The existing animator is started only if it is not already running, so
                        // repeated taps do not restart the spin.
                        if (!objectAnimator.isRunning()) {
                            objectAnimator.start();
                        }
                    }
                }
                break;
            case R.id.ll_nearby_layout:
                // Opens the nearby shop only when both the id and the name are set, that is after
                // showNearByData and before any refresh or failure.
                if (!StringUtils.isEmpty(mNearShopId)
                        && !StringUtils.isEmpty(mNearShopName)) {
                    GoodsActivity.launch(context, mNearShopId);
                }
                break;
			default:
				break;
        }
    }
}
