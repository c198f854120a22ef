// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): shows a
// chat user's picture and name.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

public class EaseUserUtils {

    public static void setUserAvatar(Context context, String avatarUrl, ImageView imageView) {
        if (imageView != null && !TextUtils.isEmpty(avatarUrl)) {
            ILFactory.getLoader().loadNet(imageView, avatarUrl, null);
        }
    }

    public static void setUserNick(String nick, TextView textView) {
        if (textView != null) {
            textView.setText(nick);
        }
    }
}
