package com.example.dudao;

import backend.Backend;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Starts every test on a quiet main looper. The screens of a test stay alive after it, and their
 * calls still in flight would answer into the next test (a popup, a list, a layout of a screen
 * that is gone). Before a test sets up, this waits until no RxJava task runs and the backend
 * answers nothing, then drops what those answers posted to the main looper.
 */
public final class QuietStart implements TestEnvironmentLifecyclePlugin {
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static boolean counting;

    @Override
    public void onSetupApplicationState() {
        if (!counting) {
            counting = true;
            RxJavaPlugins.setScheduleHandler(task -> () -> {
                RUNNING.incrementAndGet();
                try {
                    task.run();
                } finally {
                    RUNNING.decrementAndGet();
                }
            });
        }
        long deadline = System.currentTimeMillis() + 20_000;
        int quietChecks = 0;
        while (quietChecks < 3 && System.currentTimeMillis() < deadline) {
            quietChecks = RUNNING.get() == 0 && Backend.busy() == 0 ? quietChecks + 1 : 0;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowPausedLooper.resetLoopers();
    }
}
