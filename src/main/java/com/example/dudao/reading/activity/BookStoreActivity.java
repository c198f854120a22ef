/*
 * Shows the book store screen: a vertically scrolling list of fiction recommendations under a
 * header view that holds classification, hot recommendation, popular novel and ranking sections.
 * initData builds the list and header, then asks the presenter for three novel lists, each keyed
 * by its tag field, plus the ranking list, the classification list and the bookshelf update flag.
 * The public setters trim each header list to its own maximum before handing it to the header,
 * while showData fills or extends the fiction list page by page. Failures go through setError,
 * which shows the error view with a retry or sends the user to log in, and setErrorInfo, which
 * also resets the bookshelf icon.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.ShopHeadView;
import com.example.dudao.reading.adapter.FictionRecommendationAdapter;
import com.example.dudao.reading.model.ClassificationResult;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.reading.model.RankingListResult;
import com.example.dudao.reading.present.PresentForBookStore;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * 描述:书城
 */
public class BookStoreActivity extends XActivity<PresentForBookStore> {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;

    /**
     * Tag values passed to getNovels to pick which list to load; fictionTag is also the one used
     * for paging in onLoadMore.
     */
    public String fictionTag = "3";
    public String hotRecommendTag = "1";
    public String popularNovelsTag = "2";

    private FictionRecommendationAdapter fictionRecommendationAdapter;
    private StateView errorView;
    private ShopHeadView headView;
    /**
     * Upper bounds on how many rows each header section shows; longer lists are cut to their first
     * rows, e.g. 10 popular novels become 6.
     */
    private int hotRecommendMax = 3;
    private int popularNovelsMax = 6;
    private int rankingListMax = 2;

    @Override
    public int getLayoutId() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the requests: it creates the adapter, error view and header that
        // showData and the setters use, and the setters skip a null header.
        initRecycle();
        // 因为列表分为三部分，每一种的数量不同，所以要分开请求显示
        getP().getNovels(context, 1, hotRecommendTag, "", "");
        getP().getNovels(context, 1, popularNovelsTag, "", "");
        getP().getNovels(context, 1, fictionTag, "", "");
        // The ranking and classification lists only fill the header, so they are requested once
        // here and are not part of the retry in setError.
        getP().getRankingList();
        getP().getClassify("1");
        // The right title icon opens the bookshelf; its image is switched by setIsUpdata and reset
        // by setErrorInfo.
        topIvIconRight.setVisibility(View.VISIBLE);
        getP().getIsBookUpdate();
        imgBgSerach.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and error view are created only once, so a repeated initRecycle reuses the
        // same instances.
        if (fictionRecommendationAdapter == null) {
            fictionRecommendationAdapter = new FictionRecommendationAdapter(context);
            fictionRecommendationAdapter.setRecItemClick(new RecyclerItemCallback<FictionRecommendationModel.RowsBean, FictionRecommendationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, FictionRecommendationModel.RowsBean model, int tag,
                                        FictionRecommendationAdapter.ViewHolder holder) {
                    // Only TagUtils.ITEM_CLICK is handled, opening the detail screen with the
                    // clicked row's id; other tags are ignored.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            BookDetailActivity.launch(context,model.getId());
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        xRecyclerContentLayout.getRecyclerView().setAdapter(fictionRecommendationAdapter);

        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);

        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData calls showContent or setError calls showError.
        xRecyclerContentLayout.showLoading();

        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Pull to refresh is off, so onRefresh stays empty and new rows arrive only through load
        // more.
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(false);
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // Only the fiction list pages; the header sections keep what they were first
                // given.
                getP().getNovels(context, page, fictionTag, "", "");
            }
        });

        // The header holds the classification, hot, popular and ranking sections that the setters
        // below fill.
        headView = new ShopHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(headView);
    }

    @Override
    public PresentForBookStore newP() {
        return new PresentForBookStore();
    }

    public static void launch(Activity from) {
        // Without a stored user id the login screen opens instead of the store.
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(from);
        } else {
            Router.newIntent(from)
                    .to(BookStoreActivity.class)
                    .launch();
        }
    }

    public void showData(List<FictionRecommendationModel.RowsBean> data, int page, int rows) {
        // Page and rows are handed to the recycler view before the content replaces the loading
        // view.
        xRecyclerContentLayout.getRecyclerView().setPage(page, rows);
        xRecyclerContentLayout.showContent();
        // Page 1 replaces the adapter's data and later pages append to it, e.g. a load more for
        // page 2 adds its rows after those of page 1.
        if (page == 1) {
            fictionRecommendationAdapter.setData(data);
        } else {
            fictionRecommendationAdapter.addData(data);
        }
    }

    public void setClassification(List<ClassificationResult.RowsBean> rows) {
        if (headView != null) {
            headView.setClassification(rows);
        }
    }

    public void setHotRecommend(List<FictionRecommendationModel.RowsBean> rows) {
        // subList gives a view over the first rows, e.g. 5 rows with a maximum of 3 keep rows 0 to
        // 2; shorter lists pass through unchanged. setPopular and setRankingList trim the same
        // way.
        if (rows.size() > hotRecommendMax) {
            rows = rows.subList(0, hotRecommendMax);
        }
        if (headView != null) {
            headView.setHotRecommend(rows);
        }
    }

    public void setPopular(List<FictionRecommendationModel.RowsBean> rows) {
        if (rows.size() > popularNovelsMax) {
            rows = rows.subList(0, popularNovelsMax);
        }
        if (headView != null) {
            headView.setPopularNovels(rows);
        }
    }

    public void setRankingList(List<RankingListResult.RowsBean> rows) {
        if (rows.size() > rankingListMax) {
            rows = rows.subList(0, rankingListMax);
        }
        if (headView != null) {
            headView.setRankingList(rows);
        }
    }

    public void setError(NetError error) {
        // A null error is ignored.
        if (error != null) {
            int getType = error.getType();
            switch (getType) {
                case 0:
                    errorView.setMsg("暂无数据");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry reloads only the three novel lists at page 1, not the ranking
                            // or classification requests.
                            getP().getNovels(context, 1, hotRecommendTag, "", "");
                            getP().getNovels(context, 1, popularNovelsTag, "", "");
                            getP().getNovels(context, 1, fictionTag, "", "");
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getNovels(context, 1, hotRecommendTag, "", "");
                            getP().getNovels(context, 1, popularNovelsTag, "", "");
                            getP().getNovels(context, 1, fictionTag, "", "");
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                //以下请求操作都是默认重新登录
                case -5:
                    // Signs out of Hx, clears the stored user, opens login and finishes this
                    // activity so it is not left behind the login screen.
                    CommonUtil.exitHx();
                    CommonUtil.clearUserInfo();
                    LoginActivity.launch(context);
                    finish();
                    break;
                case -4:
                    CommonUtil.exitHx();
                    CommonUtil.clearUserInfo();
                    LoginActivity.launch(context);
                    finish();
                    break;
                default:
                    // Only the message changes here; the button text, reload visibility and
                    // listener keep whatever an earlier case set on the shared error view.
                    errorView.setMsg("操作失败,请稍后重试");
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_iv_icon_right, R.id.tv_serach_content, R.id.img_bg_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_iv_icon_right:
                // 查看书架
                BookShelfActivity.launch(context);
                break;
            // The search background and the search text both open the search screen.
            case R.id.img_bg_serach:
            case R.id.tv_serach_content:
                // 小说搜索
                BookSearchActivity.launch(context);
                break;
            default:
                break;
        }
    }

    public void setIsUpdata(boolean updata) {
        // true selects the shujia drawable for the bookshelf icon, false the shujiawd one.
        if (updata) {
            topIvIconRight.setImageDrawable(CommonUtil.getDrawable(R.drawable.shujia));
        } else {
            topIvIconRight.setImageDrawable(CommonUtil.getDrawable(R.drawable.shujiawd));
        }
    }

    public void setErrorInfo(NetError error) {
        // Any failure first resets the bookshelf icon to shujiawd, the same image
        // setIsUpdata(false) sets.
        topIvIconRight.setImageDrawable(CommonUtil.getDrawable(R.drawable.shujiawd));
        switch (error.getType()) {
            case -5:
                // User info is cleared before the dialog appears; its right button dismisses it
                // and opens login, and no left listener is given.
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(),
                        CommonUtil.getString(R.string.different_device_login),
                        "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                LoginActivity.launch(context);
                            }
                        }, null);
                break;
            case -4:
                CommonUtil.exitHx();
                CommonUtil.clearUserInfo();
                // Unlike setError, this screen is not finished after opening login.
                LoginActivity.launch(context);
                break;
            default:
                ToastUtils.showShort("操作失败");
                break;
        }
    }
}
