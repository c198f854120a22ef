// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): one
// message row of the chat list. The subclass inflates its layout into the row; a view with id
// iv_userhead / tv_userid in it is the sender's picture / name.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected ImageView userAvatarView;
    protected TextView usernickView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        inflater = LayoutInflater.from(context);
        onInflateView();
        userAvatarView = (ImageView) findViewById(idOf(context, "iv_userhead"));
        usernickView = (TextView) findViewById(idOf(context, "tv_userid"));
        onFindViewById();
        onSetUpView();
    }

    /** The app's id of that name, 0 (no view has it) when the app has none. */
    public static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    /** Called when the message changes after the row shows it. */
    protected abstract void onViewUpdate(EMMessage msg);
}
