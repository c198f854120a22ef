/*
 * Reviews the first item of a seeded received order (status "3") on the comment screen, then
 * checks the store and the goods page. reviewOf reads that item's generated orderInfoId back from
 * the store and passes it with the goods details the comment screen shows. A sent review moves the
 * order to status "4" and its text appears on goods 7001's page. An empty review is refused with a
 * toast and leaves the status at "3".
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.awaitText;
import static com.example.dudao.shopping.ShopSupport.click;
import static com.example.dudao.shopping.ShopSupport.logIn;
import static com.example.dudao.shopping.ShopSupport.newOrder;
import static com.example.dudao.shopping.ShopSupport.orderStatus;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.shopping.view.GoodsCommentActivity;
import com.example.dudao.shopping.view.GoodsDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Review an item of a received order; the review shows on the goods' page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend once, since the review is posted to it.
        Backend.ensureStarted();
    }

    @After
    public void closeScreens() {
        // Destroys the comment and goods screens this test opened.
        ShopSupport.closeAll();
    }

    private static GoodsCommentActivity reviewOf(String orderId) {
        // newOrder gives each goods item a fresh orderInfoId, so the id is read from this order's
        // record rather than from order 7701.
        String itemId = Store.str(Store.find("shopping_orders", "orderId", orderId).getAsJsonArray("goods").get(0).getAsJsonObject(), "orderInfoId");
        Intent intent = new Intent().putExtra("goods_id", "7001").putExtra("order_type", "1").putExtra("order_info_id", itemId)
                .putExtra("goods_name", "手账本").putExtra("goods_price", "29.00").putExtra("goodsNum", "1").putExtra("specname", "A5 横线");
        return ShopSupport.open(GoodsCommentActivity.class, intent);
    }

    @Test
    public void reviewShowsOnTheGoodsPage() {
        logIn("1001");
        String id = newOrder("1001", "3", "2", "29.00");
        GoodsCommentActivity review = reviewOf(id);
        ((EditText) review.findViewById(R.id.goods_comment_et_content)).setText("纸张顺滑，第二本了");
        // top_tv_right sends the review typed into goods_comment_et_content.
        click(review, R.id.top_tv_right);
        await("the review", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the success toast shows, the store must already hold status "4".
        assertEquals("4", orderStatus(id));

        // Opening the goods page in a new screen shows the review came back from the backend, not
        // from the comment screen's own views.
        GoodsDetailActivity goods = ShopSupport.open(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", "7001").putExtra("goodsType", "1"));
        awaitText(goods, "纸张顺滑，第二本了");
    }

    @Test
    public void emptyReviewIsNotSent() {
        logIn("1001");
        String id = newOrder("1001", "3", "2", "29.00");
        GoodsCommentActivity review = reviewOf(id);
        click(review, R.id.top_tv_right);
        // Checked straight after the tap with no waiting; the refusal comes from the screen
        // itself.
        assertEquals("说点什么吧...", ShadowToast.getTextOfLatestToast());
        // A refused review leaves the order unchanged at "3".
        assertEquals("3", orderStatus(id));
    }
}
