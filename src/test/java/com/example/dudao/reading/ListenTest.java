/*
 * Plays a chapter's read-aloud in ListenAloudActivity, moves between chapters, runs the sleep
 * timer service to its end, and sends a report from the listen screen. The first test gives the
 * shadow media player a duration for the served recording, starts CountDownTimerServer by hand
 * from the recorded intent, and advances the main looper's clock past the five minutes. The report
 * test walks the whole path from splash and guides through the store, detail and reader. There,
 * tap sends real touch events to each window, so layout and hit-testing count as on a device.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.guide.activity.GuidesActivity;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.guide.activity.SplashActivity;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.BookStoreActivity;
import com.example.dudao.reading.activity.CountDownTimerServer;
import com.example.dudao.reading.activity.ListenAloudActivity;
import com.example.dudao.reading.activity.ReadingBookActivity;
import com.example.dudao.sociality.view.ChiceReportReasonActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Listening to a chapter's read-aloud, with the sleep timer ending it, and reporting it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class ListenTest extends ReadingTestBase {

    @Test
    public void firstReadAloudPlaysAndTheSleepTimerEndsIt() {
        // the platform player gets to know the recording the backend serves (Robolectric plays nothing)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://books.example:9090/userfiles/audio/personal_read1.wav"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        // the listen screen plays the newest open read-aloud of the chapter: make 书友小林's the newest, whatever others recorded
        JsonObject read = Store.find("personal_reads", "id", "6601");
        read.addProperty("isopen", "1");
        read.addProperty("createdate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        logIn("1002");
        ListenAloudActivity listen = start(ListenAloudActivity.class,
                new Intent().putExtra("book_id", "8001").putExtra("listId", 0));
        await(() -> textOf(listen, R.id.tv_book_name).equals("边城"));
        assertTrue(textOf(listen, R.id.tv_username).contains("书友小林"));
        // The 4000 ms duration given to MediaInfo is shown as 00:04.
        await(() -> textOf(listen, R.id.tv_voice_max_time).equals("00:04"));

        click(listen.findViewById(R.id.iv_timing));
        // Both the five-minute choice and the close button sit in the dialog fragment tagged
        // time2.
        clickInDialog(listen, "time2", R.id.ll_five_min);
        clickInDialog(listen, "time2", R.id.iv_close);
        Intent timer = shadowOf(listen).getNextStartedService();
        assertEquals(CountDownTimerServer.class.getName(), timer.getComponent().getClassName());
        // Five minutes reaches the service as 300 seconds in the time extra.
        assertEquals(300, timer.getIntExtra("time", 0));

        // Robolectric records startService without running it, so the service is built and started
        // here from the recorded intent.
        Robolectric.buildService(CountDownTimerServer.class, timer).create().startCommand(0, 1);
        // The screen must still be open at 299 s and finishing once 301 s have passed, so it ends
        // at the 300 s mark and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertTrue(!listen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(listen.isFinishing());
    }

    @Test
    public void aNextChapterWithNoReadAloudIsSaidAndTheChapterStays() {
        logIn("1002");
        ListenAloudActivity listen = start(ListenAloudActivity.class,
                new Intent().putExtra("book_id", "8001").putExtra("listId", 1));
        await(() -> textOf(listen, R.id.tv_voice_name).contains("第二章"));
        // No recording exists for the next chapter, so the toast is awaited; prev then loads
        // chapter one.
        click(listen.findViewById(R.id.iv_next));
        await(() -> "暂无可播放音频".equals(ShadowToast.getTextOfLatestToast()));
        click(listen.findViewById(R.id.iv_prev));
        await(() -> textOf(listen, R.id.tv_voice_name).contains("第一章"));
    }

    /** A finger's tap at the middle of the view, given to its window; fails when the view is not shown, has no size or no word. */
    private static void tap(View view) {
        // A TextView with no text is refused too, since there would be nothing for a finger to aim
        // at.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || view instanceof TextView && ((TextView) view).getText().length() == 0) {
            throw new AssertionError("can't tap " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre is computed in window coordinates, the space the root view's
        // dispatchTouchEvent works in.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at one point, 50 ms apart, make a tap. Going through the root lets the
        // hierarchy pick the target, so a covered or misplaced view fails as it would on a device.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Turns the looper so that work posted by the click handler runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aReportSentFromTheListenScreenNamesTheRecording() {
        JsonObject read = Store.find("personal_reads", "id", "6601");
        read.addProperty("isopen", "1");
        read.addProperty("createdate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        logIn("1002");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // Advancing the clock by the splash delay is what makes the splash start the guides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MILLIS));
        GuidesActivity guides = follow(splash, GuidesActivity.class);
        ((ViewPager) guides.findViewById(R.id.guides_pager)).setCurrentItem(2);
        await(() -> guides.findViewById(R.id.guides_start).getWidth() > 0);
        tap(guides.findViewById(R.id.guides_start));
        MainActivity main = follow(guides, MainActivity.class);
        tap(main.findViewById(R.id.home_bookstore));
        BookStoreActivity store = follow(main, BookStoreActivity.class);
        clickText(store, "边城");
        BookDetailActivity detail = follow(store, BookDetailActivity.class);
        await(() -> textOf(detail, R.id.book_detail_tv_to_read).length() > 0);
        tap(detail.findViewById(R.id.book_detail_tv_to_read));
        ReadingBookActivity reader = follow(detail, ReadingBookActivity.class);
        await(() -> texts(reader.findViewById(R.id.csv_book)).contains("河边有一条渡船"));
        tap(reader.findViewById(R.id.csv_book));   // opens the menu
        await(() -> reader.findViewById(R.id.fl_menu).isShown());
        tap(reader.findViewById(R.id.ll_iv_listen));
        ListenAloudActivity listen = follow(reader, ListenAloudActivity.class);
        await(() -> textOf(listen, R.id.tv_username).contains("书友小林"));

        // Counting the reports first means the new row can be found by its index once the count
        // grows.
        int sent = Store.table("sociality_reports").size();
        tap(listen.findViewById(R.id.tv_report));
        ChiceReportReasonActivity report = follow(listen, ChiceReportReasonActivity.class);
        // The reason's checkbox is found in the same row as its text, through the text's parent.
        tap(((View) awaitText(report, "标题夸张").getParent()).findViewById(R.id.checkbox));
        tap(report.findViewById(R.id.tv_summite));
        await(() -> Store.table("sociality_reports").size() > sent);
        JsonObject row = Store.table("sociality_reports").get(sent);
        assertEquals("标题夸张", Store.str(row, "reason"));
        // The report must name the recording played here, 6601.
        assertEquals("6601", Store.str(row, "targetId"));
    }
}
