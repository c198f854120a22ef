/*
 * Checks how the paper edition of an e-book is reached. buyPaperEdition opens an e-book's detail,
 * waits for its title, presses buy, confirms the dialog tagged showSingleBookInfo, and waits until
 * another activity is asked for. It leaves that intent unread so the test can inspect it. E-book
 * 8001 leads straight to a goods page. E-book 8002 leads to a list of paper editions, where each
 * row opens its goods page and the buy button opens the order screen. buyFromList opens that list
 * directly; for 8001, buying must give the off-the-shelf toast and start nothing.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.dudao.R;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.RealBookListActivity;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.shopping.view.GoodsOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The paper edition of an e-book, from its detail and from the list of paper editions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class PaperEditionTest extends ReadingTestBase {

    @Test
    public void theOnlyPaperEditionOpensItsGoodsPage() {
        logIn("1001");
        BookDetailActivity detail = buyPaperEdition("8001");
        // getNextStartedActivity consumes the intent that buyPaperEdition only peeked at.
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertTrue(goods.getComponent().getClassName().equals(GoodsDetailActivity.class.getName()));
        // The goods id is looked for in the extras' string form rather than under a particular
        // key.
        assertTrue(goods.getExtras().toString().contains("7502"));
    }

    @Test
    public void bothPaperEditionsAreListedEachOpensItsGoodsAndBuyingOpensTheOrderUnlessOffTheShelf() {
        logIn("1001");
        RealBookListActivity list = follow(buyPaperEdition("8002"), RealBookListActivity.class);
        // Each row click is followed by follow, which consumes the started intent, so the next
        // row's intent is the next one checked.
        clickText(list, "书香小铺");
        assertEquals("7501", follow(list, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
        clickText(list, "文具坊");
        assertEquals("7503", follow(list, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
        click(list.findViewById(R.id.tv_go_buy));
        // The order screen's start is awaited with peek, leaving the intent for follow to check
        // and consume.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        follow(list, GoodsOrderActivity.class);

        RealBookListActivity off = buyFromList("8001", "边城");
        // The refusal shows as a toast, and after it no activity may have been started.
        await(() -> off.getString(R.string.goods_off_the_shelf).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(off).getNextStartedActivity());
    }

    /** 购买纸质书 on the e-book's detail, confirmed, until the next screen is asked for. */
    private static BookDetailActivity buyPaperEdition(String ebookId) {
        // The detail screen receives the e-book id under the "title" extra.
        BookDetailActivity detail = start(BookDetailActivity.class, new Intent().putExtra("title", ebookId));
        await(() -> textOf(detail, R.id.head_tv_book_name).length() > 0);
        click(detail.findViewById(R.id.book_detail_tv_buy));
        clickInDialog(detail, "showSingleBookInfo", R.id.dialog_submit);
        // peek, not get, so the caller can still read the intent that was started.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return detail;
    }

    /**
     * Opens the paper-edition list for an e-book and its name, waits until the buy button is
     * inflated, and presses it; the result is left for the caller to check.
     */
    private static RealBookListActivity buyFromList(String ebookId, String name) {
        RealBookListActivity list = start(RealBookListActivity.class,
                new Intent().putExtra("book_id", ebookId).putExtra("book_name", name));
        await(() -> list.findViewById(R.id.tv_go_buy) != null);
        click(list.findViewById(R.id.tv_go_buy));
        return list;
    }
}
