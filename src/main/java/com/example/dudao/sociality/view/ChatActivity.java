/*
 * Hosts a single ChatFragment in a container built in code, passing the launching intent's extras
 * to it unchanged as its arguments.
 */
package com.example.dudao.sociality.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.example.dudao.R;
import com.example.dudao.sociality.ChatFragment;

/**
 * 聊天页：装着 ChatFragment，启动时的 extras（chatType、userId、"0"、customerPhone、mode…）就是它的参数
 */
public class ChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs a fixed id so the fragment manager can reattach the fragment to it
        // after recreation.
        container.setId(R.id.sociality_chat_container);
        setContentView(container);
        // After recreation the manager restores the existing fragment, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            ChatFragment fragment = new ChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.sociality_chat_container, fragment).commit();
        }
    }
}
