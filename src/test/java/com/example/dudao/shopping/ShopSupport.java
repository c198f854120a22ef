package com.example.dudao.shopping;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the shopping tests share: signing in, waiting for the stand-in's answers, reading the screen. */
final class ShopSupport {
    private ShopSupport() {
    }

    static void logIn(String userId) {
        SpUtils.putUserId(userId);
        SpUtils.putPfkey(Store.str(Store.user(userId), "pfkey"));
    }

    /** Lets the calls (on RxJava's io threads) come back and the main looper run, until the condition holds. */
    static void await(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Clicks the view at least a second after the last tap the app took (CommonUtil.isNotFastClick drops taps
     *  within a second of the one it last took, by the wall clock, whichever test made it) and lets the main
     *  looper run (ButterKnife takes one click per turn). A view that isn't shown or has no size after layout fails,
     *  as a finger couldn't touch it, and so does one whose centre lies outside a parent (a parent hands a touch only
     *  to what lies within its own bounds). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Object name = view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't touch " + name + ": "
                    + (view.isShown() ? view.getWidth() + "x" + view.getHeight() + " px" : "not shown"));
        }
        View outside = parentMissing(view);
        if (outside != null) {
            throw new AssertionError("can't touch " + name + ": its centre lies outside its parent " + outside);
        }
        long wait;
        while ((wait = lastTakenTap() + 1000 - System.currentTimeMillis()) > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first parent whose bounds don't hold the view's centre (moved, translated or scrolled there), or null. */
    private static View parentMissing(View view) {
        float[] centre = {view.getWidth() / 2f, view.getHeight() / 2f};
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            v.getMatrix().mapPoints(centre);
            centre[0] += v.getLeft() - parent.getScrollX();
            centre[1] += v.getTop() - parent.getScrollY();
            if (centre[0] < 0 || centre[1] < 0 || centre[0] >= parent.getWidth() || centre[1] >= parent.getHeight()) {
                return parent;
            }
        }
        return null;
    }

    /** When CommonUtil.isNotFastClick last let a tap through. */
    private static long lastTakenTap() {
        try {
            Field last = CommonUtil.class.getDeclaredField("lastNotFastClickTime");
            last.setAccessible(true);
            return last.getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view of the activity with that id. */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits until the activity shows a text view holding the text. */
    static void awaitText(Activity activity, String text) {
        try {
            await("\"" + text + "\"", () -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; " + activity.getClass().getSimpleName() + " shows "
                    + texts(activity.getWindow().getDecorView()));
        }
    }

    static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the shown text views under the view. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(String.valueOf(((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The smallest view group under root that shows the text and holds a view with that id: one list row. */
    static ViewGroup row(View root, String text, int id) {
        if (!(root instanceof ViewGroup) || root.getVisibility() != View.VISIBLE || root.findViewById(id) == null
                || !String.join("|", texts(root)).contains(text)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup inner = row(group.getChildAt(i), text, id);
            if (inner != null) {
                return inner;
            }
        }
        return group;
    }

    /** Presses the right button ("是") of the two-button prompt DialogUtils showed. */
    static void confirm(android.support.v4.app.FragmentManager fm) {
        await("the prompt", () -> fm.findFragmentByTag("showContentDouble") != null);
        android.support.v4.app.DialogFragment prompt = (android.support.v4.app.DialogFragment) fm.findFragmentByTag("showContentDouble");
        click(prompt.getDialog().findViewById(com.example.dudao.R.id.dialog_right));
    }

    /** A fresh order of the user, a copy of the seeded mail order 7701 with its own ids, paid price and status. */
    static String newOrder(String userId, String status, String mode, String price) {
        synchronized (Store.class) {
            com.google.gson.JsonObject o = Store.find("shopping_orders", "orderId", "7701").deepCopy();
            String id = Store.nextId();
            o.addProperty("orderId", id);
            o.addProperty("orderno", "DD" + id);
            o.addProperty("userId", userId);
            o.addProperty("status", status);
            o.addProperty("ordermode", mode);
            o.addProperty("pricereal", price);
            o.addProperty("createdate", String.valueOf(System.currentTimeMillis()));
            for (com.google.gson.JsonElement g : o.getAsJsonArray("goods")) {
                g.getAsJsonObject().addProperty("orderInfoId", Store.nextId());
                g.getAsJsonObject().addProperty("status", "0");
            }
            Store.table("shopping_orders").add(o);
            return id;
        }
    }

    static String orderStatus(String orderId) {
        return Store.str(Store.find("shopping_orders", "orderId", orderId), "status");
    }

    /** The activity the given one started last (none: fails). */
    static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started by " + from.getClass().getSimpleName(), next != null);
        return next;
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> OPEN = new ArrayList<>();

    /** Starts the activity (kept to be destroyed by closeAll, so its bus subscriptions end with the test). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Destroys the activities the test started. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** Starts the activity that the given one asked for (waiting for the ask). */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        await("an activity started by " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = started(from);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }
}
