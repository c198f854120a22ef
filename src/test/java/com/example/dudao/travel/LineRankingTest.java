package com.example.dudao.travel;

import static com.example.dudao.travel.Travel.await;
import static com.example.dudao.travel.Travel.inPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Store;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.travel.model.resultModel.GiftStepsResult;
import com.example.dudao.travel.view.LineRankingActivity;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.travel.view.TourMapActivity;
import com.example.dudao.travel.view.TravelFriendZsActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The step ranking of the route; gifting steps to a friend, who then sees them; adding a traveller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewToast.class)
public class LineRankingTest {

    /**
     * Runs once per class, so the backend is up before any activity is built.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void rankingShowsMyPlaceAndAGiftReachesTheFriend() throws Exception {
        // The returned row is live store data; it is read again later to see the steps the gift
        // took off.
        JsonObject mine = walking("1001", 8000);
        walking("1002", 9000);
        friends("1001", "1002", true);
        LineRankingActivity ranking = open("1001", mine);
        await(() -> "8000".equals(text(ranking, R.id.tv_step_num)));
        assertEquals(String.valueOf(rankOf("1001")), text(ranking, R.id.tv_ranking_num));

        // 1002 is a friend: the row's button gifts steps
        Travel.click(rowOf(ranking, "1002").itemView.findViewById(R.id.rl_add));
        // The gift popup and its input appear asynchronously, so the test waits for both before
        // typing.
        await(() -> Travel.popup() != null && inPopup(R.id.et_zss) != null);
        ((EditText) inPopup(R.id.et_zss)).setText("300");
        Travel.click(inPopup(R.id.tv_qrzs));
        await(() -> inPopup(R.id.tv_zsbs) != null);
        assertEquals("300", ((TextView) inPopup(R.id.tv_zsbs)).getText().toString());
        // The gift comes off the giver's own row: 8000 − 300 = 7700.
        assertEquals("7700", Store.str(mine, "pacestotal"));

        // 1002 opens the map: the gift icon shows on it once the map and the gift record have come, and its list
        // holds the 300 steps
        Travel.logIn("1002");
        TourMapActivity map = Robolectric.buildActivity(TourMapActivity.class).setup().get();
        View gift = map.findViewById(R.id.iv_hyd);
        // The icon counts as present only once it is shown and has been laid out with a width,
        // which happens after both the map and the gift record arrive.
        await(() -> gift.isShown() && gift.getWidth() > 0);
        Travel.pastClickGuard();
        Travel.click(map.findViewById(R.id.rinearL6));
        Intent gifts = shadowOf(map).getNextStartedActivity();
        assertEquals(TravelFriendZsActivity.class.getName(), gifts.getComponent().getClassName());
        TravelFriendZsActivity received = Robolectric.buildActivity(TravelFriendZsActivity.class, gifts).setup().get();
        RecyclerView list = ((XRecyclerContentLayout) received.findViewById(R.id.xrecycler_layout)).getRecyclerView();
        // The row checked is the one at the last index of the gift record handed in the intent's
        // "mStepGiftRecord" extra.
        int last = ((GiftStepsResult) gifts.getParcelableExtra("mStepGiftRecord")).getRows().size() - 1;
        // The amount is shown with a leading space and a plus sign.
        assertEquals(" +300", ((TextView) Travel.row(list, last).itemView.findViewById(R.id.tv_paces_num)).getText().toString());
    }

    @Test
    public void giftOverMyStepsIsRefusedAndAStrangerIsAskedToBeAFriend() throws Exception {
        // A total of only 200 makes the 300-step gift below larger than what the giver has.
        JsonObject mine = walking("1001", 200);
        walking("1003", 100);
        friends("1001", "1002", true);
        friends("1001", "1003", false);
        LineRankingActivity ranking = open("1001", mine);
        await(() -> "200".equals(text(ranking, R.id.tv_step_num)));

        Travel.click(rowOf(ranking, "1002").itemView.findViewById(R.id.rl_add));
        await(() -> Travel.popup() != null && inPopup(R.id.et_zss) != null);
        ((EditText) inPopup(R.id.et_zss)).setText("300");
        Travel.click(inPopup(R.id.tv_qrzs));
        assertEquals("请输入正确的步数", ShadowToast.getTextOfLatestToast());
        // The refused gift leaves the stored total untouched.
        assertEquals("200", Store.str(mine, "pacestotal"));

        // 1003 is no friend yet: the button asks to add
        Travel.click(rowOf(ranking, "1003").itemView.findViewById(R.id.rl_add));
        // The add-friend question is a DialogFragment found by its tag "showContentDouble", and it
        // appears only after the click has been handled.
        await(() -> ranking.getSupportFragmentManager().findFragmentByTag("showContentDouble") != null);
        DialogFragment ask = (DialogFragment) ranking.getSupportFragmentManager().findFragmentByTag("showContentDouble");
        // dialog_right is the button that confirms the request.
        Travel.click(ask.getDialog().findViewById(R.id.dialog_right));
        await(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()));
        // The confirmed request leaves a row from 1001 to 1003 with agree "0".
        assertTrue(asked("1001", "1003"));
    }

    @Test
    public void aTravellersProfileOpensFromTheRankingAndAsksToBeAFriend() throws Exception {
        JsonObject mine = walking("1001", 500);
        walking("1003", 100);
        friends("1001", "1003", false);
        LineRankingActivity ranking = open("1001", mine);
        // Tapping the avatar, not the button, opens the profile.
        Travel.click(rowOf(ranking, "1003").itemView.findViewById(R.id.iv_picture));
        Intent profile = shadowOf(ranking).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), profile.getComponent().getClassName());
        PersonDetailActivity person = Robolectric.buildActivity(PersonDetailActivity.class, profile).setup().get();
        // The profile's name is filled in asynchronously, so the test waits for the stranger's
        // nickname.
        await(() -> "老周".equals(((TextView) person.findViewById(R.id.tv_name)).getText().toString()));
        // For a stranger the add-friend area is visible.
        assertEquals(View.VISIBLE, person.findViewById(R.id.linearLayout7).getVisibility());
        Travel.click(person.findViewById(R.id.rl_jhaoyou));
        await(() -> asked("1001", "1003"));
    }

    @Test
    public void aRankingLongerThanAPageShowsItsNextPage() throws Exception {
        JsonObject mine = walking("1001", 100);
        for (int i = 0; i < 20; i++) {   // twenty travellers ahead of me put me on the second page
            JsonObject user = new JsonObject();
            // The ids run from "2110" to "2129", all beginning with "21", the prefix the finally
            // block removes them by. Their totals of 5000 to 5019 all rank above 1001's 100.
            user.addProperty("userId", "21" + (10 + i));
            user.addProperty("nickname", "行者" + i);
            Store.table("users").add(user);
            walking("21" + (10 + i), 5000 + i);
        }
        // Cleanup runs even when an assertion fails, so the twenty extra walkers never leak into
        // the other tests' rankings.
        try {
            LineRankingActivity ranking = open("1001", mine);
            RecyclerView list = ((XRecyclerContentLayout) ranking.findViewById(R.id.xrecycler_layout)).getRecyclerView();
            // The first page must have arrived, holding at least the twenty walkers ranked ahead
            // of 1001, before scrolling.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
            int walkers = Store.where("userlines", "lineId", "3101").size();
            // Scrolling far past the end makes the list ask for its next page.
            list.scrollBy(0, 100_000);
            await(() -> list.getAdapter().getItemCount() > walkers);   // every walker, then the list's footer
            // rowOf searches by nickname, so this only passes once 1001's row has been loaded on
            // the second page.
            assertTrue(rowOf(ranking, "1001").itemView.isShown());
        } finally {
            // Rows are removed by the "21" prefix of their userId.
            Store.table("userlines").removeIf(ul -> Store.str(ul, "userId").startsWith("21"));
            Store.table("users").removeIf(u -> Store.str(u, "userId").startsWith("21"));
        }
    }

    /** Makes the two users friends, or strangers with no request between them. */
    private static void friends(String a, String b, boolean friends) {
        List<JsonObject> table = Store.table("friends");
        // pair matches both directions, so old friendships either way are dropped, and so are
        // requests; calling with false leaves the two as plain strangers.
        table.removeIf(f -> pair(f, "userId", "friendId", a, b));
        Store.table("sociality_requests").removeIf(r -> pair(r, "userId", "friendId", a, b));
        if (friends) {
            // A friendship is stored as two rows, one for each direction.
            for (String[] ids : new String[][]{{a, b}, {b, a}}) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", ids[0]);
                f.addProperty("friendId", ids[1]);
                f.addProperty("remark", "");
                table.add(f);
            }
        }
    }

    private static boolean pair(JsonObject row, String one, String other, String a, String b) {
        String x = Store.str(row, one);
        String y = Store.str(row, other);
        // && binds tighter than ||, so this is true for (a, b) or for (b, a).
        return x.equals(a) && y.equals(b) || x.equals(b) && y.equals(a);
    }

    /** A pending friend request from one user to the other. */
    private static boolean asked(String from, String to) {
        for (JsonObject r : Store.where("sociality_requests", "userId", from)) {
            // Only requests with agree "0" count; a request with any other agree value is ignored.
            if (to.equals(Store.str(r, "friendId")) && "0".equals(Store.str(r, "agree"))) {
                return true;
            }
        }
        return false;
    }

    /** The user walks line 3101 as the current line, pacestotal steps on it. */
    private static JsonObject walking(String userId, int pacestotal) {
        JsonObject ul = null;
        // Every row of the user is cleared to current "0" first, and then the 3101 row alone is
        // set back to "1".
        for (JsonObject row : Store.where("userlines", "userId", userId)) {
            row.addProperty("current", "0");
            if ("3101".equals(Store.str(row, "lineId"))) {
                ul = row;
            }
        }
        // A user with no 3101 row gets a new one, with an empty answered list.
        if (ul == null) {
            ul = new JsonObject();
            ul.addProperty("userId", userId);
            ul.addProperty("lineId", "3101");
            ul.addProperty("startdate", "2026-12-01 08:00:00");
            ul.add("answered", new com.google.gson.JsonArray());
            Store.table("userlines").add(ul);
        }
        // The reached station is 1 and the status is "0".
        ul.addProperty("pacestotal", pacestotal);
        ul.addProperty("reached", 1);
        ul.addProperty("status", "0");
        ul.addProperty("current", "1");
        return ul;
    }

    /** The ranking, opened from the user's route map. */
    private static LineRankingActivity open(String userId, JsonObject line) throws InterruptedException {
        Travel.logIn(userId);
        SpUtils.putLineId("3101");
        // The map must be built first, because the ranking intent comes from tapping on it.
        TourMapActivity map = Robolectric.buildActivity(TourMapActivity.class).setup().get();
        // the ranking takes the line's state from the map, which has it once my place is drawn on the map image
        await(() -> Store.str(line, "pacestotal").equals(((TextView) map.findViewById(R.id.tv_jb)).getText().toString())
                && map.findViewById(R.id.tv_jlname) != null);
        Travel.pastClickGuard();
        // rl_py_tx is the map view that starts the ranking.
        Travel.click(map.findViewById(R.id.rl_py_tx));
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(LineRankingActivity.class.getName(), intent.getComponent().getClassName());
        // The ranking is built from the very intent the map started, so it sees the state the map
        // passed on.
        return Robolectric.buildActivity(LineRankingActivity.class, intent).setup().get();
    }

    private static int rankOf(String userId) {
        int rank = 1;
        // The user's own total is parsed as an int; every row on 3101 with a strictly higher total
        // pushes the rank down by one.
        int mine = Integer.parseInt(Store.str(line(userId), "pacestotal"));
        for (JsonObject ul : Store.where("userlines", "lineId", "3101")) {
            if (Integer.parseInt(Store.str(ul, "pacestotal")) > mine) {
                rank++;
            }
        }
        return rank;
    }

    private static JsonObject line(String userId) {
        for (JsonObject ul : Store.where("userlines", "userId", userId)) {
            if ("3101".equals(Store.str(ul, "lineId"))) {
                return ul;
            }
        }
        return null;
    }

    private static RecyclerView.ViewHolder rowOf(LineRankingActivity ranking, String userId) {
        RecyclerView list = ((XRecyclerContentLayout) ranking.findViewById(R.id.xrecycler_layout)).getRecyclerView();
        // Rows are matched by the nickname kept in the users table, so two users sharing a
        // nickname would give the first of them.
        String nickname = Store.str(Store.user(userId), "nickname");
        // The loop has no bound and ends only when a row's nickname matches.
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder row = Travel.row(list, i);
            if (nickname.equals(((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString())) {
                return row;
            }
        }
    }

    private static String text(LineRankingActivity ranking, int id) {
        return ((TextView) ranking.findViewById(id)).getText().toString();
    }
}
