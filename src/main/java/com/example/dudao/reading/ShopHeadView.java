/*
 * Builds a header panel for a reading shop screen with four lists, each fed by its own adapter: a
 * horizontal strip of recommended books, and two-column grids of popular novels, categories and
 * rankings. The constructor inflates the layout into this view and binds the four recyclers and
 * the three "more" labels. It then wires each recycler to an adapter whose item clicks open a
 * detail or listing screen. Row data arrives later through the four setters, which pass the lists
 * to the adapters, and the "more" labels open full listing screens.
 */
package com.example.dudao.reading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.MoreClassifyActivity;
import com.example.dudao.reading.activity.MoreNovelsActivity;
import com.example.dudao.reading.activity.RankingBookActivity;
import com.example.dudao.reading.adapter.ClassificationAdapter;
import com.example.dudao.reading.adapter.HotRecommendAdapter;
import com.example.dudao.reading.adapter.PopularNovelsAdapter;
import com.example.dudao.reading.adapter.RankingListAdapter;
import com.example.dudao.reading.model.ClassificationResult;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.reading.model.RankingListResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class ShopHeadView extends LinearLayout {
    @BindView(R.id.recy_hot_recommend)
    XRecyclerView recyHotRecommend;
    @BindView(R.id.recy_popular_novels)
    XRecyclerView recyPopularNovels;
    @BindView(R.id.recy_classification)
    XRecyclerView recyClassification;
    @BindView(R.id.recy_ranking_list)
    XRecyclerView recyRankingList;

    /**
     * The launching Activity serves as the context for layout managers and adapters and as the
     * origin of every screen opened from a click.
     */
    private Activity activity;
    private HotRecommendAdapter hotRecommendAdapter;
    private PopularNovelsAdapter popularNovelsAdapter;
    private ClassificationAdapter classificationAdapter;
    private RankingListAdapter rankingListAdapter;

    public ShopHeadView(Activity context) {
        super(context);
        activity = context;
        // With this view as the root, the layout's children attach directly to this LinearLayout;
        // binding has to follow, because the bound ids only exist once the layout is inflated.
        View view = LayoutInflater.from(activity).inflate(R.layout.shop__head_view, this);
        // Fills the recycler fields and attaches the label click listeners; every init call below
        // dereferences those fields, so binding must come first.
        KnifeKit.bind(this, view);
        initHotRecommend();
        initPopularNovels();
        initClassification();
        initRanking();
    }

    /**
     * Two-column ranking grid; an ITEM_CLICK on a row opens the ranking screen with that row's
     * ident and name. The null check only guards adapter creation, while the layout manager,
     * dividers and adapter assignment run on every call.
     */
    private void initRanking() {
        recyRankingList.gridLayoutManager(activity, 2);
        if (rankingListAdapter == null) {
            rankingListAdapter = new RankingListAdapter(activity);
            rankingListAdapter.setRecItemClick(new RecyclerItemCallback<RankingListResult.RowsBean, RankingListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, RankingListResult.RowsBean model, int tag, RankingListAdapter.ViewHolder holder) {
                    // Callbacks with any other tag fall through and do nothing.
                    if (TagUtils.ITEM_CLICK == tag) {
                        RankingBookActivity.launch(activity, model.getIdent(), model.getName());
                    }
                }
            });
        }
        // Transparent dividers in both directions act as uniform x17 gaps between grid cells.
        recyRankingList.verticalDivider(R.color.transparent, R.dimen.x17);
        recyRankingList.horizontalDivider(R.color.transparent, R.dimen.x17);
        recyRankingList.setAdapter(rankingListAdapter);
    }

    /**
     * Category grid; a click opens the novels list with the category's name and id, both passed
     * through CommonUtil.getString.
     */
    private void initClassification() {
        recyClassification.gridLayoutManager(activity, 2);
        if (classificationAdapter == null) {
            classificationAdapter = new ClassificationAdapter(activity);
            classificationAdapter.setRecItemClick(new RecyclerItemCallback<ClassificationResult.RowsBean, ClassificationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ClassificationResult.RowsBean model, int tag, ClassificationAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        MoreNovelsActivity.launch(activity, CommonUtil.getString(model.getName()), CommonUtil.getString(model.getId()));
                    }
                }
            });
        }
        recyClassification.verticalDivider(R.color.transparent, R.dimen.x17);
        recyClassification.horizontalDivider(R.color.transparent, R.dimen.x17);
        recyClassification.setAdapter(classificationAdapter);
    }

    /**
     * Popular-novel grid; a click opens the book detail screen for the row's id.
     */
    private void initPopularNovels() {
        recyPopularNovels.gridLayoutManager(activity, 2);
        if (popularNovelsAdapter == null) {
            popularNovelsAdapter = new PopularNovelsAdapter(activity);
            popularNovelsAdapter.setRecItemClick(new RecyclerItemCallback<FictionRecommendationModel.RowsBean, PopularNovelsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, FictionRecommendationModel.RowsBean model, int tag, PopularNovelsAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        BookDetailActivity.launch(activity, model.getId());
                    }
                }
            });
        }
        recyPopularNovels.verticalDivider(R.color.transparent, R.dimen.x17);
        recyPopularNovels.horizontalDivider(R.color.transparent, R.dimen.x17);
        recyPopularNovels.setAdapter(popularNovelsAdapter);
    }

    /**
     * Single horizontal row, so only the vertical divider is set, giving x30 gaps between items
     * placed side by side; clicks open book detail as in the popular grid.
     */
    private void initHotRecommend() {
        recyHotRecommend.horizontalLayoutManager(activity);

        if (hotRecommendAdapter == null) {
            hotRecommendAdapter = new HotRecommendAdapter(activity);
            hotRecommendAdapter.setRecItemClick(new RecyclerItemCallback<FictionRecommendationModel.RowsBean, HotRecommendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, FictionRecommendationModel.RowsBean model, int tag, HotRecommendAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        BookDetailActivity.launch(activity, model.getId());
                    }
                }
            });
        }
        recyHotRecommend.verticalDivider(R.color.transparent, R.dimen.x30);
        recyHotRecommend.setAdapter(hotRecommendAdapter);
    }

    /**
     * The constructor creates all four adapters, so these null guards only matter for a call made
     * before construction has finished.
     */
    public void setHotRecommend(List<FictionRecommendationModel.RowsBean> rows) {
        if (hotRecommendAdapter != null) {
            hotRecommendAdapter.setData(rows);
        }
    }

    public void setPopularNovels(List<FictionRecommendationModel.RowsBean> rows) {
        if (popularNovelsAdapter != null) {
            popularNovelsAdapter.setData(rows);
        }
    }


    public void setClassification(List<ClassificationResult.RowsBean> rows) {
        if (classificationAdapter != null) {
            classificationAdapter.setData(rows);
        }
    }

    public void setRankingList(List<RankingListResult.RowsBean> rows) {
        if (rankingListAdapter != null) {
            rankingListAdapter.setData(rows);
        }
    }


    /**
     * The popular-novel and recommendation labels open the same novels list, differing only in the
     * string resource passed; the category label opens the full category screen.
     */
    @OnClick({R.id.tv_popular_novels_more, R.id.tv_classification_more, R.id.tv_hot_recommed_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_popular_novels_more:
                //更多热门小说列表
                MoreNovelsActivity.launch(activity, CommonUtil.getString(R.string.popular_novels));
                break;
            case R.id.tv_classification_more:
                //更多分类
                MoreClassifyActivity.launch(activity);
                break;
            case R.id.tv_hot_recommed_more:
                //更多热门推荐列表
                MoreNovelsActivity.launch(activity, CommonUtil.getString(R.string.popular_recommendation));
                break;
        }
    }
}
