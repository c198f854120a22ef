/*
 * Binds the eight view fields of a MyCrowdAdapter.ViewHolder to views under a source view, and
 * unbind clears them. Each lookup uses Utils.findRequiredViewAsType, which fails when the id is
 * missing or the view is not of the given type; the quoted field name is used in that error
 * message. The crowdSeekBar field is looked up as MySeekBars, so the layout must use that view
 * class for crowd_seekBar.
 */
package com.example.dudao.author.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.author.util.MySeekBars;

public class MyCrowdAdapter$ViewHolder_ViewBinding<T extends MyCrowdAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCrowdAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is assigned in order; if one lookup fails, the fields assigned before it stay
    // set.
    target.crowdRiv = Utils.findRequiredViewAsType(source, R.id.crowd_riv, "field 'crowdRiv'", ImageView.class);
    target.llMycrowd = Utils.findRequiredViewAsType(source, R.id.ll_mycrowd, "field 'llMycrowd'", RelativeLayout.class);
    target.crowdSm = Utils.findRequiredViewAsType(source, R.id.crowd_sm, "field 'crowdSm'", TextView.class);
    target.crowdZcjq = Utils.findRequiredViewAsType(source, R.id.crowd_zcjq, "field 'crowdZcjq'", TextView.class);
    target.crowdZt = Utils.findRequiredViewAsType(source, R.id.crowd_zt, "field 'crowdZt'", TextView.class);
    target.crowdYxzt = Utils.findRequiredViewAsType(source, R.id.crowd_yxzt, "field 'crowdYxzt'", TextView.class);
    target.crowdKddh = Utils.findRequiredViewAsType(source, R.id.crowd_kddh, "field 'crowdKddh'", TextView.class);
    target.crowdSeekBar = Utils.findRequiredViewAsType(source, R.id.crowd_seekBar, "field 'crowdSeekBar'", MySeekBars.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the reference is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.crowdRiv = null;
    target.llMycrowd = null;
    target.crowdSm = null;
    target.crowdZcjq = null;
    target.crowdZt = null;
    target.crowdYxzt = null;
    target.crowdKddh = null;
    target.crowdSeekBar = null;

    // Dropping the target last is what makes later unbind calls fail at the guard.
    this.target = null;
  }
}
