/*
 * Shows a paged list of listening items for one author, whose id comes from the "author_id"
 * argument. onCreateView inflates the layout and calls initRecycle, which wires the adapter, an
 * error view with retry, and the refresh and load-more listeners, all of which call getListenData.
 * getListenData serializes the page, row count and author id to JSON, sends it through the API
 * service, and passes each result to showListenData, which replaces the list on page 1 and appends
 * to it otherwise. Page 1 is fetched on every onResume while the network is available. The
 * adapter's playback is paused or resumed as the fragment pauses, resumes, hides or shows.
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
import com.example.dudao.author.adapter.ListenAdapter;
import com.example.dudao.author.bean.resultmodel.ListenResult;
import com.example.dudao.author.bean.submitmodel.ListenSubmit;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.google.gson.Gson;

import java.util.List;

public class LingtingFragment extends Fragment {

    /**
     * Both fields belong to this instance and are set in onCreateView.
     */
    private View layout;
    /**
     * The hosting activity, captured in onCreateView and used to build the adapter and error view.
     */
    private Context context;
    private XRecyclerContentLayout xRecyclerContentLayout;
    private StateView errorView;
    private ListenAdapter listenAdapter;
    protected Bundle fragmentArgs;
    private String authorId;
    /**
     * Page size sent with every request and used to work out the page count.
     */
    private static final int ROWS = 10;
    /**
     * Number of the first page. Refresh, retry and onResume request it, and failures on it show
     * the error view.
     */
    private static final int CURRENT_PAGE = 1;
    /**
     * Rows of the most recent response only. Its size sets the length of the adapter's
     * checked-flag array.
     */
    List<ListenResult.RowsBean> listenlist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_listen, container, false);
        context = getActivity();
        xRecyclerContentLayout = layout.findViewById(R.id.layout_app_x_recycler_content);
        fragmentArgs = getArguments();
        // The fragment must be created with arguments, because fragmentArgs is used without a null
        // check.
        authorId = fragmentArgs.getString("author_id");
        initRecycle();
        return layout;

    }

    private void initRecycle(){

        //设置LayoutManager
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (listenAdapter == null) {
            listenAdapter = new ListenAdapter(context);
            // Item clicks are registered but do nothing.
            listenAdapter.setRecItemClick(new RecyclerItemCallback<ListenResult.RowsBean, ListenAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ListenResult.RowsBean model, int tag, ListenAdapter.ViewHolder holder) {

                }
            });
        }
        //设置adapter
        xRecyclerContentLayout.getRecyclerView().setAdapter(listenAdapter);
        // The error view is configured once with a fixed message and a retry that reloads page 1.
        if (errorView == null){
            errorView = new StateView(context);
            errorView.setMsg("网络异常");
            errorView.setButtonMsg("点击重试");
            errorView.setRelodingVisibility(View.VISIBLE);
            errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                @Override
                public void onRelodingClick() {
                    getListenData(CURRENT_PAGE,ROWS,authorId);
                }
            });
        }
        xRecyclerContentLayout.errorView(errorView);
        //设置分割线
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list,R.dimen.x25);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getListenData(CURRENT_PAGE,ROWS,authorId);
            }

            @Override
            public void onLoadMore(int page) {
                getListenData(page,ROWS,authorId);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused only when the adapter reports it is playing.
        if(listenAdapter!=null){
            if(listenAdapter.isPlaying){
                listenAdapter.pausePlay();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network connection, only a toast is shown and the current list is kept.
        if(NetworkUtils.isNetworkAvailable(getContext())){
           getListenData(CURRENT_PAGE,ROWS,authorId);
        }else{
            ToastUtils.showShort(R.string.no_network);
        }
        if(listenAdapter!=null){
            if(listenAdapter.isPlaying){
                // rePlayPlayer runs only when the adapter's isPlaying flag is set at resume time.
                listenAdapter.rePlayPlayer();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing the fragment in a transaction does not call onPause or onResume, so
        // playback is handled here as well.
        if(hidden){
            if(listenAdapter!=null){
                if(listenAdapter.isPlaying){
                    listenAdapter.pausePlay();
                }
            }
        }else{
            if(listenAdapter!=null){
                if(listenAdapter.isPlaying){
                    listenAdapter.rePlayPlayer();
                }
            }
        }
    }

    private void getListenData(final int page, final int rows, String authorId){
        // Page and row count are sent as strings.
        ListenSubmit listenSubmit = new ListenSubmit((page+""),(rows+""),authorId);
        BaseSubmitModel<ListenSubmit> baseSubmitModel = new BaseSubmitModel<ListenSubmit>(listenSubmit);
        Gson gson = new Gson();
        // The request body is the JSON of the submit model wrapped in BaseSubmitModel.
        String json = gson.toJson(baseSubmitModel);
        Api.getGankService().getListen(json)
                .compose(XApi.<ListenResult>getApiTransformer())
                .compose(XApi.<ListenResult>getScheduler())
                .subscribe(new ApiSubscriber<ListenResult>() {
                    @Override
                    public void onNext(ListenResult listenResult) {
                        // Rounds up: a total of 23 with 10 rows gives (23 + 9) / 10 = 3 pages, and
                        // a total of 0 gives 0.
                        int pageNum = (listenResult.getTotal() + rows - 1) / rows;
                        showListenData(listenResult.getRows(),page,pageNum);
                        listenlist = listenResult.getRows();
                        // A fresh all-false flag array, sized to this response's rows, replaces
                        // the previous one on every page, including appended ones.
                        listenAdapter.setHasChecked( new boolean[listenlist.size()]);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures are logged and the refresh or load-more state is reset. A failed
                        // first page shows the error state with a retry.
                        XLog.e("error", error.getMessage());
                        // The refresh indicator is stopped on any failure.
                        xRecyclerContentLayout.refreshState(false);
                        if (page == CURRENT_PAGE) {
                            xRecyclerContentLayout.showError();
                        } else {
                            // For a later page, the current page is set to page - 1 with page as
                            // the total. For example, a failure on page 3 sets current page 2 of
                            // 3.
                            xRecyclerContentLayout.getRecyclerView().setPage(page - 1, page);
                        }

                    }
                });
    }

    private void showListenData(List<ListenResult.RowsBean>  rows, int currentPage, int pageNum) {
        // Page info is set before the data, matching how the activity's showData orders it.
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage,pageNum);
        xRecyclerContentLayout.showContent();
        if(currentPage==1){
            listenAdapter.setData(rows);
        }else{
            listenAdapter.addData(rows);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last response's rows when the fragment is destroyed.
        if(listenlist!=null) {
            listenlist.clear();
            listenlist = null;
        }
    }

}
