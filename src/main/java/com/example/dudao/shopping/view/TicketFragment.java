/*
 * Shows a fixed list of tickets handed in through the arguments and reports the user's choice on
 * the event bus. newInstance packs the list, a type that controls the confirm button and a sort
 * string for the adapter, and initData unpacks them, builds the list once and shows either the
 * rows or an empty-state message. The adapter's selection callback records the latest choice in
 * three fields. Unchecking posts the change at once, while the confirm button posts the recorded
 * choice and closes the host activity. There is no presenter and no paging or refresh.
 */
package com.example.dudao.shopping.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.event.OrderTicketEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.adapter.OrderTicketAdapter;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;

import java.util.ArrayList;

public class TicketFragment extends XFragment{
    @BindView(R.id.tv_ticket_sure)
    TextView mTvTicketSure;

    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;

    /**
     * These three fields hold the last selection reported by the adapter and are read by
     * onViewClicked.
     */
    private boolean mCheck;
    private String mSort;
    private StateView errorView;
    private OrderTicketAdapter mAdapter;
    private TicketListResult.RowsBean mTicketBean;
    private ArrayList<TicketListResult.RowsBean> data;

    public static TicketFragment newInstance(ArrayList<TicketListResult.RowsBean> param,int type,String sort) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putString("isSort",sort);
        args.putParcelableArrayList("params", param);
        TicketFragment fragment = new TicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle  =getArguments();
        if (bundle != null) {
            data = bundle.getParcelableArrayList("params");
            int type = bundle.getInt("type");
            // The list is built before the data check so errorView exists when the empty case
            // below needs it.
            initRecyclerView(bundle.getString("isSort"));
            // With a null list, nothing further runs and the loading view stays on screen.
            if(data != null){
                if (data.size() > 0){
                    // Type 1 shows the confirm button and type 2 hides it; any other type leaves
                    // the layout's own visibility.
                    if(1 == type){
                        mTvTicketSure.setVisibility(View.VISIBLE);
                    }else if(2 == type){
                        mTvTicketSure.setVisibility(View.GONE);
                    }

                    showSearchData(data);
                }else{
                    errorView.setMsg(CommonUtil.getString(R.string.no_shop_ticket));
                    errorView.setIcon(R.drawable.pic_no_order);
                    mXrecyclerLayout.showError();
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_layout;
    }

    @Override
    public Object newP() {
        return null;
    }

    private void initRecyclerView(String sort) {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        if (mAdapter == null) {
            mAdapter = new OrderTicketAdapter(context,sort);
            mAdapter.setOnSelectTicketListener(new OrderTicketAdapter.OnSelectTicketListener() {
                @Override
                public void onSelectTicket(TicketListResult.RowsBean rowsBean, String sort, boolean mCheck) {
                    mTicketBean = rowsBean;
                    mSort = sort;
                    TicketFragment.this.mCheck = mCheck;

                    // Only an unchecked selection is posted immediately; a checked one is only
                    // recorded and waits for the confirm button.
                    if (!TicketFragment.this.mCheck) {
                        BusProvider.getBus().post(OrderTicketEvent.getInstance().tag(TagUtils.ORDER_TICKET_CHANGE).setRowsBean(mTicketBean).setCheck(TicketFragment.this.mCheck).setSort(TicketFragment.this.mSort));
                    }

                }
            });

        }

        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);

        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        //加载中视图
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        mXrecyclerLayout.showLoading();

        // Refresh is turned off because the rows come only from the arguments.
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(false);


    }

    private void showSearchData(ArrayList<TicketListResult.RowsBean> data) {
        mXrecyclerLayout.showContent();
        mAdapter.setData(data);
    }

    /**
     * Posts the recorded selection and finishes the activity; if nothing was selected yet, the
     * event carries a null row, false and a null sort.
     */
    @OnClick(R.id.tv_ticket_sure)
    public void onViewClicked() {
        if (getActivity() != null){
            BusProvider.getBus().post(OrderTicketEvent.getInstance().tag(TagUtils.ORDER_TICKET_CHANGE).setRowsBean(mTicketBean).setCheck(mCheck).setSort(mSort));
            getActivity().finish();
        }
    }
}
