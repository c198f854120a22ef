package com.example.dudao.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the personal part's screen tests share: the backend, users, SMS codes, waiting and following screens. */
abstract class PersonalScreens {
    private static int lastPhone = (int) (System.nanoTime() % 1000000);

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    /** ButterKnife lets one click through per main-looper turn; a turn lost between tests would block later clicks. */
    @Before
    public void allowClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps a view as a finger would: it must be shown and have a size once laid out. The main looper turns
     *  first (ButterKnife takes one click per turn, a new window lays itself out). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("a finger can't tap " + name
                    + (view.isShown() ? " (" + view.getWidth() + "x" + view.getHeight() + " px)" : " (not shown)"));
        }
        view.performClick();
    }

    /** A phone number no user has yet. */
    static synchronized String freshPhone() {
        lastPhone = (lastPhone + 7919) % 100000000;
        return String.format("139%08d", lastPhone);
    }

    /** A new user in the backend store (already logged in once, so no first-login award). */
    static JsonObject newUser(String password) {
        JsonObject user = new JsonObject();
        String mobile = freshPhone();
        user.addProperty("userId", Store.nextId());
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", "测试" + mobile.substring(7));
        user.addProperty("imageurl", "/userfiles/images/avatar1.png");
        user.addProperty("sex", "1");
        user.addProperty("synopsis", "");
        synchronized (Store.class) {
            Store.table("users").add(user);
            Store.newPfkey(user);
        }
        return user;
    }

    static void logIn(JsonObject user) {
        SpUtils.putUserId(Store.str(user, "userId"));
        SpUtils.putUserMobile(Store.str(user, "mobile"));
        SpUtils.putPfkey(Store.str(user, "pfkey"));
    }

    /** The SMS code the backend sent last to the phone. */
    static String smsCode(String mobile) {
        synchronized (Store.class) {
            return Store.str(Store.find("personal_codes", "mobile", mobile), "code");
        }
    }

    /** Idles the main looper until the condition holds (network answers come back on io threads). */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, checking its type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        return start(type, next);
    }

    /** A view in any window the activity added (a popup window's content), by id. */
    static View windowView(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            View found = root.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window holds view " + activity.getResources().getResourceEntryName(id));
    }

    /** A private field of a screen (a list it builds itself). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(TextView view) {
        return view.getText().toString();
    }
}
