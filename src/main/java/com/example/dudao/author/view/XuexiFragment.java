/*
 * Shows one author's learning entries as a paged vertical list loaded from the network.
 * onCreateView reads the author id from the fragment arguments and wires up the list in
 * initRecycle. onResume, pull-to-refresh and the error view's retry button all request page 1,
 * while load-more requests later pages. getLearnData sends each request; on success it passes the
 * rows and a computed page count to showLearnData, and on failure it either shows the error state
 * or steps the list's page back.
 */
package com.example.dudao.author.view;

import android.content.Context;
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
import com.example.dudao.author.adapter.LearnAdapter;
import com.example.dudao.author.bean.resultmodel.LearnResult;
import com.example.dudao.author.bean.submitmodel.LearnSubmit;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.google.gson.Gson;

import java.util.List;

public class XuexiFragment extends Fragment{
    /**
     * Page 1 is the first page: every reload, refresh and retry asks for it, and only it replaces
     * the adapter's data instead of appending.
     */
    private static final int CURRENT_PAGE = 1;
    /**
     * Rows asked for per page, and also the divisor when the total is turned into a page count.
     */
    private static final int ROWS = 10;
    private Context context;

    private View layout;
    private XRecyclerContentLayout xRecyclerContentLayout;
    private LearnAdapter learnAdapter;
    private StateView errorView;

    protected Bundle fragmentArgs;
    private String authorId;

    public XuexiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_learn, container, false);
        context = getActivity();
        xRecyclerContentLayout = (XRecyclerContentLayout) layout.findViewById(R.id.layout_app_x_recycler_content);
        fragmentArgs = getArguments();
        // This needs an arguments bundle, because getArguments() returns null when none was set
        // and the call then throws; a missing key leaves authorId null, and it is sent as it is.
        authorId = fragmentArgs.getString("author_id");
        initRecycle();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // This runs on every resume, so coming back to the fragment reloads page 1 and
            // replaces the rows the list showed.
            getLearnData(CURRENT_PAGE, ROWS, authorId);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and the error view are kept in fields that outlive the view, so a
        // re-inflated layout reuses them instead of building new ones.
        if (learnAdapter == null) {
            learnAdapter = new LearnAdapter(context);
            learnAdapter.setRecItemClick(new RecyclerItemCallback<LearnResult.RowsBean, LearnAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, LearnResult.RowsBean model, int tag, LearnAdapter.ViewHolder holder) {
                    // 30000 is the tag the adapter sends for a click on the whole item
                    if (TagUtils.ITEM_CLICK == tag) {
                        LearnDetailActivity.launch(getActivity(),
                                model.getId(),
                                model.getCreatedbyId(),
                                model.getTitle(),
                                model.getCreatedate(),
                                model.getCommentnum(),
                                model.getSeenum());
                    }
                }
            });
        }
        // The adapter is set on every call because the recycler view is new each time onCreateView
        // inflates the layout.
        xRecyclerContentLayout.getRecyclerView().setAdapter(learnAdapter);

        if (errorView == null) {
            errorView = new StateView(context);
            errorView.setMsg("网络异常");
            errorView.setButtonMsg("点击重试");
            errorView.setRelodingVisibility(View.VISIBLE);
            errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                @Override
                public void onRelodingClick() {
                    getLearnData(CURRENT_PAGE, ROWS, authorId);
                }
            });
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x25);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getLearnData(CURRENT_PAGE, ROWS, authorId);
            }

            @Override
            public void onLoadMore(int page) {
                // Later pages are asked for by the page number the list passes in.
                getLearnData(page, ROWS, authorId);
            }
        });

    }


    private void getLearnData(int page, final int rows, String authorId) {
        // Page and row count go to the server as strings, wrapped in BaseSubmitModel and turned
        // into JSON by Gson.
        Object submit = new LearnSubmit(page + "", rows + "", authorId);
        BaseSubmitModel<Object> submitModel = new BaseSubmitModel<>(submit);
        final String jsonData = new Gson().toJson(submitModel);
        // This copy is captured by the anonymous subscriber below, which can only use final
        // locals.
        final int current_page = page;
        Api.getGankService().getLearn(jsonData)
                .compose(XApi.<LearnResult>getApiTransformer())
                .compose(XApi.<LearnResult>getScheduler())
                .subscribe(new ApiSubscriber<LearnResult>() {
                    @Override
                    public void onNext(LearnResult result) {
                        int totalNum = result.getTotal();
                        // Ceiling division: a total of 25 with 10 rows gives (25 + 9) / 10 = 3
                        // pages, and a total of 0 gives 0.
                        int totalPager = (totalNum + rows - 1) / rows;
                        showLearnData(result.getRows(), current_page, totalPager);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the error is logged. A failed first page shows the error
                        // state with a retry; a failed later page can be asked for again.
                        XLog.e("error", error.getMessage());
                        if (current_page == CURRENT_PAGE) {
                            xRecyclerContentLayout.showError();
                        } else {
                            // For example, if page 3 fails, setPage(2, 3) leaves the list on page
                            // 2 with 3 pages known.
                            xRecyclerContentLayout.getRecyclerView().setPage(current_page - 1, current_page);
                        }
                    }
                });
    }

    private void showLearnData(List<LearnResult.RowsBean> content, int page, int pageSize) {
        // pageSize holds the total page count computed in onNext, not a row count, and is passed
        // to the list together with the current page.
        xRecyclerContentLayout.getRecyclerView().setPage(page, pageSize);
        xRecyclerContentLayout.showContent();
        // Page 1 replaces the whole list, so a refresh drops rows from earlier loads; later pages
        // are appended.
        if (page == CURRENT_PAGE) {
            learnAdapter.setData(content);
        } else {
            learnAdapter.addData(content);
        }
    }
}
