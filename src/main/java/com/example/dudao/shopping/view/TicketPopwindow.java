/*
 * A bottom-anchored popup lists shop tickets and passes the id of the one the user picks to a
 * registered listener. The constructor inflates the layout, binds its views, configures the
 * PopWindowForNougat and sets up the recycler list. show dims the host activity's window to half
 * opacity, and the dismiss listener restores it however the popup closes. setData either fills the
 * adapter or turns the error view into a "no tickets" placeholder. An item's get-ticket click
 * reaches clickGetTicket and then closes the popup.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.adapter.ShopTicketAdapter;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.travel.view.WalletHelpActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.PopWindowForNougat;
import com.example.dudao.widget.StateView;

import java.util.List;

public class TicketPopwindow {

    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.tv_out)
    TextView mTvOut;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    /**
     * Null until setGetShopTicketListener is called; while it is null, tapping an item's button
     * does nothing and the popup stays open.
     */
    private GetShopTicketListener ticketListener;
    public interface GetShopTicketListener {
        void clickGetTicket(String id);

    }
    private ShopTicketAdapter mAdapter;
    private final PopWindowForNougat mPop;
    private final Context context;
    /**
     * The same object as context, kept as an Activity because dimming needs getWindow and the help
     * screen needs an Activity to launch from.
     */
    private final Activity activity;
    /**
     * Created once in initRecyclerView and reused by setData as the empty-list state.
     */
    private StateView errorView;

    public TicketPopwindow(Activity context) {
        this.context = context;
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.get_ticket_pop_layout,null);
        // Binding has to come before the listener on mTvOut and before initRecyclerView, because
        // both read bound fields that are null until now.
        ButterKnife.bind(this,view);
        // Full width and content height, so the popup spans the screen and grows with the list.
        mPop = new PopWindowForNougat(view,RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT,true);
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPop.setOutsideTouchable(true);
        mPop.setAnimationStyle(R.style.popuAnimation);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Undoes the 0.5 dim applied in show; it runs on every dismissal, whether from
                // hide, an outside tap or a picked ticket.
                setBackgroundAlpha(1);
            }
        });
        mTvOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        initRecyclerView();
    }

    public boolean isShowing(){
        if (null == mPop) {
            return false;
        }
        return mPop.isShowing();
    }
    public void hide(){
        if (null != mPop) {
            mPop.dismiss();
        }
    }

    /**
     * The anchor only supplies the window to attach to; the popup sits at the bottom centre with
     * zero offsets, and the background is dimmed after it appears.
     */
    public void show(View v){
        mPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        setBackgroundAlpha(0.5f);
    }
    /**
     * Changes the alpha of the whole activity window, not the popup: 1 is fully opaque and 0.5 is
     * half-dimmed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * With rows, for example 3, it calls setPage(1, 3), switches to the content view and hands the
     * rows to the adapter. With an empty list it shows the error view instead.
     */
    public void setData(List<TicketListResult.RowsBean> row){
        int total = row.size();
        if(total>0) {
            mXrecyclerLayout.getRecyclerView().setPage(1, total);
            mXrecyclerLayout.showContent();
            mAdapter.setData(row);
        }else{
            // The shared StateView is reused as the empty-state message and icon before the error
            // state is switched in.
            errorView.setMsg(CommonUtil.getString(R.string.no_shop_ticket));
            errorView.setIcon(R.drawable.pic_no_order);
            mXrecyclerLayout.showError();
        }
    }


    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        if (mAdapter == null) {
            mAdapter = new ShopTicketAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<TicketListResult.RowsBean, ShopTicketAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, TicketListResult.RowsBean model, int tag, ShopTicketAdapter.ViewHolder holder) {
                    // 30000: the "get ticket" button of the item
                    if (TagUtils.ITEM_CLICK == tag) {
                        // Only hides after a listener has received the id, so with no listener the
                        // popup stays open.
                        if(ticketListener!=null){
                            ticketListener.clickGetTicket(model.getId());
                            hide();
                        }

                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        // A transparent divider acts purely as vertical spacing of the y30 dimension between
        // tickets.
        mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.transparent, R.dimen.y30);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        // Pull-to-refresh is off; the list changes only through setData.
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(false);
    }

    /**
     * A tap on the frame just closes the popup. The question icon opens the help screen with the
     * "ticket" key and then closes the popup, so it is not left dimming the activity behind the
     * new screen.
     */
    @OnClick({R.id.frame, R.id.iv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame:
                hide();
                break;
            case R.id.iv_question:
                WalletHelpActivity.launch(activity,"ticket");
                hide();
                break;
        }
    }

    public void setGetShopTicketListener(GetShopTicketListener ticketListener) {
        this.ticketListener = ticketListener;
    }
}
