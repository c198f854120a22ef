/*
 * Exercises chat between freshly made users through the in-process backend and EMClient. Each test
 * creates users with Soc.newUser and befriends them. It then switches the signed-in user with
 * Soc.logIn to act first as sender and then as receiver on the same client. The receiving side is
 * checked through MainActivity's unread badge and conversation list, and through the conversation
 * EMClient stores. Activities are built directly with Robolectric and are never closed here.
 */
package com.example.dudao.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.Dialog;
import android.widget.ListView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.sociality.view.ChatActivity;
import com.example.dudao.sociality.view.ChatContactActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Chat between two users through the in-memory chat server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Soc.TALL_SCREEN)
public class ChatTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend and its chat server once for the class.
        Backend.ensureStarted();
    }

    @Test
    public void textSentInChatReachesTheFriendAndTheReplyShowsInTheOpenChat() {
        // The nanoTime suffix keeps names apart from users that earlier tests created in the same
        // backend.
        String lin = Soc.newUser("小林" + System.nanoTime() % 1000);
        String qing = Soc.newUser("阿青" + System.nanoTime() % 1000);
        Soc.befriend(lin, qing);

        Soc.logIn(lin);
        ChatActivity chat = chat(qing);
        // The friend's nickname showing means the chat screen has loaded.
        assertTrue(Soc.waitUntil(() -> Soc.shows(chat, nickname(qing))));
        // With a null text, Soc.find takes the EditText in the chat screen, which is the message
        // input.
        Soc.find(chat.getWindow().getDecorView(), EditText.class, null).setText("周末一起读书吗");
        // The send button is found by its label.
        Soc.click(Soc.find(chat.getWindow().getDecorView(), Button.class, "发送"));
        assertTrue(Soc.waitUntil(() -> Soc.shows(chat, "周末一起读书吗")));

        Soc.logIn(qing);
        // Built after switching to qing, so the badge counts her unread messages: one, the message
        // just sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.unread_msg_number);
        assertEquals("1", badge.getText().toString());
        // rb_main_message opens the messages tab, where the conversation shows the sender's
        // nickname and last text.
        Soc.click(main.findViewById(R.id.rb_main_message));
        assertTrue(Soc.waitUntil(() -> Soc.shows(main, nickname(lin))));
        assertTrue(Soc.shows(main, "周末一起读书吗"));

        // 阿青 answers; 小林's chat, still open, shows the reply as it arrives
        ChatActivity reply = chat(lin);
        // The reply is typed in the chat qing opened; the first chat screen is left open and is
        // the one checked below.
        Soc.find(reply.getWindow().getDecorView(), EditText.class, null).setText("好啊，去图书馆");
        Soc.click(Soc.find(reply.getWindow().getDecorView(), Button.class, "发送"));
        // The reply has to appear in lin's open chat without that screen being reopened.
        assertTrue(Soc.waitUntil(() -> Soc.shows(chat, "好啊，去图书馆")));
    }

    @Test
    public void businessCardPickedFromContactsArrivesAsACardRow() {
        String lin = Soc.newUser("小林" + System.nanoTime() % 1000);
        String qing = Soc.newUser("阿青" + System.nanoTime() % 1000);
        String zhou = Soc.newUser("老周" + System.nanoTime() % 1000);
        Soc.befriend(lin, qing);
        Soc.befriend(lin, zhou);

        Soc.logIn(lin);
        ChatActivity chat = chat(qing);
        // The card entry is found by the text of the user_card string.
        Soc.click(Soc.find(chat.getWindow().getDecorView(), TextView.class, chat.getString(R.string.user_card)));
        Intent pickIntent = shadowOf(chat).getNextStartedActivity();
        // The chat asks the contact picker for mode "0".
        assertEquals("0", pickIntent.getStringExtra("mode"));
        ChatContactActivity pick = Robolectric.buildActivity(ChatContactActivity.class, pickIntent).setup().get();
        ListView friends = pick.findViewById(R.id.lv_contact);
        // Waits until zhou's nickname shows in the friends list before looking for his row.
        assertTrue(Soc.waitUntil(() -> Soc.shows(pick, friends, nickname(zhou))));
        int row = 0;
        // Finds zhou's row among the list's children; the loop has no bound, so it relies on the
        // wait above having passed.
        while (!Soc.shows(pick, friends.getChildAt(row), nickname(zhou))) {
            row++;
        }
        // Position and id are both the row index; the click raises the card dialog read right
        // after.
        friends.performItemClick(friends.getChildAt(row), row, row);
        Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.et_leave_message)).setText("推荐你认识他");
        Soc.click(card.findViewById(R.id.submit));
        // Sending the card closes the picker.
        assertTrue(pick.isFinishing());

        Soc.logIn(qing);
        // Read as qing from EMClient's store, with no conversation created if none exists.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(lin, EMConversation.EMConversationType.Chat, false);
        // The card is the only message lin sent to qing, so it is the first one.
        EMMessage cardMessage = conversation.getAllMessages().get(0);
        // A card carries the "mingpian" flag and the recommended user's id under "id".
        assertTrue(cardMessage.getBooleanAttribute("mingpian", false));
        assertEquals(zhou, cardMessage.getStringAttribute("id", ""));
        ChatActivity received = chat(lin);
        // The card row shows zhou's nickname together with the message left with it.
        assertTrue(Soc.waitUntil(() -> Soc.shows(received, nickname(zhou)) && Soc.shows(received, "推荐你认识他")));
    }

    @Test
    public void customerServiceConversationOpensTitledAsSuchWithTheDialIcon() {
        String me = Soc.newUser("顾客" + System.nanoTime() % 1000);
        // The service account of shop "0", read from personal_service.
        String service = Store.str(Store.find("personal_service", "shopId", "0"), "customer");
        Soc.logIn(service);
        // Sent as the service before me signs in, so the message is waiting when me opens the
        // message tab.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("您好，请问有什么可以帮您", me));

        Soc.logIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Soc.click(main.findViewById(R.id.rb_main_message));
        ListView conversations = main.findViewById(R.id.conversation_list);
        assertTrue(Soc.waitUntil(() -> Soc.shows(main, conversations, "您好，请问有什么可以帮您")));
        // once the list has the service's id from the backend, a tap opens the chat as customer service
        Intent[] opened = new Intent[1];
        // Each poll taps the first row again and reads the newly started intent; the result is
        // kept only once its "0" extra is "0".
        assertTrue(Soc.waitUntil(() -> {
            conversations.performItemClick(conversations.getChildAt(0), 0, 0);
            opened[0] = shadowOf(main).getNextStartedActivity();
            return "0".equals(opened[0].getStringExtra("0"));
        }));
        // The chat is built from the intent the conversation list started.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened[0]).setup().get();
        // The title must say customer service and must not show the service account's nickname.
        assertTrue(Soc.waitUntil(() -> Soc.shows(chat, "客服") && !Soc.texts(chat).contains(nickname(service))));
        // The dial icon is the first ImageView found inside the EaseTitleBar.
        ImageView dial = Soc.find(Soc.find(chat.getWindow().getDecorView(), EaseTitleBar.class, null), ImageView.class, null);
        assertEquals(R.drawable.g_phone, shadowOf(dial.getDrawable()).getCreatedFromResId());
    }

    private static ChatActivity chat(String with) {
        // Opens a one-to-one chat with "0" set to "1", unlike the "0" that the customer-service
        // test expects from the list.
        return Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("chatType", 1).putExtra("userId", with).putExtra("0", "1").putExtra("mode", "1")).setup().get();
    }

    private static String nickname(String userId) {
        // The nickname is read from the store's user record, which is what the screens are
        // expected to show.
        return Store.str(Store.user(userId), "nickname");
    }
}
