// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): gives
// the chat list the app's own kinds of message rows.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
