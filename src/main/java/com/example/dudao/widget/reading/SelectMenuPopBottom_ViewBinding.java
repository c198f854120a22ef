/*
 * Connects SelectMenuPopBottom's annotated fields to the views of its content and routes their
 * clicks to onViewClicked. For each of the twelve ids, the constructor finds the view, casts it to
 * the field's type, stores it in the target and keeps its own reference. It then attaches a
 * debouncing listener that passes the clicked view to onViewClicked. unbind reverses this by
 * nulling the target's fields, removing every listener and dropping its references. Once unbind
 * has cleared the target, a second call throws.
 */
package com.example.dudao.widget.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.CircleImageView;

public class SelectMenuPopBottom_ViewBinding<T extends SelectMenuPopBottom> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still reach each view to remove its
   * listener.
   */
  private View popIvLineWaveView;

  private View popIvLineThickView;

  private View popIvLineThinView;

  private View color0GreenView;

  private View color1YellowView;

  private View color2RedView;

  private View color3BlueView;

  private View color4PurpleView;

  private View popMenuScriberView;

  private View popMenuMakeNotesView;

  private View popMenuCopyView;

  private View popMenuReadingView;

  @UiThread
  public SelectMenuPopBottom_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in source; the text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.pop_iv_line_wave, "field 'popIvLineWave' and method 'onViewClicked'");
    // castView fails if the view is not an ImageView, so the layout type must match the field's
    // declared type.
    target.popIvLineWave = Utils.castView(view, R.id.pop_iv_line_wave, "field 'popIvLineWave'", ImageView.class);
    popIvLineWaveView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can choose its case by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_iv_line_thick, "field 'popIvLineThick' and method 'onViewClicked'");
    target.popIvLineThick = Utils.castView(view, R.id.pop_iv_line_thick, "field 'popIvLineThick'", ImageView.class);
    popIvLineThickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_iv_line_thin, "field 'popIvLineThin' and method 'onViewClicked'");
    target.popIvLineThin = Utils.castView(view, R.id.pop_iv_line_thin, "field 'popIvLineThin'", ImageView.class);
    popIvLineThinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The color views are cast to CircleImageView, because updatelineColor calls setBorderColor on
    // them.
    view = Utils.findRequiredView(source, R.id.color_0_green, "field 'color0Green' and method 'onViewClicked'");
    target.color0Green = Utils.castView(view, R.id.color_0_green, "field 'color0Green'", CircleImageView.class);
    color0GreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_1_yellow, "field 'color1Yellow' and method 'onViewClicked'");
    target.color1Yellow = Utils.castView(view, R.id.color_1_yellow, "field 'color1Yellow'", CircleImageView.class);
    color1YellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_2_red, "field 'color2Red' and method 'onViewClicked'");
    target.color2Red = Utils.castView(view, R.id.color_2_red, "field 'color2Red'", CircleImageView.class);
    color2RedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_3_blue, "field 'color3Blue' and method 'onViewClicked'");
    target.color3Blue = Utils.castView(view, R.id.color_3_blue, "field 'color3Blue'", CircleImageView.class);
    color3BlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_4_purple, "field 'color4Purple' and method 'onViewClicked'");
    target.color4Purple = Utils.castView(view, R.id.color_4_purple, "field 'color4Purple'", CircleImageView.class);
    color4PurpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four action buttons are RadioButtons; setLineData changes the scriber button's icon and
    // text.
    view = Utils.findRequiredView(source, R.id.pop_menu_scriber, "field 'popMenuScriber' and method 'onViewClicked'");
    target.popMenuScriber = Utils.castView(view, R.id.pop_menu_scriber, "field 'popMenuScriber'", RadioButton.class);
    popMenuScriberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_menu_make_notes, "field 'popMenuMakeNotes' and method 'onViewClicked'");
    target.popMenuMakeNotes = Utils.castView(view, R.id.pop_menu_make_notes, "field 'popMenuMakeNotes'", RadioButton.class);
    popMenuMakeNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_menu_copy, "field 'popMenuCopy' and method 'onViewClicked'");
    target.popMenuCopy = Utils.castView(view, R.id.pop_menu_copy, "field 'popMenuCopy'", RadioButton.class);
    popMenuCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_menu_reading, "field 'popMenuReading' and method 'onViewClicked'");
    target.popMenuReading = Utils.castView(view, R.id.pop_menu_reading, "field 'popMenuReading'", RadioButton.class);
    popMenuReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets this check catch a second call before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the popup's view fields are null, so its methods that touch views, like
    // setColorAndStyleVisibility, setLineData, updateLine or updatelineColor, must not be called.
    target.popIvLineWave = null;
    target.popIvLineThick = null;
    target.popIvLineThin = null;
    target.color0Green = null;
    target.color1Yellow = null;
    target.color2Red = null;
    target.color3Blue = null;
    target.color4Purple = null;
    target.popMenuScriber = null;
    target.popMenuMakeNotes = null;
    target.popMenuCopy = null;
    target.popMenuReading = null;

    // Removing each listener drops the link from the view back to the target through the anonymous
    // listener.
    popIvLineWaveView.setOnClickListener(null);
    popIvLineWaveView = null;
    popIvLineThickView.setOnClickListener(null);
    popIvLineThickView = null;
    popIvLineThinView.setOnClickListener(null);
    popIvLineThinView = null;
    color0GreenView.setOnClickListener(null);
    color0GreenView = null;
    color1YellowView.setOnClickListener(null);
    color1YellowView = null;
    color2RedView.setOnClickListener(null);
    color2RedView = null;
    color3BlueView.setOnClickListener(null);
    color3BlueView = null;
    color4PurpleView.setOnClickListener(null);
    color4PurpleView = null;
    popMenuScriberView.setOnClickListener(null);
    popMenuScriberView = null;
    popMenuMakeNotesView.setOnClickListener(null);
    popMenuMakeNotesView = null;
    popMenuCopyView.setOnClickListener(null);
    popMenuCopyView = null;
    popMenuReadingView.setOnClickListener(null);
    popMenuReadingView = null;

    // Marks the binding as cleared; the check at the top of this method throws on any later call.
    this.target = null;
  }
}
