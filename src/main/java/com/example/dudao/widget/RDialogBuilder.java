/*
 * Builds the whole layout in code in the private constructor and keeps the views in fields.
 * getInstance is the only way to create one. Each with or set method changes one view and returns
 * this, so calls chain. Button 2 is never hidden. Button 1 and the vertical line stay GONE until
 * withButton1Text, so without that call button 2 fills the row. Nothing here calls show().
 */
package com.example.dudao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog set up by chained calls: title, message, a line, then button 1 (shown once it
 * gets a text) and button 2 side by side.
 */
public class RDialogBuilder extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvButton1;
    private final TextView tvButton2;
    private final View divider;
    private final View vDivider;

    private RDialogBuilder(Context context) {
        super(context);
        // Must come before setContentView, since window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, used for all padding, e.g. 48 at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(padding, padding, padding, 0);
        tvMessage = new TextView(context);
        tvMessage.setPadding(padding, padding, padding, padding);
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        LinearLayout buttons = new LinearLayout(context);
        tvButton1 = button(context, padding);
        tvButton1.setVisibility(View.GONE);
        vDivider = new View(context);
        vDivider.setBackgroundColor(Color.LTGRAY);
        vDivider.setVisibility(View.GONE);
        tvButton2 = button(context, padding);
        // Both buttons have width 0 and weight 1, so they split the row equally; on its own,
        // button 2 takes all of it.
        buttons.addView(tvButton1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // A 1px vertical line as tall as the buttons.
        buttons.addView(vDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(tvButton2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tvTitle);
        root.addView(tvMessage);
        // Horizontal line across the full width, 1px tall, above the buttons.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, int padding) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding, 0, padding);
        return button;
    }

    public static RDialogBuilder getInstance(Activity activity) {
        return new RDialogBuilder(activity);
    }

    public RDialogBuilder withTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public RDialogBuilder withMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public RDialogBuilder withButton1Text(String text) {
        tvButton1.setText(text);
        tvButton1.setVisibility(View.VISIBLE);
        // The vertical line belongs between two buttons, so it appears with button 1.
        vDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public RDialogBuilder withButton2Text(String text) {
        tvButton2.setText(text);
        return this;
    }

    /**
     * The line takes the android:background of the given style, e.g. R.style.h_line.
     */
    public RDialogBuilder withDividerColor(int lineStyle) {
        divider.setBackground(styleBackground(lineStyle));
        return this;
    }

    public RDialogBuilder withVDividerColor(int lineStyle) {
        vDivider.setBackground(styleBackground(lineStyle));
        return this;
    }

    private Drawable styleBackground(int style) {
        // Reads only android:background from the style; a style without it gives null, which
        // clears the line's background.
        TypedArray array = getContext().obtainStyledAttributes(style, new int[]{android.R.attr.background});
        Drawable background = array.getDrawable(0);
        // A TypedArray must be recycled once read.
        array.recycle();
        return background;
    }

    public RDialogBuilder isCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public RDialogBuilder setButton1Click(View.OnClickListener listener) {
        // Only the click is hooked; nothing here dismisses the dialog, so the listener has to if
        // needed.
        tvButton1.setOnClickListener(listener);
        return this;
    }

    public RDialogBuilder setButton2Click(View.OnClickListener listener) {
        tvButton2.setOnClickListener(listener);
        return this;
    }
}
