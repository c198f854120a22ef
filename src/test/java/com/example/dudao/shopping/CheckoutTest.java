/*
 * Tests checkout from the cart through the order confirmation to the cashier, on a screen 2000dp
 * tall, for user 1001, whose cart gets the book line for spec 7501 only when it is missing. The
 * mail test gives the user a claimed shop coupon and coins, applies the coupon and checks the
 * shown total three ways: against the intent handed to the cashier, against the cashier's screen,
 * and against the prices of the orders stored under the same orderident. The user's coin value is
 * put back after each test that changed it, because other tests count from it.
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.awaitText;
import static com.example.dudao.shopping.ShopSupport.click;
import static com.example.dudao.shopping.ShopSupport.follow;
import static com.example.dudao.shopping.ShopSupport.logIn;
import static com.example.dudao.shopping.ShopSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.shopping.view.GoodsOrderActivity;
import com.example.dudao.shopping.view.OrderPayActivity;
import com.example.dudao.shopping.view.OrderTicketActivity;
import com.example.dudao.shopping.view.ShoppingCarActivity;
import com.example.dudao.utils.CommonUtil;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Check out from the cart (mail or pickup) to the order confirmation, with a shop's coupon, and on to the cashier. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckoutTest {

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @org.junit.After
    public void closeScreens() {
        ShopSupport.closeAll();
    }

    /** The coins user 1001 had before a checkout spent some: other parts' tests count from them. */
    private String coinsBefore;

    @org.junit.After
    public void coinsBack() {
        // Restores the coins only when couponAndCoins saved a value, so tests that never set coins
        // leave it alone.
        if (coinsBefore != null) {
            Store.user("1001").addProperty("coin", coinsBefore);
        }
    }

    /** Puts the paper book 人间草木 (mail only) in the user's cart when it is not there. */
    private static void bookInCart(String userId) {
        // The check and the insert happen under the Store class lock, so code that locks the same
        // way cannot add the line twice.
        synchronized (Store.class) {
            for (JsonObject line : Store.where("shopping_carts", "userId", userId)) {
                // Any existing line for the spec counts as present, whatever its num.
                if (Store.str(line, "specId").equals("7501")) {
                    return;
                }
            }
            JsonObject line = new JsonObject();
            line.addProperty("userId", userId);
            line.addProperty("specId", "7501");
            line.addProperty("type", "0");
            line.addProperty("num", 1);
            Store.table("shopping_carts").add(line);
        }
    }

    private static ShoppingCarActivity cart(String userId) {
        logIn(userId);
        bookInCart(userId);
        ShoppingCarActivity cart = ShopSupport.open(ShoppingCarActivity.class, new Intent());
        awaitText(cart, "人间草木");
        return cart;
    }

    /** Gives the user shop 7101's coupon 关注有礼 (6801, 直减 5) as a claim in the shop makes it, and coins to spend. */
    private void couponAndCoins(String userId) {
        synchronized (Store.class) {
            // The old value is saved before it is overwritten with "120", for coinsBack to
            // restore.
            coinsBefore = Store.str(Store.user(userId), "coin");
            // deepCopy gives a separate object, so setting the personal id, user and used flag
            // leaves the shop's coupon row unchanged; couponId keeps the link back to 6801.
            JsonObject mine = Store.find("shopping_coupons", "id", "6801").deepCopy();
            mine.addProperty("couponId", "6801");
            mine.addProperty("id", Store.nextId());
            mine.addProperty("userId", userId);
            mine.addProperty("used", "0");
            mine.addProperty("shopname", "书香小铺");
            Store.table("personal_coupons").add(mine);
            Store.user(userId).addProperty("coin", "120");
        }
    }

    private static BigDecimal total(GoodsOrderActivity order) {
        // Drops the text's first character before parsing, so the rest of the label must be a
        // plain decimal.
        return new BigDecimal(((TextView) order.findViewById(R.id.submit_order_tv_total_left)).getText().toString().substring(1));
    }

    @Test
    public void mailCheckoutWithAShopCouponStoresTheTotalShown() {
        couponAndCoins("1001");
        ShoppingCarActivity cart = cart("1001");
        // iv_select ticks the cart's goods and tv_own_other checks out by mail; the confirmation
        // starts later, so it is awaited.
        click(cart, R.id.iv_select);
        click(cart, R.id.tv_own_other);
        await("the order confirmation", () -> shadowOf(cart).peekNextStartedActivity() != null);
        GoodsOrderActivity order = follow(cart, GoodsOrderActivity.class);
        awaitText(order, "林小书");
        // Spaces are stripped on both sides, so only the characters of the address are compared.
        assertEquals("浙江省杭州市西湖区西溪街道文三路 100 号".replace(" ", ""),
                ((TextView) order.findViewById(R.id.tv_address)).getText().toString().replace(" ", ""));
        BigDecimal before = total(order);

        // the shop's coupon is among the usable ones and takes 5 off the total
        awaitText(order, "书香小铺");
        // Tapping the shop's coupon row opens the coupon list for that shop.
        click(ShopSupport.row(order.getWindow().getDecorView(), "书香小铺", R.id.ll_free_layout).findViewById(R.id.ll_free_layout));
        OrderTicketActivity coupons = follow(order, OrderTicketActivity.class);
        // The first fragment holds the usable coupons, and its rows fill later, hence the await.
        View usable = coupons.getSupportFragmentManager().getFragments().get(0).getView();
        await("the usable coupons", () -> ShopSupport.row(usable, "直减券-书香小铺", R.id.tv_ticket_shop) != null);
        click(ShopSupport.row(usable, "直减券-书香小铺", R.id.tv_ticket_shop));
        click(usable.findViewById(R.id.tv_ticket_sure));
        // Uses compareTo because BigDecimal.equals also compares scale: 31.00 and 31.0 are equal
        // here but not under equals.
        await("the coupon taken off", () -> total(order).compareTo(before.subtract(new BigDecimal(5))) == 0);
        // The exact text is kept, so the cashier's extra and its screen can be compared with it
        // character for character.
        String total = ((TextView) order.findViewById(R.id.submit_order_tv_total_left)).getText().toString();

        click(order, R.id.submit_order_tv_pay);
        // Submitting must start the cashier with getMode "2", the shown total as resultPrice and
        // an orderident naming the stored orders.
        Intent intent = started(order);
        assertEquals(OrderPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("getMode"));
        assertEquals(total, intent.getStringExtra("resultPrice"));
        String orderident = intent.getStringExtra("orderident");
        assertNotNull(orderident);

        // the orders the backend stores come to the total the confirmation and the cashier showed
        OrderPayActivity cashier = ShopSupport.open(OrderPayActivity.class, intent);
        assertEquals(total, ((TextView) cashier.findViewById(R.id.tv_money)).getText().toString());
        click(cashier, R.id.rl_alipay);
        click(cashier, R.id.rl_qrsh);
        await("the pay answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));   // the Alipay stand-in answers unpaid
        // Sums pricereal over every order stored under the orderident, then formats the sum with
        // CommonUtil.getPrice so it can be compared with the shown text.
        BigDecimal stored = BigDecimal.ZERO;
        for (JsonObject o : Store.where("shopping_orders", "orderident", orderident)) {
            stored = stored.add(new BigDecimal(Store.str(o, "pricereal")));
        }
        assertEquals(total, CommonUtil.getPrice(stored.toPlainString()));
    }

    @Test
    public void mailOnlyGoodsCannotBePickedUp() {
        ShoppingCarActivity cart = cart("1001");
        // Choosing pickup for a mail-only book must show a popup and start no screen.
        click(cart, R.id.iv_select);
        click(cart, R.id.tv_own_get);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void nothingChosenIsNotCheckedOut() {
        ShoppingCarActivity cart = cart("1001");
        // Without ticking anything, checkout only toasts and starts nothing.
        click(cart, R.id.tv_own_other);
        assertEquals("您还没有选择任何商品哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
