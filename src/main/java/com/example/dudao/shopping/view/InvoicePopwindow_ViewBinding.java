/*
 * Connects InvoicePopwindow's annotated fields and its click handler to views inside a given root
 * view, and can later detach them. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the target. Four views also get click listeners that forward
 * to onViewClicked. Those four views are kept in fields of this object so that unbind can remove
 * their listeners, after which unbind nulls every target field and its own target reference.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class InvoicePopwindow_ViewBinding<T extends InvoicePopwindow> implements Unbinder {
	/**
	 * Non-null from construction until unbind; the null value is what marks the bindings as
	 * cleared.
	 */
	protected T target;

	/**
	 * Holds the tv_top view so unbind can detach its click listener; the three fields below do the
	 * same for frame, iv_question and bt_sure.
	 */
	private View view2131298371;

	private View view2131296668;

	private View view2131297098;

	private View view2131296395;

	@UiThread
	public InvoicePopwindow_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// tv_top is both a field and a click target, so it is looked up once, cast, and then given
		// a listener; the lookup throws if source has no such view.
		view = Utils.findRequiredView(source, R.id.tv_top, "field 'mTvTop' and method 'onViewClicked'");
		target.mTvTop = Utils.castView(view, R.id.tv_top, "field 'mTvTop'", TextView.class);
		view2131298371 = view;
		// DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
		// passes the clicked view on so that onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
		target.mRbPersion = Utils.findRequiredViewAsType(source, R.id.rb_persion, "field 'mRbPersion'", RadioButton.class);
		target.mRbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'mRbCompany'", RadioButton.class);
		target.mRbGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rb_goods_detail, "field 'mRbGoodsDetail'", RadioButton.class);
		target.mRbGoodsType = Utils.findRequiredViewAsType(source, R.id.rb_goods_type, "field 'mRbGoodsType'", RadioButton.class);
		target.mRgLayout = Utils.findRequiredViewAsType(source, R.id.rg_layout, "field 'mRgLayout'", RadioGroup.class);
		target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
		target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
		// frame, iv_question and bt_sure have no field on the target; they are looked up only to
		// attach the shared click handler.
		view = Utils.findRequiredView(source, R.id.frame, "method 'onViewClicked'");
		view2131296668 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
		view2131297098 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
		view2131296395 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call throws here before touching any view, because the first call set target to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvTop = null;
		target.mTvType = null;
		target.mRbPersion = null;
		target.mRbCompany = null;
		target.mRbGoodsDetail = null;
		target.mRbGoodsType = null;
		target.mRgLayout = null;
		target.mTvNum = null;
		target.mTvName = null;
		target.mEtName = null;
		target.mEtNum = null;

		// Removing each listener drops the click handler's reference to the target before the view
		// reference itself is cleared.
		view2131298371.setOnClickListener(null);
		view2131298371 = null;
		view2131296668.setOnClickListener(null);
		view2131296668 = null;
		view2131297098.setOnClickListener(null);
		view2131297098 = null;
		view2131296395.setOnClickListener(null);
		view2131296395 = null;

		this.target = null;
	}
}
