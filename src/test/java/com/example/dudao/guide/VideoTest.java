/*
 * Robolectric tests of the video feed on MainActivity's video tab and of VideoDetailActivity with
 * its reply screen, against a backend started once per class. Tests log in through GuideTesting
 * and clear or count Store rows for seeded video ids. They then act through clicks, Keyboard.send
 * or a direct onActivityResult call, and await the asynchronous answers before checking views,
 * toasts, launched activities and Store tables. videoTab builds the main activity and switches it
 * to the video tab. collected reports whether a user has a collect row of type "3" for a video.
 */
package com.example.dudao.guide;

import static com.example.dudao.guide.GuideTesting.await;
import static com.example.dudao.guide.GuideTesting.click;
import static com.example.dudao.guide.GuideTesting.clickDialogRight;
import static com.example.dudao.guide.GuideTesting.dialog;
import static com.example.dudao.guide.GuideTesting.logIn;
import static com.example.dudao.guide.GuideTesting.row;
import static com.example.dudao.guide.GuideTesting.started;
import static com.example.dudao.guide.GuideTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.guide.activity.VideoCommentListDetailActivity;
import com.example.dudao.guide.activity.VideoDetailActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The video feed (like, collect, share), and comments and replies on a video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoTest {

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void likeAndCollectAVideoInTheFeed() {
        logIn("1003");
        // Removes any earlier like and collect by 1003 on video 7203, so the like count rises by
        // exactly one and the first collect click adds a collect rather than removing one.
        Store.table("guide_video_likes").removeIf(l -> "1003".equals(Store.str(l, "userId")) && "7203".equals(Store.str(l, "videoId")));
        Store.table("personal_collects").removeIf(c -> "1003".equals(Store.str(c, "userId")) && "7203".equals(Store.str(c, "videoId")));
        // Counts likes on 7203 from every user, since the row's number must equal the stored total
        // both before and after the click.
        int likes = Store.where("guide_video_likes", "videoId", "7203").size();
        View feed = videoTab().getWindow().getDecorView();
        await(() -> row(feed, "山路夜读") != null);
        View video = row(feed, "山路夜读");
        assertEquals(String.valueOf(likes), ((TextView) video.findViewById(R.id.item_tv_like_num)).getText().toString());

        click(video.findViewById(R.id.itlem_iv_like));
        await(() -> String.valueOf(likes + 1).equals(((TextView) row(feed, "山路夜读").findViewById(R.id.item_tv_like_num)).getText().toString()));
        assertEquals(String.valueOf(likes + 1), ((TextView) row(feed, "山路夜读").findViewById(R.id.item_tv_like_num)).getText().toString());
        assertEquals(likes + 1, Store.where("guide_video_likes", "videoId", "7203").size());

        // The same collect icon toggles: the first click shows the collect_success toast and adds
        // a row, and the second click removes it, which is checked through the Store.
        click(row(feed, "山路夜读").findViewById(R.id.item_iv_collect));
        await(() -> feed.getContext().getString(R.string.collect_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected("1003", "7203"));
        click(row(feed, "山路夜读").findViewById(R.id.item_iv_collect));
        await(() -> !collected("1003", "7203"));
        assertTrue(!collected("1003", "7203"));
    }

    @Test
    public void signedOutAVideoAsksForLogin() {
        // An empty user id means signed out, so tapping a feed row must start LoginActivity
        // instead of opening the video.
        SpUtils.putUserId("");
        MainActivity main = videoTab();
        View feed = main.getWindow().getDecorView();
        await(() -> row(feed, "山路夜读") != null);
        click(row(feed, "山路夜读"));
        assertTrue(started(main).contains(LoginActivity.class.getName()));
    }

    @Test
    public void commentReplyAndDeleteOnAVideo() {
        logIn("1001");
        // The nanoTime suffix makes the text unique on every run, so row and Store.find match only
        // this test's comment.
        String text = "Comment" + System.nanoTime();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("book_id", "7202")).setup().get();
        View page = detail.getWindow().getDecorView();
        // the first (empty) list answer must not come after the one the new comment brings
        await(() -> texts(page).contains("暂无评论"));
        EditText input = detail.findViewById(R.id.comment_et_str2);
        // Keyboard.send types into the comment box and submits; success shows as a list row with
        // the text and as a Store row with that content.
        Keyboard.send(input, text);
        await(() -> row(page, text) != null);
        JsonObject comment = Store.find("guide_video_comments", "content", text);
        assertNotNull(comment);

        click(row(page, text));
        // Tapping the comment row launches the reply screen. Its intent is taken from the shadow
        // and used to build that activity, so the reply screen receives the extras the detail
        // screen gave it.
        Intent replies = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoCommentListDetailActivity.class.getName(), replies.getComponent().getClassName());
        VideoCommentListDetailActivity discuss = Robolectric.buildActivity(VideoCommentListDetailActivity.class, replies).setup().get();
        EditText reply = discuss.findViewById(R.id.comment_et_str);
        Keyboard.send(reply, "Reply" + text);
        // the input keeps the text until the answer comes, so wait for the list row
        await(() -> row(discuss.getWindow().getDecorView(), "Reply" + text) != null);
        assertNotNull(row(discuss.getWindow().getDecorView(), "Reply" + text));
        // The comment text is unique, so exactly one stored reply may point at this comment's id.
        assertEquals(1, Store.where("guide_video_replies", "commentId", Store.str(comment, "id")).size());

        // Delete on the comment row asks for confirmation in a dialog fragment tagged
        // showContentDouble.
        click(row(page, text).findViewById(R.id.item_tv_delete));
        // A one-slot array lets the await lambda hand the found dialog out, since locals it
        // captures must be effectively final.
        DialogFragment[] ask = new DialogFragment[1];
        await(() -> (ask[0] = dialog(detail.getSupportFragmentManager(), "showContentDouble")) != null);
        // The right button confirms; deletion is checked by the Store no longer finding a comment
        // with the text.
        clickDialogRight(ask[0]);
        await(() -> Store.find("guide_video_comments", "content", text) == null);
        assertEquals(null, Store.find("guide_video_comments", "content", text));
    }

    @Test
    public void aWeiboShareEarnsAShareCoin() {
        logIn("1001");
        JsonObject user = Store.user("1001");
        // Read as text so an empty field can count as 0 below: "" expects 1 afterwards, "4"
        // expects 5.
        String before = Store.str(user, "fragcoin");
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("book_id", "7201")).setup().get();
        // what the share app hands back when the share went through
        detail.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 0));
        // The success toast is checked without waiting, so it appears during onActivityResult
        // itself; the coin grant arrives later through the backend.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Polls the stored fragcoin until it differs from the value read before the share.
        await(() -> !before.equals(Store.str(user, "fragcoin")));
        assertEquals((before.isEmpty() ? 0 : Integer.parseInt(before)) + 1, Integer.parseInt(Store.str(user, "fragcoin")));
    }

    @Test
    public void aWeiboShareFromTheFeedEarnsAShareCoin() {
        logIn("1002");
        JsonObject user = Store.user("1002");
        String before = Store.str(user, "fragcoin");
        MainActivity main = videoTab();
        View feed = main.getWindow().getDecorView();
        await(() -> row(feed, "山路夜读") != null);
        // The share icon opens a popup window; its Weibo entry starts the share, and the result is
        // then delivered to main because the feed lives inside it.
        click(row(feed, "山路夜读").findViewById(R.id.item_iv_share));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_weibo));
        // what the Weibo app hands back to the feed's host when the share went through
        main.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        await(() -> !before.equals(Store.str(user, "fragcoin")));
        assertEquals((before.isEmpty() ? 0 : Integer.parseInt(before)) + 1, Integer.parseInt(Store.str(user, "fragcoin")));
    }

    @Test
    public void sharingAVideoThatIsGoneDoesNothing() {
        logIn("1001");
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("book_id", Store.nextId())).setup().get();
        // Waits for the empty comment list, so the detail load has answered before share is
        // tapped.
        await(() -> texts(detail.getWindow().getDecorView()).contains("暂无评论"));
        click(detail.findViewById(R.id.item_iv_share));
        // With no video loaded, tapping share must not open any popup window.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        logIn("1001");
        // Counts comments on every video; an empty send must leave the count unchanged.
        int before = Store.table("guide_video_comments").size();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("book_id", "7202")).setup().get();
        Keyboard.send(detail.findViewById(R.id.comment_et_str2), "");
        // The edit_null_hint toast is checked without waiting, so the empty text is refused on the
        // screen before any request.
        assertEquals(detail.getString(R.string.edit_null_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.table("guide_video_comments").size());
    }

    /**
     * Clicking the rb_main_video button switches the main screen to the video feed.
     */
    private static MainActivity videoTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_video));
        return main;
    }

    /**
     * A collect row counts only when it belongs to the user and has type "3", the value these
     * tests read as a video collect.
     */
    private static boolean collected(String userId, String videoId) {
        return Store.where("personal_collects", "videoId", videoId).stream()
                .anyMatch(c -> userId.equals(Store.str(c, "userId")) && "3".equals(Store.str(c, "type")));
    }
}
