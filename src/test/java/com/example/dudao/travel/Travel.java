package com.example.dudao.travel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import backend.Store;

import com.example.dudao.utils.SpUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the travel tests share: signing a user in, waiting for answers, the latest popup. */
final class Travel {
    private Travel() {
    }

    static void logIn(String userId) {
        SpUtils.putUserId(userId);
        SpUtils.putPfkey(Store.str(Store.user(userId), "pfkey"));
    }

    /** Idles the main looper (network answers come back on it) until the condition holds or 15 s pass. */
    static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not seen within 15 s");
        }
    }

    /** The row at position of the list, scrolled into view once the list has it. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A view of the latest popup window. */
    static View inPopup(int id) {
        return popup().getContentView().findViewById(id);
    }

    /**
     * Clicks a view bound by ButterKnife, whose listeners take no click until the main looper has run once.
     * A finger can't touch a view that is not shown or has no size: that fails.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't be touched: " + view);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The map screen ignores a click within a second of the last one (MapInfoUtils.isFastClick). */
    static void pastClickGuard() throws InterruptedException {
        Thread.sleep(1000);
    }
}
