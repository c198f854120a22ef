/*
 * Shows a shop's goods in one of two lists, either a two-column grid or a single-column list,
 * chosen by the host GoodsActivity's isVertical flag, and fetches them page by page through the
 * PStoreGoods presenter. newInstance stores a sort type and a shop id in the arguments. initData
 * reads them, builds the matching list and requests the first page, and each later visibility
 * change calls getRefressData to request it again. Results come back through getShopListSuccess,
 * which replaces or appends rows, and getShopListFail, which routes login errors or shows the
 * shared error view. getCartNumSuccess broadcasts a cart event on the bus.
 */
package com.example.dudao.shopping.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.event.GoodsCartEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.ShopSearchAdapter;
import com.example.dudao.shopping.adapter.ShopVerAdapter;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.shopping.present.PStoreGoods;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

public class StoreGoodsFragment extends XFragment<PStoreGoods> {
    /**
     * Argument key for the integer sort type that initData maps to getMode.
     */
    public static final String ARGS_TAG = "ARGS_TAG";
    private int type;

    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    @BindView(R.id.xrecycler_v_layout)
    XRecyclerContentLayout mXrecyclerVLayout;
    /**
     * Both adapters are created once, on first use of their layout; null means that layout has not
     * been built yet, which getRefressData and getShopListSuccess check before touching it.
     */
    private ShopSearchAdapter mAdapter;
    private ShopVerAdapter mVAdapter;
    /**
     * Never reassigned in this class, so it stays 1: the first load, getRefressData and onRefresh
     * all request the first page, and only onLoadMore passes a later page number, taken from its
     * own parameter.
     */
    private int page = 1;
    private String mShopId;
    /**
     * Page size sent with every list request.
     */
    private static final int ROWS = 10;
    /**
     * One StateView is shared by both layouts, so it must be detached from its current parent
     * before either layout adopts it.
     */
    private StateView errorView;
    /**
     * Query mode sent with every request; its initial value is kept when the type falls outside 1
     * to 4.
     */
    private String getMode = "default";
    /**
     * Set only in initData when arguments exist, so while it is null, visibility reloads and
     * getShopListSuccess do nothing.
     */
    private GoodsActivity mActivity;

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null){
            mShopId = bundle.getString("goodsId");
            type = bundle.getInt(ARGS_TAG);
            // The cast throws ClassCastException if this fragment is hosted by any other activity.
            mActivity = (GoodsActivity) getActivity();
            if (mActivity != null && mActivity.isVertical()){
                initVRecyclerView();
            }else {
                initRecyclerView();
            }
            // Maps the sort type to the request mode, e.g. type 3 gives "hot", type 1 gives an
            // empty mode, and type 7 leaves "default".
            switch (type) {
                case 1://综合排序
                    getMode = "";
                    break;
                case 2://所有产品
                    getMode = "default";
                    break;
                case 3://热门销售
                    getMode = "hot";
                    break;
                case 4://最新口味
                    getMode = "new";
                    break;
                default:
                    break;
            }
            getP().getShopList(mShopId,page, ROWS,"", getMode,"");
        }
    }

    /**
     * Builds the layout that isVertical currently selects if its adapter is missing, then requests
     * page 1 again; on success that page replaces the rows, so anything appended by load-more is
     * dropped.
     */
    public void getRefressData(){
        if (mActivity != null && mActivity.isVertical()){
            if (mVAdapter == null){
                initVRecyclerView();
            }
        }else {
            if (mAdapter == null){
                initRecyclerView();
            }
        }
        getP().getShopList(mShopId,page, ROWS,"", getMode,"");
    }

    @Override
    public PStoreGoods newP() {
        return new PStoreGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    public static StoreGoodsFragment newInstance(int type,String goodsId){
        Bundle args = new Bundle();
        args.putInt(ARGS_TAG,type);
        args.putString("goodsId", goodsId);
        StoreGoodsFragment fragment = new StoreGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        // Hides the other layout so only one list is visible; each view is null-checked so a
        // missing binding just skips that step.
        if(mXrecyclerVLayout != null){
            mXrecyclerVLayout.setVisibility(View.GONE);
        }
        if (mXrecyclerLayout != null){
            mXrecyclerLayout.setVisibility(View.VISIBLE);
            // Two columns per row.
            mXrecyclerLayout.getRecyclerView().gridLayoutManager(context,2);
            // The adapter, dividers and click callback are set up only on the first call, so
            // repeated calls neither stack dividers nor lose rows already loaded.
            if (mAdapter == null) {
                mAdapter = new ShopSearchAdapter(context,2);
                mXrecyclerLayout.getRecyclerView().verticalDivider(R.color.transparent,R.dimen.y30);
                mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.transparent,R.dimen.y30);
                mAdapter.setRecItemClick(new RecyclerItemCallback<ShopSearchResult.RowsBean, RecyclerView.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, ShopSearchResult.RowsBean model, int tag, RecyclerView.ViewHolder holder) {
                        // Only plain item clicks are handled here; any other tag from the grid
                        // adapter is ignored.
                        switch (tag) {
                            case TagUtils.ITEM_CLICK://条目点击
                                GoodsDetailActivity.launch(context, model.getId(),model.getGoodstype());
                                break;
                        }
                    }
                });
            }
            mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
            // The refresh listener is replaced on every call; onRefresh uses the field page
            // (always 1), while onLoadMore uses the page number the recycler view supplies.
            mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {
                    getP().getShopList(mShopId,page ,ROWS, "", getMode,"");
                }

                @Override
                public void onLoadMore(int page) {
                    getP().getShopList(mShopId,page, ROWS,"", getMode,"");
                }
            });
            if (errorView == null) {
                errorView = new StateView(context);
            }
            // A View can have only one parent, and Android throws IllegalStateException when
            // adding a child that already has one, so the shared error view is pulled out of the
            // other layout first.
            ViewGroup parent = (ViewGroup) errorView.getParent();
            if (parent != null) {
                parent.removeView(errorView);
            }
            mXrecyclerLayout.errorView(errorView);
            //加载中视图
            mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
            // The loading view stays up until getShopListSuccess calls showContent or
            // getShopListFail shows the error view.
            mXrecyclerLayout.showLoading();
            RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
            mXrecyclerLayout.getRecyclerView().loadMoreFooterView(footer);
            mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
        }
    }

    /**
     * Mirrors initRecyclerView for the single-column list: it hides the grid, uses ShopVerAdapter
     * with horizontal dividers only, and additionally handles a stock-check tag from the items.
     */
    private void initVRecyclerView() {
        if(mXrecyclerLayout != null){
            mXrecyclerLayout.setVisibility(View.GONE);
        }
        if (mXrecyclerVLayout != null){
            mXrecyclerVLayout.setVisibility(View.VISIBLE);
            mXrecyclerVLayout.getRecyclerView().verticalLayoutManager(context);
            if (mVAdapter == null) {
                mVAdapter = new ShopVerAdapter(context,1);
                mXrecyclerVLayout.getRecyclerView().horizontalDivider(R.color.transparent,R.dimen.y30);
                mVAdapter.setRecItemClick(new RecyclerItemCallback<ShopSearchResult.RowsBean, RecyclerView.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, ShopSearchResult.RowsBean model, int tag, RecyclerView.ViewHolder holder) {
                        switch (tag) {
                            case TagUtils.ITEM_CLICK://条目点击
                                GoodsDetailActivity.launch(context, model.getId(),model.getGoodstype());
                                break;
                            // Stock check for the tapped item: goods type "1" is sent as "2" and
                            // any other type is sent unchanged, e.g. "3" stays "3".
                            case 30001:
                                String stockType = model.getGoodstype();
                                if ("1".equals(stockType)){
                                    stockType = "2";
                                }
                                getP().checkStock(context,"1",model.getId(),stockType);
                                break;
                        }
                    }
                });
            }
            mXrecyclerVLayout.getRecyclerView().setAdapter(mVAdapter);
            mXrecyclerVLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {
                    getP().getShopList(mShopId,page ,ROWS, "", getMode,"");
                }

                @Override
                public void onLoadMore(int page) {
                    getP().getShopList(mShopId,page, ROWS,"", getMode,"");
                }
            });
            if (errorView == null) {
                errorView = new StateView(context);
            }
            ViewGroup parent = (ViewGroup) errorView.getParent();
            if (parent != null) {
                parent.removeView(errorView);
            }
            mXrecyclerVLayout.errorView(errorView);
            //加载中视图
            mXrecyclerVLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
            mXrecyclerVLayout.showLoading();
            RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
            mXrecyclerVLayout.getRecyclerView().loadMoreFooterView(footer);
            mXrecyclerVLayout.getRecyclerView().setRefreshEnabled(true);
        }
    }

    /**
     * Dispatches on the error type; a null error is ignored. For the types not handled below,
     * nothing changes on screen apart from a toast when the tag is 2, so the loading view can
     * remain.
     */
    public void getShopListFail(NetError error, int tag) {
        if (error != null) {
            switch (error.getType()) {
                case -4://未登录
                    LoginActivity.launch(context);
                    return;
                case -5://在其他设备登录
                    // Clears the stored user info and calls exitHx before showing the dialog; only
                    // the right button has a listener, which dismisses the dialog and opens
                    // MainActivity.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    return;
                case 204:
                    errorView.setMsg("网络异常");
                    // Detaches the shared error view before reattaching it to the layout for the
                    // current orientation, for the same single-parent reason as in the init
                    // methods.
                    ViewGroup errorParent = (ViewGroup) errorView.getParent();
                    if (errorParent != null) {
                        errorParent.removeView(errorView);
                    }
                    if (mActivity != null && mActivity.isVertical()){
                        mXrecyclerVLayout.errorView(errorView);
                        mXrecyclerVLayout.showError();
                    }else {
                        mXrecyclerLayout.errorView(errorView);
                        mXrecyclerLayout.showError();
                    }
                    break;
                default:
                    if (2 == tag){
                        ToastUtils.showToast(context, "加入购物车失败", 1500);
                    }
                    break;
            }
        }
    }

    /**
     * Needs mActivity to be set; a null row list returns early and leaves the loading view
     * showing. Otherwise it re-applies the layout visibility for the current isVertical value,
     * since the orientation may have changed since the request. It builds that layout if needed,
     * then appends rows for page 2 and above and replaces them for page 1, e.g. page 2 adds ten
     * more rows after the first ten.
     */
    public void getShopListSuccess(ShopSearchResult result, int page,int rows) {
        if (mActivity != null){
            if (result.getRows() == null){
                return;
            }
            if (mActivity.isVertical()){
                mXrecyclerLayout.setVisibility(View.GONE);
                mXrecyclerVLayout.setVisibility(View.VISIBLE);
                if (mVAdapter == null){
                    initVRecyclerView();
                }
                // Passes the page and row count on to the recycler view's paging state before the
                // rows are shown.
                mXrecyclerVLayout.getRecyclerView().setPage(page,rows);
                mXrecyclerVLayout.showContent();
                if (page > 1){
                    mVAdapter.addData(result.getRows());
                }else {
                    mVAdapter.setData(result.getRows());
                }
            }else {
                mXrecyclerLayout.setVisibility(View.VISIBLE);
                mXrecyclerVLayout.setVisibility(View.GONE);
                if (mAdapter == null){
                    initRecyclerView();
                }
                mXrecyclerLayout.getRecyclerView().setPage(page,rows);
                mXrecyclerLayout.showContent();
                if (page > 1){
                    mAdapter.addData(result.getRows());
                }else {
                    mAdapter.setData(result.getRows());
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time this page becomes visible, the list reloads from page 1. The pager marks the
        // first page visible before initData has read the shop id; initData loads that page itself.
        if (isVisibleToUser && mActivity != null){
            getRefressData();
        }
        XLog.e("haaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"+isVisibleToUser);
    }

    /**
     * Posts the shared GoodsCartEvent instance, tagged GOODS_CART_HAS, to the event bus for its
     * subscribers.
     */
    public void getCartNumSuccess() {
        BusProvider.getBus().post(GoodsCartEvent.getInstance().tag(TagUtils.GOODS_CART_HAS));
    }
}
