// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): the
// kit's picture view.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {
    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
