/*
 * Plays an author's audio inside its list row using Robolectric's ShadowMediaPlayer. The shadow is
 * told the track's length in advance and reports every MediaPlayer created through a create
 * listener. Both tests move the author page to its third tab, tap the row's play button and check
 * the players made, the duration text and the playing state. One test pauses the activity through
 * its controller to stop playback. The other runs the clock past the end, drags the seek bar and
 * expects a new player for the replay.
 */
package com.example.dudao.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.author.view.AuthorDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Play an author's audio in its row (the platform MediaPlayer); leaving the screen pauses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ListenTest extends AuthorScreens {

    @Test
    public void playInTheRowAndPauseWhenLeaving() {
        String url = "https://media.example:9090/bookscity/userfiles/audio/author_audio1.wav";
        // The track is registered as 65,000 ms with no preparation delay, and 65 s shows in the
        // row as 00:01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is collected, so the count shows whether a replay
        // makes a new one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // The controller is kept, not just the activity, so the test can drive the pause step of
        // the lifecycle itself.
        ActivityController<AuthorDetailActivity> controller =
                Robolectric.buildActivity(AuthorDetailActivity.class, ArticleTest.authorPage("2101")).setup();
        AuthorDetailActivity page = controller.get();
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(2);
        // The pager has just moved to index 2, the third tab, and this waits for the track title
        // to be shown.
        await(() -> text(page, "湖边的早晨") != null);

        View row = (View) text(page, "湖边的早晨").getParent();
        tap(row.findViewById(R.id.iv_n_plays));
        // Exactly one player must exist after one tap.
        assertEquals(1, players.size());
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertEquals("00:01:05", ((TextView) row.findViewById(R.id.dasf_time_fm)).getText().toString());

        // controller.pause runs onPause, and the player is expected to have stopped by then.
        controller.pause();
        assertFalse(player.isPlaying());
    }

    /** A track that played to its end can be dragged and played again in its row. */
    @Test
    public void playAgainAfterTheTrackEnds() {
        String url = "https://media.example:9090/bookscity/userfiles/audio/author_audio1.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AuthorDetailActivity page = start(AuthorDetailActivity.class, ArticleTest.authorPage("2101"));
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(2);
        await(() -> text(page, "湖边的早晨") != null);
        View row = (View) text(page, "湖边的早晨").getParent();
        tap(row.findViewById(R.id.iv_n_plays));
        // Idling for 66 s moves Robolectric's clock past the 65 s track, so the player reaches its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertFalse(players.get(0).isPlaying());

        drag(row.findViewById(R.id.music_progress));
        tap(row.findViewById(R.id.iv_n_plays));
        // A second player means the replay created a new MediaPlayer instead of restarting the
        // finished one.
        assertEquals(2, players.size());
        assertTrue(players.get(1).isPlaying());
    }

    /** Drags the bar's thumb from its left end to its middle as a finger would. */
    private static void drag(SeekBar bar) {
        // Fails early if the bar is hidden, since a hidden bar would ignore the touches.
        assertTrue(bar.isShown());
        long t = SystemClock.uptimeMillis();
        int y = bar.getHeight() / 2;
        // Presses at x = 1, near the left end, and at half the height. For a bar 400 px wide, the
        // move and release at width / 2 put the thumb at x = 200.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2, y, 0));
        // Runs whatever the bar posted in response to the gesture.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
