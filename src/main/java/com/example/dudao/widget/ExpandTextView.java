/*
 * Keeps the full text in closeText and rebuilds the shown text on each setCloseText or tap.
 * StaticLayout measures it at textWidth. When folded, the text is cut at the end of the last
 * allowed line, then trimmed one character at a time until it fits with the marker.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text folded to its max lines with "...展开" at the end; a tap shows it all with "收起", another
 * tap folds it again. Lines are counted at the width given to initWidth.
 */
public class ExpandTextView extends TextView {
    private static final String OPEN = "...展开";
    private static final String CLOSE = "  收起";
    private int textWidth;
    private int foldLines;
    private boolean foldSet;
    private String closeText = "";
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setMaxLines may already have run inside the super constructor from a layout attribute;
        // foldSet has no initializer, so it keeps that value and only an unset view gets no limit.
        if (!foldSet) {
            foldLines = Integer.MAX_VALUE;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                show();
            }
        });
    }

    /**
     * Call before setCloseText, because every layout is measured at this width.
     */
    public void initWidth(int width) {
        textWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        foldLines = maxLines;
        foldSet = true;
        super.setMaxLines(maxLines);
    }

    public void setCloseText(String text) {
        closeText = text == null ? "" : text;
        expanded = false;
        show();
    }

    private StaticLayout layout(String text) {
        return new StaticLayout(text, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    private void show() {
        // Lifts the view's own line limit, since folding is done by cutting the text rather than
        // by maxLines.
        super.setMaxLines(Integer.MAX_VALUE);
        StaticLayout full = layout(closeText);
        if (full.getLineCount() <= foldLines) {
            setText(closeText);
            return;
        }
        String shown = closeText;
        String end = CLOSE;
        if (!expanded) {
            end = OPEN;
            shown = closeText.substring(0, full.getLineEnd(foldLines - 1));
            while (shown.length() > 0 && layout(shown + end).getLineCount() > foldLines) {
                shown = shown.substring(0, shown.length() - 1);
            }
        }
        SpannableString spannable = new SpannableString(shown + end);
        // Colours only the marker, from shown.length() to the end.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3A8DDE")), shown.length(),
                spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
}
