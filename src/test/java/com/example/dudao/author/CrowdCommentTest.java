/*
 * Covers a crowdfunding project's comments: posting, liking and replying from the detail screen,
 * and deleting one's own comment after the prompt. Posted text is checked on screen through
 * listed, which searches only the list, so the words still in the input box are not matched. It is
 * also checked in Store through ArticleTest.newest and the author_replies and author_comments
 * tables. confirm finds the prompt by its fragment tag and taps the right button.
 */
package com.example.dudao.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.author.view.CrowdCommentActivity;
import com.example.dudao.author.view.CrowdCommentDetailActivity;
import com.example.dudao.author.view.CrowdDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Comment on a crowdfunding project, like the comment, reply to it; delete one's own comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CrowdCommentTest extends AuthorScreens {

    @Test
    public void commentLikeAndReply() {
        logIn("1003");
        CrowdDetailActivity detail = start(CrowdDetailActivity.class,
                new Intent().putExtra("crowdId", "2601").putExtra("authorId", "2101"));
        await(() -> text(detail, "《行走的书》插图珍藏版") != null);
        tap(detail.findViewById(R.id.rl_hf_2));
        CrowdCommentActivity comments = follow(detail, CrowdCommentActivity.class);
        await(() -> text(comments, "已支持，期待插图！") != null);

        Keyboard.send(comments.findViewById(R.id.comment_et_str), "插图什么时候出？");
        await(() -> listed(comments, "插图什么时候出？") != null);
        // Read right after the row appears, so this is the comment just posted. The same object is
        // polled below for its likes array, which therefore must be updated in place.
        JsonObject mine = ArticleTest.newest("crowd", "2601");
        assertEquals("1003", Store.str(mine, "userId"));

        // The row is the parent of the comment's TextView. The like button and count are looked up
        // inside it, so another row's counter is never read.
        View row = (View) listed(comments, "插图什么时候出？").getParent();
        tap(row.findViewById(R.id.item_rb_like));
        await(() -> mine.getAsJsonArray("likes").contains(new JsonPrimitive("1003")));
        // The row is found again rather than reusing row, so the check holds even if the list
        // rebuilt its views after the like.
        await(() -> "1".equals(((TextView) ((View) text(comments, "插图什么时候出？").getParent())
                .findViewById(R.id.item_tv_like_num)).getText().toString()));

        click(text(comments, "插图什么时候出？"));
        CrowdCommentDetailActivity reply = follow(comments, CrowdCommentDetailActivity.class);
        settle();
        Keyboard.send(reply.findViewById(R.id.comment_et_str), "下个月就出");
        await(() -> listed(reply, "下个月就出") != null);
        // Replies point at their comment through commentId, and get(0) is the first reply to it.
        assertEquals("1003", Store.str(Store.where("author_replies", "commentId", Store.str(mine, "id")).get(0), "userId"));
    }

    @Test
    public void deleteMyCommentAfterConfirming() {
        logIn("1003");
        CrowdCommentActivity comments = start(CrowdCommentActivity.class, new Intent().putExtra("crowdId", "2603"));
        settle();
        Keyboard.send(comments.findViewById(R.id.comment_et_str), "要删的评论");
        await(() -> listed(comments, "要删的评论") != null);
        JsonObject mine = ArticleTest.newest("crowd", "2603");

        View row = (View) listed(comments, "要删的评论").getParent();
        // The delete button opens a two-button prompt, and settle lets it show before confirm
        // looks it up.
        tap(row.findViewById(R.id.item_tv_delete));
        settle();
        confirm(comments);
        await(() -> text(comments, "要删的评论") == null);
        // The comment must be gone from the store as well as from the screen.
        assertTrue(Store.find("author_comments", "id", Store.str(mine, "id")) == null);
    }

    /** Presses the right button of the two-button prompt. */
    static void confirm(AppCompatActivity activity) {
        // The prompt is the fragment tagged showContentDouble, and its right button confirms the
        // action.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("showContentDouble");
        tap(dialog.getDialog().findViewById(R.id.dialog_right));
    }
}
