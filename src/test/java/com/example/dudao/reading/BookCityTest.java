/*
 * Starts BookStoreActivity for the seeded user 1001 and walks from its header to a book's detail,
 * the ranking list and a category's list. Each list is checked to hold the expected book and not
 * another. follow starts each next screen from the intent the previous one recorded, so each
 * screen gets the extras the app itself put in.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.dudao.R;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.BookStoreActivity;
import com.example.dudao.reading.activity.MoreClassifyActivity;
import com.example.dudao.reading.activity.MoreNovelsActivity;
import com.example.dudao.reading.activity.RankingBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Book City header (hot books, rankings, categories), its lists and a book from them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class BookCityTest extends ReadingTestBase {

    @Test
    public void browseRankingAndCategoryToABook() {
        logIn("1001");
        BookStoreActivity store = start(BookStoreActivity.class, new Intent());
        awaitText(store, "山路上的灯");
        awaitText(store, "小说");

        clickText(store, "山路上的灯");
        BookDetailActivity detail = follow(store, BookDetailActivity.class);
        // The detail screen receives the book's id in the extra named title, here 8003.
        assertEquals("8003", detail.getIntent().getStringExtra("title"));

        // The store is still usable after following into the detail, because follow starts a new
        // activity and leaves the store running.
        clickText(store, "热读榜");
        RankingBookActivity ranking = follow(store, RankingBookActivity.class);
        awaitText(ranking, "人间草木");
        // The ranking shows 人间草木 but not the book from the hot list, so it is its own list rather
        // than a copy of the header.
        assertEquals(null, findText(ranking.getWindow().getDecorView(), "山路上的灯"));
        clickText(ranking, "人间草木");
        assertEquals("8002", follow(ranking, BookDetailActivity.class).getIntent().getStringExtra("title"));

        click(store.findViewById(R.id.tv_classification_more));
        MoreClassifyActivity classes = follow(store, MoreClassifyActivity.class);
        clickText(classes, "散文");
        MoreNovelsActivity novels = follow(classes, MoreNovelsActivity.class);
        awaitText(novels, "人间草木");
        // The category list shows a book of the chosen class and not 边城.
        assertEquals(null, findText(novels.getWindow().getDecorView(), "边城"));
    }
}
