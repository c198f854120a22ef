/*
 * Base DialogFragment that collects dialog settings through chained setters into protected fields,
 * which a subclass reads in onCreateDialogView to build the content view. Text setters also raise
 * show flags that decide which parts appear. onCreateDialog wraps the built view in an AlertDialog
 * with a fixed style and makes the fragment non-cancelable. onStart then sets the window to 75% of
 * screen width with content height. Setters called after the view is built do not change it,
 * because the fields are only read while the view is being built.
 */
package com.example.dudao.widget.bcdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.dudao.R;

/**
 * 设置对话框参数
 */
public abstract class AbstractCustomDialogFragment extends DialogFragment {

    /**
     * Show flags start false and are raised by the setters; only middleString lowers one.
     */
    protected boolean showTitle = false;
    protected boolean showMsg = false;
    protected boolean showOkBtn = false;
    protected boolean showCancelBtn = false;
    protected boolean showHeadImg = false;

    protected String titleString;
    protected String contentString;
    protected String leftString;
    protected String rightString;
    protected String middleString;
    protected String imgUrlString;

    /**
     * Colors and sizes default to 0, which DialogCustom treats as unset and leaves the layout's
     * own style in place, so a value of exactly 0 cannot be applied.
     */
    protected int titleTextColor;
    protected int contentTextColor;
    protected int leftTextColor;
    protected int rightTextColor;
    protected int titleTextBgColor;
    protected int leftTextBgColor;
    protected int rightTextBgColor;

    protected int titleTextSize;
    protected int contentTextSize;
    protected int leftTextSize;
    protected int rightTextSize;

    /**
     * A null listener is allowed; callers in DialogCustom check for null before invoking.
     */
    protected OnLeftClickListener onLeftClickListener;
    protected OnRightClickListener onRightClickListener;
    protected OnMiddleClickListener onMiddleClickListener;

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    /**
     * Receives the fragment so the handler decides whether to dismiss; DialogCustom does not
     * dismiss on a right tap by itself.
     */
    public interface OnRightClickListener {
        void onRightClick(DialogFragment dialog);
    }

    public interface OnMiddleClickListener {
        void OnMiddleClick();
    }

    public AbstractCustomDialogFragment titleString(String titleString) {
        this.showTitle = true;
        this.titleString = titleString;
        return this;
    }

    public AbstractCustomDialogFragment contentString(String contentString) {
        this.showMsg = true;
        this.contentString = contentString;
        return this;
    }

    public AbstractCustomDialogFragment leftString(String leftString) {
        this.showCancelBtn = true;
        this.leftString = leftString;
        return this;
    }

    public AbstractCustomDialogFragment rightString(String rightString) {
        this.showOkBtn = true;
        this.rightString = rightString;
        return this;
    }
    /**
     * Fills rightString and lowers showCancelBtn so a single right button shows. A later
     * leftString, setLeftButton or setOnLeftClickListener raises the flag again, so call order
     * decides the result.
     */
    public AbstractCustomDialogFragment middleString(String rightString) {
        this.showOkBtn = true;
        this.showCancelBtn = false;
        this.rightString = rightString;
        return this;
    }
    public AbstractCustomDialogFragment imgUrlString(String imgUrlString) {
        this.showHeadImg = true;
        this.imgUrlString = imgUrlString;
        return this;
    }
    public AbstractCustomDialogFragment titleTextColor(int textColor) {
        this.titleTextColor = textColor;
        return this;
    }

    public AbstractCustomDialogFragment contentTextColor(int textColor) {
        this.contentTextColor = textColor;
        return this;
    }

    public AbstractCustomDialogFragment titleTextBgColor(int textBgColor) {
        this.titleTextBgColor = textBgColor;
        return this;
    }

    public AbstractCustomDialogFragment titleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public AbstractCustomDialogFragment contentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    /**
     * Sets every left-button field at once; a size, color or background of 0 keeps the layout
     * default.
     */
    public AbstractCustomDialogFragment setLeftButton(String text, int textSize, int textColor, int bgColor, OnLeftClickListener listener) {
        this.showCancelBtn = true;
        this.leftString = text;
        this.leftTextSize = textSize;
        this.leftTextColor = textColor;
        this.leftTextBgColor = bgColor;
        this.onLeftClickListener = listener;
        return this;
    }

    public AbstractCustomDialogFragment setRightButton(String text, int textSize, int textColor, int bgColor, OnRightClickListener listener) {
        this.showOkBtn = true;
        this.rightString = text;
        this.rightTextSize = textSize;
        this.rightTextColor = textColor;
        this.rightTextBgColor = bgColor;
        this.onRightClickListener = listener;
        return this;
    }

    public AbstractCustomDialogFragment setOnLeftClickListener(OnLeftClickListener listener) {
        this.showCancelBtn = true;
        this.onLeftClickListener = listener;
        return this;
    }

    /**
     * Replaces any wrapper installed by setOnMiddleClickListener, because both use the same field.
     */
    public AbstractCustomDialogFragment setOnRightClickListener(OnRightClickListener listener) {
        this.showOkBtn = true;
        this.onRightClickListener = listener;
        return this;
    }

    /**
     * Unlike the other listener setters, this one changes no show flag. It takes over the right
     * button, the one middleString shows: a tap calls the listener and closes the dialog.
     */
    public AbstractCustomDialogFragment setOnMiddleClickListener(final OnMiddleClickListener listener) {
        this.onMiddleClickListener = listener;
        this.onRightClickListener = new OnRightClickListener() {
            @Override
            public void onRightClick(DialogFragment dialog) {
                // With a null listener the tap still dismisses the dialog.
                if (listener != null) {
                    listener.OnMiddleClick();
                }
                dialog.dismiss();
            }
        };
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view comes from the subclass, so onCreateDialogView runs each time the dialog is
        // created.
        AlertDialog.Builder builder = new  AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        builder.setView(onCreateDialogView());
        // Back presses and outside taps do not close the dialog; only the button handlers dismiss
        // it.
        this.setCancelable(false);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity is used here, so this relies on the fragment being attached when it starts.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //对话框宽度设为屏幕宽度的 75%
        Window window = getDialog().getWindow();
        // For example, a 1080 px wide screen gives (int)(1080 * 0.75) = 810 px.
        int width = (int)(dm.widthPixels*0.75);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    /**
     * Must return the complete content view, read from the fields above when it is built.
     */
    protected abstract View onCreateDialogView();

}
