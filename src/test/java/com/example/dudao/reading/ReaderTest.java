package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.reading.activity.ReadingBookActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** R4: reading a chapter: turning pages, the saved position, a locked chapter, a bookmark. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends ReadingTestBase {

    private static ActivityController<ReadingBookActivity> open(String ebookId) {
        return Robolectric.buildActivity(ReadingBookActivity.class,
                new Intent().putExtra("book_id", ebookId)).setup();
    }

    private static String page(ReadingBookActivity reader) {
        return texts(reader.findViewById(R.id.csv_book));
    }

    /** Turns pages with the volume key until the text shows. */
    private static void turnTo(ReadingBookActivity reader, String text) {
        for (int i = 0; i < 20 && !page(reader).contains(text); i++) {
            String before = page(reader);
            reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            await(() -> !page(reader).equals(before) && !page(reader).contains("加载中"));
        }
        assertTrue(page(reader), page(reader).contains(text));
    }

    private static void tapMiddle(ReadingBookActivity reader) {
        View page = reader.findViewById(R.id.csv_book);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        await(() -> reader.findViewById(R.id.fl_menu).isShown());
    }

    private static JsonObject progress(String userId, String ebookId) {
        for (JsonObject p : Store.where("reading_progress", "userId", userId)) {
            if (ebookId.equals(Store.str(p, "ebookId"))) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void turnPagesLeaveAndComeBackToTheSameChapter() {
        String user = newUser(0);
        ActivityController<ReadingBookActivity> first = open("8001");
        ReadingBookActivity reader = first.get();
        await(() -> page(reader).contains("河边有一条渡船"));
        assertTrue(page(reader).contains("第一章"));

        turnTo(reader, "端午节到了");
        first.pause();
        await(() -> progress(user, "8001") != null);
        assertEquals("8102", Store.str(progress(user, "8001"), "listId"));
        first.stop().destroy();

        ReadingBookActivity again = open("8001").get();
        await(() -> page(again).contains("第二章") && !page(again).contains("加载中"));
        assertFalse(page(again).contains("河边有一条渡船"));
    }

    @Test
    public void unboughtChapterOffersBuyingAndABookmarkIsSaved() {
        String user = newUser(0);
        ReadingBookActivity reader = open("8003").get();
        await(() -> page(reader).contains("老周背着绿色的邮包"));
        assertFalse(page(reader).contains("购买本章"));

        int marks = Store.where("reading_bookmarks", "userId", user).size();
        tapMiddle(reader);   // opens the menu
        click(reader.findViewById(R.id.cb_bookmark));
        await(() -> Store.where("reading_bookmarks", "userId", user).size() == marks + 1);

        turnTo(reader, "夜路");
        await(() -> page(reader).contains("购买本章"));
        View buy = findText(reader.findViewById(R.id.csv_book), "购买本章");
        assertEquals(View.VISIBLE, ((View) buy.getParent()).getVisibility());
    }
}
