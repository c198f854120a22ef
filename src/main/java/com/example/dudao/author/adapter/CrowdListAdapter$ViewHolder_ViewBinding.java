/*
 * Wires the nine view fields of a CrowdListAdapter.ViewHolder to the children of a crowdfunding
 * row. The constructor looks up each id and casts it, including to the project's RoundedImageView
 * and MySeekBars types. unbind nulls every field and then the holder reference.
 */
package com.example.dudao.author.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.author.util.MySeekBars;
import com.example.dudao.widget.RoundedImageView;

public class CrowdListAdapter$ViewHolder_ViewBinding<T extends CrowdListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CrowdListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must hold crowd_riv as a RoundedImageView and crowd_seekBar as a MySeekBars. A
    // missing id or a mismatched type makes the lookup throw, with the quoted field name in the
    // message.
    target.crowdRiv = Utils.findRequiredViewAsType(source, R.id.crowd_riv, "field 'crowdRiv'", RoundedImageView.class);
    target.ivZt = Utils.findRequiredViewAsType(source, R.id.iv_zt, "field 'ivZt'", ImageView.class);
    target.crowdSm = Utils.findRequiredViewAsType(source, R.id.crowd_sm, "field 'crowdSm'", TextView.class);
    target.crowdNr = Utils.findRequiredViewAsType(source, R.id.crowd_nr, "field 'crowdNr'", TextView.class);
    target.crowdRcs = Utils.findRequiredViewAsType(source, R.id.crowd_rcs, "field 'crowdRcs'", TextView.class);
    target.crowdMbje = Utils.findRequiredViewAsType(source, R.id.crowd_mbje, "field 'crowdMbje'", TextView.class);
    target.crowdZcrs = Utils.findRequiredViewAsType(source, R.id.crowd_zcrs, "field 'crowdZcrs'", TextView.class);
    target.crowdSyts = Utils.findRequiredViewAsType(source, R.id.crowd_syts, "field 'crowdSyts'", TextView.class);
    target.crowdSeekBar = Utils.findRequiredViewAsType(source, R.id.crowd_seekBar, "field 'crowdSeekBar'", MySeekBars.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crowdRiv = null;
    target.ivZt = null;
    target.crowdSm = null;
    target.crowdNr = null;
    target.crowdRcs = null;
    target.crowdMbje = null;
    target.crowdZcrs = null;
    target.crowdSyts = null;
    target.crowdSeekBar = null;

    // Dropping the holder reference is what makes the check above fail on any later call.
    this.target = null;
  }
}
