package com.calvario.lua.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background worker for the app's start-up work. Tasks run one after another, in the order
 * they were handed in.
 */
public class ThreadPool {
    private static ExecutorService executor;

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
