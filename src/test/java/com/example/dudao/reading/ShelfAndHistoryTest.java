/*
 * Robolectric tests that seed shelf and history rows straight into the in-memory Store for a fresh
 * user, start the shelf screen and check both what the screens render and what the Store holds
 * afterwards. Each test makes its own user through newUser, so rows seeded by one test do not show
 * up in another test's queries. The Store changes that a click causes appear after the click
 * returns, so checks on the Store poll with await.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.reading.activity.BookShelfActivity;
import com.example.dudao.reading.activity.ReadingBookActivity;
import com.example.dudao.reading.activity.ReadingHistoryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My bookshelf (update mark, open, remove) and my reading history (list, clear). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class ShelfAndHistoryTest extends ReadingTestBase {

    /**
     * Adds one row to the named table with a fresh id from Store.nextId, the given user and ebook,
     * a fixed creation time and one extra column, so the same helper serves the shelf's isupdate
     * and the history's note.
     */
    private static void put(String table, String userId, String ebookId, String extra, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.nextId());
        row.addProperty("userId", userId);
        row.addProperty("ebookId", ebookId);
        row.addProperty("createdate", "2026-12-10 10:00:00");
        row.addProperty(extra, value);
        Store.table(table).add(row);
    }

    @Test
    public void shelfListsMyBooksOpensOneAndRemovesOne() {
        String user = newUser(0);
        // Book 8001 starts marked with isupdate 1 and 8002 unmarked, so the await below shows a
        // mark being cleared rather than never set.
        put("reading_shelf", user, "8001", "isupdate", "1");
        put("reading_shelf", user, "8002", "isupdate", "0");
        BookShelfActivity shelf = start(BookShelfActivity.class, new Intent());
        awaitText(shelf, "边城");
        awaitText(shelf, "人间草木");
        // opening the shelf clears the update marks
        await(() -> Store.where("reading_shelf", "userId", user).stream().noneMatch(s -> "1".equals(Store.str(s, "isupdate"))));

        clickText(shelf, "人间草木");
        ReadingBookActivity reader = follow(shelf, ReadingBookActivity.class);
        // The reader gets the tapped row's ebookId as the book_id extra, and the tapped title
        // belongs to the second seeded row, 8002.
        assertEquals("8002", reader.getIntent().getStringExtra("book_id"));

        click(shelf.findViewById(R.id.top_tv_right));
        // Pressing remove with nothing ticked must only toast checked_nothing_book and leave both
        // rows in place.
        click(shelf.findViewById(R.id.bt_remove_book_shelf));
        assertEquals(shelf.getString(R.string.checked_nothing_book), ShadowToast.getTextOfLatestToast());
        // The checkbox is found through the parent of the title text, so the tick lands on the row
        // that shows that title.
        click(((View) awaitText(shelf, "边城").getParent()).findViewById(R.id.cb_choose_state));
        click(shelf.findViewById(R.id.bt_remove_book_shelf));
        // Confirming the dialog with its left button deletes the ticked row, so the user keeps one
        // row, and that row must be 8002.
        clickInDialog(shelf, "showContentDouble", R.id.dialog_left);
        await(() -> Store.where("reading_shelf", "userId", user).size() == 1);
        assertEquals("8002", Store.str(Store.where("reading_shelf", "userId", user).get(0), "ebookId"));
    }

    @Test
    public void shelfSearchListsOnlyTheMatchingBook() {
        String user = newUser(0);
        put("reading_shelf", user, "8001", "isupdate", "0");
        put("reading_shelf", user, "8002", "isupdate", "0");
        BookShelfActivity shelf = start(BookShelfActivity.class, new Intent());
        awaitText(shelf, "人间草木");
        EditText box = shelf.findViewById(R.id.et_search);
        // The box is clicked first, as a user would, and the text is then typed through
        // Keyboard.send.
        click(box);
        Keyboard.send(box, "边城");
        // Waits for the other title to leave the list before asserting, so a filter that has not
        // run yet cannot pass the check by accident.
        await(() -> findText(shelf.getWindow().getDecorView(), "人间草木") == null);
        awaitText(shelf, "边城");
        assertNull(findText(shelf.getWindow().getDecorView(), "人间草木"));
    }

    @Test
    public void historyListsReadBooksAndClears() {
        String user = newUser(0);
        // A history row with an empty note; only the ebook id decides which title the list shows.
        put("reading_history", user, "8003", "note", "");
        BookShelfActivity shelf = start(BookShelfActivity.class, new Intent());
        // History is opened from the shelf's icon and not started directly, so the navigation is
        // covered too.
        click(shelf.findViewById(R.id.iv_reading_history));
        ReadingHistoryActivity history = follow(shelf, ReadingHistoryActivity.class);
        awaitText(history, "山路上的灯");

        click(history.findViewById(R.id.top_tv_right));
        clickInDialog(history, "showContentDouble", R.id.dialog_left);
        // After clearing, the empty-state text shows, the title is gone and the Store keeps no
        // history rows for the user.
        awaitText(history, history.getString(R.string.no_reading_history));
        assertNull(findText(history.getWindow().getDecorView(), "山路上的灯"));
        assertEquals(0, Store.where("reading_history", "userId", user).size());
    }
}
