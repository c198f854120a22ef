/*
 * Buys a whole e-book from BookDetailActivity and checks the coin balance and purchase rows in the
 * Store. buyWholeBook taps buy and picks the whole-book choice in the dialog. With enough coins,
 * the purchase completes and the detail finishes. With too few, a second dialog leads to
 * EBookSubmitOrderActivity, where PayTask has no set result and the payment fails. unpaidAgain
 * clears PayTask after each test so that no result carries into the next.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.Store;

import com.alipay.sdk.app.PayTask;
import com.example.dudao.R;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.EBookSubmitOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Buying an e-book with coins, and with Alipay when the coins fall short. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class BuyBookTest extends ReadingTestBase {

    @After
    public void unpaidAgain() {
        PayTask.setResult(null);
    }

    private static BookDetailActivity buyWholeBook(String ebookId) {
        BookDetailActivity detail = start(BookDetailActivity.class, new Intent().putExtra("title", ebookId));
        await(() -> textOf(detail, R.id.head_tv_book_name).length() > 0);
        click(detail.findViewById(R.id.book_detail_tv_buy));
        // In the single-book dialog, dialog_cancel is the button that buys the whole book.
        clickInDialog(detail, "showSingleBookInfo", R.id.dialog_cancel);
        return detail;
    }

    private static int bought(String userId) {
        return Store.where("reading_purchases", "userId", userId).size();
    }

    @Test
    public void enoughCoinsBuyTheChaptersLeft() {
        String user = newUser(12);
        BookDetailActivity detail = buyWholeBook("8001");
        await(detail::isFinishing);
        assertEquals(detail.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
        // chapters 3 and 4 cost 5 coins each; 1 and 2 are free
        assertEquals("2", Store.str(Store.user(user), "coin"));
        // Two purchase rows, one for each paid chapter.
        assertEquals(2, bought(user));

        BookDetailActivity again = start(BookDetailActivity.class, new Intent().putExtra("title", "8001"));
        // Opened again, the book costs 0 coins, since no chapter is left to buy.
        await(() -> "0图书币".equals(textOf(again, R.id.head_tv_book_price)));
    }

    @Test
    public void tooFewCoinsLeadToAnOrderThatAlipayLeavesUnpaid() {
        String user = newUser(3);
        BookDetailActivity detail = buyWholeBook("8001");
        await(() -> detail.getSupportFragmentManager().findFragmentByTag("showContentDouble") != null);
        clickInDialog(detail, "showContentDouble", R.id.dialog_left);
        EBookSubmitOrderActivity order = follow(detail, EBookSubmitOrderActivity.class);
        // The two paid chapters cost 10 coins in all; the order is for 10 − 3 = 7, after the
        // user's 3 coins.
        assertEquals("10图书币", textOf(order, R.id.tv_price));
        assertEquals("7图书币", textOf(order, R.id.tv_order_price));

        click(order.findViewById(R.id.cb_ali_pay));
        click(order.findViewById(R.id.tv_confirm));
        await(order::isFinishing);
        assertEquals(order.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        // The failed payment leaves the coins at 3 and adds no purchases, yet the unpaid order row
        // stays in the Store.
        assertEquals("3", Store.str(Store.user(user), "coin"));
        assertEquals(0, bought(user));
        assertTrue(Store.find("reading_orders", "userId", user) != null);
    }
}
