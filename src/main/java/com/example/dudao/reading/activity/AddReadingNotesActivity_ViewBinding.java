/*
 * Connects an AddReadingNotesActivity to its layout. It finds the title, publish label, passage
 * text, note field and public checkbox by id and stores them in the target. Clicks on the publish
 * label and the back icon are routed to the target's onViewClicked through debounced listeners.
 * Both clickable views are kept so that unbind can detach them.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AddReadingNotesActivity_ViewBinding<T extends AddReadingNotesActivity> implements Unbinder {
  protected T target;

  private View view2131297936;

  private View view2131297929;

  @UiThread
  public AddReadingNotesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = source;
    // The publish label is both a field and a click source, so it is looked up once as a plain
    // View, then cast, and the same reference gets the listener.
    view = Utils.findRequiredView(view, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source;
    target.tvLineStr = Utils.findRequiredViewAsType(view, R.id.tv_line_str, "field 'tvLineStr'", TextView.class);
    view = source;
    target.etContentStr = Utils.findRequiredViewAsType(view, R.id.et_content_str, "field 'etContentStr'", EditText.class);
    view = source;
    target.cbPublicIcon = Utils.findRequiredViewAsType(view, R.id.cb_public_icon, "field 'cbPublicIcon'", CheckBox.class);
    view = source;
    view = Utils.findRequiredView(view, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.tvLineStr = null;
    target.etContentStr = null;
    target.cbPublicIcon = null;

    // Detaching the listeners drops the views' references to listeners that capture target.
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
