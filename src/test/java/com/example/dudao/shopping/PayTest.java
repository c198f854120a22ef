/*
 * Pays a freshly seeded unpaid order from the cashier screen. For Alipay, the test sets the result
 * PayTask will return before tapping pay, and unpaidAgain clears it after every test so a paid
 * result can't reach the next one. For WeChat, the test marks the WeChat package as installed and
 * waits until the app records the WeChat pay style. It then opens WXPayEntryActivity with a zero
 * error code, as the returning app would. Both success paths end by following the cashier to the
 * order list.
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.click;
import static com.example.dudao.shopping.ShopSupport.follow;
import static com.example.dudao.shopping.ShopSupport.logIn;
import static com.example.dudao.shopping.ShopSupport.newOrder;
import static com.example.dudao.shopping.ShopSupport.orderStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import backend.Backend;

import com.alipay.sdk.app.PayTask;
import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.view.OrderListActivity;
import com.example.dudao.shopping.view.OrderPayActivity;
import com.example.dudao.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pay an unpaid order from the cashier with Alipay (the stand-in answers unpaid unless the test says otherwise)
 *  or WeChat (whose result comes back through WXPayEntryActivity). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend once for the class; the cashier talks to it for every payment.
        Backend.ensureStarted();
    }

    @org.junit.After
    public void closeScreens() {
        // Destroys the screens this test opened.
        ShopSupport.closeAll();
    }

    @After
    public void unpaidAgain() {
        // Puts PayTask back to its default, which cancelledPaymentLeavesTheOrderUnpaid relies on
        // because it sets no result.
        PayTask.setResult(null);
    }

    private static OrderPayActivity payWithAlipay(String orderId) {
        // The cashier reads the order id, sign and price from the intent; the price matches the
        // seeded order's 45.67.
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("sign", 8888).putExtra("resultPrice", "45.67");
        OrderPayActivity cashier = ShopSupport.open(OrderPayActivity.class, intent);
        // The method is picked before the confirm tap, so the payment goes through Alipay.
        click(cashier, R.id.rl_alipay);
        click(cashier, R.id.rl_qrsh);
        return cashier;
    }

    @Test
    public void paidOrderOpensMyOrders() {
        logIn("1001");
        String id = newOrder("1001", "0", "2", "45.67");
        // Must be set before payWithAlipay taps confirm, because the payment reads this result
        // when it runs.
        PayTask.setResult("resultStatus={9000};memo={};result={}");
        OrderPayActivity cashier = payWithAlipay(id);
        // The result comes back off the main thread, so the test waits for the toast instead of
        // checking right away.
        await("the pay result", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // follow checks that the next started screen is OrderListActivity, then opens it.
        follow(cashier, OrderListActivity.class);
    }

    @Test
    public void cancelledPaymentLeavesTheOrderUnpaid() {
        logIn("1001");
        String id = newOrder("1001", "0", "2", "45.67");
        OrderPayActivity cashier = payWithAlipay(id);
        await("the pay result", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // When payment is cancelled, nothing is started and the store still holds status "0".
        assertNull(shadowOf(cashier).getNextStartedActivity());
        assertEquals("0", orderStatus(id));
    }

    @Test
    public void wechatResultComesBackThroughItsEntryScreen() {
        logIn("1001");
        String id = newOrder("1001", "0", "2", "45.67");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);   // the phone has WeChat
        Intent intent = new Intent().putExtra("orderId", id).putExtra("sign", 8888).putExtra("resultPrice", "45.67");
        OrderPayActivity cashier = ShopSupport.open(OrderPayActivity.class, intent);
        click(cashier, R.id.rl_wechat);
        click(cashier, R.id.rl_qrsh);
        // Waiting for payStyleFrom to turn 1 makes sure the cashier has gone through the WeChat
        // branch before the result is delivered.
        await("the WeChat order", () -> TagUtils.payStyleFrom == 1);
        // what the WeChat app hands back after paying
        ShopSupport.open(WXPayEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", 0).putExtra("_wxapi_baseresp_errstr", ""));
        // The zero error code on the entry screen should finish the cashier; isFinishing shows the
        // result reached it.
        await("the cashier to close", cashier::isFinishing);
        follow(cashier, OrderListActivity.class);
    }
}
