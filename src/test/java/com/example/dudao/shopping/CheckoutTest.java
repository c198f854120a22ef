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
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.shopping.view.GoodsOrderActivity;
import com.example.dudao.shopping.view.OrderPayActivity;
import com.example.dudao.shopping.view.ShoppingCarActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** S4: check out from the cart (mail or pickup) to the order confirmation and on to the cashier. */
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

    /** Puts the paper book 人间草木 (mail only) in the user's cart when it is not there. */
    private static void bookInCart(String userId) {
        synchronized (Store.class) {
            for (JsonObject line : Store.where("shopping_carts", "userId", userId)) {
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

    @Test
    public void mailCheckoutShowsTheDefaultAddressAndGoesToTheCashier() {
        ShoppingCarActivity cart = cart("1001");
        click(cart, R.id.iv_select);
        click(cart, R.id.tv_own_other);
        await("the order confirmation", () -> shadowOf(cart).peekNextStartedActivity() != null);
        GoodsOrderActivity order = follow(cart, GoodsOrderActivity.class);
        awaitText(order, "林小书");
        assertEquals("浙江省杭州市西湖区西溪街道文三路 100 号".replace(" ", ""),
                ((TextView) order.findViewById(R.id.tv_address)).getText().toString().replace(" ", ""));
        String total = ((TextView) order.findViewById(R.id.submit_order_tv_total_left)).getText().toString();

        click(order, R.id.submit_order_tv_pay);
        Intent cashier = started(order);
        assertEquals(OrderPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("2", cashier.getStringExtra("getMode"));
        assertEquals(total, cashier.getStringExtra("resultPrice"));
        assertNotNull(cashier.getStringExtra("orderident"));
    }

    @Test
    public void mailOnlyGoodsCannotBePickedUp() {
        ShoppingCarActivity cart = cart("1001");
        click(cart, R.id.iv_select);
        click(cart, R.id.tv_own_get);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void nothingChosenIsNotCheckedOut() {
        ShoppingCarActivity cart = cart("1001");
        click(cart, R.id.tv_own_other);
        assertEquals("您还没有选择任何商品哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
