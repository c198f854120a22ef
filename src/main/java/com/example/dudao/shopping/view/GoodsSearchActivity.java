/*
 * Runs a search screen in one of two modes, chosen by the WHICH_ACTIVITY extra. With "main" it
 * shows a sort bar over two fragments, goods and shops. It tracks the chosen sort key and
 * direction and hands the query and sort to whatever was registered through setCallBack and
 * setShopCallBack. With "shop" it shows its own list and asks the presenter for paged results for
 * one shop, which come back through getShopListSuccess or getShopListFail. In both modes the
 * keyboard's search action updates mParams, and the soft keyboard is hidden on back, on any key
 * press, on pause and after a search.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.ShopVerAdapter;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.shopping.present.PShopInnerSearch;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.FragmentUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/*
 * 模块名：内部搜索
 */
public class GoodsSearchActivity extends XActivity<PShopInnerSearch> {

    @BindView(R.id.ed_search)
    AppCompatEditText mEdSearch;
    @BindView(R.id.rl_max)
    RelativeLayout mRlMax;
    @BindView(R.id.tv_maxtrue)
    TextView mTvMaxtrue;
    @BindView(R.id.line_max)
    View mLineMax;
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    @BindView(R.id.line_hot)
    View mLineHot;
    @BindView(R.id.tv_charge)
    TextView mTvCharge;
    @BindView(R.id.iv_charge_p)
    ImageView mIvChargeP;
    @BindView(R.id.line_charge)
    View mLineCharge;
    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.line_store)
    View mLineStore;
    /**
     * initData makes the sort bar visible and hides mXrecyclerLayout for "main", and does the
     * reverse for "shop".
     */
    @BindView(R.id.goodsbar)
    LinearLayout mGoodBar;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    /**
     * The current query: taken from the content extra, replaced by each non-empty search, and
     * passed to the presenter or to the callbacks.
     */
    public String mParams;
    /**
     * Sort key and direction last chosen by setSelsect; they reach mCallBack, and the store tab
     * leaves them unchanged.
     */
    public String mSortident;
    public String mSortmode;
    private static final int FLAG_ZERO = 0;
    /**
     * Direction for the next tap on the price tab: true means that tap sorts ascending. Every
     * other tab resets it to true.
     */
    private boolean isUp = true;
    /**
     * Index 0 holds the goods fragment and index 1 the shop fragment; setSelsect shows index 1
     * only for the store tab.
     */
    private Fragment[] mFragments = new Fragment[2];
    private int curIndex = FLAG_ZERO;
    private InputMethodManager mSoftManager;
    private String whichAc;
    private String tagMode;
    private String shopId;
    /**
     * Never changed in this class, so searches, refresh and retry from here all request page 1;
     * load-more uses the page number the list passes in instead.
     */
    private int page = 1;

    /**
     * Rows per request, sent with every presenter call.
     */
    private static final int ROWS = 10;

    private ShopVerAdapter mAdapter;
    private StateView errorView;

    /**
     * 商品排序回调
     */
    public interface ClickCallBack {
        /**
         * Receives the query with the sort key (default, hot or price) and direction (asc or desc)
         * whenever setSelsect handles a position other than 3.
         */
        void setParams(String params, String sortIdent, String sortMode);
    }

    private ClickCallBack mCallBack;

    /**
     * 好店搜索回调
     */
    public interface ClickShopCallBack {
        /**
         * Receives only the query, when the store tab is chosen.
         */
        void setParams(String params);
    }

    private ClickShopCallBack mShopCallBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSearchListener();
        // These extra keys must match the ones written in launch.
        mParams = getIntent().getStringExtra("content");
        whichAc = getIntent().getStringExtra("WHICH_ACTIVITY");
        tagMode = getIntent().getStringExtra("TAG_MODE");
        shopId = getIntent().getStringExtra("SHOP_ID");
        if (!TextUtils.isEmpty(mParams)) {
            mEdSearch.setText(mParams);
            // Puts the cursor after the prefilled text.
            mEdSearch.setSelection(mParams.length());
        }
        //解析主页好店，好店商品
        if ("main".equals(whichAc)) {
            mGoodBar.setVisibility(View.VISIBLE);
            mXrecyclerLayout.setVisibility(View.GONE);
            // Builds the fragments and selects the default sort; mParams is read before this
            // because the goods fragment is created with it.
            initFragment();
        } else if ("shop".equals(whichAc)) {
            mXrecyclerLayout.setVisibility(View.VISIBLE);
            mGoodBar.setVisibility(View.GONE);
            initRecyclerView();
            // An empty query sends no request, so the list stays unloaded until the user searches.
            if (!StringUtils.isEmpty(mParams)) {
                mXrecyclerLayout.showLoading();
                getP().getSearchData(shopId, page, ROWS, mParams, tagMode);
            }
        }
    }

    /**
     * 搜索监听事件
     **/
    private void setSearchListener() {
        // The manager is fetched only here, so the keyboard-hiding code elsewhere relies on
        // initData having run; each use still checks it for null.
        mSoftManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEdSearch.setFocusable(true);
        mEdSearch.setFocusableInTouchMode(true);
        mEdSearch.requestFocus();
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Returning true consumes it, while
                // other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = mEdSearch.getText().toString().trim();
                    // Blank or whitespace-only input is refused with a toast and leaves mParams
                    // unchanged.
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtils.showShort(R.string.search_input_empty);
                    } else {
                        // In shop mode the new query goes straight to the presenter. Otherwise the
                        // sort resets to the default tab, which hands the new query to mCallBack
                        // with default and asc.
                        mParams = searchContent;
                        //解析好店
                        if ("shop".equals(whichAc)) {
                            getP().getSearchData(shopId, page, ROWS, mParams, tagMode);
                        } else {
                            //切换数据  好店内+好店商品
                            setSelsect(FLAG_ZERO);
                        }
                        //最后关闭软键盘
                        if (mSoftManager != null) {
                            // The keyboard closes only after a non-empty search; an empty one
                            // keeps it open for correction.
                            mSoftManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
                        }
                    }
                    return true;
                }

                return false;
            }
        });
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
		/*设置适配器*/
        if (mAdapter == null) {
            // The adapter and its click handler are created once; a later call to this method
            // reuses them and only re-applies the list settings.
            mAdapter = new ShopVerAdapter(context, 2);
            /*添加分割线*/
            mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.transparent, R.dimen.y30);
            // Only the whole-item tag opens goods detail; other tags from the adapter are ignored.
            mAdapter.setRecItemClick(new RecyclerItemCallback<ShopSearchResult.RowsBean, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(final int position, ShopSearchResult.RowsBean model, int tag, RecyclerView.ViewHolder holder) {
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            GoodsDetailActivity.launch(context, model.getId(), model.getGoodstype());
                            break;
                    }
                }
            });
        }

        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        // Refresh asks again for the first page with the current query. Load-more uses the page
        // number handed in by the list, whose parameter hides the page field.
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getSearchData(shopId, page, ROWS, mParams, tagMode);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getSearchData(shopId, page, ROWS, mParams, tagMode);
            }
        });
		/*添加错误页面*/
        if (errorView == null) {
            // Created once and kept, so getShopListFail can later change its message, icon and
            // retry handler.
            errorView = new StateView(context);
        }
        //设置自定义错误页面
        mXrecyclerLayout.errorView(errorView);
        //设置自定义loading页面
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        //设置自定义footer
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(footer);
        //设置是否可以下拉刷新
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
    }


    /**
     * Handles the presenter's failure path by choosing a reaction from the error type; a null
     * error does nothing.
     */
    public void getShopListFail(NetError error) {
        if (null != error) {
            switch (error.getType()) {
                // Type 0 only shows a short toast and leaves the list as it was.
                case 0:
                    ToastUtils.showShort("暂无数据");
                    break;
                // Type 204 shows the error view with a retry button that repeats the current
                // search from the page field.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getSearchData(shopId, page, ROWS, mParams, tagMode);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                // Type -4 opens the login screen. Type -5 clears the stored user info, calls
                // CommonUtil.exitHx and shows a dialog whose right button closes it and opens the
                // main screen.
                case -4:
                    LoginActivity.launch(this);
                    break;
                case -5:
                    //异地登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login),
                            "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment df) {
                                    df.dismiss();
                                    MainActivity.launch(GoodsSearchActivity.this);
                                }
                            }, null);
                    break;
                // Any other type shows the empty-result message and icon in the error view.
                default:
                    errorView.setMsg(getString(R.string.search_empty_content));
                    errorView.setIcon(R.drawable.pic_no_order);
                    mXrecyclerLayout.showError();
                    break;
            }
        }
    }

    /**
     * A page above 1 appends rows, and page 1 or lower replaces them, so a refresh or a new search
     * drops earlier results. Page and size go to the list before the content is shown.
     */
    public void getShopListSuccess(ShopSearchResult result, int page, int size) {
        mXrecyclerLayout.getRecyclerView().setPage(page, size);
        mXrecyclerLayout.showContent();
        if (page > 1) {
            mAdapter.addData(result.getRows());
        } else {
            mAdapter.setData(result.getRows());
        }

    }

    @Override
    public PShopInnerSearch newP() {
        return new PShopInnerSearch();
    }

    /**
     * Both fragments are added at once, with curIndex (0) as the initial one. setSelsect then
     * shows index 0 and sends the default sort to mCallBack if one is already set.
     */
    private void initFragment() {
        mFragments[0] = GoodsFragment.newInstance(mParams);
        mFragments[1] = ShopFragment.newInstance();
        FragmentUtils.add(getSupportFragmentManager(), mFragments, R.id.frame_layout, curIndex);
        //默认顺序
        setSelsect(FLAG_ZERO);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (null != mSoftManager) {
            mSoftManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
        }

        return super.onKeyDown(keyCode, event);

    }


    @Override
    protected void initImmersionBar() {
        // Fits the top bar under the status bar and switches the status-bar icons to dark.
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).statusBarDarkFont(true).init();
    }


    /**
     * Puts the four values under the keys initData reads; whichActivity must be "main" or "shop"
     * for the screen to show results.
     */
    public static void launch(Activity context, String content, String whichActivity,
                              String tagMode, String shopId) {
        Router.newIntent(context).to(GoodsSearchActivity.class)
                .putString("content", content)
                .putString("WHICH_ACTIVITY", whichActivity)
                .putString("TAG_MODE", tagMode)
                .putString("SHOP_ID", shopId)
                .launch();

    }

    /**
     * 切换排序选项
     **/
    private void setSelsect(int position) {
        // Only position 3, the store tab, shows the shop fragment; every other position shows the
        // goods fragment.
        if (position == 3) {
            FragmentUtils.showHide(1, mFragments);
        } else {
            FragmentUtils.showHide(0, mFragments);
        }
        if (position == 0) {
            //正序
            mTvMaxtrue.setSelected(true);
            mLineMax.setVisibility(View.VISIBLE);
            mTvHot.setSelected(false);
            mTvCharge.setSelected(false);
            mTvStore.setSelected(false);
            mLineCharge.setVisibility(View.INVISIBLE);
            mLineHot.setVisibility(View.INVISIBLE);
            mIvChargeP.setImageResource(R.drawable.pic_shoping_none);
            isUp = true;
            mLineStore.setVisibility(View.INVISIBLE);
            mSortident = "default";
            mSortmode = "asc";
        } else if (1 == position) {
            //正序
            mTvMaxtrue.setSelected(false);
            mLineMax.setVisibility(View.INVISIBLE);
            mTvHot.setSelected(true);
            mTvCharge.setSelected(false);
            mTvStore.setSelected(false);
            mLineCharge.setVisibility(View.INVISIBLE);
            mLineHot.setVisibility(View.VISIBLE);
            mLineStore.setVisibility(View.INVISIBLE);
            mIvChargeP.setImageResource(R.drawable.pic_shoping_none);
            isUp = true;
            mSortident = "hot";
            mSortmode = "asc";
        } else if (2 == position) {
            //价格 排序
            mTvMaxtrue.setSelected(false);
            mLineMax.setVisibility(View.INVISIBLE);
            mTvHot.setSelected(false);
            mTvCharge.setSelected(true);
            mTvStore.setSelected(false);
            mLineCharge.setVisibility(View.VISIBLE);
            mLineHot.setVisibility(View.INVISIBLE);
            mLineStore.setVisibility(View.INVISIBLE);
            // Price toggles. With isUp true, the first tap sorts asc and flips isUp; the next tap
            // sorts desc and flips it back, so taps 1, 2 and 3 give asc, desc, asc.
            if (isUp) {
                mIvChargeP.setImageResource(R.drawable.pic_charge_lower);
                mSortmode = "asc";

            } else {
                mIvChargeP.setImageResource(R.drawable.pic_charge_high);
                mSortmode = "desc";

            }
            isUp = !isUp;
            mSortident = "price";
        } else if (3 == position) {
            mTvMaxtrue.setSelected(false);
            mLineMax.setVisibility(View.INVISIBLE);
            mTvHot.setSelected(false);
            mTvCharge.setSelected(false);
            mTvStore.setSelected(true);
            mLineCharge.setVisibility(View.INVISIBLE);
            mLineHot.setVisibility(View.INVISIBLE);
            mLineStore.setVisibility(View.VISIBLE);
            mIvChargeP.setImageResource(R.drawable.pic_shoping_none);
            isUp = true;
            //重新设置
            if (null != mShopCallBack) {
                // The store tab sends only the query and returns early, so mCallBack is not told
                // and mSortident and mSortmode keep their last values.
                mShopCallBack.setParams(mParams);
            }
            return;
        }
        // Reached for positions 0 to 2 and for any other value except 3. For those other values no
        // tab state changes, but the previous sort is sent again.
        if (null != mCallBack) {
            mCallBack.setParams(mParams, mSortident, mSortmode);
        }
    }


    /**
     * Every tab click goes through setSelsect, so tapping the active price tab flips its direction
     * while the other tabs just resend their sort; back hides the keyboard before finishing.
     */
    @OnClick({R.id.iv_back, R.id.rl_max, R.id.rl_hot, R.id.rl_charge, R.id.rl_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (null != mSoftManager) {
                    mSoftManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.rl_max:
                setSelsect(0);
                break;
            case R.id.rl_hot:
                setSelsect(1);
                break;
            case R.id.rl_charge:
                setSelsect(2);
                break;
            case R.id.rl_store:
                setSelsect(3);
                break;
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard whenever the screen leaves the foreground.
        super.onPause();
        //软键盘取消显示
        if (null != mSoftManager) {
            mSoftManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
        }
    }

    /**
     * Both callbacks stay null until set; until then sort and search changes only update this
     * activity's own fields.
     */
    public void setCallBack(ClickCallBack callBack) {
        mCallBack = callBack;
    }

    public void setShopCallBack(ClickShopCallBack shopCallBack) {
        mShopCallBack = shopCallBack;
    }
}
