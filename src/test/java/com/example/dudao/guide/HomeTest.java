/*
 * Robolectric tests for the home tab, the notice shown at start and the coupon claim page, run
 * against the backend that the class starts and whose Store tables the tests read and change
 * directly. A test signs in by writing a user id and that user's pfkey, builds an activity, then
 * polls with await until the asynchronous answers reach the screen. Because await also returns
 * when its 15 s run out, the assertions after it are what fail a test whose screen never got
 * there. Tests that change a Store row put the old value back in finally, so later tests see the
 * seed data.
 */
package com.example.dudao.guide;

import static com.example.dudao.guide.GuideTesting.await;
import static com.example.dudao.guide.GuideTesting.click;
import static com.example.dudao.guide.GuideTesting.dialog;
import static com.example.dudao.guide.GuideTesting.dialogMessage;
import static com.example.dudao.guide.GuideTesting.logIn;
import static com.example.dudao.guide.GuideTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.guide.activity.GetTicketActivity;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.utils.SpUtils;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The home tab and its notice, and claiming a banner's coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {

    /**
     * Runs once before this class's tests, so each test can rely on the backend answering.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void homeShowsHotShopsNearbyShopAndTheShopList() {
        // Signing in comes before building the activity, because setup runs create, start,
        // postCreate, resume and visible all at once.
        logIn("1001");
        // Robolectric does not lay out or request anything later on its own, so everything
        // asynchronous after this line is reached through await.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TextView nearby = main.findViewById(R.id.tv_name);
        // the shop list shows both shops too, so wait for the nearby row itself
        await(() -> "文具坊".equals(nearby.getText().toString()) && texts(root).contains("书香小铺")
                && main.findViewById(R.id.ll_hot_shop).getVisibility() == View.VISIBLE);
        // These repeat the await condition as assertions, since await itself never fails.
        List<String> shown = texts(root);
        assertTrue(shown.contains("书香小铺"));
        assertEquals("文具坊", nearby.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_hot_shop).getVisibility());
    }

    @Test
    public void pullingTheShopListDownRefreshesIt() {
        // the refresh starts when the spinner's animation ends on screen, so the screen draws its frames
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        // The test relies on the JsonObject returned by Store.find being the row the backend
        // serves, so renaming it changes what the next list request returns.
        JsonObject shop = Store.find("shopping_shops", "name", "书香小铺");
        // The finally block restores both the shop name and the static ShadowView switches, which
        // would otherwise carry into later tests in the same run.
        try {
            logIn("1001");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            // Waiting for the first load before renaming keeps the initial request from already
            // picking up the new name, so only the pull can show it.
            await(() -> texts(root).contains("书香小铺"));
            shop.addProperty("name", "书香小铺二店");
            // The gesture goes to the list's own container, whose top edge is where the pull
            // starts.
            pull(main.findViewById(R.id.xrecycler_layout));
            await(() -> texts(root).contains("书香小铺二店"));
            assertTrue(texts(root).contains("书香小铺二店"));
        } finally {
            shop.addProperty("name", "书香小铺");
            ShadowView.setUseRealViewAnimations(false);
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    /** A finger's pull down from the top of the view, given to its window at the view's place. */
    private static void pull(View view) {
        // getLocationInWindow writes the view's left and top edges in window pixels into the two
        // slots.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch starts at the horizontal centre, 5 px below the top edge; for a view at (0,
        // 100) that is 360 px wide, the start point is (180, 105).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 5;
        long t = SystemClock.uptimeMillis();
        // Dispatching from the root view sends the events through every parent, so any parent that
        // intercepts a drag sees it as it would a real finger.
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 10 ms apart and each 30 px lower: with y = 105 they run from 135 to 705,
        // and the last one comes at t + 200.
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        }
        // The finger lifts at the same 600 px offset, 10 ms after the last move.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, x, y + 600, 0));
        // idleFor moves the paused clock forward by one second, running the frames and animation
        // callbacks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aFreshInstallShowsTheNoticeOnceThePhonePermissionIsGranted() {
        // signed out as on a fresh install: the stand-in shows a notice once per device
        Store.table("guide_notice_seen").removeIf(s -> Store.str(s, "reader").startsWith("imei:"));
        // No logIn here, so the activity starts with whatever user id is already stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first answer grants everything; as the answer is dispatched, the activity may
        // request again, which the next call answers.
        answerPermissions(main, true);
        // The permissions named in the second request must include READ_PHONE_STATE, and granting
        // it is what the notice waits for.
        assertTrue(Arrays.asList(answerPermissions(main, true)).contains(Manifest.permission.READ_PHONE_STATE));
        DialogFragment[] shown = new DialogFragment[1];
        // A one-slot array carries the found dialog out of the lambda, which can only capture
        // effectively final locals; the assignment inside the condition keeps the last non-null
        // lookup.
        await(() -> (shown[0] = dialog(main.getSupportFragmentManager(), "showTitleContentSingle")) != null);
        // The dialog must show the content of notice 4001 as stored, not a text kept in the app.
        assertEquals(Store.str(Store.find("guide_notices", "id", "4001"), "content"), dialogMessage(shown[0]));
    }

    @Test
    public void refusingThePhoneStateStillRestartsTheLocation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for a first saved latitude means the later change to 30.25 can only come from
        // the location being asked for again.
        await(() -> !SpUtils.getLatitude().isEmpty());
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(30.25);
        moved.setLongitude(120.16);
        // The new last known GPS fix, at 30.25 and 120.16, reaches the app only if it asks the
        // LocationManager again.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, moved);
        // Both the first request and the one that follows are answered with only the phone state
        // refused.
        answerPermissions(main, false);
        answerPermissions(main, false);
        await(() -> "30.25".equals(SpUtils.getLatitude()));
        assertEquals("30.25", SpUtils.getLatitude());
        // A refusal limited to the phone state must not bring up the toast given here as text.
        assertFalse(ShadowToast.showedToast("未开启权限，获取附近店铺失败"));
    }

    /** Answers the permission request last shown, as the user would: location allowed, the phone state as given. */
    private static String[] answerPermissions(MainActivity main, boolean phone) {
        // Takes the request most recently recorded by the shadow, with its permission names and
        // request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // A new int array holds zeros, which equal PERMISSION_GRANTED, so only refused entries are
        // written below.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // With phone false only READ_PHONE_STATE is refused: for a request of fine location
            // and phone state, results become {0, -1} and only location is granted.
            if (phone || !Manifest.permission.READ_PHONE_STATE.equals(asked.requestedPermissions[i])) {
                // Granting in the shadow application makes later permission checks agree with the
                // answer given here.
                shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        // handed back as the platform does, which also lets the activity ask again
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Activity's hidden dispatchRequestPermissionsResult is reached by reflection and reads
        // the two extras under these exact names to build the arrays given to
        // onRequestPermissionsResult.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(Intent.class, answer));
        // Returning the asked names lets a caller check what the request contained.
        return asked.requestedPermissions;
    }

    @Test
    public void claimingACouponTwiceSaysItIsAlreadyTaken() {
        logIn("1002");
        // User 1002 may already hold coupon 6804 from the seed data or an earlier run against the
        // same backend, so the first expected message depends on had.
        boolean had = Store.where("personal_coupons", "couponId", "6804").stream().anyMatch(c -> "1002".equals(Store.str(c, "userId")));

        assertEquals(had ? "已经领过啦！" : "领取成功!", claim("6804"));
        // Whatever the first answer was, a second claim must get the already-taken message.
        assertEquals("已经领过啦！", claim("6804"));
        // The claim leaves a personal_coupons row for this user, checked after both taps.
        assertTrue(Store.where("personal_coupons", "couponId", "6804").stream().anyMatch(c -> "1002".equals(Store.str(c, "userId"))));
    }

    @Test
    public void aCouponWithNoneLeftIsSoldOut() {
        logIn("1003");
        JsonObject coupon = Store.find("shopping_coupons", "id", "6803");
        String left = Store.str(coupon, "surplusnum");
        // The count is stored as the string "0", as Store.str reads it back, and restored in
        // finally.
        coupon.addProperty("surplusnum", "0");
        try {
            assertEquals("来晚一步，已经抢完啦！", claim("6803"));
        } finally {
            coupon.addProperty("surplusnum", left);
        }
    }

    /** Opens the claim page the way a coupon banner does, taps claim and returns the dialog's message. */
    private static String claim(String couponId) {
        // Only the coupon id is passed, the same extra a banner's tap gives the page.
        Intent intent = new Intent().putExtra("couponId", couponId);
        GetTicketActivity page = Robolectric.buildActivity(GetTicketActivity.class, intent).setup().get();
        // GuideTesting.click resets ButterKnife's debounce flag first, so this tap is not dropped
        // after an earlier test's click.
        click(page.findViewById(R.id.bt_get));
        DialogFragment[] shown = new DialogFragment[1];
        // The answer dialog is looked up by its fragment tag until the request returns.
        await(() -> (shown[0] = dialog(page.getSupportFragmentManager(), "showTitleImgContentSingle")) != null);
        return dialogMessage(shown[0]);
    }
}
