package com.example.dudao.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round-cornered picture of the ranking screen; draws like RoundedImageView.
 */
public class XCRoundRectImageView extends RoundedImageView {

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
