/*
 * Robolectric tests for the route list screen, run against the backend that is started once for
 * the class. One test chooses a first route and then switches to a second. Along the way it checks
 * the map extra handed to the next screen, the line id kept in SpUtils and the "current" flag on
 * each of the user's userlines rows. The other tests check that the home travel tile opens the
 * list or the map depending on the kept line id, and that a signed-out list opens login. The
 * helper choose clicks a row and confirms the popup; row finds a holder; userLine finds the store
 * row.
 */
package com.example.dudao.travel;

import static com.example.dudao.travel.Travel.await;
import static com.example.dudao.travel.Travel.inPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.Backend;
import backend.Store;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.travel.model.resultModel.MapInfo;
import com.example.dudao.travel.view.LineChangeActivity;
import com.example.dudao.travel.view.TourMapActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choose a walking route, then switch to another. */
@RunWith(RobolectricTestRunner.class)
public class LineChangeTest {

    /**
     * Runs once before any test in the class, so every activity built below talks to a running
     * backend.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void startARouteThenSwitchToAnother() {
        Travel.logIn("1003");
        // Clearing the kept line id makes the list open with no route chosen, so the first click
        // starts a route rather than switching.
        SpUtils.putLineId("");
        LineChangeActivity lines = Robolectric.buildActivity(LineChangeActivity.class).setup().get();
        // Row 0 is the route whose map info carries id 3101.
        MapInfo started = choose(lines, 0);
        assertEquals("3101", started.getRows().getId());
        assertEquals("3101", SpUtils.getLineId());
        // Choosing a route marks the user's backend row for it with current "1".
        assertEquals("1", Store.str(userLine("1003", "3101"), "current"));

        // with a route walked, the other route's row asks to switch
        lines = Robolectric.buildActivity(LineChangeActivity.class).setup().get();
        // Row 1 is 3102, and choosing it while 3101 is current goes through the switch path.
        MapInfo switched = choose(lines, 1);
        assertEquals("丝绸之路", switched.getRows().getRemarks());
        assertEquals("3102", SpUtils.getLineId());
        // The switch clears the old row and sets the new one, so of these two rows only 3102 is
        // current.
        assertEquals("0", Store.str(userLine("1003", "3101"), "current"));
        assertEquals("1", Store.str(userLine("1003", "3102"), "current"));

        // the current route's row just closes the list
        lines = Robolectric.buildActivity(LineChangeActivity.class).setup().get();
        // Row 1 is 3102, current only because of the switch above, so this step depends on the
        // order of the steps before it.
        Travel.click(row(lines, 1).itemView.findViewById(R.id.ll_layout));
        assertTrue(lines.isFinishing());
    }

    @Test
    public void homeTravelTileOpensTheRoutesOrTheMap() {
        Travel.logIn("1001");
        SpUtils.putLineId("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile view may not exist right after setup, so the test waits for it.
        await(() -> main.findViewById(R.id.home_travel) != null);
        // Each call pops one started intent, so the empty loop drains them all; afterwards the
        // next intent read is the one the tile click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its own (permission requests, ...)
        }
        Travel.click(main.findViewById(R.id.home_travel));
        assertEquals(LineChangeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With a line id kept, the same tile opens the map instead of the list.
        SpUtils.putLineId("3101");
        Travel.click(main.findViewById(R.id.home_travel));
        assertEquals(TourMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutListOpensLogin() {
        // Blanking both the user id and the key signs the user out before the list is built.
        SpUtils.putUserId("");
        SpUtils.putPfkey("");
        LineChangeActivity lines = Robolectric.buildActivity(LineChangeActivity.class).setup().get();
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // below still returns it.
        await(() -> shadowOf(lines).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(lines).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the row, confirms the popup and returns the map the next screen is opened with. */
    private static MapInfo choose(LineChangeActivity lines, int position) {
        Travel.click(row(lines, position).itemView.findViewById(R.id.ll_layout));
        // The confirm button lives in the popup the row click opened, so it is looked up there
        // rather than in the activity.
        Travel.click(inPopup(R.id.relativeLayout_01));
        await(() -> shadowOf(lines).peekNextStartedActivity() != null);
        Intent next = shadowOf(lines).getNextStartedActivity();
        assertEquals(TourMapActivity.class.getName(), next.getComponent().getClassName());
        // After a confirmed choice the list finishes itself as it hands over to the map.
        assertTrue(lines.isFinishing());
        return next.getParcelableExtra("mapInfo");
    }

    private static RecyclerView.ViewHolder row(LineChangeActivity lines, int position) {
        // The rows sit in the RecyclerView inside the XRecyclerContentLayout, not in the layout
        // view itself.
        return Travel.row(((XRecyclerContentLayout) lines.findViewById(R.id.xrecycler_layout)).getRecyclerView(), position);
    }

    private static JsonObject userLine(String userId, String lineId) {
        // Returns the first of the user's rows on the given line, or null if the user has none on
        // that line.
        for (JsonObject ul : Store.where("userlines", "userId", userId)) {
            if (lineId.equals(Store.str(ul, "lineId"))) {
                return ul;
            }
        }
        return null;
    }
}
