/*
 * Shows the EMClient chat conversations that have at least one message, newest first. After the
 * layout is inflated, initView looks up the views. setUpView then fills conversationList and hands
 * that same list object to the list view. Each later refresh refills the list in place and asks
 * the view to redraw, so the view always reads from one shared list. onResume calls refresh, so
 * the list is rebuilt every time the fragment returns to the front, including right after
 * setUpView on first display.
 */
package com.example.dudao.sociality.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.dudao.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表：有消息的会话，最近的在前；每次回到前台刷新
 */
public class MyEaseConversationListFragment extends Fragment {
    protected View titleBar;
    protected LinearLayout errorItemContainer;
    protected MyEaseConversationList conversationListView;
    /**
     * Handed to the list view once, in setUpView, so it must be changed in place and not
     * reassigned, or the view would keep showing the old list.
     */
    protected List<EMConversation> conversationList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sociality_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before setUpView, which calls init on conversationListView.
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = getView().findViewById(R.id.conversation_title);
        errorItemContainer = (LinearLayout) getView().findViewById(R.id.fl_error_item);
        conversationListView = (MyEaseConversationList) getView().findViewById(R.id.conversation_list);
    }

    protected void setUpView() {
        loadConversationList();
        conversationListView.init(conversationList);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void hideTitleBar() {
        // Works only after onActivityCreated has run initView; before that titleBar is null.
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 连接断开时显示错误提示行
     */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    public void refresh() {
        loadConversationList();
        conversationListView.refresh();
    }

    /**
     * 就地更新 conversationList（列表的 adapter 持有它）
     */
    private void loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Dropping conversations with no last message also means the comparator below never
            // calls getMsgTime on a null message.
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Comparing b before a gives descending order: with times 100 and 200,
                // compare(100, 200) is positive, so the conversation at 200 sorts first.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        // The shared list is touched only after the new list is fully built and sorted.
        conversationList.clear();
        conversationList.addAll(list);
    }
}
