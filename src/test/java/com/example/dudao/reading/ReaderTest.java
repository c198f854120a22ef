/*
 * Exercises the book reader: reopening at a saved position, retrying a chapter whose load failed,
 * deleting an underline through its popup, a chapter still to be bought, and bookmarks. Tests set
 * up state by writing rows straight into the backend's Store tables, open ReadingBookActivity for
 * an e-book, and read back either the page's shown text through page() or the tables. turnTo pages
 * forward with the volume-down key, and tapMiddle opens the reader's menu. contentOf finds the
 * MTextView whose layout places a touch, and progress looks up the saved position. Most checks
 * also wait for the loading text to go.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.reading.activity.ReadingBookActivity;
import com.example.dudao.widget.reading.MTextView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Reading a chapter: turning pages, the saved position, a locked chapter, a bookmark. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends ReadingTestBase {

    /**
     * Returns the controller rather than the activity, so a test can pause, stop and destroy the
     * reader in that order.
     */
    private static ActivityController<ReadingBookActivity> open(String ebookId) {
        return Robolectric.buildActivity(ReadingBookActivity.class,
                new Intent().putExtra("book_id", ebookId)).setup();
    }

    /**
     * Everything shown under the page view, joined as bracketed texts; the checks use contains on
     * it.
     */
    private static String page(ReadingBookActivity reader) {
        return texts(reader.findViewById(R.id.csv_book));
    }

    /** Turns pages with the volume key until the text shows. */
    private static void turnTo(ReadingBookActivity reader, String text) {
        // At most 20 turns. Each turn waits until the page differs from before and is no longer
        // loading, so one key press counts as one page. If the text is never reached, the
        // assertion message shows the last page.
        for (int i = 0; i < 20 && !page(reader).contains(text); i++) {
            String before = page(reader);
            reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            await(() -> !page(reader).equals(before) && !page(reader).contains("加载中"));
        }
        assertTrue(page(reader), page(reader).contains(text));
    }

    private static void tapMiddle(ReadingBookActivity reader) {
        View page = reader.findViewById(R.id.csv_book);
        // A down and an up 50 ms apart at the page's centre, sent through the page view as a
        // finger would; the wait then requires the menu to be shown.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        await(() -> reader.findViewById(R.id.fl_menu).isShown());
    }

    /** The page's text view. */
    private static MTextView contentOf(View root) {
        // Depth-first search that returns the first MTextView met, or null when there is none.
        if (root instanceof MTextView) {
            return (MTextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MTextView found = contentOf(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject progress(String userId, String ebookId) {
        // The user's first progress row for the given e-book, or null before any has been saved.
        for (JsonObject p : Store.where("reading_progress", "userId", userId)) {
            if (ebookId.equals(Store.str(p, "ebookId"))) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void retryAfterAFailedChapterLoadShowsTheRequestedPage() {
        String user = newUser(0);
        JsonObject saved = new JsonObject();   // the reader stopped at the start of the second chapter
        saved.addProperty("userId", user);
        saved.addProperty("ebookId", "8001");
        saved.addProperty("listId", "8102");
        saved.addProperty("firstindex", 0);
        // The row is added before the reader opens, so the reader starts at chapter 8102, offset
        // 0.
        Store.table("reading_progress").add(saved);
        ReadingBookActivity reader = open("8001").get();
        await(() -> page(reader).contains("端午节到了") && !page(reader).contains("加载中"));

        // going back, the first chapter's text can't be had for a while: its load fails
        JsonObject first = Store.find("reading_chapters", "id", "8101");
        // The chapter row is missing only around the backward key press. finally puts it back even
        // if the failure text never shows, so the retry below can load it.
        Store.table("reading_chapters").remove(first);
        try {
            reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            awaitText(reader, "加载失败，点击重试");
        } finally {
            Store.table("reading_chapters").add(first);
        }
        // The retry is clicked after the row is restored, so this load has to succeed.
        click(findText(reader.findViewById(R.id.csv_book), "加载失败，点击重试"));
        await(() -> page(reader).contains("第一章") && !page(reader).contains("加载中"));
        assertTrue(page(reader), page(reader).contains("灯也想过河"));   // the first chapter's last page
    }

    @Test
    public void turnPagesLeaveAndComeBackToTheSameChapter() {
        String user = newUser(0);
        // newUser logged in, so the progress saved on pause belongs to this user.
        ActivityController<ReadingBookActivity> first = open("8001");
        ReadingBookActivity reader = first.get();
        await(() -> page(reader).contains("河边有一条渡船"));
        assertTrue(page(reader).contains("第一章"));

        turnTo(reader, "端午节到了");
        // Pausing is what the test waits on for progress to be saved. The row must name chapter
        // 8102, because turnTo stopped on that chapter's text.
        first.pause();
        await(() -> progress(user, "8001") != null);
        assertEquals("8102", Store.str(progress(user, "8001"), "listId"));
        // The first reader is stopped and destroyed before a second one opens.
        first.stop().destroy();

        ReadingBookActivity again = open("8001").get();
        await(() -> page(again).contains("第二章") && !page(again).contains("加载中"));
        // The reopened reader has to start in the second chapter, not on the book's first page.
        assertFalse(page(again).contains("河边有一条渡船"));
    }

    @Test
    public void deletingTheOnlyLineOfAChapterTakesItOffThePage() {
        String user = newUser(0);
        // An underline over offsets 5 to 6 of chapter 8101 for this user, stored before the reader
        // opens so that the page is drawn with it.
        JsonObject line = new JsonObject();
        line.addProperty("id", Store.nextId());
        line.addProperty("userId", user);
        line.addProperty("ebookId", "8001");
        line.addProperty("listId", "8101");
        line.addProperty("content", "渡船");
        line.addProperty("startindex", 5);
        line.addProperty("endindex", 6);
        line.addProperty("color", "0");
        line.addProperty("style", "0");
        Store.table("reading_lines").add(line);
        ReadingBookActivity reader = open("8001").get();
        await(() -> page(reader).contains("河边有一条渡船"));
        View book = reader.findViewById(R.id.csv_book);
        MTextView text = contentOf(book);
        Layout layout = text.getLayout();
        int[] at = new int[2];
        int[] bookAt = new int[2];
        text.getLocationInWindow(at);
        book.getLocationInWindow(bookAt);
        // x is midway between the positions of offsets 5 and 6, in the book view's coordinates:
        // the text view's window position minus the book's, plus the text padding. y lies 2 px
        // below the top of the line holding offset 5, so the touch falls inside that line.
        float x = at[0] - bookAt[0] + text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(5) + layout.getPrimaryHorizontal(6)) / 2;
        float y = at[1] - bookAt[1] + text.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(5)) + 2;
        long t = SystemClock.uptimeMillis();
        book.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        book.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));   // the underline opens its menu
        // Idling lets the popup appear before it is read back from the application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        TextView scriber = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_menu_scriber);
        assertEquals("删除划线", scriber.getText().toString());
        click(scriber);
        // The row must leave the table first, and then the page must redraw with no clickable span
        // left.
        await(() -> Store.find("reading_lines", "id", Store.str(line, "id")) == null);
        await(() -> ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length == 0);
    }

    @Test
    public void unboughtChapterOffersBuyingAndABookmarkIsSaved() {
        String user = newUser(0);
        ReadingBookActivity reader = open("8003").get();
        await(() -> page(reader).contains("老周背着绿色的邮包"));
        assertFalse(page(reader).contains("购买本章"));

        // Counting the existing bookmarks first lets the check expect one more than before, not an
        // absolute number.
        int marks = Store.where("reading_bookmarks", "userId", user).size();
        tapMiddle(reader);   // opens the menu
        click(reader.findViewById(R.id.cb_bookmark));
        await(() -> Store.where("reading_bookmarks", "userId", user).size() == marks + 1);

        // Further on, a chapter is reached whose page has to show the buy prompt.
        turnTo(reader, "夜路");
        await(() -> page(reader).contains("购买本章"));
        View buy = findText(reader.findViewById(R.id.csv_book), "购买本章");
        assertEquals(View.VISIBLE, ((View) buy.getParent()).getVisibility());
    }

    @Test
    public void aBookmarkInAChapterNotYetLoadedOpensThatChapter() {
        String user = newUser(0);
        // A bookmark in chapter 8102 at offset 40, with firstindex stored as a string. The reader
        // opens on the first chapter, so 8102 is not loaded yet.
        JsonObject mark = new JsonObject();
        mark.addProperty("id", Store.nextId());
        mark.addProperty("userId", user);
        mark.addProperty("ebookId", "8001");
        mark.addProperty("listId", "8102");
        mark.addProperty("firstindex", "40");
        mark.addProperty("firstcontent", "女穿了一件新做的花衣裳，跟着爷爷挤在码头边。龙舟像");
        mark.addProperty("createdate", "2026-12-01 08:00:00");
        Store.table("reading_bookmarks").add(mark);
        ReadingBookActivity reader = open("8001").get();
        await(() -> page(reader).contains("河边有一条渡船"));

        tapMiddle(reader);   // opens the menu
        click(reader.findViewById(R.id.ib_reading_chapter_tag_note));
        await(() -> reader.findViewById(R.id.rb_tag).isShown());
        click(reader.findViewById(R.id.rb_tag));
        // The bookmark is picked by its firstcontent text on the tag tab.
        clickText(reader, "女穿了一件新做的花衣裳，跟着爷爷挤在码头边。龙舟像");
        // Choosing it must load chapter 8102 and leave the first chapter's text off the page.
        await(() -> page(reader).contains("端午节到了") && !page(reader).contains("加载中"));
        assertFalse(page(reader).contains("河边有一条渡船"));
    }
}
