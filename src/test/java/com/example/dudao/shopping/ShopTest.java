/*
 * Opens a shop's page and checks what its actions write to the store. Collecting the shop through
 * the gift dialog adds a collect record and the gift coupon. Claiming a coupon from the coupon
 * popup adds that coupon, and the service entry shows the shop's phone number. The menu behind
 * iv_layout has to be opened and given 500 ms to fan out before its items can be tapped, because
 * click refuses a view whose centre lies outside its parent.
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.awaitText;
import static com.example.dudao.shopping.ShopSupport.click;
import static com.example.dudao.shopping.ShopSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.shopping.view.GoodsActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Visit a shop: its goods, the gift for collecting it, its coupons. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend once for the class.
        Backend.ensureStarted();
    }

    @After
    public void closeScreens() {
        // Destroys the shop screens this test opened.
        ShopSupport.closeAll();
    }

    /**
     * Scans only the user's rows in the table and reports whether any of them has the field equal
     * to the value; with no rows it is false.
     */
    private static boolean has(String table, String userId, String field, String value) {
        for (JsonObject row : Store.where(table, "userId", userId)) {
            if (Store.str(row, field).equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectingTheShopBringsItsGift() {
        logIn("1003");
        GoodsActivity shop = ShopSupport.open(GoodsActivity.class, new Intent().putExtra("shopId", "7101"));
        awaitText(shop, "帆布书袋");
        // The gift dialog appears by itself after the shop loads and is found by its fragment tag.
        await("the gift offer", () -> shop.getSupportFragmentManager().findFragmentByTag("giftDialog") != null);
        DialogFragment gift = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("giftDialog");
        click(gift.getDialog().findViewById(R.id.bt_collect));
        // The collect record and the gift coupon are awaited one after the other, each in its own
        // table.
        await("the collected shop", () -> has("personal_collects", "1003", "shopId", "7101"));
        await("the gift coupon", () -> has("personal_coupons", "1003", "couponId", "6801"));
    }

    @Test
    public void shopCouponIsClaimed() {
        logIn("1002");
        GoodsActivity shop = ShopSupport.open(GoodsActivity.class, new Intent().putExtra("shopId", "7102"));
        awaitText(shop, "文具坊");
        click(shop, R.id.iv_layout);
        // The menu fans out over 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only after the 500 ms does iv_ticket lie inside its parent; an earlier tap would fail
        // click's centre check.
        click(shop, R.id.iv_ticket);
        await("the coupons", () -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // A row holding both the claim label and tv_get_mode shows the coupon list has loaded
            // into the popup.
            return pop != null && ShopSupport.row(pop.getContentView(), "领取", R.id.tv_get_mode) != null;
        });
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks the coupon row by its threshold text, then taps that row's own tv_get_mode.
        click(ShopSupport.row(coupons, "满30可用", R.id.tv_get_mode).findViewById(R.id.tv_get_mode));
        // Claiming writes coupon 6803 for user 1002.
        await("the claimed coupon", () -> has("personal_coupons", "1002", "couponId", "6803"));
    }

    @Test
    public void shopServiceOffersTheShopsOwnNumber() {
        logIn("1002");
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        GoodsActivity shop = ShopSupport.open(GoodsActivity.class, new Intent().putExtra("shopId", "7101"));
        awaitText(shop, "书香小铺");
        click(shop, R.id.iv_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(shop, R.id.iv_service);
        // The number shows in a plain Dialog, not a fragment, so the test polls the latest dialog
        // until it holds tv_phone.
        await("the service number", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone) != null);
        // The number shown must be shop 7101's own number.
        assertEquals("0571-88000001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone)).getText().toString());
    }
}
