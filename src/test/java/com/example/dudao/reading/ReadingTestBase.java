package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/** What the reading tests share: the backend, signing in, waiting for answers, finding and clicking views. */
public abstract class ReadingTestBase {
    /** A screen tall enough that the lists lay out all their rows. */
    static final String TALL = "w400dp-h3000dp";

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    protected static void logIn(String userId) {
        SpUtils.putUserId(userId);
        SpUtils.putPfkey(Store.str(Store.user(userId), "pfkey"));
    }

    /** A new signed-in user of the backend with the given coins, so that a test's buying touches no one else. */
    protected static String newUser(int coin) {
        JsonObject user = Store.user("1003").deepCopy();
        String id = Store.nextId();
        user.addProperty("userId", id);
        user.addProperty("mobile", "139" + id);
        user.addProperty("username", "139" + id);
        user.addProperty("pfkey", "pf" + id);
        user.addProperty("coin", String.valueOf(coin));
        Store.table("users").add(user);
        logIn(id);
        return id;
    }

    /** Lets the network calls come back (RxJava io threads) and the main looper run, until done or 15 s. */
    protected static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started, started in turn. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** The shown TextView whose text is the given one, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView awaitText(Activity activity, String text) {
        try {
            await(() -> findText(activity.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" among " + texts(activity.getWindow().getDecorView()));
        }
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks a view of the dialog fragment shown under the tag. */
    protected static void clickInDialog(FragmentActivity activity, String tag, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        click(dialog.getDialog().findViewById(id));
    }

    /** The texts shown under the view, for failure messages. */
    protected static String texts(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView) {
            out.append('[').append(((TextView) root).getText()).append(']');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The text of the view with the id, "" while it is not there. */
    protected static String textOf(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Whether the views lie one under the other, each wholly within the list's shown area (seen without scrolling). */
    protected static boolean underEachOtherInside(View list, View first, View second) {
        int[] l = new int[2];
        int[] a = new int[2];
        int[] b = new int[2];
        list.getLocationInWindow(l);
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        int top = Math.min(a[1], b[1]);
        int bottom = Math.max(a[1] + first.getHeight(), b[1] + second.getHeight());
        return a[1] != b[1] && top >= l[1] && bottom <= l[1] + list.getHeight();
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes one click per looper turn); fails, as a finger would, when the view is not shown or has no size. */
    protected static void click(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't touch " + view + " (shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + ")");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the text's nearest clickable ancestor (a list row, a button). */
    protected static void clickText(Activity activity, String text) {
        View v = awaitText(activity, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
