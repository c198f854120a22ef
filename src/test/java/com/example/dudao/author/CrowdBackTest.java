/*
 * Backs a crowdfunding project end to end, checking the rows the backend writes into the Store
 * tables. The path runs from the author list to a project's detail, through the reward popup, the
 * order screen and the pay screen. PayTask.setResult decides what the Alipay call returns, so the
 * same flow is run once unpaid and once paid. unpaidAgain clears that result after each test. The
 * author_orders size read before paying is used as the index of the new row. Other tests cover
 * picking an address, a project that has not started, a missing pay method and WeChat pay without
 * WeChat.
 */
package com.example.dudao.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;

import backend.Store;

import com.alipay.sdk.app.PayTask;
import com.example.dudao.R;
import com.example.dudao.author.view.AuthorActivity;
import com.example.dudao.author.view.AuthorCrowdPayActivity;
import com.example.dudao.author.view.AuthorCrowedOrderActivity;
import com.example.dudao.author.view.AuthorDetailActivity;
import com.example.dudao.author.view.CrowdDetailActivity;
import com.example.dudao.author.view.MyCrowdActivity;
import com.example.dudao.shopping.view.AddressManagerActivity;
import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Back a crowdfunding project from the author page: choose a reward, confirm with the default address, pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CrowdBackTest extends AuthorScreens {

    /**
     * Runs after every test, failed ones included. PayTask.setResult is a static setting, so
     * without this reset a paid answer would carry into later tests.
     */
    @After
    public void unpaidAgain() {
        PayTask.setResult(null);
    }

    @Test
    public void chooseARewardAndPay() throws Exception {
        // User 1001 needs a default address in the store, because defaultAddress fails the test
        // otherwise.
        logIn("1001");
        AuthorActivity authors = start(AuthorActivity.class, null);
        await(() -> text(authors, "林远") != null);
        click(text(authors, "林远"));
        AuthorDetailActivity page = follow(authors, AuthorDetailActivity.class);
        await(() -> text(page, "《行走的书》插图珍藏版") != null);
        click(text(page, "《行走的书》插图珍藏版"));
        CrowdDetailActivity detail = follow(page, CrowdDetailActivity.class);
        await(() -> text(detail, "《行走的书》插图珍藏版") != null);
        // Lets any remaining calls for the detail screen return before the support button is
        // pressed.
        settle();
        click(text(detail, "我要支持"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView tiers = popup.getContentView().findViewById(R.id.gv_jg);
        // Picks the reward at grid position 1, the second tier. The pay screen is later expected
        // to show 88 for it.
        tiers.performItemClick(null, 1, 1);
        tap(popup.getContentView().findViewById(R.id.rl_crowd_bottom_zc));

        AuthorCrowedOrderActivity order = follow(detail, AuthorCrowedOrderActivity.class);
        // The order screen should show 1001's default address, which is looked up from the same
        // store the backend reads.
        String address = Store.str(defaultAddress("1001"), "address");
        await(() -> text(order, address) != null);
        tap(order.findViewById(R.id.layout3));
        AuthorCrowdPayActivity pay = follow(order, AuthorCrowdPayActivity.class);
        // text returns the first shown view containing 88. Comparing its whole text to 88 also
        // checks that nothing else is in that view.
        assertEquals("88", text(pay, "88").getText().toString());

        // The billing stand-in answers unpaid: the order stays unpaid and the screen stays.
        int orders = Store.table("author_orders").size();
        payByAlipay(pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // orders was taken before paying, so it is the index of the row this payment appended. The
        // row is written even though the payment failed, and only paystatus marks it unpaid.
        JsonObject unpaid = Store.table("author_orders").get(orders);
        assertEquals("2612", Store.str(unpaid, "returnId"));
        assertEquals("0", Store.str(unpaid, "paystatus"));
        // After a failed payment the pay screen must stay open so the user can try again.
        assertFalse(pay.isFinishing());

        // Paid this time; the provider's notice marks the order paid and it shows among my projects.
        PayTask.setResult("resultStatus={9000};memo={};result={}");
        // This second attempt appends another row at index orders + 1 instead of reusing the
        // unpaid one.
        payByAlipay(pay);
        await(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        JsonObject paid = Store.table("author_orders").get(orders + 1);
        // The supporter count is read before the notice, so the check below can require exactly
        // one more backer.
        int supporters = Integer.parseInt(Store.str(Store.find("author_crowds", "id", "2601"), "supportnum"));
        // The test sends the notice itself, as the provider's server would. Paid status and
        // supporter count are checked only after it.
        notice(Store.str(paid, "orderId"));
        assertEquals("1", Store.str(paid, "paystatus"));
        assertEquals(supporters + 1, Integer.parseInt(Store.str(Store.find("author_crowds", "id", "2601"), "supportnum")));

        // Counts every paid order 1001 has in the store rather than assuming one, so the check
        // holds whatever paid orders the user already had.
        int mine = 0;
        for (JsonObject o : Store.where("author_orders", "userId", "1001")) {
            mine += "1".equals(Store.str(o, "paystatus")) ? 1 : 0;
        }
        // Copied into a final local because the lambda below cannot capture mine, which is
        // reassigned in the loop.
        final int expected = mine;
        MyCrowdActivity my = start(MyCrowdActivity.class, new Intent().putExtra("authorId", "2101"));
        await(() -> count(my.getWindow().getDecorView(), "状态：") == expected);
    }

    /** An address picked in the address manager on the order screen is the one the order is paid with. */
    @Test
    public void thePickedAddressGoesWithTheOrder() {
        logIn("1003");
        // Holds the Store class lock while removing and adding rows, so other code that
        // synchronizes on Store.class cannot read the table mid-edit.
        synchronized (Store.class) {
            Store.table("shopping_addresses").removeIf(a -> "1003".equals(Store.str(a, "userId")));
            for (String street : new String[]{"文三路 1 号", "学院路 8 号"}) {
                JsonObject a = new JsonObject();
                a.addProperty("id", Store.nextId());
                a.addProperty("userId", "1003");
                a.addProperty("collect", "老周");
                a.addProperty("mobile", "13800000003");
                a.addProperty("areaId", "330106002");
                a.addProperty("streetId", "");
                a.addProperty("address", street);
                // Only 文三路 1 号 is the default, so the order screen shows it first and the test
                // must switch to the other address.
                a.addProperty("isdefault", street.startsWith("文三路") ? "1" : "0");
                Store.table("shopping_addresses").add(a);
            }
        }
        CrowdDetailActivity detail = start(CrowdDetailActivity.class,
                new Intent().putExtra("crowdId", "2601").putExtra("authorId", "2101"));
        await(() -> text(detail, "我要支持") != null);
        settle();
        click(text(detail, "我要支持"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Here the support button is tapped without first clicking a grid item.
        tap(popup.getContentView().findViewById(R.id.rl_crowd_bottom_zc));
        AuthorCrowedOrderActivity order = follow(detail, AuthorCrowedOrderActivity.class);
        await(() -> text(order, "文三路 1 号") != null);

        tap(order.findViewById(R.id.layout_address));
        // The address manager is started for a result. The test takes that intent from the shadow
        // and launches the activity itself.
        Intent ask = shadowOf(order).getNextStartedActivityForResult().intent;
        AddressManagerActivity manager = start(AddressManagerActivity.class, ask);
        await(() -> text(manager, "学院路 8 号") != null);
        click(text(manager, "学院路 8 号"));
        // The manager's result intent is handed back to the order screen through receiveResult, as
        // happens on return from a started-for-result activity.
        shadowOf(order).receiveResult(ask, Activity.RESULT_OK, shadowOf(manager).getResultIntent());
        settle();
        tap(order.findViewById(R.id.layout3));
        AuthorCrowdPayActivity pay = follow(order, AuthorCrowdPayActivity.class);
        int orders = Store.table("author_orders").size();
        payByAlipay(pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // PayTask has no result here, so payment fails, but the order row is still written. The
        // check only needs the picked street at the end of addressId.
        assertTrue(Store.str(Store.table("author_orders").get(orders), "addressId").endsWith("学院路 8 号"));
    }

    @Test
    public void aProjectNotStartedReadsSoonAndRefusesBacking() {
        logIn("1001");
        CrowdDetailActivity detail = start(CrowdDetailActivity.class,
                new Intent().putExtra("crowdId", "2602").putExtra("authorId", "2101"));
        // Project 2602 has not started, so its detail is expected to show 即将开始 in place of the
        // support button.
        await(() -> text(detail, "即将开始") != null);
        assertNull(text(detail, "我要支持"));
        click(text(detail, "即将开始"));
        // Clicking that label must open no popup; a null latest popup means none was shown in this
        // test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void payingNeedsAMethodAndAStartedProject() {
        logIn("1001");
        int orders = Store.table("author_orders").size();
        // The pay screen reads crowdfundId, returnId and price from a Bundle under the extra
        // bundle. Building it here skips the detail and order screens.
        Bundle bundle = new Bundle();
        bundle.putString("crowdfundId", "2602");
        bundle.putString("returnId", "2621");
        bundle.putString("price", "50");
        AuthorCrowdPayActivity pay = start(AuthorCrowdPayActivity.class, new Intent().putExtra("bundle", bundle));
        // With no pay-method box checked, confirm only toasts.
        tap(pay.findViewById(R.id.rl_qrsh));
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());

        payByAlipay(pay);
        await(() -> "众筹尚未开始".equals(ShadowToast.getTextOfLatestToast()));
        // Paying for a project that has not started is refused before any order row is written, so
        // the table size is unchanged.
        assertEquals(orders, Store.table("author_orders").size());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatLeavesTheOrderUnpaid() {
        logIn("1001");
        Bundle bundle = new Bundle();
        bundle.putString("crowdfundId", "2601");
        bundle.putString("returnId", "2611");
        bundle.putString("price", "20");
        AuthorCrowdPayActivity pay = start(AuthorCrowdPayActivity.class, new Intent().putExtra("bundle", bundle));
        int orders = Store.table("author_orders").size();
        ((CheckBox) pay.findViewById(R.id.check_wx)).setChecked(true);
        // Checking check_wx chooses WeChat pay. The order row must still be created, with paytype
        // 1 and paystatus 0.
        tap(pay.findViewById(R.id.rl_qrsh));
        await(() -> "您未安装微信，不能进行微信支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = Store.table("author_orders").get(orders);
        assertEquals("1", Store.str(order, "paytype"));
        assertEquals("0", Store.str(order, "paystatus"));
    }

    /**
     * Checks the Alipay box and taps confirm. What follows depends on the result PayTask was
     * given.
     */
    private static void payByAlipay(AuthorCrowdPayActivity pay) {
        ((CheckBox) pay.findViewById(R.id.check_zfb)).setChecked(true);
        tap(pay.findViewById(R.id.rl_qrsh));
    }

    /**
     * Returns the first of the user's addresses whose isdefault is 1, and fails the test when
     * there is none.
     */
    private static JsonObject defaultAddress(String userId) {
        for (JsonObject a : Store.where("shopping_addresses", "userId", userId)) {
            if ("1".equals(Store.str(a, "isdefault"))) {
                return a;
            }
        }
        throw new AssertionError("no default address of " + userId);
    }

    /** The payment provider's server tells the backend that the order was paid. */
    private static void notice(String orderId) throws Exception {
        // Posts a form field named input whose JSON puts the order id under data.orderIds, and
        // requires the reply to contain status 1.
        Request request = new Request.Builder()
                .url("https://app.example:9090/bookscity/app/mainservice/crowdpaynotify")
                .post(new FormBody.Builder().add("input", "{\"data\":{\"orderIds\":\"" + orderId + "\"}}").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"status\":\"1\""));
        }
    }
}
