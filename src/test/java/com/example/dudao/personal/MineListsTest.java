/*
 * Exercises the personal list screens (collections, coupons, medals, club cards, publications and
 * readings) under Robolectric against rows in the Store tables. Most tests create a user, copy
 * user 1001's seeded rows to it with giveRows, log in, start the screen and await the list
 * contents before clicking. Private helpers read list sizes by reflection, tick and delete the
 * first row through the title button and a confirm dialog, and tap or count post pictures.
 * Deletions are checked both on screen and by counting the user's rows left in Store.
 */
package com.example.dudao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Collections, coupons, medals, publications, readings, club cards: the real screens against the backend. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest extends PersonalScreens {

    /** Copies the seeded rows of user 1001 in a table to the given user (new ids). */
    private static void giveRows(String table, JsonObject user) {
        // Holds the Store class lock while adding the copies, as the other seeding blocks here do.
        synchronized (Store.class) {
            for (JsonObject row : Store.where(table, "userId", "1001")) {
                // deepCopy gives an independent JsonObject, so setting the new id and userId
                // leaves user 1001's seeded row unchanged.
                JsonObject copy = row.deepCopy();
                // A fresh id from Store.nextId keeps the copy from sharing an id with the row it
                // came from.
                copy.addProperty("id", Store.nextId());
                copy.addProperty("userId", Store.str(user, "userId"));
                Store.table(table).add(copy);
            }
        }
    }

    private static int rows(Object owner, String listView) {
        ListAdapter adapter = ((ListView) field(owner, listView)).getAdapter();
        // A missing adapter gives -1, so an await comparing against an expected count stays false
        // until the list is bound; a bound empty list gives 0.
        return adapter == null ? -1 : adapter.getCount();
    }

    @Test
    public void collectionsListThreeKindsAndCancelOne() {
        JsonObject user = newUser("abc123");
        giveRows("personal_collects", user);
        logIn(user);
        MyCollectActivity collect = start(MyCollectActivity.class);
        // The rows copied from user 1001 give two products, one store and one video.
        await(() -> rows(collect, "lvProducts") == 2 && rows(collect, "lvStore") == 1 && rows(collect, "lvVideo") == 1);

        click(collect.tvStore);
        // The store tab is page 1 of the pager.
        assertEquals(1, collect.viewPager.getCurrentItem());
        click(collect.tvProduct);
        ListView products = field(collect, "lvProducts");
        // A long press on the first product asks for confirmation in a dialog fragment tagged
        // showContentDouble.
        products.getOnItemLongClickListener().onItemLongClick(products, null, 0, 0);
        await(() -> collect.getSupportFragmentManager().findFragmentByTag("showContentDouble") != null);
        DialogFragment confirm = (DialogFragment) collect.getSupportFragmentManager().findFragmentByTag("showContentDouble");
        // The right-hand dialog button confirms the cancellation.
        click(confirm.getDialog().findViewById(R.id.dialog_right));
        await(() -> rows(collect, "lvProducts") == 1);
        // After cancelling, exactly one of the user's collections has type "1", the same drop from
        // two to one seen in the products list.
        assertEquals(1, Store.where("personal_collects", "userId", Store.str(user, "userId")).stream()
                .filter(r -> "1".equals(Store.str(r, "type"))).count());
    }

    @Test
    public void sendACollectedProductIntoAChat() {
        JsonObject user = newUser("abc123");
        giveRows("personal_collects", user);
        logIn(user);
        // Logs the chat client in with the user id as both name and password; the callbacks are
        // left empty because only the conversation afterwards is checked.
        EMClient.getInstance().login(Store.str(user, "userId"), Store.str(user, "userId"), new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String message) { }
            @Override public void onProgress(int progress, String status) { }
        });
        // With a chat partner and chat type given, tapping a product offers to send it into that
        // chat instead of opening it.
        Intent picker = new Intent().putExtra("toChatUser", "1002").putExtra("chatType", 1);
        MyCollectActivity collect = start(MyCollectActivity.class, picker);
        await(() -> rows(collect, "lvProducts") == 2);
        ListView products = field(collect, "lvProducts");
        products.getOnItemClickListener().onItemClick(products, null, 0, 0);
        // The confirm button of the most recent dialog, labelled "发送".
        TextView send = ShadowDialog.getLatestDialog().findViewById(R.id.submit);
        assertEquals("发送", text(send));
        click(send);
        assertTrue(collect.isFinishing());
        // Passing false asks for an existing conversation only, so it has to be there already
        // because the card was sent to 1002.
        EMConversation chat = EMClient.getInstance().chatManager().getConversation("1002", EMConversation.EMConversationType.Chat, false);
        EMMessage card = chat.getLastMessage();
        assertEquals("1002", card.getTo());
    }

    @Test
    public void couponsByState() {
        JsonObject user = newUser("abc123");
        giveRows("personal_coupons", user);
        logIn(user);
        MyCouponActivity coupons = start(MyCouponActivity.class);
        String id = Store.str(user, "userId");
        // Unused means not used and an end date on or after a fixed cutoff, compared as text,
        // which orders correctly for zero-padded year-month-day strings.
        long unused = Store.where("personal_coupons", "userId", id).stream()
                .filter(c -> "0".equals(Store.str(c, "used")) && Store.str(c, "usedateend").compareTo("2026-12-15") >= 0).count();
        long used = Store.where("personal_coupons", "userId", id).stream().filter(c -> "1".equals(Store.str(c, "used"))).count();
        // Expired is the rest, e.g. 5 rows with 2 unused and 1 used leaves 2 expired.
        long expired = Store.where("personal_coupons", "userId", id).size() - unused - used;
        await(() -> rows(coupons, "lvUnuseds") == unused && rows(coupons, "lvUseds") == used && rows(coupons, "lvHadExpirds") == expired);
        // All three counts must be positive so every tab is actually filled.
        assertTrue(unused > 0 && used > 0 && expired > 0);
        click(coupons.tvHaveExpired);
        // The expired tab is page 2 and the unused tab page 0.
        assertEquals(2, coupons.viewPager.getCurrentItem());
        click(coupons.tvUnused);
        assertEquals(0, coupons.viewPager.getCurrentItem());
        // The unused tab's empty view stays hidden because that list has rows.
        assertEquals(View.GONE, ((View) field(coupons, "relNoUnuseds")).getVisibility());
        assertEquals("使用期限：2026年01月01日-2099年12月31日", validity(coupons, "lvUnuseds"));
        assertEquals("使用期限：2025年01月01日-2025年06月30日", validity(coupons, "lvHadExpirds"));
    }

    /** The validity line of a coupon list's first row. */
    private static String validity(Object owner, String listView) {
        ListView list = field(owner, listView);
        // Builds the first row afresh through getView with no recycled view, so it does not depend
        // on the list having laid out that row.
        return text(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_end_time));
    }

    @Test
    public void noCouponsShowTheEmptyViews() {
        logIn(newUser("abc123"));
        MyCouponActivity coupons = start(MyCouponActivity.class);
        // With no coupon rows copied, each of the three empty views has to become visible.
        for (String empty : new String[]{"relNoUnuseds", "relNoUseds", "relNoHadExpird"}) {
            await(() -> ((View) field(coupons, empty)).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void medalsLitByCoinsAndSteps() {
        JsonObject user = newUser("abc123");
        // With these coin and step values, two medals are lit in each grid and the count shows
        // "2".
        user.addProperty("coin", "120");
        user.addProperty("paces", "12800");
        logIn(user);
        MyMedalActivity medals = start(MyMedalActivity.class);
        await(() -> medals.gridXxMedal.getAdapter() != null);
        assertEquals("2", text(medals.tvMedalNum));
        assertEquals(2, medals.gridXxMedal.getAdapter().getCount());
        assertEquals(2, medals.gridTnMedal.getAdapter().getCount());
    }

    @Test
    public void aQqShareOfAMedalClosesItsPopupWithThePictureSaved() {
        JsonObject user = newUser("abc123");
        user.addProperty("coin", "120");
        logIn(user);
        MyMedalActivity medals = start(MyMedalActivity.class);
        await(() -> medals.gridXxMedal.getChildCount() > 0);
        // Clicking the first medal opens its share popup.
        medals.gridXxMedal.performItemClick(medals.gridXxMedal.getChildAt(0), 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_qq));
        // pathname is only set once the medal picture has been saved, so the wait comes before
        // checking that the popup closed and that the file is not empty.
        await(() -> medals.pathname != null);
        assertFalse(popup.isShowing() || popup.getContentView().isShown());
        assertTrue(new File(medals.pathname).length() > 0);
    }

    @Test
    public void clubCardsAndOneCardsDetail() {
        JsonObject user = newUser("abc123");
        giveRows("personal_cards", user);
        logIn(user);
        MyClubCardActivity cards = start(MyClubCardActivity.class);
        RecyclerView list = cards.mXrecyclerLayout.getRecyclerView();
        // A holder at position 0 exists only once the first card has been laid out.
        await(() -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        VipCardDetailActivity detail = follow(cards, VipCardDetailActivity.class);
        // These values come from the seeded card copied from user 1001.
        assertEquals("书香小铺会员卡", text(detail.tv1));
        assertEquals("SX000123", text(detail.tvCardNo));
        assertEquals("320", text(detail.tvCore));
        assertEquals("58.50", text(detail.tvBalance));
    }

    @Test
    public void clubCardsLoadOnceTheLoginTheyAskedForIsDone() {
        JsonObject user = newUser("abc123");
        giveRows("personal_cards", user);
        // An empty user id means nobody is logged in, so the screen starts the login screen first.
        SpUtils.putUserId("");
        // Keeping the controller lets the same screen be paused and resumed after the login.
        ActivityController<MyClubCardActivity> screen = Robolectric.buildActivity(MyClubCardActivity.class).setup();
        // peekNextStartedActivity leaves the intent in place so follow can still take it.
        await(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        LoginActivity login = follow(screen.get(), LoginActivity.class);
        login.etLoginName.setText(Store.str(user, "mobile"));
        login.etLoginPwd.setText("abc123");
        click(login.rlLoginDl);
        await(login::isFinishing);
        // Pausing and resuming acts as the return from login, after which the cards load.
        screen.pause().resume();
        RecyclerView list = screen.get().mXrecyclerLayout.getRecyclerView();
        await(() -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null);
    }

    /** Delete mode on the right title button, tick the first row, delete, confirm. */
    private static void deleteFirstRow(FragmentActivity screen, RecyclerView list, TextView right) {
        await(() -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null);
        // The first click switches the screen into delete mode, with the title button now reading
        // the delete label.
        click(right);
        assertEquals("删除", text(right));
        // Running the main looper lets the rows rebind with their checkboxes before the first one
        // is ticked.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).setChecked(true);
        // The second click, with a row ticked, asks for confirmation.
        click(right);
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("showContentDouble") != null);
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("showContentDouble");
        click(confirm.getDialog().findViewById(R.id.dialog_right));
    }

    @Test
    public void deleteOneOfMyPublications() {
        JsonObject user = newUser("abc123");
        giveRows("personal_publish", user);
        logIn(user);
        // The user's row count before the delete, for the drop-by-one check.
        int before = Store.where("personal_publish", "userId", Store.str(user, "userId")).size();
        MyPublishActivity publish = start(MyPublishActivity.class);
        deleteFirstRow(publish, publish.mXrecyclerLayout.getRecyclerView(), publish.topTvRight);
        await(() -> Store.where("personal_publish", "userId", Store.str(user, "userId")).size() == before - 1);
        // The title button going back to the edit label shows the screen has left delete mode.
        await(() -> text(publish.topTvRight).equals("编辑"));
    }

    /** Posts bound again after a delete, each into the row above's holder, show their own text and pictures. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void postsKeepTheirOwnTextAndPicturesAfterADelete() {
        JsonObject user = newUser("abc123");
        synchronized (Store.class) {
            for (String id : new String[]{"6203", "6201", "6202"}) {   // listed newest first: note, post with a picture, question
                JsonObject copy = Store.find("personal_publish", "id", id).deepCopy();
                copy.addProperty("id", Store.nextId());
                copy.addProperty("userId", Store.str(user, "userId"));
                Store.table("personal_publish").add(copy);
            }
        }
        logIn(user);
        MyPublishActivity publish = start(MyPublishActivity.class);
        RecyclerView list = publish.mXrecyclerLayout.getRecyclerView();
        // The tall screen from the qualifiers lets all rows be laid out at once, so holders exist
        // for every position waited on here.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        deleteFirstRow(publish, list, publish.topTvRight);
        await(() -> text(publish.topTvRight).equals("编辑") && list.findViewHolderForAdapterPosition(1) != null);
        // With the note deleted, the post with a picture moves to the top and the question below
        // it shows none.
        View post = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(post.findViewById(R.id.content).isShown());
        assertEquals("今天读完了《边城》", text(post.findViewById(R.id.content)));
        assertEquals(1, pictures(post));
        assertEquals(0, pictures(list.findViewHolderForAdapterPosition(1).itemView));
    }

    /** A picture tapped in a post opens that post's own pictures, though later rows were bound after it. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aTappedPictureOpensItsOwnPost() {
        JsonObject user = newUser("abc123");
        synchronized (Store.class) {   // listed newest first: a.png, b.png|c.png, d.png, e.png|f.png
            // Each imgurl is a list of paths, each one after a "|"; the posts are added oldest
            // first, so the newest-first list reads a, b|c, d, e|f.
            for (String imgurl : new String[]{"|/e.png|/f.png", "|/d.png", "|/b.png|/c.png", "|/a.png"}) {
                JsonObject post = Store.find("personal_publish", "id", "6201").deepCopy();
                post.addProperty("id", Store.nextId());
                post.addProperty("userId", Store.str(user, "userId"));
                post.addProperty("imgurl", imgurl);
                Store.table("personal_publish").add(post);
            }
        }
        logIn(user);
        MyPublishActivity publish = start(MyPublishActivity.class);
        RecyclerView list = publish.mXrecyclerLayout.getRecyclerView();
        await(() -> list.findViewHolderForAdapterPosition(3) != null);
        // Row 0's first picture opens with a.png first, and row 1's second picture gives c.png as
        // the second of its two URLs, each on the image host prefix.
        assertEquals("https://img.example:9090/bookscity/a.png", tapPicture(publish, list, 0, 0)[0]);
        assertEquals("https://img.example:9090/bookscity/c.png", tapPicture(publish, list, 1, 1)[1]);
    }

    /** Taps a picture of a listed post and returns the pictures the viewer is opened with. */
    private static String[] tapPicture(MyPublishActivity publish, RecyclerView list, int row, int picture) {
        GridView grid = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.gridView);
        assertTrue(grid.isShown());
        // Clicks the grid child at the picture's index, with that index as both position and id.
        grid.performItemClick(grid.getChildAt(picture), picture, picture);
        // The viewer is started with the post's picture URLs in the image_urls extra.
        return shadowOf(publish).getNextStartedActivity().getStringArrayExtra("image_urls");
    }

    private static int pictures(View row) {
        GridView grid = row.findViewById(R.id.gridView);
        // A hidden grid, or one with no adapter, counts as no pictures.
        return grid.isShown() && grid.getAdapter() != null ? grid.getAdapter().getCount() : 0;
    }

    @Test
    public void playThenDeleteOneOfMyReadings() {
        JsonObject user = newUser("abc123");
        giveRows("personal_reads", user);
        logIn(user);
        // the platform player (Robolectric plays nothing) knows a recording once it is fetched from the row's URL
        List<String> fetched = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The player's data source URL is read by reflection and fetched for real.
            String url = field(source, "dataSource");
            try (InputStream in = new URL(url).openStream()) {
                // Only a file beginning with the four-byte "RIFF" header, the WAV container's
                // mark, counts as a recording; anything else returns null.
                if (!new String(in.readNBytes(4), StandardCharsets.US_ASCII).equals("RIFF")) {
                    return null;
                }
                fetched.add(url);
                // Known recordings report a duration of 1000 ms and no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            } catch (IOException e) {
                return null;
            }
        });
        int before = Store.where("personal_reads", "userId", Store.str(user, "userId")).size();
        // Empty group and type extras.
        Intent intent = new Intent().putExtra("groupId", "").putExtra("groupName", "").putExtra("type", "");
        MyReadActivity reads = start(MyReadActivity.class, intent);
        RecyclerView list = reads.mXrecyclerLayout.getRecyclerView();
        await(() -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("边城", text(row.findViewById(R.id.tv_shop_name)));
        assertEquals("沈从文", text(row.findViewById(R.id.tv_ass_name)));

        click(row.findViewById(R.id.rel_soung));
        // Running the looper for 100 ms lets the player's prepare and start callbacks update the
        // row's label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("点击暂停", text(row.findViewById(R.id.tv_play)));
        // Exactly one fetch shows the row's recording URL was handed to the player once.
        assertEquals(1, fetched.size());
        click(row.findViewById(R.id.rel_soung));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("点击播放", text(row.findViewById(R.id.tv_play)));

        deleteFirstRow(reads, reads.mXrecyclerLayout.getRecyclerView(), reads.topTvRight);
        await(() -> "朗读删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, Store.where("personal_reads", "userId", Store.str(user, "userId")).size());

        // the row left takes the deleted one's place unticked, and nothing is picked for a second delete
        await(() -> text(reads.topTvRight).equals("编辑"));
        // The row that slides into position 0 must not inherit the deleted row's tick.
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).isChecked());
        // Entering delete mode and pressing delete with nothing ticked shows the prompt to pick a
        // row first.
        click(reads.topTvRight);
        click(reads.topTvRight);
        assertEquals("请选择后再删除!", ShadowToast.getTextOfLatestToast());
    }
}
