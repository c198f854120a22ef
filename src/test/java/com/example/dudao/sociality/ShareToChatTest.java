/*
 * A single test sends an e-book card from a share sheet to a chat friend and checks that it
 * arrives. Two new users are made friends in both directions, and the sharer signs in and opens
 * the sheet on a bare activity. The in-app target opens the contact picker with mode "4", where
 * the friend's row is picked and confirmed. The friend then signs in, and the test checks the last
 * chat message's attributes and the card's text in the chat screen.
 */
package com.example.dudao.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.sociality.view.ChatActivity;
import com.example.dudao.sociality.view.ChatContactActivity;
import com.example.dudao.widget.SharePopwindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The share sheet's in-app target sends an e-book card to a chosen friend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Soc.TALL_SCREEN)
public class ShareToChatTest {

    @BeforeClass
    public static void startBackend() {
        // Runs before the test so the contact list and sign-in have a backend.
        Backend.ensureStarted();
    }

    @Test
    public void ebookSharedInAppArrivesInTheFriendsChat() {
        String me = Soc.newUser("分享者" + System.nanoTime() % 1000);
        String friend = Soc.newUser("好友" + System.nanoTime() % 1000);
        // Writes the friendship in both directions, so either user's contact list holds the other.
        Soc.befriend(me, friend);
        Soc.logIn(me);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // whichModel "3" with the book fields is what makes the sheet share an e-book card.
        SharePopwindow sheet = new SharePopwindow(host, new ShareBean().setWhichModel("3").setBookId("8002")
                .setBookName("人间草木").setBookAuther("汪曾祺").setBookBackUrl("/userfiles/images/shopping_book1.png"), null, null);
        sheet.show(host.getWindow().getDecorView(), true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Soc.click(popup.getContentView().findViewById(R.id.tv_platform));
        Intent pickIntent = shadowOf(host).getNextStartedActivity();
        // The picker is expected to be started in mode "4", its share-to-chat use.
        assertEquals("4", pickIntent.getStringExtra("mode"));

        ChatContactActivity pick = Robolectric.buildActivity(ChatContactActivity.class, pickIntent).setup().get();
        ListView friends = pick.findViewById(R.id.lv_contact);
        assertTrue(Soc.waitUntil(() -> Soc.shows(pick, friends, Store.str(Store.user(friend), "nickname"))));
        // The sharer is new and has one friend, so row 0 is that friend.
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Soc.click(confirm.findViewById(R.id.submit));
        assertTrue(pick.isFinishing());

        // Signing in as the friend switches the chat client's session, so the conversation read
        // next is the receiver's copy.
        Soc.logIn(friend);
        EMMessage shared = EMClient.getInstance().chatManager()
                .getConversation(me, EMConversation.EMConversationType.Chat, false).getLastMessage();
        // The card is recognised by its "ebook" flag and carries the book id given to the sheet.
        assertTrue(shared.getBooleanAttribute("ebook", false));
        assertEquals("8002", shared.getStringAttribute("id", ""));
        // The chat screen is opened on the sharer with chatType 1, and the card must show the
        // book's name and author.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("chatType", 1).putExtra("userId", me).putExtra("0", "1").putExtra("mode", "1")).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(chat, "人间草木") && Soc.shows(chat, "汪曾祺")));
    }
}
