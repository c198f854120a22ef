/*
 * Looks up the clickable layout, image and title of a recommended-group row inside the item view,
 * stores them on the holder, and clears them in unbind. A second unbind throws because target is
 * already null, so each instance serves one bind and one unbind.
 */
package com.example.dudao.sociality.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class RecommendSocGroupAdapter$ViewHolder_ViewBinding<T extends RecommendSocGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendSocGroupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any id missing from source, or naming a view of a different class, throws at once.
    target.relRecommSocGroup = Utils.findRequiredViewAsType(source, R.id.rel_recomm_soc_group, "field 'relRecommSocGroup'", RelativeLayout.class);
    target.imgRecomSocGroup = Utils.findRequiredViewAsType(source, R.id.img_recom_soc_group, "field 'imgRecomSocGroup'", ImageView.class);
    target.tvRecomSocGroup = Utils.findRequiredViewAsType(source, R.id.tv_recom_soc_group, "field 'tvRecomSocGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relRecommSocGroup = null;
    target.imgRecomSocGroup = null;
    target.tvRecomSocGroup = null;

    this.target = null;
  }
}
