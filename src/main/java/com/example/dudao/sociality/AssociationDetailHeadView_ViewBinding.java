/*
 * Butter Knife binding for the association header. The constructor looks up each required child of
 * source by id and assigns it to the matching field of the target, and unbind clears those same
 * fields. findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.example.dudao.sociality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AssociationDetailHeadView_ViewBinding<T extends AssociationDetailHeadView> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AssociationDetailHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSyNum = Utils.findRequiredViewAsType(source, R.id.tv_sy_num, "field 'tvSyNum'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.tvGoGroupChat = Utils.findRequiredViewAsType(source, R.id.tv_go_group_chat, "field 'tvGoGroupChat'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.relGoGroupChat = Utils.findRequiredViewAsType(source, R.id.rel_go_group_chat, "field 'relGoGroupChat'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvSyNum = null;
    target.gridView = null;
    target.tvGoGroupChat = null;
    target.ivMore = null;
    target.relGoGroupChat = null;
    target.relativeLayout = null;

    // Dropping the target keeps the binding from holding on to the view.
    this.target = null;
  }
}
