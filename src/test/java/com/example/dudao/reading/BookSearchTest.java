/*
 * Searches e-books through BookSearchActivity, typing with Keyboard.send so the keyword goes
 * through the box's own key handling. One test reaches the search screen from the book store's
 * bar, searches by an author and opens a result's detail. The other checks that an empty keyword
 * is refused with a toast and that a keyword matching nothing shows the no-result text.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.BookSearchActivity;
import com.example.dudao.reading.activity.BookStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Searching e-books by keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class BookSearchTest extends ReadingTestBase {

    @Test
    public void searchByAuthorAndOpenTheBook() {
        logIn("1001");
        // from the book store's search bar, with no search history yet
        BookStoreActivity store = start(BookStoreActivity.class, new Intent());
        // In the store, this id belongs to the search bar, whose tap opens the search screen.
        click(store.findViewById(R.id.tv_serach_content));
        BookSearchActivity search = follow(store, BookSearchActivity.class);
        search("沈从文", search);
        awaitText(search, "边城");
        // An author search must list only that author's books, so another seeded title must be
        // absent.
        assertNull(findText(search.getWindow().getDecorView(), "人间草木"));
        clickText(search, "边城");
        BookDetailActivity detail = follow(search, BookDetailActivity.class);
        assertEquals("8001", detail.getIntent().getStringExtra("title"));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchIsSaid() {
        logIn("1001");
        BookSearchActivity search = start(BookSearchActivity.class, new Intent());
        search("", search);
        // The toast is awaited, because it appears only after the main looper turns.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(search.getString(R.string.input_nothing), ShadowToast.getTextOfLatestToast());

        search("没有这本书", search);
        awaitText(search, "没有找到相关书籍");
    }

    /**
     * Tapping the box first gives it focus, so the sent keys land in it.
     */
    private static void search(String keyword, BookSearchActivity search) {
        EditText box = search.findViewById(R.id.tv_serach_content);
        click(box);
        Keyboard.send(box, keyword);
    }
}
