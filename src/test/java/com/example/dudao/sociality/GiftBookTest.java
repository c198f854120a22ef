/*
 * Runs a gift of two e-books from a giver to a friend through the chat screens and checks each
 * step in the backend Store. ownBook seeds the giver's books into sociality_ebooks. give sends one
 * book through the chat's gift menu and the gift dialog. open, run as the friend, taps the
 * matching gift row in the chat and builds the claim page that the tap started. After each action
 * the gift record's receivestatus is read by ebookId, and the chat helper builds every chat
 * screen.
 */
package com.example.dudao.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.sociality.view.ChatActivity;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Gift my e-books to a friend in chat; the friend claims one and returns the other from the gift rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Soc.TALL_SCREEN)
public class GiftBookTest {

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void giftedBooksAreClaimedOrReturnedFromTheChatRow() {
        String giver = Soc.newUser("赠书人" + System.nanoTime() % 1000);
        String friend = Soc.newUser("收书人" + System.nanoTime() % 1000);
        Soc.befriend(giver, friend);
        String book = "城南旧事" + System.nanoTime() % 1000;
        // ownBook returns the generated ebookId, which is how the gift records are found later.
        String bookId = ownBook(giver, book);
        String other = "呼兰河传" + System.nanoTime() % 1000;
        String otherId = ownBook(giver, other);

        Soc.logIn(giver);
        give(friend, book);
        give(friend, other);
        // A gift that has been sent but not yet claimed has receivestatus "0".
        assertEquals("0", Store.str(Store.find("sociality_gifts", "ebookId", bookId), "receivestatus"));

        Soc.logIn(friend);
        GetBookActivity claim = open(giver, book);
        // rel_affirm_get claims the book; the page then shows 已领取, the record turns to "1", and
        // the friend owns a book with the same ebookId.
        Soc.click(claim.findViewById(R.id.rel_affirm_get));
        assertTrue(Soc.waitUntil(() -> Soc.shows(claim, "已领取")));
        assertEquals("1", Store.str(Store.find("sociality_gifts", "ebookId", bookId), "receivestatus"));
        assertNotNull(Store.where("sociality_ebooks", "userId", friend).stream()
                .filter(b -> Store.str(b, "ebookId").equals(bookId)).findFirst().orElse(null));

        GetBookActivity giveBack = open(giver, other);
        // tv_immediate_return asks for confirmation and dialog_left accepts it, after which the
        // record's receivestatus becomes "3".
        Soc.click(giveBack.findViewById(R.id.tv_immediate_return));
        Soc.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left));
        assertTrue(Soc.waitUntil(() -> Soc.shows(giveBack, "已退还")));
        assertEquals("3", Store.str(Store.find("sociality_gifts", "ebookId", otherId), "receivestatus"));
        // opened again, the gift reads as returned from the server's record
        GetBookActivity again = open(giver, other);
        assertTrue(Soc.waitUntil(() -> Soc.shows(again, "已退还")));
    }

    /** The signed-in user gifts the book to the friend from the chat's 赠书 menu. */
    private static void give(String friend, String book) {
        ChatActivity chat = chat(friend);
        // The gift menu entry is found by its text, R.string.gift_book, in the chat window.
        Soc.click(Soc.find(chat.getWindow().getDecorView(), TextView.class, chat.getString(R.string.gift_book)));
        GiftBookActivity gift = Robolectric.buildActivity(GiftBookActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView books = Soc.find(gift.getWindow().getDecorView(), RecyclerView.class, null);
        // The book list is waited on until the row with this book's name is visible.
        assertTrue(Soc.waitUntil(() -> Soc.shows(gift, books, book)));
        Soc.click(books.getChildAt(row(gift, books, book)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // submit in the dialog opened by the row tap sends the gift, after which the gift screen
        // finishes.
        Soc.click(confirm.findViewById(R.id.submit));
        assertTrue(Soc.waitUntil(gift::isFinishing));
    }

    /** The signed-in friend taps the giver's gift row of the book and gets its claim page. */
    private static GetBookActivity open(String giver, String book) {
        ChatActivity received = chat(giver);
        ListView messages = Soc.find(received.getWindow().getDecorView(), EaseChatMessageList.class, null);
        assertTrue(Soc.waitUntil(() -> Soc.shows(received, messages, book)));
        Soc.click(messages.getChildAt(row(received, messages, book)));
        // The tap starts the claim page asynchronously: peek waits without consuming the intent,
        // which getNextStartedActivity then takes.
        assertTrue(Soc.waitUntil(() -> shadowOf(received).peekNextStartedActivity() != null));
        Intent claimIntent = shadowOf(received).getNextStartedActivity();
        GetBookActivity claim = Robolectric.buildActivity(GetBookActivity.class, claimIntent).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(claim, book)));
        return claim;
    }

    /**
     * Returns the index of the first visible child that shows the text, for example 2 when the
     * book is in the third row; callers wait for the text first, so a match is among the children.
     */
    private static int row(Activity activity, ViewGroup list, String text) {
        int row = 0;
        while (!Soc.shows(activity, list.getChildAt(row), text)) {
            row++;
        }
        return row;
    }

    private static ChatActivity chat(String with) {
        // chatType 1 with the other person's id opens a one-to-one chat; the other extras are
        // passed as the chat screen reads them.
        return Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("chatType", 1).putExtra("userId", with).putExtra("0", "1").putExtra("mode", "1")).setup().get();
    }

    private static String ownBook(String userId, String name) {
        // Adds the book row under the Store lock and returns its new id from Store.nextId; every
        // seeded book shares the same author, synopsis and cover.
        synchronized (Store.class) {
            JsonObject book = new JsonObject();
            book.addProperty("userId", userId);
            book.addProperty("ebookId", Store.nextId());
            book.addProperty("name", name);
            book.addProperty("authorname", "林海音");
            book.addProperty("synopsis", "童年的北京。");
            book.addProperty("imgurl", "/userfiles/images/personal_book1.png");
            book.addProperty("wordnum", "10万");
            Store.table("sociality_ebooks").add(book);
            return Store.str(book, "ebookId");
        }
    }
}
