/*
 * Robolectric tests for starting the app: where the splash leads on the first and later runs, the
 * first-run guide, main's daily coin notice, an update download, and what follows when the session
 * fails. The splash waits SPLASH_DELAY_MILLIS before opening the next screen, so its tests move
 * the paused main looper by that amount instead of sleeping. Session tests set the user id and
 * pfkey directly, or issue a newer pfkey in Store, and check which screen is then started. Changed
 * Store rows are put back in finally.
 */
package com.example.dudao.guide;

import static com.example.dudao.guide.GuideTesting.await;
import static com.example.dudao.guide.GuideTesting.click;
import static com.example.dudao.guide.GuideTesting.clickDialogRight;
import static com.example.dudao.guide.GuideTesting.dialog;
import static com.example.dudao.guide.GuideTesting.dialogMessage;
import static com.example.dudao.guide.GuideTesting.logIn;
import static com.example.dudao.guide.GuideTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.guide.activity.GuidesActivity;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.guide.activity.SplashActivity;
import com.example.dudao.guide.activity.UnderstandActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.travel.view.MyWalletActivity;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.widget.RDialogBuilder;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Start (splash, first-run guide, main tabs) and session problems (-4 and -5). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs once before this class's tests, so each test can rely on the backend answering.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void firstRunShowsTheGuideThenTheNextRunGoesStraightToMain() {
        // The test expects no stored isFirstIn flag yet, so the splash leads to the guide.
        Intent next = splashGoesTo();
        assertEquals(GuidesActivity.class.getName(), next.getComponent().getClassName());

        GuidesActivity guides = Robolectric.buildActivity(GuidesActivity.class, next).setup().get();
        // the start button shows on the last page
        ((ViewPager) guides.findViewById(R.id.guides_pager)).setCurrentItem(2);
        // Switching pages does not lay the button out at once, and GuideTesting.click refuses a
        // view with no size, so the test waits until it has a width.
        await(() -> guides.findViewById(R.id.guides_start).getWidth() > 0);
        click(guides.findViewById(R.id.guides_start));
        assertEquals(MainActivity.class.getName(), shadowOf(guides).getNextStartedActivity().getComponent().getClassName());
        // true is passed as the default so a missing key fails the check; the start tap must have
        // stored false under "driving".
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("driving", Context.MODE_PRIVATE)
                .getBoolean("isFirstIn", true));

        // Within the same test the stored flag remains, so a new splash now opens main directly.
        assertEquals(MainActivity.class.getName(), splashGoesTo().getComponent().getClassName());
    }

    @Test
    public void screenOffAndOnDuringTheSplashOpensTheNextScreenOnce() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The screen goes off and on before the splash delay ends.
        splash.pause().stop().restart().start().resume();
        // Moving the clock by the full delay runs whatever the splash scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MILLIS));
        // Exactly one start: the first read finds an intent and, since reading removes it, a
        // second start would be left for the next read.
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed before the delay ends, and the activity is then destroyed.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MILLIS));
        // No screen may be started once the delay has passed after back and destroy.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void mainShowsTheDailyCoinNoticeThatLeadsToTheCoinsHub() {
        logIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView notice = main.findViewById(R.id.main_coin_notify);
        // Which text is expected depends on whether user 1002 already has a coin log dated today,
        // so the test holds either way.
        String expected = main.getString(Store.where("guide_coin_log", "userId", "1002").stream()
                .anyMatch(l -> Store.str(l, "createdate").startsWith(today())) ? R.string.guide_coin_understand : R.string.guide_coin_get);
        await(() -> expected.equals(notice.getText().toString()));
        assertEquals(expected, notice.getText().toString());

        // The notice is a tap target that opens the coins hub.
        click(notice);
        // started drains every intent the activity started, so earlier ones do not hide this
        // check.
        assertTrue(started(main).contains(UnderstandActivity.class.getName()));
    }

    @Test
    public void aNewerVersionOnTheServerIsDownloadedAndOpensTheInstaller() {
        // The first guide_settings row holds the version code main compares against.
        JsonObject settings = Store.table("guide_settings").get(0);
        String code = Store.str(settings, "code");
        // Code 99 makes the server's version the newer one; the old value goes back in finally.
        settings.addProperty("code", "99");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The update question is an RDialogBuilder shown as the latest dialog once main's
            // version check returns.
            await(() -> ShadowDialog.getLatestDialog() instanceof RDialogBuilder);
            assertTrue(ShadowDialog.getLatestDialog() instanceof RDialogBuilder);
            // The dialog's texts are read from its window's decor view.
            android.view.View update = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(GuideTesting.texts(update).contains(main.getString(R.string.app_update_title)));

            // Draining the queue here leaves the installer as the next intent the activity starts.
            started(main);   // the start permissions' request
            // the download goes to the external storage (OkHttpUtils reads its state once)
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            // The button is found by its app_update_now text inside the dialog.
            click(GuideTesting.withText(update, main.getString(R.string.app_update_now)));
            Intent[] install = new Intent[1];
            await(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertNotNull(install[0]);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            // The installer is opened through ACTION_VIEW with the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The downloaded file is saved as dudao.apk.
            assertTrue(install[0].getData().getPath().endsWith("/dudao.apk"));
        } finally {
            settings.addProperty("code", code);
        }
    }

    @Test
    public void signedOutTheCoinNoticeAsksForLogin() {
        // An empty user id is how a signed-out state is written.
        SpUtils.putUserId("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_coin_notify));
        // Signed out, tapping the notice leads to login instead of the coins hub.
        assertTrue(started(main).contains(LoginActivity.class.getName()));
    }

    @Test
    public void tokenExpiredOpensLogin() {
        // Both the user id and the pfkey are cleared before the wallet's request.
        SpUtils.putUserId("");
        SpUtils.putPfkey("");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in the queue, so the assertion below can still
        // take it.
        await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInOnAnotherDeviceClearsTheUserAndGoesBackToMain() {
        SpUtils.putUserId("1003");
        // newPfkey issues a new key for user 1003, and that key is stored as the current session.
        SpUtils.putPfkey(Store.newPfkey(Store.user("1003")));
        // The chat client is signed in too, so the test can check below that it gets signed out.
        EMClient.getInstance().login("1003", "123456", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        // A second new key makes the stored one outdated, as when the same user signs in on
        // another phone.
        Store.newPfkey(Store.user("1003"));
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        DialogFragment[] shown = new DialogFragment[1];
        // The wallet's first request answers with that session problem, which shows the
        // showContentDouble dialog.
        await(() -> (shown[0] = dialog(wallet.getSupportFragmentManager(), "showContentDouble")) != null);
        assertNotNull(shown[0]);
        assertEquals(wallet.getString(R.string.different_device_login), dialogMessage(shown[0]));
        // The stored user id is cleared and the chat client has no current user before the user
        // answers the dialog.
        assertEquals("", SpUtils.getUserId());
        assertNull(EMClient.getInstance().getCurrentUser());

        // The right button of the dialog leads back to main.
        clickDialogRight(shown[0]);
        assertEquals(MainActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent splashGoesTo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the clock by the splash delay runs the scheduled start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MILLIS));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String today() {
        // Formats today as yyyy-MM-dd in the default time zone, matching the start of a stored
        // createdate.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }
}
