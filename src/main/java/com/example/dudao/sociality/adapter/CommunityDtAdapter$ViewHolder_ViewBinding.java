/*
 * Binds each view field of a CommunityDtAdapter.ViewHolder to its child view in one community row,
 * and releases those fields again. The constructor looks up every id in the row view, checks the
 * view's class and stores it on the holder. unbind nulls the same fields and then drops the holder
 * reference. A binding can therefore be cleared only once.
 */
package com.example.dudao.sociality.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.MyGridView;

public class CommunityDtAdapter$ViewHolder_ViewBinding<T extends CommunityDtAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is null after unbind, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is missing from source or
   * its view is not of the given class. The quoted string names the field in that error. The
   * lookups are independent, so their order does not matter.
   */
  @UiThread
  public CommunityDtAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.avator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'avator'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The layout element must really be a MyGridView, because the class check is done against
    // MyGridView, not GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.imgSoung = Utils.findRequiredViewAsType(source, R.id.img_soung, "field 'imgSoung'", ImageView.class);
    target.relSoung = Utils.findRequiredViewAsType(source, R.id.rel_soung, "field 'relSoung'", RelativeLayout.class);
    target.relativeLayoutSoung = Utils.findRequiredViewAsType(source, R.id.relativeLayout_soung, "field 'relativeLayoutSoung'", RelativeLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.relNote = Utils.findRequiredViewAsType(source, R.id.rel_note, "field 'relNote'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // Despite the linearLayout prefix in the id, this view is checked as a RelativeLayout.
    // Changing its tag in the layout to LinearLayout would make binding throw.
    target.linearLayoutComment = Utils.findRequiredViewAsType(source, R.id.linearLayout_comment, "field 'linearLayoutComment'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.linearLayoutLike = Utils.findRequiredViewAsType(source, R.id.linearLayout_like, "field 'linearLayoutLike'", RelativeLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.linearLayoutAttention = Utils.findRequiredViewAsType(source, R.id.linearLayout_attention, "field 'linearLayoutAttention'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // Container around the image grid. CommunityDtAdapter hides or shows this view rather than the
    // grid itself.
    target.linGridView = Utils.findRequiredViewAsType(source, R.id.lin_gridView, "field 'linGridView'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, as required by CallSuper.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind lands here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.avator = null;
    target.name = null;
    target.tvDelete = null;
    target.relativeLayout1 = null;
    target.content = null;
    target.gridView = null;
    target.imgSoung = null;
    target.relSoung = null;
    target.relativeLayoutSoung = null;
    target.tvNote = null;
    target.relNote = null;
    target.tv1 = null;
    target.tvTime = null;
    target.img2 = null;
    target.tvCommentNum = null;
    target.linearLayoutComment = null;
    target.img1 = null;
    target.tvLikeNum = null;
    target.linearLayoutLike = null;
    target.img3 = null;
    target.tvAttentionNum = null;
    target.linearLayoutAttention = null;
    target.relativeLayout2 = null;
    target.layout = null;
    target.linGridView = null;

    // Cleared after the fields, so a second call fails fast instead of touching a released holder.
    this.target = null;
  }
}
