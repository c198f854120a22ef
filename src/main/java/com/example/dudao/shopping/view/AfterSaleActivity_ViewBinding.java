/*
 * Attaches AfterSaleActivity's annotated fields to views found under a source view, and routes
 * clicks from eight views to its onViewClicked; unbind undoes both. The constructor must run after
 * the layout exists, because every lookup is required and throws if an id is missing. unbind must
 * then run exactly once, clearing the fields and listeners so the activity no longer holds its
 * views. Each clickable view is also kept in its own field, solely so that unbind can detach its
 * listener later.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;

/**
 * The type parameter lets the binding fill the activity or a subclass. The fields it writes have
 * no access modifier, so this class must stay in the same package.
 */
public class AfterSaleActivity_ViewBinding<T extends AfterSaleActivity> implements Unbinder {
    /**
     * Cleared to null at the end of unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each field holds one clickable view so unbind can remove its listener. They stay set from
     * the constructor until unbind.
     */
    private View view2131297929;
    private View view2131297936;
    private View view2131296399;
    private View view2131296878;
    private View view2131296877;
    private View view2131298089;
    private View view2131297594;
    private View view2131298311;

    @UiThread
    public AfterSaleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'");
        target.mTopTvTitleMiddle = Utils.castView(view, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
        // This view is both a field and a click target, so it is assigned, stored for unbind, and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'mTopTvRight' and method 'onViewClicked'");
        target.mTopTvRight = Utils.castView(view, R.id.top_tv_right, "field 'mTopTvRight'", TextView.class);
        view2131297936 = view;
        // The debouncing listener ignores taps that come too quickly after an accepted one, so a
        // rapid double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
        target.mIvPicture = Utils.castView(view, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.mTvGoodsName = Utils.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goods_style, "field 'mTvGoodsStyle'");
        target.mTvGoodsStyle = Utils.castView(view, R.id.tv_goods_style, "field 'mTvGoodsStyle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
        target.mTvGoodsPrice = Utils.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_cart_goods_num, "field 'mItemCartGoodsNum'");
        target.mItemCartGoodsNum = Utils.castView(view, R.id.item_cart_goods_num, "field 'mItemCartGoodsNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sales_return, "field 'mTvSalesReturn' and method 'onViewClicked'");
        target.mTvSalesReturn = Utils.castView(view, R.id.tv_sales_return, "field 'mTvSalesReturn'", TextView.class);
        view2131298311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_goods, "field 'mTvExchangeGoods' and method 'onViewClicked'");
        target.mTvExchangeGoods = Utils.castView(view, R.id.tv_exchange_goods, "field 'mTvExchangeGoods'", TextView.class);
        view2131298089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_reason, "field 'mApplyReason'");
        target.mApplyReason = Utils.castView(view, R.id.apply_reason, "field 'mApplyReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_text_num, "field 'mTvTextNum'");
        target.mTvTextNum = Utils.castView(view, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_problem_description, "field 'mEtProblemDescription'");
        target.mEtProblemDescription = Utils.castView(view, R.id.et_problem_description, "field 'mEtProblemDescription'", EditText.class);
        view = Utils.findRequiredView(source, R.id.apply_after_sale_recycle_pic, "field 'applyAfterSaleRecyclePic'");
        target.applyAfterSaleRecyclePic = Utils.castView(view, R.id.apply_after_sale_recycle_pic, "field 'applyAfterSaleRecyclePic'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = Utils.castView(view, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        // mButton is also the submit target: its click reaches the btn_commit case of
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mButton' and method 'onViewClicked'");
        target.mButton = Utils.castView(view, R.id.btn_commit, "field 'mButton'", Button.class);
        view2131296399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining four views have no field on the activity, only a click handler, so the
        // stored view field is the only reference kept to them.
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        view2131297929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_cart_goods_num_cut, "method 'onViewClicked'");
        view2131296878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_cart_goods_num_count, "method 'onViewClicked'");
        view2131296877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_chice, "method 'onViewClicked'");
        view2131297594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws if called twice. The fields are nulled first, then each stored view loses its
     * listener and its reference, and finally target is cleared, which is the marker the opening
     * check relies on.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopTvTitleMiddle = null;
        target.mTopTvRight = null;
        target.mIvPicture = null;
        target.mTvGoodsName = null;
        target.mTvGoodsStyle = null;
        target.mTvGoodsPrice = null;
        target.mItemCartGoodsNum = null;
        target.mTvSalesReturn = null;
        target.mTvExchangeGoods = null;
        target.mApplyReason = null;
        target.mTvTextNum = null;
        target.mEtProblemDescription = null;
        target.applyAfterSaleRecyclePic = null;
        target.mScrollView = null;
        target.mButton = null;

        // Each listener captures target, so leaving it attached would keep the activity reachable
        // from its views after unbinding.
        view2131297929.setOnClickListener(null);
        view2131297929 = null;
        view2131297936.setOnClickListener(null);
        view2131297936 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131296878.setOnClickListener(null);
        view2131296878 = null;
        view2131298311.setOnClickListener(null);
        view2131298311 = null;
        view2131298089.setOnClickListener(null);
        view2131298089 = null;
        view2131297594.setOnClickListener(null);
        view2131297594 = null;
        view2131296877.setOnClickListener(null);
        view2131296877 = null;

        this.target = null;
    }
}
