/*
 * Binds the ten view fields of a ListenAdapter.ViewHolder to views found under a source view, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which fails when a view is missing or has the wrong type; the quoted field name is only used in
 * that error message. The two steps are meant to pair: after unbind the target reference is gone,
 * so the binding cannot be used again.
 */
package com.example.dudao.author.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ListenAdapter$ViewHolder_ViewBinding<T extends ListenAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListenAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is assigned in turn; if one lookup fails, the fields assigned before it stay set
    // on the target.
    target.iv_n_plays = Utils.findRequiredViewAsType(source, R.id.iv_n_plays, "field 'iv_n_plays'", ImageView.class);
    target.iv_n_pause = Utils.findRequiredViewAsType(source, R.id.iv_n_pause, "field 'iv_n_pause'", ImageView.class);
    target.dasf_title = Utils.findRequiredViewAsType(source, R.id.dasf_title, "field 'dasf_title'", TextView.class);
    target.dasf_time = Utils.findRequiredViewAsType(source, R.id.dasf_time, "field 'dasf_time'", TextView.class);
    target.rl_playing_state = Utils.findRequiredViewAsType(source, R.id.rl_playing_state, "field 'rl_playing_state'", RelativeLayout.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicProgress'", SeekBar.class);
    target.id_jishiqi = Utils.findRequiredViewAsType(source, R.id.id_jishiqi, "field 'id_jishiqi'", TextView.class);
    target.iv_n_stops = Utils.findRequiredViewAsType(source, R.id.iv_n_stops, "field 'iv_n_stops'", ImageView.class);
    target.dasf_time_fm = Utils.findRequiredViewAsType(source, R.id.dasf_time_fm, "field 'dasf_time_fm'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
  }

  @CallSuper @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind throw, because the last step below clears the
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the item views.
    target.iv_n_plays = null;
    target.iv_n_pause = null;
    target.dasf_title = null;
    target.dasf_time = null;
    target.rl_playing_state = null;
    target.musicProgress = null;
    target.id_jishiqi = null;
    target.iv_n_stops = null;
    target.dasf_time_fm = null;
    target.tvCreateDate = null;

    // Clearing the reference last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
