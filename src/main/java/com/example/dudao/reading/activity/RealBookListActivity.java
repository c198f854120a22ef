/*
 * Lists the physical books linked to an e-book id from the intent, with paging and
 * pull-to-refresh. From the list the user can open a book's goods page or buy it at once. initData
 * reads the id and title, sets up the list and asks the presenter for page 1, and the presenter
 * answers through showData, setError or goodsDetailSuccess. A buy tap first fetches the goods
 * details. goodsDetailSuccess then checks that the item is on sale, and setBuyOrAddType builds a
 * signed order request and hands it back to the presenter.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.adapter.RealBookListAdapter;
import com.example.dudao.reading.model.RealBookListResult;
import com.example.dudao.reading.present.PresentRealBookList;
import com.example.dudao.shopping.model.resultModel.BooksDetailResult;
import com.example.dudao.shopping.model.submitModel.OrderMenuSubmit;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;

import java.util.ArrayList;
import java.util.List;

/**  实体书-书单列表 */
public class RealBookListActivity extends XActivity<PresentRealBookList> {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    private RealBookListAdapter realBookListAdapter;
    /**
     * The id read from the intent. Every list request uses it, whether first load, refresh,
     * load-more or retry.
     */
    private String eBookId;
    /**
     * Created once and reused by the container; setError rewrites its message and retry button for
     * each failure.
     */
    private StateView errorView;

    @Override
    public int getLayoutId() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        eBookId = CommonUtil.getString(getIntent().getStringExtra("book_id"));
        String bookName = CommonUtil.getString(getIntent().getStringExtra("book_name"));
        topTvTitleMiddle.setText(bookName);
        initRecycle();
        // Page numbering starts at 1, and showData treats page 1 as a fresh list.
        getP().getRealBookList(1, eBookId);
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click callback are built only once, so a repeated call keeps the
        // same adapter and its data.
        if (realBookListAdapter == null) {
            realBookListAdapter = new RealBookListAdapter(context);
            realBookListAdapter.setRecItemClick(new RecyclerItemCallback<RealBookListResult.RowsBean, RealBookListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, RealBookListResult.RowsBean model, int tag, RealBookListAdapter.ViewHolder holder) {
                    String goodsId = CommonUtil.getString(model.getId());
                    // The tag tells which part of the row was tapped. An empty goods id does
                    // nothing in either branch.
                    if (TagUtils.ITEM_CLICK == tag) {//跳转到商品详情界面
                        if (!Kits.Empty.check(goodsId)) {
                            GoodsDetailActivity.launch(context, goodsId, "0");
                        }
                    } else if (30002 == tag) {//获取商品详情后去购买
                        if (!Kits.Empty.check(goodsId)) {
                            getP().getBooksDetail(context, goodsId);
                        }
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(realBookListAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        //有默认加载转转
        View loadingView = View.inflate(context, R.layout.view_loading, null);
        xRecyclerContentLayout.loadingView(loadingView);
        // The loading view stays until showData or setError swaps in the content or the error
        // view.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getRealBookList(1, eBookId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getRealBookList(page, eBookId);
            }
        });
    }

    public void showData(List<RealBookListResult.RowsBean> rowsBeans, int page, int totalPage) {
        // Passing the total page count lets the list stop load-more at the last page; for example,
        // page 3 of 3 ends paging.
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);
        xRecyclerContentLayout.showContent();
        // Page 1, from the first load or a refresh, replaces the list; a later page such as 2 is
        // appended to what is already shown.
        if (page == 1) {
            realBookListAdapter.setData(rowsBeans);
        } else {
            realBookListAdapter.addData(rowsBeans);
        }
    }

    public void setError(NetError error) {
        // A null error is ignored and the view stays as it was.
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            // Types 204 and 0 show fixed messages with a retry button that reloads page 1; any
            // other type shows the error's own message.
            switch (type) {
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getRealBookList(1, eBookId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case 0:
                    errorView.setMsg("暂无数据");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getRealBookList(1, eBookId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                default:
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
            }
        }
    }

    @Override
    public PresentRealBookList newP() {
        return new PresentRealBookList();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked() {
        finish();
    }

    /**
     * 跳转至真实书籍书单列表界面 -需要登录
     *
     * @param activity 当前activity
     */
    public static void launch(Activity activity, String id, String bookName) {
        // An empty stored user id sends the user to login and this list does not open.
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            // The extra keys here must match the ones read in initData.
            Router.newIntent(activity).to(RealBookListActivity.class)
                    .putString("book_id", id)
                    .putString("book_name", bookName)
                    .anim(android.R.anim.fade_in, android.R.anim.fade_out)
                    .launch();
        }
    }



    /**
     * 商品详情
     */
    public void goodsDetailSuccess(BooksDetailResult booksDetailResult) {
        String shopId = booksDetailResult.getRows().getShopId();
        // The getmode value from the details replaces the field's default and is passed on to the
        // order request.
        getModel = CommonUtil.getString(booksDetailResult.getRows().getGetmode());
        //商品是否上架
        String showhide = CommonUtil.getString(booksDetailResult.getRows().getShowhide());
        // Only "1" counts as on sale. Any other value shows the off-shelf toast and no order is
        // built.
        if (!"1".equals(showhide)) {//不等于1  是下架
            ToastUtils.showShort(CommonUtil.getString(R.string.goods_off_the_shelf));
        } else {
            setBuyOrAddType(booksDetailResult.getRows().getId(), shopId, getModel);
        }
    }

    //商品详情获取到去购买或也加入购物车的标示
    private String getModel = "2";

    //直接购买-去购物流程
    public void setBuyOrAddType(String id, String shopId, String getmode) {
        // A new 32-character random value goes with each order and is signed together with the
        // user id and pfkey, so each request carries its own signature.
        String random = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(
                new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        ArrayList<OrderMenuSubmit.DataBean.ShopBean> shopBeans = new ArrayList<>();
        ArrayList<OrderMenuSubmit.DataBean.ShopBean.GoodsBean> goodsBeans = new ArrayList<>();
        // The order holds one goods entry for this id inside one shop entry for shopId. getmode is
        // set in the order data and is also passed separately to the presenter.
        goodsBeans.add(new OrderMenuSubmit.DataBean.ShopBean.GoodsBean(
                id, "0", "1"));
        shopBeans.add(new OrderMenuSubmit.DataBean.ShopBean(shopId, "0", "", "", goodsBeans));
        OrderMenuSubmit submit = new OrderMenuSubmit(new OrderMenuSubmit.DataBean(
                "", getmode, "", shopBeans), sign, random);
        getP().getOrderData(context, submit, getmode);
    }
}
