/*
 * Robolectric tests of the coins hub activity, run against a backend started once for the class.
 * Each test logs in as a seeded user and edits or reads the shared Store tables directly. It then
 * builds UnderstandActivity, waits with await until the asynchronous answers have drawn their
 * views, and clicks through the screen. The assertions check views, the activities the hub started
 * and the Store rows. firstDate feeds the coin test: it gives the date of the newest coin-log row,
 * which is both the expected history row text and the proof that today's claim was stored.
 */
package com.example.dudao.guide;

import static com.example.dudao.guide.GuideTesting.await;
import static com.example.dudao.guide.GuideTesting.click;
import static com.example.dudao.guide.GuideTesting.logIn;
import static com.example.dudao.guide.GuideTesting.row;
import static com.example.dudao.guide.GuideTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.guide.activity.BookNotesListActivity;
import com.example.dudao.guide.activity.EBookNotesListActivity;
import com.example.dudao.guide.activity.UnderstandActivity;
import com.example.dudao.personal.MyMedalActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The coins hub: daily coins and their history, achievements, and the note books page that leads to the notes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UnderstandTest {

    /**
     * Runs once before the class's tests, so every activity built below has a backend to answer
     * its requests.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void receiveTodaysCoinsOnce() {
        logIn("1003");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Deletes user 1003's coin-log rows dated today, so the claim button starts enabled on
        // every run; without this a second run on the same day would find the coins already
        // received. The prefix check matches because createdate is compared against the yyyy-MM-dd
        // text from the line above.
        Store.table("guide_coin_log").removeIf(l -> "1003".equals(Store.str(l, "userId")) && Store.str(l, "createdate").startsWith(today));
        // An empty coin field counts as 0, so a user with "" must end with exactly 10 after the
        // claim.
        int coins = Integer.parseInt(Store.str(Store.user("1003"), "coin").isEmpty() ? "0" : Store.str(Store.user("1003"), "coin"));
        UnderstandActivity hub = Robolectric.buildActivity(UnderstandActivity.class).setup().get();
        TextView receive = hub.findViewById(R.id.tv_receive_coin);
        // the first state and history answers, so neither lands after the claim's own
        View history = (View) ((XRecyclerContentLayout) hub.findViewById(R.id.receive_coin_content)).getRecyclerView().getParent();
        await(() -> receive.isEnabled() && history.getVisibility() == View.VISIBLE);
        assertEquals(hub.getString(R.string.guide_receive_coin), receive.getText().toString());

        // The claim's effects arrive asynchronously, so the await below waits for all three: the
        // success dialog fragment under its tag, the button relabelled to the received text, and a
        // history row showing the newest log date.
        click(receive);
        await(() -> hub.getSupportFragmentManager().findFragmentByTag("showSuccessDialog") != null
                && hub.getString(R.string.guide_received_coin).equals(receive.getText().toString())
                && row(hub.getWindow().getDecorView(), firstDate("1003")) != null);
        assertNotNull(hub.getSupportFragmentManager().findFragmentByTag("showSuccessDialog"));
        assertFalse(receive.isEnabled());
        assertTrue(firstDate("1003").startsWith(today));
        assertNotNull(row(hub.getWindow().getDecorView(), firstDate("1003")));
        // The claim adds exactly ten to the stored balance read before the hub was built.
        assertEquals(coins + 10, Integer.parseInt(Store.str(Store.user("1003"), "coin")));
    }

    @Test
    public void achievementsCountFriendsAndLeadToMedals() {
        logIn("1001");
        UnderstandActivity hub = Robolectric.buildActivity(UnderstandActivity.class).setup().get();
        ((ViewPager) hub.findViewById(R.id.vp_content)).setCurrentItem(2);
        // The expected text fills the format resource with the number of friend rows for 1001,
        // e.g. three rows put 3 into the string.
        String friends = String.format(hub.getString(R.string.achievements_friend_num), Store.where("friends", "userId", "1001").size());
        await(() -> hub.findViewById(R.id.tv_friends_num) != null
                && friends.equals(((TextView) hub.findViewById(R.id.tv_friends_num)).getText().toString()));
        assertEquals(friends, ((TextView) hub.findViewById(R.id.tv_friends_num)).getText().toString());

        click(hub.findViewById(R.id.iv_medal_jump));
        // started returns the class names of the activities the hub launched, so the medal icon
        // must have started MyMedalActivity.
        assertTrue(started(hub).contains(MyMedalActivity.class.getName()));
    }

    @Test
    public void noteBooksOpenPaperOrEbookNotes() {
        logIn("1002");
        // If 1002 owns no note book, copies the listed fields of book 4501 into a new row owned by
        // 1002, so the page always has a paper-book row to click.
        if (Store.where("guide_notebooks", "userId", "1002").isEmpty()) {
            com.google.gson.JsonObject book = Store.pick(Store.find("guide_notebooks", "id", "4501"), "id", "bookname", "authorname", "pressname", "imgurl", "type", "createdate");
            book.addProperty("userId", "1002");
            Store.table("guide_notebooks").add(book);
        }
        String paper = Store.str(Store.where("guide_notebooks", "userId", "1002").get(0), "bookname");
        // The ebook row is labelled with the name of the reading book that 1002's first reading
        // note points to; get(0) throws if 1002 has no reading notes.
        String ebook = Store.str(Store.find("reading_books", "id", Store.str(Store.where("reading_notes", "userId", "1002").get(0), "ebookId")), "name");
        UnderstandActivity hub = Robolectric.buildActivity(UnderstandActivity.class).setup().get();
        ((ViewPager) hub.findViewById(R.id.vp_content)).setCurrentItem(1);
        View page = hub.getWindow().getDecorView();
        await(() -> row(page, paper) != null && row(page, ebook) != null);

        click(row(page, paper));
        click(row(page, ebook));
        // The started list must hold exactly these two screens in click order: the paper row opens
        // BookNotesListActivity, the ebook row opens EBookNotesListActivity.
        assertEquals(java.util.Arrays.asList(BookNotesListActivity.class.getName(), EBookNotesListActivity.class.getName()), started(hub));
    }

    /**
     * Takes the string-wise maximum of the user's createdate values; for dates that start with
     * yyyy-MM-dd this picks the newest day. Returns "" when the user has no log rows.
     */
    private static String firstDate(String userId) {
        return Store.where("guide_coin_log", "userId", userId).stream().map(l -> Store.str(l, "createdate"))
                .max(String::compareTo).orElse("");
    }
}
