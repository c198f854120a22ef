/*
 * Asks an author a question. The add screen takes a picture through an ACTION_GET_CONTENT result,
 * plus a title and content, then posts. The question then appears on the author page's first tab
 * and can be commented on. The test checks the stored row and the comment through Store. Other
 * tests cover the two required fields and a signed-out user being sent to login.
 */
package com.example.dudao.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.author.view.AuthorAddActivity;
import com.example.dudao.author.view.AuthorDetailActivity;
import com.example.dudao.author.view.QuestionDetailActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Ask an author a question with a picture, find it in the exchange tab and comment on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class QuestionTest extends AuthorScreens {

    @Test
    public void askWithAPictureThenFollowTheQuestion() throws Exception {
        logIn("1002");
        // Grants the location, storage and camera permissions at application level for the rest of
        // the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AuthorDetailActivity page = start(AuthorDetailActivity.class, ArticleTest.authorPage("2102"));
        tap(page.findViewById(R.id.iv_add_bepuin));
        AuthorAddActivity ask = follow(page, AuthorAddActivity.class);

        tap(ask.findViewById(R.id.rel_photo));
        // The picker is started for a result, and the test answers it with a file Uri to the PNG
        // from picture().
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));

        ((EditText) ask.findViewById(R.id.et_title)).setText("绘本适合几岁读？");
        ((EditText) ask.findViewById(R.id.et_content)).setText("家里孩子三岁。");
        // The top-right action posts the question, and the screen finishing marks the upload as
        // done.
        tap(ask.findViewById(R.id.top_tv_right));
        await(ask::isFinishing);
        List<JsonObject> asked = Store.where("author_questions", "title", "绘本适合几岁读？");
        assertEquals("1002", Store.str(asked.get(0), "userId"));
        // imgurl is non-empty only when the picked picture was sent with the question.
        assertFalse(Store.str(asked.get(0), "imgurl").isEmpty());

        // A fresh author page is started, so its lists load after the question exists.
        AuthorDetailActivity again = start(AuthorDetailActivity.class, ArticleTest.authorPage("2102"));
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(0);
        await(() -> text(again, "绘本适合几岁读？") != null);
        click(text(again, "绘本适合几岁读？"));
        QuestionDetailActivity question = follow(again, QuestionDetailActivity.class);
        settle();
        Keyboard.send(question.findViewById(R.id.comment_et_str), "三岁可以读图画书");
        await(() -> listed(question, "三岁可以读图画书") != null);
        // newest with kind question and the question's id gives the latest comment under it.
        assertEquals("1002", Store.str(ArticleTest.newest("question", Store.str(asked.get(0), "id")), "userId"));
    }

    @Test
    public void titleAndContentAreRequired() {
        logIn("1002");
        AuthorAddActivity ask = start(AuthorAddActivity.class, ArticleTest.authorPage("2102"));
        int before = Store.table("author_questions").size();
        // With both fields empty the title toast comes first; filling only the title then gives
        // the content toast.
        tap(ask.findViewById(R.id.top_tv_right));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.et_title)).setText("只有标题");
        tap(ask.findViewById(R.id.top_tv_right));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        settle();
        // settle lets any stray request land before the count proves that nothing was stored.
        assertEquals(before, Store.table("author_questions").size());
        assertFalse(ask.isFinishing());
    }

    @Test
    public void askingSignedOutOpensLogin() {
        logIn("1002");
        // Clearing the user id after logIn leaves the user signed out.
        com.example.dudao.utils.SpUtils.putUserId("");
        AuthorDetailActivity page = start(AuthorDetailActivity.class, ArticleTest.authorPage("2102"));
        tap(page.findViewById(R.id.iv_add_bepuin));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
        // Only the login screen is started, not the add screen as well.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private static File picture() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "question.png");
        // An 8 by 8 ARGB bitmap is enough for a picture to upload. PNG is lossless, so the quality
        // of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
