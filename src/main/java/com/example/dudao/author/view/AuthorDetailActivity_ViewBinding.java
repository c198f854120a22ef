/*
 * Connects AuthorDetailActivity's annotated fields to the views in its layout and routes clicks on
 * four of them to onViewClicked. The constructor finds each view by id, casts it to the field's
 * type and stores it in the activity; the four clickable views are also kept here. unbind reverses
 * this by nulling every activity field and detaching each kept listener, and it may run only once.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.author.util.JustifyTextView;

public class AuthorDetailActivity_ViewBinding<T extends AuthorDetailActivity> implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses the null to reject a second call.
   */
  protected T target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131297929;

  private View view2131296974;

  private View view2131296368;

  private View view2131298034;

  @UiThread
  public AuthorDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // DebouncingOnClickListener ignores a second click arriving right after the first, then passes
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMb = Utils.findRequiredViewAsType(source, R.id.iv_mb, "field 'ivMb'", ImageView.class);
    target.tvNeirong = Utils.findRequiredViewAsType(source, R.id.tv_neirong, "field 'tvNeirong'", JustifyTextView.class);
    view = Utils.findRequiredView(source, R.id.bg_gd, "field 'bgGd' and method 'onViewClicked'");
    target.bgGd = Utils.castView(view, R.id.bg_gd, "field 'bgGd'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckqb, "field 'tvCkqb' and method 'onViewClicked'");
    target.tvCkqb = Utils.castView(view, R.id.tv_ckqb, "field 'tvCkqb'", TextView.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlZcbt = Utils.findRequiredViewAsType(source, R.id.rl_zcbt, "field 'rlZcbt'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'indicatorLl'", LinearLayout.class);
    target.llZc = Utils.findRequiredViewAsType(source, R.id.ll_zc, "field 'llZc'", LinearLayout.class);
    target.courseSearchTablayout = Utils.findRequiredViewAsType(source, R.id.course_search_tablayout, "field 'courseSearchTablayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bepuin, "field 'ivAddBepuin' and method 'onViewClicked'");
    target.ivAddBepuin = Utils.castView(view, R.id.iv_add_bepuin, "field 'ivAddBepuin'", ImageView.class);
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.ivMb = null;
    target.tvNeirong = null;
    target.bgGd = null;
    target.tvCkqb = null;
    target.rlZcbt = null;
    target.viewPager = null;
    target.indicatorLl = null;
    target.llZc = null;
    target.courseSearchTablayout = null;
    target.pager = null;
    target.mainContent = null;
    target.ivAddBepuin = null;
    target.activityMain = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;

    this.target = null;
  }
}
