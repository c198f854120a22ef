/*
 * Covers discussion groups through their screens under Robolectric: creating one under a community
 * and adding friends, renaming it and removing members, the checks made before creation, and
 * filtering the group list by a search word. Groups are set up in the backend's Store with
 * Soc.newCommunity and marked as discussion groups by setting grouptype "1" under the Store lock,
 * which the discussion helper wraps. Each screen is built from the intent the previous one
 * started. Results are checked in the Store and in the title shown by a fresh group chat screen,
 * which groupChat builds.
 */
package com.example.dudao.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.sociality.view.AddMemberActivity;
import com.example.dudao.sociality.view.ChatActivity;
import com.example.dudao.sociality.view.CheckMoreDiscussGroupActivity;
import com.example.dudao.sociality.view.ContactActivity;
import com.example.dudao.sociality.view.DeleteMemberFromGroupActivity;
import com.example.dudao.sociality.view.DiscussionGroupMemberActivity;
import com.example.dudao.sociality.view.ModifyDisscussGroupNameActivity;
import com.example.dudao.sociality.view.CreateGroupActivity;
import com.example.dudao.sociality.view.SocialtyActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Discussion groups: create with members, rename, remove a member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Soc.TALL_SCREEN)
public class GroupsTest {

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void createWithTwoFriendsShowsInTheSocialHub() throws Exception {
        String owner = Soc.newUser("群主" + System.nanoTime() % 1000);
        String a = Soc.newUser("甲" + System.nanoTime() % 1000);
        String b = Soc.newUser("乙" + System.nanoTime() % 1000);
        Soc.befriend(owner, a);
        Soc.befriend(owner, b);
        // owner is a member of this community, so the create screen has a community to put the new
        // group under; its id is later checked as the group's parentId.
        String community = Soc.newCommunity("读书社" + System.nanoTime() % 1000, a, owner);
        String name = "书友会" + System.nanoTime() % 1000;
        Soc.logIn(owner);
        // These permissions are granted up front so that creating the group asks for no runtime
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // img_photo starts a picker for a result, and the picker's reply is the Uri of the 8 by 8
        // PNG written by picture.
        Soc.click(create.findViewById(R.id.img_photo));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        ListView followed = create.findViewById(R.id.choselist);
        assertTrue(Soc.waitUntil(() -> followed.getAdapter().getCount() > 0));   // my communities came back
        // relativeLayout1 opens a popup of communities, and item 0 is chosen, the only community
        // owner belongs to.
        Soc.click(create.findViewById(R.id.relativeLayout1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView communities = popup.getContentView().findViewById(R.id.lv_group_type);
        communities.performItemClick(null, 0, 0);
        ((EditText) create.findViewById(R.id.et_group_name)).setText(name);
        ((EditText) create.findViewById(R.id.et_group_drsc)).setText("周末一起读书，交流读后感和好书推荐");
        // btn_next validates the form and, when it passes, starts the add-member screen for a
        // result; if that screen never starts, the latest toast becomes the failure message.
        Soc.click(create.findViewById(R.id.btn_next));
        assertTrue(ShadowToast.getTextOfLatestToast(), Soc.waitUntil(() -> shadowOf(create).peekNextStartedActivityForResult() != null));
        Intent addIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        // The group record already exists after btn_next, before any member is added.
        JsonObject group = Store.find("groups", "name", name);
        assertEquals(community, Store.str(group, "parentId"));

        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class, addIntent).setup().get();
        ListView friends = add.findViewById(R.id.lv_member);
        assertTrue(Soc.waitUntil(() -> Soc.shows(add, friends, Store.str(Store.user(a), "nickname"))));
        // Every visible row is ticked, which here means the two friends.
        for (int i = 0; i < friends.getChildCount(); i++) {
            ((CheckBox) friends.getChildAt(i).findViewById(R.id.checkbox)).setChecked(true);
        }
        Soc.click(add.findViewById(R.id.top_tv_right));
        assertTrue(Soc.waitUntil(add::isFinishing));
        // Three members, owner plus a and b, are read from the group record fetched after
        // btn_next.
        assertEquals(3, group.getAsJsonArray("members").size());

        SocialtyActivity hub = Robolectric.buildActivity(SocialtyActivity.class).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(hub, name)));
    }

    @Test
    public void renameAndRemoveAMemberShowInTheGroupChatTitle() {
        String owner = Soc.newUser("群主" + System.nanoTime() % 1000);
        String a = Soc.newUser("甲" + System.nanoTime() % 1000);
        String b = Soc.newUser("乙" + System.nanoTime() % 1000);
        // The group has three members, so the chat title counts 3 before the removal.
        String group = Soc.newCommunity("旧名字", owner, a, b);
        synchronized (Store.class) {
            // grouptype "1" makes this community a discussion group, the kind these screens
            // manage.
            Store.find("groups", "id", group).addProperty("grouptype", "1");
        }
        Soc.logIn(owner);
        // The members screen takes its arguments in a Bundle under the intent extra "bundle", with
        // chatType 2 for a group.
        Bundle settings = new Bundle();
        settings.putString("userId", group);
        settings.putString("chatToName", "旧名字");
        settings.putInt("chatType", 2);
        DiscussionGroupMemberActivity members = Robolectric.buildActivity(DiscussionGroupMemberActivity.class,
                new Intent().putExtra("bundle", settings)).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(members, Store.str(Store.user(b), "nickname"))));

        // the member cells have a name field of that id too: the row is the RelativeLayout
        Soc.click(Soc.byId(members.getWindow().getDecorView(), R.id.tv_group_name, RelativeLayout.class));
        Intent renameIntent = shadowOf(members).getNextStartedActivity();
        ModifyDisscussGroupNameActivity rename = Robolectric.buildActivity(ModifyDisscussGroupNameActivity.class,
                renameIntent).setup().get();
        ((EditText) rename.findViewById(R.id.et_group_name)).setText("");
        // A save with an empty name is refused by toast; only the second save, with 新名字, goes
        // through.
        Soc.click(rename.findViewById(R.id.top_tv_right));
        assertEquals("请输入讨论组名", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_group_name)).setText("新名字");
        Soc.click(rename.findViewById(R.id.top_tv_right));
        assertTrue(Soc.waitUntil(rename::isFinishing));
        // A new group chat shows the new name followed by the member count in brackets, 新名字 (3).
        assertTrue(Soc.waitUntil(() -> Soc.shows(groupChat(group), "新名字 (3)")));

        DeleteMemberFromGroupActivity remove = Robolectric.buildActivity(DeleteMemberFromGroupActivity.class,
                new Intent().putExtra("currentGroupId", group)).setup().get();
        ListView list = remove.findViewById(R.id.lv_group_member);
        assertTrue(Soc.waitUntil(() -> Soc.shows(remove, list, Store.str(Store.user(a), "nickname"))));
        // Only a's row is ticked; b and the owner stay in the group.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Soc.shows(remove, list.getChildAt(i), Store.str(Store.user(a), "nickname"))) {
                ((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox)).setChecked(true);
            }
        }
        Soc.click(remove.findViewById(R.id.top_tv_right));
        // The confirmation is a dialog fragment tagged showContentDouble, and on this screen
        // dialog_right confirms.
        DialogFragment confirm = (DialogFragment) remove.getSupportFragmentManager().findFragmentByTag("showContentDouble");
        Soc.click(confirm.getDialog().findViewById(R.id.dialog_right));
        assertTrue(Soc.waitUntil(remove::isFinishing));
        // With a removed, the count drops from 3 to 2.
        assertTrue(Soc.waitUntil(() -> Soc.shows(groupChat(group), "新名字 (2)")));
    }

    @Test
    public void aMemberTickedBeforeLeavingTheScreenIsRemovedOnlyIfShownTickedOnReturn() {
        String owner = Soc.newUser("群主" + System.nanoTime() % 1000);
        String a = Soc.newUser("甲" + System.nanoTime() % 1000);
        String group = Soc.newCommunity("读书组", owner, a);
        synchronized (Store.class) {
            Store.find("groups", "id", group).addProperty("grouptype", "1");
        }
        Soc.logIn(owner);
        ActivityController<DeleteMemberFromGroupActivity> screen = Robolectric.buildActivity(DeleteMemberFromGroupActivity.class,
                new Intent().putExtra("currentGroupId", group)).setup();
        DeleteMemberFromGroupActivity remove = screen.get();
        ListView list = remove.findViewById(R.id.lv_group_member);
        String aName = Store.str(Store.user(a), "nickname");
        assertTrue(Soc.waitUntil(() -> Soc.shows(remove, list, aName)));
        // a's checkbox is ticked before the screen is left.
        Soc.click(box(remove, list, aName));

        // away for a moment and back: the members load again
        ListAdapter before = list.getAdapter();
        // Takes the activity through pause, stop, restart, start and resume, as when the user
        // leaves and comes back.
        screen.pause().stop().restart().start().resume();
        assertTrue(Soc.waitUntil(() -> list.getAdapter() != before && Soc.shows(remove, list, aName)));
        // Whatever the reloaded row shows is what the removal must honour.
        boolean shownTicked = box(remove, list, aName).isChecked();
        Soc.click(remove.findViewById(R.id.top_tv_right));
        DialogFragment confirm = (DialogFragment) remove.getSupportFragmentManager().findFragmentByTag("showContentDouble");
        Soc.click(confirm.getDialog().findViewById(R.id.dialog_right));
        assertTrue(Soc.waitUntil(remove::isFinishing));
        // Expected members are 1 (owner only) if a was shown ticked and so removed, or 2 with a
        // kept.
        assertEquals(shownTicked ? 1 : 2, Store.find("groups", "id", group).getAsJsonArray("members").size());
    }

    /**
     * Finds the checkbox of the first visible row that shows the name; fails with an
     * AssertionError when no visible row does.
     */
    private static CheckBox box(Activity screen, ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Soc.shows(screen, list.getChildAt(i), name)) {
                return list.getChildAt(i).findViewById(R.id.checkbox);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void createChecksAvatarAndDescriptionFirst() {
        String owner = Soc.newUser("群主" + System.nanoTime() % 1000);
        Soc.newCommunity("规则社", Soc.newUser("社长"), owner);
        Soc.logIn(owner);
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_group_name)).setText("书友会");
        Soc.click(create.findViewById(R.id.btn_next));
        // The avatar is checked first and its absence is refused by toast, and no add-member
        // screen is started.
        assertEquals("请添加讨论组头像", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivityForResult());
    }

    @Test
    public void aGroupChatSearchWordKeepsOnlyTheGroupsWhoseNameHoldsIt() {
        String me = Soc.newUser("群友" + System.nanoTime() % 1000);
        String other = Soc.newUser("群主" + System.nanoTime() % 1000);
        // me owns two groups and is a member of two owned by other, so before searching both
        // counts are 2.
        discussion("唐诗会", me);
        discussion("宋词会", me);
        discussion("唐诗读书群", other, me);
        discussion("小说群", other, me);
        Soc.logIn(me);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        Soc.click(contacts.findViewById(R.id.rel_02));
        CheckMoreDiscussGroupActivity groups = Robolectric.buildActivity(CheckMoreDiscussGroupActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup().get();
        TextView created = groups.findViewById(R.id.tv_create_num);
        TextView joined = groups.findViewById(R.id.tv_jion_num);
        assertTrue(Soc.waitUntil(() -> "2".equals(created.getText().toString()) && "2".equals(joined.getText().toString())));

        EditText search = groups.findViewById(R.id.search_edit);
        shadowOf(groups).setCurrentFocus(search);
        // 唐诗 matches 唐诗会 among the created groups and 唐诗读书群 among the joined ones, dropping 宋词会
        // and 小说群, so both counts fall to 1.
        Keyboard.send(search, "唐诗");
        assertTrue(Soc.waitUntil(() -> "1".equals(created.getText().toString()) && "1".equals(joined.getText().toString())));
        assertTrue(Soc.shows(groups, groups.findViewById(R.id.lv_my_create_group), "唐诗会"));
        assertTrue(Soc.shows(groups, groups.findViewById(R.id.lv_my_join_group), "唐诗读书群"));
    }

    /** A discussion group (grouptype "1") of the owner with the members. */
    private static void discussion(String name, String owner, String... members) {
        synchronized (Store.class) {
            // Creates the group and marks it under the Store lock, so no reader holding the lock
            // sees it without its grouptype.
            Store.find("groups", "id", Soc.newCommunity(name, owner, members)).addProperty("grouptype", "1");
        }
    }

    private static ChatActivity groupChat(String group) {
        // chatType 2 opens the group chat by the group's id, and its title shows the name and the
        // member count.
        return Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("chatType", 2).putExtra("userId", group).putExtra("mode", "1")).setup().get();
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // An 8 by 8 blank ARGB bitmap is written as a PNG, which ignores the quality of 100, and
        // try-with-resources closes the file.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
