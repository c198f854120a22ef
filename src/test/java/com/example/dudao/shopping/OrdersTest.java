/*
 * Drives the order screens against the in-process backend. Each test signs in, seeds an order with
 * a chosen status through ShopSupport.newOrder, and opens the list or detail screen. It then taps
 * a button, presses the right button of the two-button prompt, and polls the store until the
 * order's status changes or the order is gone. closeScreens tears down every screen a test opened,
 * so no activity carries into the next test.
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.awaitText;
import static com.example.dudao.shopping.ShopSupport.click;
import static com.example.dudao.shopping.ShopSupport.confirm;
import static com.example.dudao.shopping.ShopSupport.logIn;
import static com.example.dudao.shopping.ShopSupport.newOrder;
import static com.example.dudao.shopping.ShopSupport.orderStatus;
import static com.example.dudao.shopping.ShopSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.shopping.view.LogisticsForLookActivity;
import com.example.dudao.shopping.view.OrderDetailActivity;
import com.example.dudao.shopping.view.OrderListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My orders: the list, cancel, the detail, confirm receipt, delete, logistics and the pickup code. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class, because every test reads and writes the backend's store.
        Backend.ensureStarted();
    }

    @org.junit.After
    public void closeScreens() {
        // Destroys the activities this test opened through ShopSupport.open.
        ShopSupport.closeAll();
    }

    private static OrderDetailActivity detail(String orderId) {
        // The detail screen takes the order id from "order_id"; every detail in this class opens
        // under shop 7102.
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("shopId", "7102");
        return ShopSupport.open(OrderDetailActivity.class, intent);
    }

    /** The order's own button in the bottom bar (the goods rows have buttons with the same ids). */
    private static View bottom(OrderDetailActivity detail, int id) {
        // Looking only inside ll_bottom matters: a plain findViewById could first hit a goods
        // row's button that has the same id.
        return detail.findViewById(R.id.ll_bottom).findViewById(id);
    }

    @Test
    public void unpaidOrderIsCancelledFromTheList() {
        logIn("1001");
        // The price is unique to this test, and it is what picks out this order's row among the
        // other orders of user 1001.
        String id = newOrder("1001", "0", "2", "12.34");
        OrderListActivity orders = ShopSupport.open(OrderListActivity.class, new Intent());
        awaitText(orders, "¥12.34");
        // row returns the smallest group that holds both the price and the left button, which is
        // this order's row and no other.
        ViewGroup row = row(orders.getWindow().getDecorView(), "¥12.34", R.id.order_shop_button_left_tv);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.order_shop_statue)).getText().toString());
        click(row.findViewById(R.id.order_shop_button_left_tv));
        // The cancel waits for a prompt first; if its right button is never pressed, the status
        // stays "0".
        confirm(orders.getSupportFragmentManager());
        // The cancel reaches the store asynchronously, so the test polls until the status reads
        // "-1".
        await("the cancel", () -> "-1".equals(orderStatus(id)));
    }

    @Test
    public void receiptIsConfirmedFromTheDetail() {
        logIn("1001");
        String id = newOrder("1001", "2", "2", "23.45");
        OrderDetailActivity detail = detail(id);
        // Waiting for the button label also waits for the detail to finish loading.
        awaitText(detail, "确认收货");
        click(bottom(detail, R.id.order_shop_button_right_tv));
        confirm(detail.getSupportFragmentManager());
        await("the receipt", () -> "3".equals(orderStatus(id)));
    }

    @Test
    public void closedOrderIsDeleted() {
        logIn("1001");
        String id = newOrder("1001", "-1", "2", "34.56");
        OrderDetailActivity detail = detail(id);
        awaitText(detail, "删除订单");
        click(bottom(detail, R.id.order_shop_button_left_tv));
        confirm(detail.getSupportFragmentManager());
        // Deleting removes the record, so find returns null instead of a changed status.
        await("the delete", () -> Store.find("shopping_orders", "orderId", id) == null);
    }

    @Test
    public void soldOutPickupOrderSaysSo() {
        logIn("1001");
        // A mode "1" order with status "-4" should show the stock message with no tap at all.
        OrderDetailActivity detail = detail(newOrder("1001", "-4", "1", "12.30"));
        awaitText(detail, "商品库存不足");
    }

    @Test
    public void logisticsShowTheTrackingSteps() {
        logIn("1001");
        // Uses seeded order 7701 directly, with an empty goods logo.
        Intent intent = new Intent().putExtra("order_id", "7701").putExtra("goods_logo", "");
        LogisticsForLookActivity page = ShopSupport.open(LogisticsForLookActivity.class, intent);
        awaitText(page, "快件已到达杭州转运中心");
        awaitText(page, "SF1234567890");
    }

    @Test
    public void pickupOrderShowsItsCode() {
        logIn("1001");
        // Order 7702 comes from the seeded data and is not created by this test.
        OrderDetailActivity detail = detail("7702");
        awaitText(detail, "进行中");
        click(bottom(detail, R.id.order_shop_button_menu_tv));
        // The code shows in a popup rather than the activity's window, so each poll reads the
        // application's latest popup until its tv_num holds the code.
        await("the pickup code", () -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && "835172".equals(((TextView) pop.getContentView().findViewById(R.id.tv_num)).getText().toString());
        });
    }
}
