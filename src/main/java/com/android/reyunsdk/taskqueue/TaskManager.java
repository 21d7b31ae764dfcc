/*
 * Keeps a shared record of submitted tasks beside one single-thread executor. A task counts as
 * pending from submit until markFinished is called for it, whether or not it has run yet, and
 * isunwanted reports whether that record is empty.
 */
package com.android.reyunsdk.taskqueue;

import com.android.reyunsdk.network.Task.BaseTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's tasks one after another on a single background thread.
 */
public class TaskManager {
    public static Executor executor = Executors.newSingleThreadExecutor();
    /**
     * A set, so a task object submitted again before it is marked finished is held once, and one
     * markFinished clears it. It is synchronized because submit, markFinished and isunwanted may
     * be called from different threads.
     */
    private static final Set<BaseTask> pending = Collections.synchronizedSet(new HashSet<BaseTask>());

    /**
     * A retried task is submitted again and stays pending until markFinished.
     */
    public static void submit(BaseTask task) {
        pending.add(task);
        executor.execute(task);
    }

    public static void markFinished(BaseTask task) {
        pending.remove(task);
    }

    /**
     * True when no submitted task is still waiting for its result.
     */
    public static boolean isunwanted() {
        return pending.isEmpty();
    }
}
