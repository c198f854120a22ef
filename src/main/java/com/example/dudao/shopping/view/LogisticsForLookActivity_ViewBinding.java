/*
 * Connects LogisticsForLookActivity's annotated view fields and its back-button handler to views
 * found under a root view, and undoes that in unbind. Each field's view is looked up by id and
 * cast to its declared type. The top_iv_icon_left view gets a click listener that calls the
 * no-argument onViewClicked, and it is kept so that unbind can detach that listener before nulling
 * the fields and the target.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class LogisticsForLookActivity_ViewBinding<T extends LogisticsForLookActivity> implements Unbinder {
	protected T target;

	/**
	 * Holds the top_iv_icon_left view only so that unbind can remove its click listener.
	 */
	private View view2131297929;

	@UiThread
	public LogisticsForLookActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mLogisticsIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.logistics_iv_goods_logo, "field 'mLogisticsIvGoodsLogo'", ImageView.class);
		target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
		target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
		target.mTvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'mTvOrdernum'", TextView.class);
		target.mTvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mTvTelephone'", TextView.class);
		target.mLogisticsRecycleDesc = Utils.findRequiredViewAsType(source, R.id.logistics_recycle_desc, "field 'mLogisticsRecycleDesc'", XRecyclerContentLayout.class);
		target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
		view2131297929 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The activity's handler takes no view argument, so the clicked view is dropped
				// here.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws on a second unbind, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLogisticsIvGoodsLogo = null;
		target.mTvStatus = null;
		target.mTvCompany = null;
		target.mTvOrdernum = null;
		target.mTvTelephone = null;
		target.mLogisticsRecycleDesc = null;
		target.topTvTitleMiddle = null;

		view2131297929.setOnClickListener(null);
		view2131297929 = null;

		this.target = null;
	}
}
