/*
 * Tests of the after-sale flow against the shared backend. Each test makes a fresh received order
 * with newOrder and applies through the form with the first reason offered. It then either sends
 * the goods back after the shop side is set to agree, or revokes the application. The
 * application's state lives in the shopping_services row keyed by the item's orderInfoId, the
 * order's state is read through orderStatus, and both are asserted after each flow.
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.awaitText;
import static com.example.dudao.shopping.ShopSupport.click;
import static com.example.dudao.shopping.ShopSupport.confirm;
import static com.example.dudao.shopping.ShopSupport.follow;
import static com.example.dudao.shopping.ShopSupport.logIn;
import static com.example.dudao.shopping.ShopSupport.newOrder;
import static com.example.dudao.shopping.ShopSupport.orderStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.shopping.view.AfterSaleActivity;
import com.example.dudao.shopping.view.AfterSellingActivity;
import com.example.dudao.shopping.view.InputLogisticsOrderActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Ask for after-sale service on a received item, send the goods back, or revoke. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @After
    public void closeScreens() {
        ShopSupport.closeAll();
    }

    private static String itemOf(String orderId) {
        // Takes the orderInfoId of the first goods entry of the stored order; the flows below
        // apply for that entry only.
        return Store.str(Store.find("shopping_orders", "orderId", orderId).getAsJsonArray("goods").get(0).getAsJsonObject(), "orderInfoId");
    }

    private static JsonObject serviceOf(String itemId) {
        // The service row is found by the item's orderInfoId, the key that links an application to
        // its order item.
        return Store.find("shopping_services", "orderInfoId", itemId);
    }

    /** Scrolls the form, as a finger would, until the view shows, and taps it. */
    private static void tapInForm(AfterSaleActivity form, int id) {
        View view = form.findViewById(id);
        // With immediate set to true, the scrolling parents bring the view's whole bounds on
        // screen at once, without animating, so the click lands on a laid-out, visible view.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        click(view);
    }

    /** Applies for a return of the received order's item with the first reason offered; the status screen opens. */
    private static AfterSellingActivity apply(String orderId) {
        // The extras carry the order, its item, the shop and the goods details that the form
        // shows.
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("order_info_id", itemOf(orderId)).putExtra("shopId", "7102")
                .putExtra("goods_name", "手账本").putExtra("goods_price", "29.00").putExtra("goods_num", "1").putExtra("specName", "A5 横线");
        AfterSaleActivity form = ShopSupport.open(AfterSaleActivity.class, intent);
        // Committing with no reason chosen must be refused with a toast before anything is sent.
        tapInForm(form, R.id.btn_commit);
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        // The return option is chosen, then rel_chice opens the reason popup; its list fills
        // later, so it is awaited before the first row is tapped.
        tapInForm(form, R.id.tv_sales_return);
        tapInForm(form, R.id.rel_chice);
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = reasons.getContentView().findViewById(R.id.pop_after_sale_recycle);
        await("the reasons", () -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        tapInForm(form, R.id.btn_commit);
        // This toast marks the backend's acceptance, and only then does the form start the status
        // screen.
        await("the application", () -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        return follow(form, AfterSellingActivity.class);
    }

    @Test
    public void returnIsAppliedForAndSentBack() {
        logIn("1001");
        String id = newOrder("1001", "3", "2", "29.00");
        AfterSellingActivity status = apply(id);
        awaitText(status, "售后申请已提交");
        // After applying, the order's status reads "5".
        assertEquals("5", orderStatus(id));

        Store.find("shopping_services", "orderInfoId", itemOf(id)).addProperty("currentstatus", "2");   // the shop agrees
        // Reopens the status screen with the same identifiers, so it reloads the service row that
        // was just changed.
        AfterSellingActivity agreed = ShopSupport.open(AfterSellingActivity.class, new Intent()
                .putExtra("order_id", id).putExtra("order_info_id", itemOf(id)).putExtra("shopId", "7102"));
        awaitText(agreed, agreed.getString(R.string.fill_in_the_logistics_number));
        click(agreed, R.id.after_selling_tv_confirm);
        InputLogisticsOrderActivity back = follow(agreed, InputLogisticsOrderActivity.class);
        ((EditText) back.findViewById(R.id.input_logistics_et_company)).setText("顺丰速运");
        ((EditText) back.findViewById(R.id.input_logistics_et_order_no)).setText("SF0000000001");
        // Sending the logistics form sets the service to "4" and stores the tracking number typed
        // in.
        click(back, R.id.input_logistics_tv_confirm);
        await("the return logistics", () -> "4".equals(Store.str(serviceOf(itemOf(id)), "currentstatus")));
        assertEquals("SF0000000001", Store.str(serviceOf(itemOf(id)), "logisticsno"));
    }

    @Test
    public void applicationIsRevoked() {
        logIn("1001");
        String id = newOrder("1001", "3", "2", "29.00");
        AfterSellingActivity status = apply(id);
        awaitText(status, "售后申请已提交");
        // The status screen's right button asks to revoke, and confirm answers that dialog.
        click(status, R.id.top_tv_right);
        confirm(status.getSupportFragmentManager());
        // Revoking sets the service to "-1" and the order to "8".
        await("the revoke", () -> "-1".equals(Store.str(serviceOf(itemOf(id)), "currentstatus")));
        assertEquals("8", orderStatus(id));
    }
}
