/*
 * Binds DeleteMemberFromGroupActivity's views for Butter Knife. The constructor finds each
 * required view by id under source, stores it in the activity's field, and sends clicks on the two
 * top text views to onViewClicked. unbind reverses this by nulling the fields and click listeners,
 * and it can run only once for each binding.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class DeleteMemberFromGroupActivity_ViewBinding<T extends DeleteMemberFromGroupActivity> implements Unbinder {
	protected T target;

	private View topTvLeftView;
	private View topTvRightView;

	@UiThread
	public DeleteMemberFromGroupActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.topIvIconLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
		target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
		View view;
		// Views that have click handlers are also kept here, so unbind can detach their listeners
		// after the activity's fields are nulled.
		view = Utils.findRequiredView(source, R.id.top_tv_left, "field 'topTvLeft' and method 'onViewClicked'");
		target.topTvLeft = Utils.castView(view, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
		topTvLeftView = view;
		// The debouncing listener lets rapid repeat taps reach onViewClicked only once, so a
		// double tap on 完成 does not open two confirm dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
		target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
		topTvRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.lvGroupMember = Utils.findRequiredViewAsType(source, R.id.lv_group_member, "field 'lvGroupMember'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.topIvIconLeft = null;
		target.topTvTitleMiddle = null;
		target.topTvLeft = null;
		target.topTvRight = null;
		target.lvGroupMember = null;

		topTvLeftView.setOnClickListener(null);
		topTvLeftView = null;
		topTvRightView.setOnClickListener(null);
		topTvRightView = null;

		this.target = null;
	}
}
