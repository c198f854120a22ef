/*
 * Exercises friendship flows end to end under Robolectric: searching for a user and sending a
 * request, accepting it on the other account, asking for the contacts permission, medal counts on
 * a profile, saving a remark, deleting a friend, and per-friend chat settings. Each test makes
 * fresh users, links them with Soc.befriend where it needs friends, and switches accounts with
 * Soc.logIn, so one device plays both sides. Screens are built from the intents the previous
 * screen started, and outcomes are checked both on screen and in the backend's Store tables. One
 * test swaps RxJava's io scheduler and restores it in a finally block, so later tests get the
 * normal one.
 */
package com.example.dudao.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.sociality.view.AddFirendActivity;
import com.example.dudao.sociality.view.AddFirendListActivity;
import com.example.dudao.sociality.view.ContactActivity;
import com.example.dudao.sociality.view.FriendChatSetActivity;
import com.example.dudao.sociality.view.ModifyRemarkActivity;
import com.example.dudao.sociality.view.NewFriendActivity;
import com.example.dudao.sociality.view.SearchNewFriendActivity;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Find a user, ask to be friends, accept on the other side; a friend's remark and chat settings, and deleting a friend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Soc.TALL_SCREEN)
public class FriendsTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the shared backend before any test of the class; every test relies on it for
        // users, friends and requests.
        Backend.ensureStarted();
    }

    @Test
    public void searchAddAndAcceptMakesBothFriends() {
        // The suffix is nanoTime modulo 10000, from 0 to 9999, giving names such as 林3407.
        String lin = Soc.newUser("林" + System.nanoTime() % 10000);
        String zhou = Soc.newUser("周" + System.nanoTime() % 10000);
        // Search results and lists are matched on the nickname stored for each user, which is read
        // back from the Store rather than taken from the name passed in.
        String zhouName = Store.str(Store.user(zhou), "nickname");
        String linName = Store.str(Store.user(lin), "nickname");

        Soc.logIn(lin);
        SearchNewFriendActivity search = Robolectric.buildActivity(SearchNewFriendActivity.class).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        // The field is made the activity's current focus before the keys are sent to it.
        shadowOf(search).setCurrentFocus(field);
        Keyboard.send(field, zhouName);
        ListView results = search.findViewById(R.id.lv_search);
        assertTrue(Soc.waitUntil(() -> Soc.shows(search, results, zhouName)));
        // The first row is clicked, because the search by this nickname is expected to list the
        // user at position 0.
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent profileIntent = shadowOf(search).getNextStartedActivity();
        // The profile's intent must carry the searched user's id; the profile is then built from
        // this same intent.
        assertEquals(zhou, profileIntent.getStringExtra("friendId"));

        PersonDetailActivity profile = Robolectric.buildActivity(PersonDetailActivity.class, profileIntent).setup().get();
        assertTrue(Soc.waitUntil(() -> profile.findViewById(R.id.rl_jhaoyou).isShown()));
        assertFalse(profile.findViewById(R.id.rel_liaotian).isShown());   // a stranger: no friend's bar
        // rl_jhaoyou sends the request, and its record is looked for in sociality_requests by the
        // addressee's id.
        Soc.click(profile.findViewById(R.id.rl_jhaoyou));
        assertTrue(Soc.waitUntil(() -> !Store.where("sociality_requests", "friendId", zhou).isEmpty()));

        Soc.logIn(zhou);
        // Signed in as zhou, the new-friend screen lists lin's request together with its 接受
        // control.
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(requests, linName) && Soc.shows(requests, "接受")));
        // layout3 is the control that accepts; after it, the row reads 已接受.
        Soc.click(requests.findViewById(R.id.layout3));
        assertTrue(Soc.waitUntil(() -> Soc.shows(requests, "已接受")));
        // The false flag asks the chat manager not to create the conversation, so it must already
        // exist: accepting put exactly one message in the chat with lin.
        EMConversation greeting = EMClient.getInstance().chatManager().getConversation(lin, EMConversation.EMConversationType.Chat, false);
        assertEquals(1, greeting.getAllMsgCount());

        // Both directions are checked: zhou's contacts show lin, and after switching accounts,
        // lin's contacts show zhou.
        ContactActivity zhouContacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(zhouContacts, linName)));
        Soc.logIn(lin);
        ContactActivity linContacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(linContacts, zhouName)));
    }

    @Test
    public void phoneContactsAreReadOnceTheUserAllowsItInTheSystemDialog() {
        Soc.logIn(Soc.newUser("林" + System.nanoTime() % 10000));
        AddFirendActivity add = Robolectric.buildActivity(AddFirendActivity.class).setup().get();
        // rel_02 on the add-friend screen starts the phone-contacts screen, which asks for
        // READ_CONTACTS as soon as it is set up.
        Soc.click(add.findViewById(R.id.rel_02));
        AddFirendListActivity phone = Robolectric.buildActivity(AddFirendListActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(phone).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // allowed: the phone's contacts (none on this device) are read and matched
        shadowOf(phone.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The grant goes through the activity's own callback with the request code and permissions
        // it asked for, so it carries on to read the contacts.
        phone.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The outcome of the read is checked through the text of the latest toast.
        assertEquals("该手机没有联系人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPersonsPageShowsTheMedalsThatUserEarned() {
        Soc.logIn(Soc.newUser("林" + System.nanoTime() % 10000));
        SearchNewFriendActivity search = Robolectric.buildActivity(SearchNewFriendActivity.class).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        shadowOf(search).setCurrentFocus(field);
        Keyboard.send(field, "13800000002");   // 阿青, whose coins reach a medal (seed)
        ListView results = search.findViewById(R.id.lv_search);
        // The row is awaited by the nickname of store user 1002, the account this phone number
        // finds.
        assertTrue(Soc.waitUntil(() -> Soc.shows(search, results, Store.str(Store.user("1002"), "nickname"))));
        results.performItemClick(results.getChildAt(0), 0, 0);
        PersonDetailActivity profile = Robolectric.buildActivity(PersonDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();

        GridView medals = profile.findViewById(R.id.g_view);
        // The grid's adapter appears only after the profile's medals load, so a non-null adapter
        // with at least one item means the medals came back.
        assertTrue(Soc.waitUntil(() -> medals.getAdapter() != null && medals.getAdapter().getCount() > 0));
        // tv_xzhd must equal the number of medals in the grid, and tv_xzzs the size of the whole
        // personal_medals table; a user with 3 of 12 medals would show 3 and 12.
        assertEquals(String.valueOf(medals.getAdapter().getCount()), ((TextView) profile.findViewById(R.id.tv_xzhd)).getText().toString());
        assertEquals(String.valueOf(Store.table("personal_medals").size()), ((TextView) profile.findViewById(R.id.tv_xzzs)).getText().toString());
    }

    @Test
    public void remarkIsCheckedThenSavedAndShownOnTheProfile() {
        String lin = Soc.newUser("林" + System.nanoTime() % 10000);
        String qing = Soc.newUser("青" + System.nanoTime() % 10000);
        Soc.befriend(lin, qing);
        Soc.logIn(lin);
        // An empty nickName extra opens the editor with a blank field, so the first save has no
        // text.
        ModifyRemarkActivity remark = Robolectric.buildActivity(ModifyRemarkActivity.class, new Intent()
                .putExtra("friendId", qing).putExtra("nickName", "")).setup().get();
        EditText field = remark.findViewById(R.id.et_signature);

        Soc.click(remark.findViewById(R.id.top_tv_right));
        // An empty remark is refused with a toast and nothing is saved.
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        // This is eleven characters, one over the ten-character limit that the next toast names.
        field.setText("一起读书的大学同学阿青");
        Soc.click(remark.findViewById(R.id.top_tv_right));
        assertEquals("备注不能超过10个字", ShadowToast.getTextOfLatestToast());
        // Three characters is within the limit, so this save goes through and the screen finishes.
        field.setText("老同学");
        Soc.click(remark.findViewById(R.id.top_tv_right));
        assertTrue(Soc.waitUntil(remark::isFinishing));
        // The saved remark is on lin's friends row whose friendId is qing; get() fails the test if
        // that row is missing.
        assertEquals("老同学", Store.str(Store.where("friends", "userId", lin).stream()
                .filter(f -> Store.str(f, "friendId").equals(qing)).findFirst().get(), "remark"));

        // the friend's profile shows the remark large, the nickname below it
        PersonDetailActivity profile = Robolectric.buildActivity(PersonDetailActivity.class,
                new Intent().putExtra("friendId", qing)).setup().get();
        // The nickname being shown is the sign that the profile has loaded; after that, tv_name
        // holds the remark and tv_nickname holds the stored nickname.
        String qingName = Store.str(Store.user(qing), "nickname");
        assertTrue(Soc.waitUntil(() -> Soc.shows(profile, qingName)));
        assertEquals("老同学", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(qingName, ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void deletedFriendLeavesBothContactLists() {
        String lin = Soc.newUser("林" + System.nanoTime() % 10000);
        String qing = Soc.newUser("青" + System.nanoTime() % 10000);
        Soc.befriend(lin, qing);
        Soc.logIn(lin);
        PersonDetailActivity profile = Robolectric.buildActivity(PersonDetailActivity.class,
                new Intent().putExtra("friendId", qing)).setup().get();
        // the menu's delete sends the id of the loaded profile: wait for its details, not the (always shown) icon
        String qingName = Store.str(Store.user(qing), "nickname");
        assertTrue(Soc.waitUntil(() -> Soc.shows(profile, qingName) && profile.findViewById(R.id.iv_more).isShown()));
        // rel_liaotian shows for a friend, the reverse of the stranger case in the first test, and
        // 加好友 is absent.
        assertTrue(profile.findViewById(R.id.rel_liaotian).isShown());
        assertFalse(Soc.shows(profile, "加好友"));
        // iv_more opens a popup menu, which is read from the application shadow as the latest
        // popup window.
        Soc.click(profile.findViewById(R.id.iv_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // lay2 is the menu's delete item; it opens the confirm dialog fragment tagged
        // showTitleContentDouble, which dialog_left confirms.
        Soc.click(menu.getContentView().findViewById(R.id.lay2));
        DialogFragment confirm = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("showTitleContentDouble");
        Soc.click(confirm.getDialog().findViewById(R.id.dialog_left));
        // qing's own friends row goes too, so the deletion removes the friendship on both sides,
        // not only lin's row.
        assertTrue(Soc.waitUntil(() -> Store.where("friends", "userId", qing).isEmpty()));

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // shown, not necessarily the latest toast: the profile's "删除成功!" may come after it
        assertTrue(Soc.waitUntil(() -> ShadowToast.showedToast("没有相关联系人！")));
        // A new contacts screen for lin no longer lists qing.
        assertFalse(Soc.shows(contacts, qingName));
    }

    @Test
    public void chatSettingsLeftBeforeTheFriendLoadedTakeNoLateAnswer() {
        String lin = Soc.newUser("林" + System.nanoTime() % 10000);
        String qing = Soc.newUser("青" + System.nanoTime() % 10000);
        Soc.befriend(lin, qing);
        Soc.logIn(lin);
        // a slow network: the friend's details are asked for only after the user has left
        List<Runnable> slow = new ArrayList<>();
        // Every task sent to the io scheduler is added to slow instead of being run, so the
        // details request cannot finish while the screen is alive.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(slow::add));
        ActivityController<FriendChatSetActivity> left;
        try {
            left = Robolectric.buildActivity(FriendChatSetActivity.class, new Intent().putExtra("friendId", qing)).setup();
            // The screen is finished and taken through pause, stop and destroy before any queued
            // work runs.
            left.get().finish();
            left.pause().stop().destroy();
        } finally {
            // This is restored in finally, so a failure while building the screen still leaves the
            // normal io scheduler for later tests.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The queued tasks run from a copy, because a task run here may add another to slow
        // through the same scheduler and so change the list while it is iterated.
        new ArrayList<>(slow).forEach(Runnable::run);
        // Idling the main looper delivers any result posted back to the main thread before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // The name view stays empty: the late answer reached a destroyed screen and set nothing.
        assertEquals("", ((TextView) left.get().findViewById(R.id.iv_name)).getText().toString());
    }

    @Test
    public void doNotDisturbAndPinSetForOneFriendStayWithThatFriend() {
        String lin = Soc.newUser("林" + System.nanoTime() % 10000);
        String qing = Soc.newUser("青" + System.nanoTime() % 10000);
        String zhou = Soc.newUser("周" + System.nanoTime() % 10000);
        Soc.befriend(lin, qing);
        Soc.befriend(lin, zhou);
        Soc.logIn(lin);
        FriendChatSetActivity qingSet = chatSettings(qing);
        // The msgs and chats toggles are switched on for qing only.
        Soc.click(qingSet.findViewById(R.id.toggle_button_msgs));
        Soc.click(qingSet.findViewById(R.id.toggle_button_chats));

        // A fresh screen for zhou shows both switches off and a fresh one for qing shows both on,
        // so the settings are kept per friend id.
        FriendChatSetActivity zhouSet = chatSettings(zhou);
        assertFalse(isOn(zhouSet.findViewById(R.id.toggle_button_msgs)));
        assertFalse(isOn(zhouSet.findViewById(R.id.toggle_button_chats)));
        FriendChatSetActivity qingAgain = chatSettings(qing);
        assertTrue(isOn(qingAgain.findViewById(R.id.toggle_button_msgs)));
        assertTrue(isOn(qingAgain.findViewById(R.id.toggle_button_chats)));
    }

    private static FriendChatSetActivity chatSettings(String friendId) {
        // Each call builds a new settings screen, so its switches reflect whatever was saved
        // rather than an earlier screen's state.
        return Robolectric.buildActivity(FriendChatSetActivity.class, new Intent().putExtra("friendId", friendId)).setup().get();
    }

    /** Whether the switch is drawn in its "on" colour. */
    private static boolean isOn(View toggle) {
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        Bitmap drawn = Bitmap.createBitmap(toggle.getWidth(), toggle.getHeight(), Bitmap.Config.ARGB_8888);
        toggle.draw(new Canvas(drawn));
        // Samples the centre pixel, for example (60, 30) for a 120 by 60 switch, and compares it
        // exactly with the opaque colour #4EBB7F.
        return drawn.getPixel(toggle.getWidth() / 2, toggle.getHeight() / 2) == Color.parseColor("#4EBB7F");
    }
}
