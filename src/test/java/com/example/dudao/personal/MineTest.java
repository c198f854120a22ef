/*
 * Drives the Mine tab of MainActivity and the profile screens it leads to under Robolectric, with
 * the app's network calls answered by the backend that the base class starts. Each test seeds the
 * Store tables it needs, makes a user with newUser, and stores that user's id and key through
 * logIn. It then starts the real activity and uses await to turn the main looper until the answers
 * reach the views. Assertions check both what the screen shows and the Store rows the backend
 * wrote. mineTab is the shared entry: it switches tabs and waits until the profile has loaded.
 */
package com.example.dudao.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Profile and QR card, the Mine tab: the real screens against the backend. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends PersonalScreens {

    /** MainActivity switched to its Mine tab, and the tab's fragment once its profile call came back. */
    private static MineFragment mineTab(MainActivity main) {
        // The tab is switched first. The fragment is then looked up among all fragments the
        // activity's manager holds, because only the switch brings it on screen.
        click(main.findViewById(R.id.rb_main_mine));
        // A one-element array lets the lambda below, which can only capture effectively final
        // locals, hand the found fragment back.
        MineFragment[] mine = new MineFragment[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a MineFragment whose view already exists counts, since its view fields are
                // read right after.
                if (f instanceof MineFragment && f.getView() != null) {
                    mine[0] = (MineFragment) f;
                }
            }
            // && binds tighter than ||, so there are two cases. Signed in: done once the nickname
            // holds real text, neither empty nor the text the tab shows without a user. Signed
            // out, with an empty stored user id: done as soon as the fragment is found.
            return mine[0] != null && !text(mine[0].nickName).isEmpty() && !text(mine[0].nickName).equals("未登录") || mine[0] != null && SpUtils.getUserId().isEmpty();
        });
        return mine[0];
    }

    @Test
    public void mineTabShowsProfileUnreadCountAndCopiesTheId() {
        // The message row added below belongs to this user and is marked unread, which is what
        // should make ivMessageNotice visible.
        JsonObject user = newUser("abc123");
        JsonObject message = new JsonObject();
        message.addProperty("id", Store.nextId());
        message.addProperty("userId", Store.str(user, "userId"));
        message.addProperty("type", "1");
        message.addProperty("content", "欢迎");
        message.addProperty("read", "0");
        // The Store's tables are also used by the backend's threads, so writes lock on
        // Store.class, as the base class does.
        synchronized (Store.class) {
            Store.table("personal_messages").add(message);
        }
        logIn(user);
        MineFragment mine = mineTab(start(MainActivity.class));
        // The notice is awaited rather than asserted, because it can be set after the profile
        // answer that mineTab waited for.
        await(() -> mine.ivMessageNotice.getVisibility() == View.VISIBLE);
        assertEquals(Store.str(user, "nickname"), text(mine.nickName));
        assertEquals(Store.str(user, "userId"), text(mine.tvId));

        // Copying must both toast and put the shown id, unchanged, on the application's clipboard.
        click(mine.tvCopy);
        assertEquals("ID已复制到剪切板！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Store.str(user, "userId"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void redeemACodeForCoins() {
        JsonObject user = newUser("abc123");
        JsonObject code = new JsonObject();
        // Prefixing a fresh Store id keeps the code unique among all tests that share the Store.
        code.addProperty("code", "T" + Store.nextId());
        code.addProperty("coin", "30");
        // An empty usedBy marks the code as unspent; after a successful redemption it must hold
        // the user's id.
        code.addProperty("usedBy", "");
        synchronized (Store.class) {
            Store.table("personal_redeem").add(code);
        }
        logIn(user);
        MainActivity main = start(MainActivity.class);
        MineFragment mine = mineTab(main);

        // A code with no row in personal_redeem must give the error toast; the real code is tried
        // only afterwards.
        redeem(mine, "WRONG-CODE");
        await(() -> "兑换码错误".equals(ShadowToast.getTextOfLatestToast()));

        redeem(mine, Store.str(code, "code"));
        // Success opens a dialog fragment tagged showSuccessDialog, so waiting for it also waits
        // for the backend's answer.
        await(() -> mine.getFragmentManager().findFragmentByTag("showSuccessDialog") != null);
        // Both sides of the redemption are checked in the Store: the user's coins equal the code's
        // 30, and the code names its user.
        assertEquals("30", Store.str(user, "coin"));
        assertEquals(Store.str(user, "userId"), Store.str(code, "usedBy"));
    }

    /**
     * Opens the redeem dialog from the tab, types the code and confirms. The dialog is taken as
     * the latest one shown, so no other dialog may open between the tap and the lookup.
     */
    private static void redeem(MineFragment mine, String code) {
        click(mine.getView().findViewById(R.id.layout_redeem_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_redeem_code)).setText(code);
        click(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void callSupportAsksForCallPhoneBeforeItDials() {
        logIn(newUser("abc123"));
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM plus location and phone-state permissions are set before the tab starts.
        // CALL_PHONE is left ungranted, so the dial button has to ask for it.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MineFragment mine = mineTab(start(MainActivity.class));
        // the number comes with its own call (started with the tab), which may answer after the profile
        await(() -> field(mine, "customerTel") != null);
        click(mine.layoutContactUs);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the number that came with the customerTel answer awaited above.
        assertEquals("4008001234", text((TextView) dialog.findViewById(R.id.tv_phone)));
        click(dialog.findViewById(R.id.btn_pop_go_set));
        // First round, denied: after the permission request, no other activity may have been
        // started.
        answerCallPhone(mine.getActivity(), PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(mine.getActivity()).getNextStartedActivity());

        // Second round, granted: the same taps must now start ACTION_CALL with a tel: URI built
        // from the shown number.
        click(mine.layoutContactUs);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_go_set));
        answerCallPhone(mine.getActivity(), PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    /** Checks that the tap asked for CALL_PHONE before anything else started, then answers as the platform does. */
    private static void answerCallPhone(Activity activity, int result) {
        // Robolectric records requestPermissions as a started activity with this action. It must
        // be the next one, so an activity started before the request fails here.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded on the application before the result is dispatched, so a
            // permission check made inside the result callback already sees it.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        // The answer carries the requested names and the results under the extra keys the
        // platform's own dispatch reads.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // dispatchRequestPermissionsResult is not public, so it is called by reflection, with the
        // request code Robolectric recorded for the request.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(Intent.class, answer));
    }

    @Test
    public void mineEntriesSendASignedOutUserToLogin() {
        // An empty user id and key make the app treat the user as signed out, and mineTab then
        // returns as soon as the fragment exists.
        SpUtils.putUserId("");
        SpUtils.putPfkey("");
        MainActivity main = start(MainActivity.class);
        MineFragment mine = mineTab(main);
        assertEquals("未登录", text(mine.nickName));
        // For a signed-out user, tapping the collect entry must start LoginActivity.
        click(mine.layoutCollect);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editNicknameSignatureSexAndAvatar() throws Exception {
        JsonObject user = newUser("abc123");
        logIn(user);
        PersonInfoActivity info = start(PersonInfoActivity.class);
        await(() -> !text(info.myNickname).isEmpty());
        assertEquals(Store.str(user, "nickname"), text(info.myNickname));
        // newUser stores sex as "1", which the info screen must show as 男.
        assertEquals("男", text(info.mySex));

        click(info.LayoutNickName);
        // Nickname and signature both open ModifySignatureActivity. follow starts it with the
        // intent the info screen built, so that intent decides which field is edited.
        ModifySignatureActivity nick = follow(info, ModifySignatureActivity.class);
        nick.editUserInfoEtContext.setText("新昵称");
        click(nick.topTvRight);
        // The save is a network call, so waiting for the screen to finish lets the backend write
        // before the Store is read.
        await(nick::isFinishing);
        assertEquals("新昵称", Store.str(user, "nickname"));

        click(info.LayoutSignature);
        ModifySignatureActivity signature = follow(info, ModifySignatureActivity.class);
        signature.editUserInfoEtContext.setText("每天读一页");
        click(signature.topTvRight);
        await(signature::isFinishing);
        assertEquals("每天读一页", Store.str(user, "synopsis"));

        click(info.LayoutSex);
        // The sex picker is a popup window outside the activity's view tree, so the option is
        // found through windowView.
        click(windowView(info, R.id.pop_woman));
        await(() -> text(info.mySex).equals("女"));
        // Choosing the woman option must store sex as "0", the counterpart of newUser's "1".
        assertEquals("0", Store.str(user, "sex"));

        // the avatar needs storage and camera, not location
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(info.LayoutPhoto);
        // The avatar tap starts an activity for a result. That same intent is answered below with
        // a picked file, as a picker would answer it.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("head", ".png");
        // The picked file holds only the four PNG signature bytes.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> "更换头像成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload, the user's imageurl must move from newUser's default to a path under
        // /userfiles/head/.
        assertTrue(Store.str(user, "imageurl").startsWith("/userfiles/head/"));
    }

    @Test
    public void qrCardEncodesMyId() throws Exception {
        JsonObject user = newUser("abc123");
        logIn(user);
        PersonInfoActivity info = start(PersonInfoActivity.class);
        await(() -> !text(info.myNickname).isEmpty());
        click(info.layoutTwoCode);
        MyTwoDimensionalCodeActivity card = follow(info, MyTwoDimensionalCodeActivity.class);
        assertEquals(Store.str(user, "nickname"), text(card.tvName));
        // what the screen shows where the code is, and at least an inch across for a phone to scan
        View screen = card.getWindow().getDecorView();
        // The whole window is drawn into a bitmap and then cropped to the image view's rectangle,
        // found by its position in the window, so the scan reads what is actually drawn.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int[] at = new int[2];
        card.imageView3.getLocationInWindow(at);
        Bitmap qr = Bitmap.createBitmap(shot, at[0], at[1], card.imageView3.getWidth(), card.imageView3.getHeight());
        // xdpi is pixels per inch across. At 160 xdpi, for example, the view must be at least 160
        // px wide.
        assertTrue(qr.getWidth() >= card.getResources().getDisplayMetrics().xdpi);
        // One ARGB int per pixel, row by row. RGBLuminanceSource turns them into grey levels, and
        // HybridBinarizer turns those into black and white for the reader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap scan = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The decoded text must be the fixed USERID: prefix followed by the user's id.
        assertEquals("USERID:" + Store.str(user, "userId"), new QRCodeReader().decode(scan).getText());
    }
}
