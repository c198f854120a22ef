/*
 * These Robolectric tests drive the community screens against a backend started once per class.
 * Each test seeds its own users and communities through Soc, and seeds posts and notes straight
 * into Store under the same lock on Store.class. Screens are checked with Soc's text search after
 * a layout pass, and the backend's work is checked in Store's tables. The publish test answers the
 * picture picker with a small PNG, reads the image url the editor was told to insert, and feeds an
 * edit report through the page's bridge before submitting. The helpers at the end find a list row
 * by its text, seed a post, read the editor's scripts and write the picture.
 */
package com.example.dudao.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.sociality.view.AssociationDetailsActivity;
import com.example.dudao.sociality.view.CommunityArticlePublishActivity;
import com.example.dudao.sociality.view.CommunityItemDetailsActivity;
import com.example.dudao.sociality.view.CommuntiyCommDetailActivity;
import com.example.dudao.sociality.view.MyNoteActivity;
import com.example.dudao.widget.JsWebView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publish an article with a picture into a community; its feed and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Soc.TALL_SCREEN)
public class PostsTest {

    @BeforeClass
    public static void startBackend() {
        // Runs before any test of the class, so every activity here has a backend to call; tests
        // stay apart by making fresh users and communities rather than sharing data.
        Backend.ensureStarted();
    }

    @Test
    public void articleWithPictureShowsInTheFeed() throws Exception {
        // The suffix nanoTime % 1000 is in 0..999 (a time ending in 123456 gives 456), so names
        // and the title differ from run to run and Store.find by title picks this run's post.
        String me = Soc.newUser("作者" + System.nanoTime() % 1000);
        String community = Soc.newCommunity("散文社" + System.nanoTime() % 1000, Soc.newUser("社长"), me);
        String title = "秋天的书单" + System.nanoTime() % 1000;
        Soc.logIn(me);
        // Granted up front so the photo picker opens at once instead of stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // setup() runs create, start and resume; type "0" and groupId put the article into the
        // community just made.
        CommunityArticlePublishActivity publish = Robolectric.buildActivity(CommunityArticlePublishActivity.class, new Intent()
                .putExtra("groupId", community).putExtra("groupName", "散文社").putExtra("type", "0")).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        // The photo tap starts an activity for result; the test answers it the way a gallery
        // would, with a file Uri of the PNG.
        Soc.click(publish.findViewById(R.id.rel_photo));
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        JsWebView editor = publish.findViewById(R.id.editor);
        // The editor may hold the insertImage script in its pending list until its page is loaded,
        // so the url is looked for in both places while the looper is idled.
        assertTrue(Soc.waitUntil(() -> insertedImage(editor) != null));
        String img = insertedImage(editor);
        // what the editor page reports after the user typed and the picture went in
        edited(editor, "{\"html\":\"<p>五本好书</p><img src=\\\"" + img + "\\\">\",\"text\":\"五本好书\",\"img\":\"" + img + "\"}");
        // The top-right tap submits, and the screen finishes only once the backend accepted the
        // post; if it never finishes, the latest toast becomes the failure message.
        Soc.click(publish.findViewById(R.id.top_tv_right));
        assertTrue(ShadowToast.getTextOfLatestToast(), Soc.waitUntil(publish::isFinishing));
        JsonObject post = Store.find("sociality_posts", "title", title);
        assertEquals(community, Store.str(post, "groupId"));
        // A path under /userfiles/ shows the picture was uploaded and stored by the server, not
        // kept as the local file Uri.
        assertTrue(Store.str(post, "imgurl").startsWith("/userfiles/"));

        // isJoin "1" and joinType "2" match the follower role that newCommunity gave this user.
        AssociationDetailsActivity feed = Robolectric.buildActivity(AssociationDetailsActivity.class, new Intent()
                .putExtra("groupId", community).putExtra("isJoin", "1").putExtra("joinType", "2").putExtra("grouptype", "0"))
                .setup().get();
        // The feed loads over the network on io threads, so the check is retried until the title
        // shows or 15 s pass.
        assertTrue(Soc.waitUntil(() -> Soc.shows(feed, title)));
    }

    @Test
    public void commentOnAPostIsListedAnsweredOnItsPageAndAnEmptyOneIsRefused() throws Exception {
        String me = Soc.newUser("读者" + System.nanoTime() % 1000);
        // The post is seeded directly in Store, so this test does not depend on the publish
        // screen.
        String post = newPost(Soc.newCommunity("评论社", Soc.newUser("社长"), me), me);
        Soc.logIn(me);
        CommunityItemDetailsActivity details = Robolectric.buildActivity(CommunityItemDetailsActivity.class, new Intent()
                .putExtra("dynamicId", post).putExtra("targetId", "").putExtra("type", "0")).setup().get();
        EditText comment = details.findViewById(R.id.comment_et_str);

        // An empty comment must be refused with the edit_null_hint toast before anything is sent.
        Keyboard.send(comment, "");
        assertEquals(details.getString(R.string.edit_null_hint), ShadowToast.getTextOfLatestToast());

        Keyboard.send(comment, "写得真好");
        // Waiting on the table proves the comment reached the backend, not just the screen.
        assertTrue(Soc.waitUntil(() -> !Store.where("sociality_comments", "dynamicId", post).isEmpty()));
        // The first RecyclerView under the decor view holds the post followed by its comments.
        RecyclerView comments = Soc.find(details.getWindow().getDecorView(), RecyclerView.class, null);
        // The scroll is repeated on each pass because the item count grows once the comment list
        // arrives.
        assertTrue(Soc.waitUntil(() -> {
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);   // below the post
            return Soc.shows(details, comments, "写得真好");
        }));

        // the comment's own page, opened by a tap on its row, takes a reply
        Soc.click(rowShowing(comments, "写得真好"));
        // The intent the row tap started is used to build the comment's own page, since
        // Robolectric does not launch it.
        CommuntiyCommDetailActivity page = Robolectric.buildActivity(CommuntiyCommDetailActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        EditText reply = page.findViewById(R.id.comment_et_str);
        Keyboard.send(reply, "谢谢");
        assertTrue(Soc.waitUntil(() -> Soc.shows(page, page.findViewById(R.id.layout_app_x_recycler_content), "谢谢")));
        // Exactly one reply is expected, stored against the first (and, on this fresh post, only)
        // comment.
        assertEquals(1, Store.where("sociality_replies", "commentId",
                Store.str(Store.where("sociality_comments", "dynamicId", post).get(0), "id")).size());
    }

    @Test
    public void myNotesListsTheUsersNotesToPostIntoACommunity() {
        String me = Soc.newUser("读者" + System.nanoTime() % 1000);
        String community = Soc.newCommunity("笔记社", Soc.newUser("社长"), me);
        String line = "河边有一条渡船" + System.nanoTime() % 1000;
        // The note is added under the lock the Soc helpers take, so nextId and the add are not
        // interleaved with their writes.
        synchronized (Store.class) {
            JsonObject note = new JsonObject();
            note.addProperty("id", Store.nextId());
            note.addProperty("userId", me);
            note.addProperty("ebookId", "8001");
            note.addProperty("listId", "8101");
            note.addProperty("linecontent", line);
            note.addProperty("notecontent", "开头很安静。");
            note.addProperty("createdate", "2026-12-01 10:00:00");
            Store.table("reading_notes").add(note);
        }
        Soc.logIn(me);
        AssociationDetailsActivity feed = Robolectric.buildActivity(AssociationDetailsActivity.class, new Intent()
                .putExtra("groupId", community).putExtra("isJoin", "1").putExtra("joinType", "2").putExtra("grouptype", "0"))
                .setup().get();
        // The tap opens a popup of choices; it is read back as the application's latest popup
        // window.
        Soc.click(feed.findViewById(R.id.img_tuwen));
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Soc.click(choice.getContentView().findViewById(R.id.layout_note));
        // MyNoteActivity is built from the intent the note choice started.
        MyNoteActivity notes = Robolectric.buildActivity(MyNoteActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(notes, line)));
    }

    @Test
    public void offlineTheCommunityPageTakesTheFollowTapAndTheArticleEntry() {
        String me = Soc.newUser("读者" + System.nanoTime() % 1000);
        String community = Soc.newCommunity("离线社", Soc.newUser("社长"), me);
        Soc.logIn(me);
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AssociationDetailsActivity feed = Robolectric.buildActivity(AssociationDetailsActivity.class, new Intent()
                .putExtra("groupId", community).putExtra("isJoin", "1").putExtra("joinType", "2").putExtra("grouptype", "0"))
                .setup().get();
        // Soc.click fails on a view that is not shown or has no size, so these taps check that
        // both controls are still usable offline.
        Soc.click(feed.findViewById(R.id.rel_attention));
        Soc.click(feed.findViewById(R.id.img_tuwen));
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Soc.click(choice.getContentView().findViewById(R.id.layout_article));
        // The article choice must still start the publish screen with no network.
        assertEquals(CommunityArticlePublishActivity.class.getName(),
                shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list's row that shows the text. */
    private static View rowShowing(RecyclerView list, String text) {
        // Only rows that are laid out are children of the list, so callers scroll to the row
        // first; throws when none shows the exact text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = Soc.find(list.getChildAt(i), TextView.class, text);
            if (shown != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Seeds a post of type "0" in the community under the Store lock and returns its id, which the
     * details screen takes as dynamicId.
     */
    private static String newPost(String community, String author) {
        synchronized (Store.class) {
            JsonObject post = new JsonObject();
            post.addProperty("id", Store.nextId());
            post.addProperty("groupId", community);
            post.addProperty("type", "0");
            post.addProperty("title", "一篇文章");
            post.addProperty("content", "<p>正文</p>");
            post.addProperty("contentText", "正文");
            post.addProperty("createbyId", author);
            post.addProperty("createdate", "2026-12-01 10:00:00");
            post.addProperty("seenum", "0");
            Store.table("sociality_posts").add(post);
            return Store.str(post, "id");
        }
    }

    /** The picture url of the editor's insertImage call, run or still waiting for the page. */
    @SuppressWarnings("unchecked")
    private static String insertedImage(JsWebView editor) {
        // String.valueOf turns a missing last script into "null", which holds no match, so the
        // builder is never built from null.
        StringBuilder scripts = new StringBuilder(String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()));
        try {
            // The pending scripts sit in a private field, read here by reflection; a missing field
            // fails the test.
            Field pending = JsWebView.class.getDeclaredField("pending");
            pending.setAccessible(true);
            for (String script : (List<String>) pending.get(editor)) {
                scripts.append(script);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Captures the first quoted argument of the first insertImage call, e.g.
        // insertImage("/a/b.png", ...) gives /a/b.png; null when no call is found.
        Matcher m = Pattern.compile("insertImage\\(\"([^\"]+)\"").matcher(scripts);
        return m.find() ? m.group(1) : null;
    }

    /** The editor page's report of an edit, through the bridge the page calls. */
    private static void edited(JsWebView editor, String json) throws Exception {
        // The bridge is the object the web view registered under the name "JsWebView", so the call
        // takes the same path as one from the page.
        Object bridge = shadowOf(editor).getJavascriptInterface("JsWebView");
        Method onTextChange = bridge.getClass().getMethod("onTextChange", String.class);
        onTextChange.setAccessible(true);
        onTextChange.invoke(bridge, json);
        // Idling runs whatever the bridge callback posted to the main thread before the test goes
        // on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        // An 8x8 bitmap written as PNG into the cache dir; each call overwrites the same file.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
