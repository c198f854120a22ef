/*
 * Opens BookDetailActivity for seeded e-books and checks the shelf, comment and catalogue actions
 * against the Store rows the backend writes. detail waits for the book name to fill in before any
 * tap is made. Each test starts with a fresh user from newUser(0). Shelf changes are confirmed
 * through a dialog fragment, comments are written in BookCommentEditActivity, and the catalogue
 * opens the reader.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.reading.activity.BookCommentEditActivity;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.ChapterDetailActivity;
import com.example.dudao.reading.activity.ReadingBookActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** An e-book's detail: shelf, comments, catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class BookDetailTest extends ReadingTestBase {

    private static BookDetailActivity detail(String ebookId) {
        BookDetailActivity detail = start(BookDetailActivity.class, new Intent().putExtra("title", ebookId));
        // The book name filling in shows that the detail answer has arrived; until then, views
        // hold their layout defaults.
        await(() -> textOf(detail, R.id.head_tv_book_name).length() > 0);
        return detail;
    }

    /**
     * Filters the user's shelf rows down to the one book. null means the book is not on the user's
     * shelf.
     */
    private static JsonObject shelfRow(String userId, String ebookId) {
        for (JsonObject s : Store.where("reading_shelf", "userId", userId)) {
            if (ebookId.equals(Store.str(s, "ebookId"))) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void addToShelfAndRemoveAgain() {
        String user = newUser(0);
        BookDetailActivity detail = detail("8002");
        TextView shelf = detail.findViewById(R.id.book_detail_tv_add_to_bookshelf);
        assertEquals(detail.getString(R.string.add_to_bookshelf), shelf.getText().toString());
        // a paid book not bought: its price is that of the chapters left to buy
        assertEquals("6图书币", textOf(detail, R.id.head_tv_book_price));

        click(shelf);
        // Adding asks for confirmation in a dialog fragment tagged showSingleBookInfo.
        clickInDialog(detail, "showSingleBookInfo", R.id.dialog_submit);
        await(() -> detail.getString(R.string.added_to_bookshelf).equals(shelf.getText().toString()));
        assertNotNull(shelfRow(user, "8002"));

        // The same button removes the book again, also only after confirming in that dialog.
        click(shelf);
        clickInDialog(detail, "showSingleBookInfo", R.id.dialog_submit);
        await(() -> detail.getString(R.string.add_to_bookshelf).equals(shelf.getText().toString()));
        assertNull(shelfRow(user, "8002"));
    }

    @Test
    public void writtenCommentIsListed() {
        newUser(0);
        BookDetailActivity detail = detail("8001");
        click(detail.findViewById(R.id.head_tv_edit_comment));
        BookCommentEditActivity edit = follow(detail, BookCommentEditActivity.class);
        EditText input = edit.findViewById(R.id.comment_et_input);

        // A one-character comment is refused on the spot with the hint toast.
        input.setText("短");
        click(edit.findViewById(R.id.top_tv_right));
        assertEquals(edit.getString(R.string.edit_null_hint), ShadowToast.getTextOfLatestToast());

        input.setText("渡船和翠翠写得真动人");
        click(edit.findViewById(R.id.top_tv_right));
        // Waits for a toast other than the earlier refusal, which means the send has answered.
        await(() -> !edit.getString(R.string.edit_null_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(edit.getString(R.string.send_comment_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        TextView mine = awaitText(detail, "渡船和翠翠写得真动人");
        TextView earlier = awaitText(detail, "读完想去河边走走。");
        // The new comment and an earlier seeded one must both be listed, one under the other,
        // inside the list's content layout.
        assertTrue(underEachOtherInside(detail.findViewById(R.id.layout_app_x_recycler_content), mine, earlier));
    }

    @Test
    public void catalogueListsTheChaptersAndOpensOne() {
        newUser(0);
        BookDetailActivity detail = detail("8001");
        click(detail.findViewById(R.id.head_tv_chapter));
        ChapterDetailActivity catalogue = follow(detail, ChapterDetailActivity.class);
        // Waiting for the fourth chapter's title shows the catalogue has filled before a chapter
        // is tapped.
        awaitText(catalogue, "第四章");
        clickText(catalogue, "第二章");
        ReadingBookActivity reader = follow(catalogue, ReadingBookActivity.class);
        // The reader gets the book id under book_id, not under the title extra the detail screen
        // uses.
        assertEquals("8001", reader.getIntent().getStringExtra("book_id"));
    }
}
