// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): set up
// once with the app and the chat settings.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private Context appContext;
    private EMOptions options;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** true the first time; later calls change nothing. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (appContext != null) {
            return false;
        }
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
        return true;
    }
}
