package com.example.dudao.sociality;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the sociality tests share: users of their own, signing in, waiting for answers, reading views. */
final class Soc {
    /** A screen tall enough that the lists show all the rows a test looks for. */
    static final String TALL_SCREEN = "w400dp-h1600dp";

    private Soc() {
    }

    /** A new user of the backend (password 123456), so a test does not depend on what others changed. */
    static String newUser(String nickname) {
        synchronized (Store.class) {
            String id = Store.nextId();
            JsonObject user = new JsonObject();
            user.addProperty("userId", id);
            user.addProperty("username", "139" + id);
            user.addProperty("mobile", "139" + id);
            user.addProperty("password", "123456");
            user.addProperty("nickname", nickname);
            user.addProperty("imageurl", "/userfiles/images/avatar1.png");
            user.addProperty("pfkey", "pf" + id);
            Store.table("users").add(user);
            return id;
        }
    }

    static void befriend(String a, String b) {
        synchronized (Store.class) {
            for (String[] pair : new String[][]{{a, b}, {b, a}}) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", pair[0]);
                f.addProperty("friendId", pair[1]);
                f.addProperty("remark", "");
                Store.table("friends").add(f);
            }
        }
    }

    /** A new community (grouptype "0") owned by owner, followed (jointype "2") by the others; returns its id. */
    static String newCommunity(String name, String owner, String... followers) {
        synchronized (Store.class) {
            String id = Store.nextId();
            JsonObject group = new JsonObject();
            group.addProperty("id", id);
            group.addProperty("groupId", id);
            group.addProperty("name", name);
            group.addProperty("description", name + "的简介");
            group.addProperty("imgurl", "/userfiles/images/group1.png");
            group.addProperty("bigimgurl", "/userfiles/images/group1.png");
            group.addProperty("grouptype", "0");
            group.addProperty("owneruserId", owner);
            JsonArray members = new JsonArray();
            members.add(member(owner, "0", "0"));
            for (String follower : followers) {
                members.add(member(follower, "2", "2"));
            }
            group.add("members", members);
            Store.table("groups").add(group);
            return id;
        }
    }

    private static JsonObject member(String userId, String usertype, String jointype) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("usertype", usertype);
        m.addProperty("jointype", jointype);
        return m;
    }

    /** Signs the user in as the login screen does: app session and chat server. */
    static void logIn(String userId) {
        SpUtils.putUserId(userId);
        SpUtils.putPfkey(Store.str(Store.user(userId), "pfkey"));
        SpUtils.putNickName(Store.str(Store.user(userId), "nickname"));
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(userId, "123456", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    /**
     * A tap, then the main looper runs what it posted. ButterKnife takes no tap until a runnable posted by the
     * last one has run; a tap in a popup or dialog posts it to a view that is gone, so a user's next tap (a
     * moment later on a device) is let through here as on the device. A finger can't touch a view that is not
     * shown or has no size: that fails.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't be touched: " + view);
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets calls on RxJava's io threads come back to the main looper until the condition holds (15 s at most). */
    static boolean waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Every text shown in the activity, after a layout pass (lists make their rows then). */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth();
        int height = root.getHeight();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity, activity.getWindow().getDecorView(), text);
    }

    /** Whether a view under root (of the activity) shows the text. */
    static boolean shows(Activity activity, View root, String text) {
        texts(activity);
        List<String> out = new ArrayList<>();
        collect(root, out);
        for (String t : out) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view with the id that is of the type. */
    static <T extends View> T byId(View root, int id, Class<T> type) {
        if (root.getId() == id && type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = byId(((ViewGroup) root).getChildAt(i), id, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type (and with the text, when given) under root. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
