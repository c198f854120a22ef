/*
 * Each test signs in user 1003 and opens an article screen with ids whose rows are held in Store.
 * It then acts through Keyboard.send and taps, and checks both what the screen lists and the rows
 * Store holds afterwards. Every action is followed by an await condition or settle before
 * checking, since results arrive later than the action.
 */
package com.example.dudao.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.author.view.AuthorDetailActivity;
import com.example.dudao.author.view.LearnCommDetailActivity;
import com.example.dudao.author.view.LearnDetailActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** An author's articles; open one, comment, like a comment and reply to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ArticleTest extends AuthorScreens {

    @Test
    public void readAnArticleCommentLikeAndReply() {
        logIn("1003");
        AuthorDetailActivity page = start(AuthorDetailActivity.class, authorPage("2101"));
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(1);
        await(() -> text(page, "在西湖边读书") != null);
        // The view count is read before opening, so the assert can check that opening raised it by
        // exactly one.
        int seen = Integer.parseInt(Store.str(Store.find("author_articles", "id", "2301"), "seenum"));

        click(text(page, "在西湖边读书"));
        LearnDetailActivity article = follow(page, LearnDetailActivity.class);
        await(() -> text(article, "读完也想去湖边坐坐") != null);
        assertEquals(seen + 1, Integer.parseInt(Store.str(Store.find("author_articles", "id", "2301"), "seenum")));

        // The & in the text checks that the comment comes back listed unchanged.
        Keyboard.send(article.findViewById(R.id.comment_et_str), "写得真好 & 真实");
        await(() -> listed(article, "写得真好 & 真实") != null);
        // newest returns the last stored article comment on 2301, which here is the one just sent.
        JsonObject mine = newest("article", "2301");
        assertEquals("1003", Store.str(mine, "userId"));

        // The like button is looked up in the comment's own row, the parent of its text view.
        tap(((View) listed(article, "写得真好 & 真实").getParent()).findViewById(R.id.item_rb_like));
        await(() -> mine.getAsJsonArray("likes").contains(new JsonPrimitive("1003")));

        click(text(article, "写得真好 & 真实"));
        LearnCommDetailActivity detail = follow(article, LearnCommDetailActivity.class);
        settle();
        Keyboard.send(detail.findViewById(R.id.comment_et_str), "谢谢支持");
        await(() -> listed(detail, "谢谢支持") != null);
        // Exactly one reply row points at the comment's id, so the reply was stored once.
        assertEquals(1, Store.where("author_replies", "commentId", Store.str(mine, "id")).size());
    }

    @Test
    public void emptyCommentIsNotSentAndSignedOutCommentOpensLogin() {
        logIn("1003");
        LearnDetailActivity article = start(LearnDetailActivity.class, new Intent()
                .putExtra("articleId", "2302").putExtra("createdbyId", "2101").putExtra("articleTitle", "走路的意义"));
        settle();
        int before = Store.where("author_comments", "targetId", "2302").size();
        // An empty send must show a toast and leave the comment count unchanged.
        Keyboard.send(article.findViewById(R.id.comment_et_str), "");
        settle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(before, Store.where("author_comments", "targetId", "2302").size());

        // The second screen is started only after the id is cleared, so it opens signed out.
        SpUtils.putUserId("");
        LearnDetailActivity signedOut = start(LearnDetailActivity.class, new Intent()
                .putExtra("articleId", "2302").putExtra("createdbyId", "2101").putExtra("articleTitle", "走路的意义"));
        settle();
        Keyboard.send(signedOut.findViewById(R.id.comment_et_str), "没登录也想说");
        await(() -> {
            // Peeks rather than takes, so the check can repeat while waiting.
            Intent next = shadowOf(signedOut).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("LoginActivity");
        });
        // The count still equals before, so neither the empty send nor the signed-out send stored
        // a comment.
        assertEquals(before, Store.where("author_comments", "targetId", "2302").size());
    }

    @Test
    public void deleteMyArticleCommentAfterConfirming() {
        logIn("1003");
        LearnDetailActivity article = start(LearnDetailActivity.class, new Intent()
                .putExtra("articleId", "2302").putExtra("createdbyId", "2101").putExtra("articleTitle", "走路的意义"));
        settle();
        Keyboard.send(article.findViewById(R.id.comment_et_str), "要删的文章评论");
        await(() -> listed(article, "要删的文章评论") != null);
        JsonObject mine = newest("article", "2302");

        // Delete sits in the comment's own row; the confirm step is shared with CrowdCommentTest.
        tap(((View) listed(article, "要删的文章评论").getParent()).findViewById(R.id.item_tv_delete));
        settle();
        CrowdCommentTest.confirm(article);
        await(() -> listed(article, "要删的文章评论") == null);
        // The row must be gone from Store, not only from the list.
        assertNull(Store.find("author_comments", "id", Store.str(mine, "id")));
    }

    /**
     * Builds the extras an author page opens with, each read from that author's Store row.
     */
    static Intent authorPage(String authorId) {
        JsonObject a = Store.find("author_authors", "id", authorId);
        return new Intent().putExtra("authorId", authorId).putExtra("authorName", Store.str(a, "name"))
                .putExtra("title", Store.str(a, "title")).putExtra("synopsis", Store.str(a, "synopsis"))
                .putExtra("autograph", Store.str(a, "autograph")).putExtra("bigheadimg", Store.str(a, "bigheadimg"))
                .putExtra("headimg", Store.str(a, "headimg"));
    }

    /**
     * Returns the last match of the given kind, in the order Store.where gives, or null if there
     * is none. Tests call it right after their own send.
     */
    static JsonObject newest(String kind, String targetId) {
        JsonObject last = null;
        for (JsonObject c : Store.where("author_comments", "targetId", targetId)) {
            if (kind.equals(Store.str(c, "kind"))) {
                last = c;
            }
        }
        return last;
    }
}
