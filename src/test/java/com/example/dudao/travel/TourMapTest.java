package com.example.dudao.travel;

import static com.example.dudao.travel.Travel.await;
import static com.example.dudao.travel.Travel.inPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.travel.db.UserStepDB;
import com.example.dudao.travel.model.resultModel.UserStepBean;
import com.example.dudao.travel.service.StepDcretor;
import com.example.dudao.travel.service.StepService;
import com.example.dudao.travel.view.StepCommitActivity;
import com.example.dudao.travel.view.TourMapActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Walk the route with the step sensor, commit the steps, reach a station, draw, answer a quiz. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewToast.class)
public class TourMapTest {
    /**
     * Set by startService, or directly by the accelerometer test; sense and the listener checks
     * use it.
     */
    private SensorManager sensors;
    /**
     * The step-counter sensor that sense sends its readings from; startService replaces it each
     * time it runs.
     */
    private Sensor counter;
    /**
     * Set by openMap; text and commit read it.
     */
    private TourMapActivity map;

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Before
    public void phoneUpForAWhile() {
        // the step counter counts from the phone's start; the phone has been on for a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        Travel.logIn("1001");
        SpUtils.putLineId("3101");
    }

    @Test
    public void walkedStepsAreCommittedUpToTheNextStation() throws Exception {
        walking(4200, 1);
        openMap();
        // The uncommitted count on screen equals the number of steps passed to walk.
        walk(2500);
        assertEquals("2500", text(R.id.tv_xtjb));

        commit();
        // 4200 + 1800 = 6000: the commit stops at the next station, reached goes from 1 to 2, and
        // the 700 left over (2500 − 1800) stay on screen uncommitted.
        await(() -> "6000".equals(text(R.id.tv_jb)));
        assertEquals("6000", text(R.id.tv_jb));
        assertEquals("700", text(R.id.tv_xtjb));
        assertEquals("2", Store.str(userLine(), "reached"));
        // The arrival popup names the station just reached.
        assertEquals("平湖秋月", ((TextView) inPopup(R.id.textView4)).getText().toString());

        // the commit heads my commit records
        Travel.pastClickGuard();
        Travel.click(map.findViewById(R.id.rinearL2));
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(StepCommitActivity.class.getName(), next.getComponent().getClassName());
        StepCommitActivity records = Robolectric.buildActivity(StepCommitActivity.class, next).setup().get();
        ListView list = records.findViewById(R.id.lv_qb);
        // The wait ends once the list holds at least one row beyond its header and footer views.
        await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row sits right after the header views, and this commit is expected there.
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("  +1800", ((TextView) newest.findViewById(R.id.tv_zsbss)).getText().toString());
    }

    @Test
    public void commitBetweenStationsGivesADrawAndAQuiz() throws Exception {
        // Starting at 6000 on station 2, the 1500 steps walked below bring the total to 7500.
        walking(6000, 2);
        openMap();
        walk(1500);
        // Coins are read before the commit so the draw and quiz rewards can be checked as
        // differences.
        int coins = Integer.parseInt(Store.str(Store.user("1001"), "coin"));
        commit();
        await(() -> "7500".equals(text(R.id.tv_jb)));

        // the draw: 1500 steps give 3 coins, shown when the wheel stops
        Travel.click(inPopup(R.id.sure_layout));
        // The draw result lands in the private field mAwardCoin, which is read by reflection.
        await(() -> "3".equals(ReflectionHelpers.getField(map, "mAwardCoin")));
        // Six seconds let the wheel stop, after which the button reads as a confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("确认", ((TextView) inPopup(R.id.tv_sure)).getText().toString().trim());
        Travel.click(inPopup(R.id.sure_layout));
        // The coins on screen gain the 3 from the draw.
        assertEquals(String.valueOf(coins + 3), text(R.id.tv_hb));

        // then the quiz of the line: the right answer gives its coins and steps
        ListView answers = (ListView) inPopup(R.id.listView_wtlb);
        // The first answer at position 0 is taken as the right one for the line's quiz.
        answers.performItemClick(null, 0, 0);
        // The right answer adds 200 steps: 7500 + 200 = 7700.
        await(() -> "7700".equals(text(R.id.tv_jb)));
        assertEquals("+3", ((TextView) inPopup(R.id.textView_addtsb)).getText().toString());
        assertEquals("+200", ((TextView) inPopup(R.id.textView_addbs)).getText().toString());
        // The stored coins rise by 6: 3 from the draw plus 3 from the quiz.
        assertEquals(coins + 6, Integer.parseInt(Store.str(Store.user("1001"), "coin")));
        // The answered question's id joins the row's answered list.
        assertTrue(userLine().getAsJsonArray("answered").toString().contains("3301"));
    }

    @Test
    public void refusedCommitGivesTheStepsBack() throws Exception {
        walking(4200, 1);
        openMap();
        walk(800);
        // The commit count is taken first, so the test can show the refused commit left no new
        // travel_paces row.
        int commits = Store.table("travel_paces").size();
        userLine().addProperty("status", "2");   // finished meanwhile (on another phone)
        commit();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(CommonUtil.getString(R.string.resolving_error), ShadowToast.getTextOfLatestToast());
        // After the refusal the 800 steps stay on screen, and the stored total is unchanged.
        assertEquals("800", text(R.id.tv_xtjb));
        assertEquals(commits, Store.table("travel_paces").size());
        assertEquals("4200", text(R.id.tv_jb));
    }

    @Test
    public void fewStepsAreNotCommitted() throws Exception {
        walking(4200, 1);
        openMap();
        // 60 steps are too few to commit, so the toast appears and nothing is stored.
        walk(60);
        commit();
        await(() -> "赶快去走几步吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60", text(R.id.tv_xtjb));
        assertEquals("4200", Store.str(userLine(), "pacestotal"));
    }

    @Test
    public void stepsWalkedOnTheFirstStartOfADayOutlastTheNextMinute() throws Exception {
        // the phone last kept 1001's steps yesterday evening
        Application app = RuntimeEnvironment.getApplication();
        UserStepDB steps = new UserStepDB(app);
        UserStepBean kept = new UserStepBean();
        kept.setUserId("1001");
        // In the SimpleDateFormat pattern, "20:00:00" holds no pattern letters and is copied as
        // is, so this gives yesterday's date at 20:00.
        kept.setTime(new SimpleDateFormat("yyyy-MM-dd 20:00:00").format(new Date(System.currentTimeMillis() - 86_400_000L)));
        kept.setStepPaces(3000);
        kept.setLogout(1);
        // The record is marked logout 1, holding 3000 steps.
        steps.addUser(kept);
        startService();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Polls up to 50 times, 200 ms apart, for the service to rewrite the record with today's
        // date.
        for (int i = 0; i < 50 && !steps.querySteps("1001").getTime().startsWith(today); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // This is the baseline stored for the day's first start.
        int baseline = steps.querySteps("1001").getStepPacesDb();
        walk(500);
        // The minute tick is broadcast after walking; the baseline must survive it unchanged.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(baseline, steps.querySteps("1001").getStepPacesDb());
    }

    @Test
    public void aPhoneWithOnlyAnAccelerometerKeepsItsSteps() throws Exception {
        // Only an accelerometer is added, so the service has no step counter to use.
        sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.buildService(StepService.class).create();
        await(() -> !shadowOf(sensors).getListeners().isEmpty());
        UserStepDB steps = new UserStepDB(RuntimeEnvironment.getApplication());
        // Waits up to ten seconds of looper time for the service to store 1001's row.
        for (int i = 0; i < 50 && steps.querySteps("1001").getUserId() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("1001", steps.querySteps("1001").getUserId());
    }

    @Test
    public void aStoppedStepServiceLetsGoOfTheSensor() {
        StepService service = startService();
        // onDestroy is called directly, without going through the service controller.
        service.onDestroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /** 1001 walks line 3101, pacestotal steps from its start, the reached-th station the last reached. */
    private static void walking(int pacestotal, int reached) {
        // userLine throws when the row is missing, so these tests need 1001's 3101 row to be
        // present in the backend.
        JsonObject ul = userLine();
        ul.addProperty("pacestotal", pacestotal);
        ul.addProperty("reached", reached);
        ul.addProperty("status", "0");
        // draw is reset to 0 and the answered list is emptied, so every test starts without a draw
        // or quiz answers from the one before.
        ul.addProperty("draw", 0);
        ul.add("answered", new JsonArray());
        // Every gift to 1001 is marked received.
        for (JsonObject gift : Store.where("travel_gifts", "targetId", "1001")) {
            gift.addProperty("received", "1");   // no gifted steps join the walked ones
        }
    }

    /** Starts the step service on a phone with a step counter, then the map screen bound to it. */
    private void openMap() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StepService service = startService();
        // a second after it starts, the service keeps the counter as the user's step baseline
        UserStepDB steps = new UserStepDB(app);
        // The deadline is in wall-clock time; each pass advances the looper by 200 ms.
        long deadline = System.currentTimeMillis() + 15_000;
        // The service has kept its baseline once 1001's row exists in UserStepDB.
        while (steps.querySteps("1001").getUserId() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // bindService for StepService will hand back this service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                service.onBind(new Intent(app, StepService.class)));
        // onServiceConnected is called synchronously from bindService.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        // Only create runs here; start and resume come after the baseline fields have been read.
        ActivityController<TourMapActivity> controller =
                Robolectric.buildActivity(TourMapActivity.class).create();
        map = controller.get();
        // the screen reads its step baseline from the local store on a pool thread and hands it to the main
        // thread; the service's answers meanwhile go on polling till the baseline is there
        await(() -> (Integer) ReflectionHelpers.getField(map, "mOldPaces") >= 0);
        // The stored-step baseline is filled in along with mOldPaces.
        assertTrue((Integer) ReflectionHelpers.getField(map, "mOldStepDb") >= 0);
        // The rest of the lifecycle and window focus follow, so the screen begins showing steps.
        controller.start().resume().visible().windowFocusChanged(true);
        // The wait ends once the stored total is shown and is neither empty nor "0".
        await(() -> !"0".equals(text(R.id.tv_jb)) && text(R.id.tv_jb).length() > 0);
    }

    /** The step service on a phone with a step counter that has counted for a while. */
    private StepService startService() {
        sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Each call adds a new step-counter sensor and points counter at it.
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        await(() -> !shadowOf(sensors).getListeners().isEmpty());
        // High accuracy is reported to every listener the service registered.
        for (SensorEventListener listener : shadowOf(sensors).getListeners()) {
            listener.onAccuracyChanged(counter, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        }
        // The first reading is 1000 above StepDcretor.CURRENT_SETP.
        sense(StepDcretor.CURRENT_SETP + 1000);
        return service;
    }

    private void sense(int counted) {
        // The event carries the count as its single float value, timestamped now.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{counted}).setTimestamp(System.nanoTime()).build());
    }

    /** Walks: the counter goes up, and the screen asks the service for it each second. */
    private void walk(int steps) {
        // sense takes an absolute counter value, not an increment, so two calls to walk do not add
        // up.
        sense(StepDcretor.CURRENT_SETP + steps);
        // 1100 ms lets the screen's once-a-second poll of the service run at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Taps the step ball, which asks for today's commits and commits what may be. */
    private void commit() throws InterruptedException {
        Travel.pastClickGuard();
        Travel.click(map.findViewById(R.id.ball));
    }

    private String text(int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    private static JsonObject userLine() {
        for (JsonObject ul : Store.where("userlines", "userId", "1001")) {
            if ("3101".equals(Store.str(ul, "lineId"))) {
                return ul;
            }
        }
        // An AssertionError makes a missing row fail the test with a clear message.
        throw new AssertionError("1001 walks no line 3101");
    }
}
