/*
 * Connects the views of GetBookActivity's layout to the activity's fields and sends clicks on
 * three of them to the activity's onViewClicked. The constructor runs once with the activity and
 * its root view. It finds each view by id and casts it to the field's type. It also keeps the
 * three clickable views here so unbind can later detach their listeners. unbind undoes all of this
 * and may be called only once.
 */
package com.example.dudao.sociality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class GetBookActivity_ViewBinding<T extends GetBookActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; its null state is what unbind checks
   * to refuse a second call.
   */
  protected T target;

  /**
   * Each of these three fields holds one clickable view, kept only so unbind can clear its click
   * listener.
   */
  private View view2131297587;

  private View view2131298142;

  private View view2131297929;

  /**
   * Runs on the UI thread. Every lookup is required, so a layout missing any of these ids stops
   * construction with an error that quotes the description string.
   */
  @UiThread
  public GetBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_book_synopsis, "field 'tvBookSynopsis'", TextView.class);
    target.tvPaySectionNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_section_num, "field 'tvPaySectionNum'", TextView.class);
    target.tvAffirmGet = Utils.findRequiredViewAsType(source, R.id.tv_affirm_get, "field 'tvAffirmGet'", TextView.class);
    // This view is both the relAffirmGet field and a click source, so it is fetched untyped first,
    // then cast, then given a listener.
    view = Utils.findRequiredView(source, R.id.rel_affirm_get, "field 'relAffirmGet' and method 'onViewClicked'");
    target.relAffirmGet = Utils.castView(view, R.id.rel_affirm_get, "field 'relAffirmGet'", RelativeLayout.class);
    view2131297587 = view;
    // All three listeners call the same onViewClicked and pass the clicked view, which is the only
    // way that method can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnData = Utils.findRequiredViewAsType(source, R.id.tv_return_data, "field 'tvReturnData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediate_return, "field 'tvImmediateReturn' and method 'onViewClicked'");
    target.tvImmediateReturn = Utils.castView(view, R.id.tv_immediate_return, "field 'tvImmediateReturn'", TextView.class);
    view2131298142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relReturnTime = Utils.findRequiredViewAsType(source, R.id.rel_return_time, "field 'relReturnTime'", RelativeLayout.class);
    target.tvBookData = Utils.findRequiredViewAsType(source, R.id.tv_book_data, "field 'tvBookData'", TextView.class);
    target.tvPresentBookDate = Utils.findRequiredViewAsType(source, R.id.tv_present_book_date, "field 'tvPresentBookDate'", TextView.class);
    target.relGetBookDate = Utils.findRequiredViewAsType(source, R.id.rel_get_book_date, "field 'relGetBookDate'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // The left top icon gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field and the three listeners; afterwards the activity's view fields are
   * null, so nothing may touch them after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitleMiddle = null;
    target.imgBook = null;
    target.tvBookName = null;
    target.tvBookSynopsis = null;
    target.tvPaySectionNum = null;
    target.tvAffirmGet = null;
    target.relAffirmGet = null;
    target.tvReturnData = null;
    target.tvImmediateReturn = null;
    target.relReturnTime = null;
    target.tvBookData = null;
    target.tvPresentBookDate = null;
    target.relGetBookDate = null;
    target.relativeLayout = null;

    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131298142.setOnClickListener(null);
    view2131298142 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    // Cleared last, which is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
