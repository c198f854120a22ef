package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.reading.activity.CountDownTimerServer;
import com.example.dudao.reading.activity.ListenAloudActivity;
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
import org.robolectric.shadows.util.DataSource;

/** R10: listening to a chapter's read-aloud, with the sleep timer ending it. */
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
        await(() -> textOf(listen, R.id.tv_voice_max_time).equals("00:04"));

        click(listen.findViewById(R.id.iv_timing));
        clickInDialog(listen, "time2", R.id.ll_five_min);
        clickInDialog(listen, "time2", R.id.iv_close);
        Intent timer = shadowOf(listen).getNextStartedService();
        assertEquals(CountDownTimerServer.class.getName(), timer.getComponent().getClassName());
        assertEquals(300, timer.getIntExtra("time", 0));

        Robolectric.buildService(CountDownTimerServer.class, timer).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertTrue(!listen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(listen.isFinishing());
    }
}
