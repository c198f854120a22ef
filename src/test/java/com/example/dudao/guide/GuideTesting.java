package com.example.dudao.guide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.utils.SpUtils;

import java.util.function.BooleanSupplier;

/** What the guide tests share: signing in through the stored session, and waiting for the stand-in's answers. */
final class GuideTesting {
    private GuideTesting() {
    }

    static void logIn(String userId) {
        SpUtils.putUserId(userId);
        SpUtils.putPfkey(Store.str(Store.user(userId), "pfkey"));
    }

    /** Lets the calls on RxJava's io threads come back and the main looper handle them, until done or 15 s. */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clicks a view and lets the main looper run what the click posts. ButterKnife ignores a click while its
     * static flag waits for a re-enable posted by an earlier click, which a looper reset between tests drops.
     * Fails, as a finger would, when the view is not shown or has no size.
     */
    static void click(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't touch " + view + " (shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + ")");
        }
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class names the activity started, oldest first (the framework's own starts have no component). */
    static java.util.List<String> started(android.app.Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (android.content.Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                names.add(i.getComponent().getClassName());
            }
        }
        java.util.Collections.reverse(names);
        return names;
    }

    /** Every text shown under the view, depth first. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> found = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(texts(group.getChildAt(i)));
            }
        }
        return found;
    }

    /** The list row (a RecyclerView child) that shows the text, or null. */
    static View row(View root, String text) {
        View found = withText(root, text);
        while (found != null && !(found.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return found;
    }

    /** The first text view under the view that shows the text, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static DialogFragment dialog(FragmentManager fm, String tag) {
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    static String dialogMessage(DialogFragment dialog) {
        return ((TextView) dialog.getDialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    static void clickDialogRight(DialogFragment dialog) {
        click(dialog.getDialog().findViewById(R.id.dialog_right));
    }
}
