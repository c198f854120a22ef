/*
 * Shows a paged, vertically scrolling list of exchange entries for one author, whose id comes from
 * the fragment arguments. Pages are fetched from the API ten rows at a time. A load of page 1 runs
 * on every resume, pull-to-refresh and error-screen retry, and it replaces the list; load-more
 * requests fetch later pages, and those are appended. A tap on a row opens the question detail
 * screen, and a tap on its image opens the image pager with that single image URL.
 */
package com.example.dudao.author.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.author.adapter.AuthorExchangeAdapter;
import com.example.dudao.author.bean.resultmodel.ExchangeResult;
import com.example.dudao.author.bean.submitmodel.ExchangeSubmit;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.personal.ImagePagerActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JiaoliuFragment extends Fragment {

    /**
     * ROWS is the page size sent to the server; CURRENT_PAGE is the number of the first page, and
     * it decides whether results replace or extend the list.
     */
    private static final int ROWS = 10;
    private static final int CURRENT_PAGE = 1;
    private View layout;
    private AuthorExchangeAdapter authorExchangeAdapter;
    private Context context;
    private XRecyclerContentLayout xRecyclerContentLayout;
    protected Bundle fragmentArgs;
    private StateView errorView;
    private String authorId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle holding "author_id"; without
        // arguments, the getString call below throws a NullPointerException.
        layout = inflater.inflate(R.layout.fragment_jiaoliu, container, false);
        context = getActivity();
        xRecyclerContentLayout = (XRecyclerContentLayout) layout.findViewById(R.id.layout_app_x_recycler_content);
        fragmentArgs = getArguments();
        authorId = fragmentArgs.getString("author_id");
        // This must run after context and the content layout are set, since initRecycle uses both.
        initRecycle();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        getExchangeData(CURRENT_PAGE,ROWS,authorId);
    }


    /**
     * The adapter and error view are created only when still null, so a recreated view reuses
     * them; the recycler setup, error view and listeners are applied again each time.
     */
    private void initRecycle() {

        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (authorExchangeAdapter == null) {
            authorExchangeAdapter = new AuthorExchangeAdapter(context);
            authorExchangeAdapter.setRecItemClick(new RecyclerItemCallback<ExchangeResult.RowsBean, AuthorExchangeAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ExchangeResult.RowsBean model, int tag, AuthorExchangeAdapter.ViewHolder holder) {
                    // The adapter reports both row taps and image taps through this callback, and
                    // the tag tells them apart.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            QuestionDetailActivity.launch(getActivity(), model.getId(), model.getCommentnum(), model.getContent(), model.getImageurl(), model.getImgurl()
                                    , model.getNickname(), model.getCreatedate(), model.getTitle(), model.getIselite(), model.getCreatedbyId());
                            break;
                        case TagUtils.EVENT_AUTHOR_CHECK_IMAGE:
                            // Only the row's imgurl is shown, as a one-element array.
                            String uri = CommonUtil.getImgUrl(model.getImgurl());
                            List<String> picList = new ArrayList<>();
                            picList.add(uri);
                            imageBrower(CURRENT_PAGE, picList.toArray(new String[1]));
                            break;

                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(authorExchangeAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
            errorView.setMsg("网络异常");
            errorView.setButtonMsg("点击重试");
            errorView.setRelodingVisibility(View.VISIBLE);
            errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                @Override
                public void onRelodingClick() {
                    // The retry button on the error state reloads the first page.
                    getExchangeData(CURRENT_PAGE, ROWS, authorId);
                }
            });
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list,R.dimen.x25);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getExchangeData(CURRENT_PAGE, ROWS, authorId);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler supplies the next page number, which is sent as is;
                // showExchangeData appends the result.
                getExchangeData(page, ROWS, authorId);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Wraps page, size and author id, with the numbers turned into strings, in a BaseSubmitModel,
     * serializes it with Gson and sends the JSON string as the request body.
     */
    private void getExchangeData(final int currentPage, final int pageSize, String authorId) {

        ExchangeSubmit exchangeSubmit = new ExchangeSubmit(currentPage + "", pageSize + "", authorId);


        BaseSubmitModel<ExchangeSubmit> submitBaseModel = new BaseSubmitModel<>(exchangeSubmit);
        Gson gson = new Gson();
        String json = gson.toJson(submitBaseModel);
        Api.getGankService().getExchange(json)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ExchangeResult>() {
                    @Override
                    public void onNext(ExchangeResult exchangeResult) {
                        List<ExchangeResult.RowsBean> data = exchangeResult.getRows();
                        int total = exchangeResult.getTotal();
                        // Rounds up: a total of 25 with a page size of 10 gives (25 + 9) / 10 = 3
                        // pages, and a total of 0 gives 0.
                        int totalPage = (total + pageSize - 1) / pageSize;

                        JiaoliuFragment.this.showExchangeData(data, currentPage, totalPage);
                        authorExchangeAdapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure is logged and the refresh state is cleared. A failed first page
                        // shows the error state with a retry; a failed later page can be asked for
                        // again.
                        XLog.e("error", error.getMessage());
                        xRecyclerContentLayout.refreshState(false);
                        if (currentPage == CURRENT_PAGE) {
                            xRecyclerContentLayout.showError();
                        } else {
                            // For example, if page 3 fails, this sets the recycler to page 2 of 3,
                            // so the next load-more asks for page 3 again.
                            xRecyclerContentLayout.getRecyclerView().setPage(currentPage - 1, currentPage);
                        }
                    }
                });
    }

    private void showExchangeData(List<ExchangeResult.RowsBean> data, int currentPage, int totalPage) {
        // The current and total page numbers are passed to the recycler, which uses them for its
        // load-more state; page 1 replaces the adapter data, and any other page appends to it.
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage, totalPage);
        xRecyclerContentLayout.showContent();
        if (currentPage == CURRENT_PAGE) {
            authorExchangeAdapter.setData(data);
        } else {
            authorExchangeAdapter.addData(data);
        }
    }

    /**
     * This uses the context set in onCreateView, so it only works after that method has
     * run. The extra keys must match what ImagePagerActivity reads.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }


}
