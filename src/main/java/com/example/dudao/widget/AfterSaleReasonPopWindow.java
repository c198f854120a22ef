/*
 * Bottom popup that lists after-sale reasons; tapping one closes the popup and passes the reason
 * text to OnSubmitClickListener. The constructor inflates and binds the view, wires the list and
 * builds the popup. setData then fills the list for a return type. show dims the host activity's
 * window, and any dismissal restores it, which is why the activity is kept for the popup's
 * lifetime.
 */
package com.example.dudao.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.adapter.StringListAdapterForPoP;
import com.example.dudao.utils.CommonUtil;

public class AfterSaleReasonPopWindow {

    /**
     * Filled by ButterKnife.bind in initPop; it is null before that call.
     */
    @BindView(R.id.pop_after_sale_recycle)
    XRecyclerView popAfterSaleRecycle;
    private Activity activity;
    /**
     * Type value compared in setData to choose which reason list to load.
     */
    private String applyTypeReturn = "0";
    String[] reasonAyyay;
    private PopWindowForNougat mPop;
    private StringListAdapterForPoP stringListAdapter;
    private OnSubmitClickListener onSubmitClickListener;

    public AfterSaleReasonPopWindow(Activity context) {
        this.activity = context;
        initPop(context);
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    private void initPop(Activity context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_after_sale_reason, null);
        // Binding must come before initRecycle, which uses popAfterSaleRecycle.
        ButterKnife.bind(this, popView);
        initRecycle(context);
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        mPop = new PopWindowForNougat(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable together with outside touchability lets a tap outside
        // the popup dismiss it.
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
        //设置动画
        mPop.setAnimationStyle(R.style.popuAnimation);
        // Every dismissal path (close button, item tap, outside tap) ends here, so the dim from
        // show is always undone.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f); //弹出窗口消失的时候恢复成原来的透明度
            }
        });
    }

    private void initRecycle(Activity context) {
        popAfterSaleRecycle.verticalLayoutManager(context);
        // The adapter and its click handler are created once and reused.
        if (stringListAdapter == null) {
            stringListAdapter = new StringListAdapterForPoP(context);
            stringListAdapter.setRecItemClick(new RecyclerItemCallback<String, StringListAdapterForPoP.ViewHolder>() {
                @Override
                public void onItemClick(int position, String model, int tag, StringListAdapterForPoP.ViewHolder holder) {
                    // Only ITEM_CLICK events act, and only when a listener is set; otherwise the
                    // tap does nothing and the popup stays open. hide runs first so the window
                    // alpha is restored before the listener runs.
                    if (TagUtils.ITEM_CLICK == tag && onSubmitClickListener != null) {
                        hide();
                        onSubmitClickListener.onSubmitClick(model);
                    }
                }
            });
        }
        popAfterSaleRecycle.setAdapter(stringListAdapter);
    }

    /**
     * "0" loads after_sale_reason_type0; any other value, including null, loads
     * after_sale_reason_type1.
     */
    public void setData(String applyTypeReturn) {
        reasonAyyay = null;
        if (this.applyTypeReturn.equals(applyTypeReturn)) {
            reasonAyyay = CommonUtil.getStringArray(R.array.after_sale_reason_type0);
        } else {
            reasonAyyay = CommonUtil.getStringArray(R.array.after_sale_reason_type1);
        }
        // A null or empty array leaves the adapter's previous data in place.
        if (reasonAyyay != null && reasonAyyay.length > 0) {
            stringListAdapter.setData(reasonAyyay);
        }

    }

    public boolean isShowing() {

        if (mPop == null) {
            return false;
        }
        return mPop.isShowing();
    }

    public void hide() {
        if (null != mPop) {
            mPop.dismiss();
        }
    }


    public void show(View view) {
        // mPop is always built in the constructor, so show needs no null check; the window is
        // dimmed to half opacity until dismissal.
        mPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setBackgroundAlpha(0.5f);
    }


    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, not only the area behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }


    @OnClick(R.id.pop_after_sale_iv_close)
    public void onViewClicked() {
        hide();
    }

    public interface OnSubmitClickListener {
        public void onSubmitClick(String model);
    }
}
