/*
 * Eagerly created singleton around one fixed pool sized to the processor count plus one; extra
 * tasks wait in the queue until a thread is free.
 */
package com.example.dudao.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局后台线程池
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService executor =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        // A task that throws ends its worker thread, which the pool replaces.
        executor.execute(runnable);
    }
}
