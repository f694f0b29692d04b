/*
 * Builds named threads whose task first sets the Android priority of the running thread and then
 * runs the caller's task.
 */
package sdk.contentdirect.common.concurrency;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory for creating threads and setting their priority.
 */
public class PrioritizedThreadFactory implements ThreadFactory {

    private final int priority;

    public PrioritizedThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable task) {
        // The priority is set inside the new thread because Process.setThreadPriority affects the
        // calling thread, not the one being created.
        final Runnable prioritizedTask = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(priority);
                task.run();
            }
        };

        Thread res = new Thread(prioritizedTask, "Prioritized Thread prio " + priority);
        return res;
    }
}
