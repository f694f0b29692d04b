/*
 * Runs blocking work on one shared background thread and reports the outcome on a chosen Looper
 * thread. WorkItemExecutor is a lazily built singleton that owns a single named worker thread.
 * Each start call queues a Worker, which calls performWork and then posts either onWorkComplete or
 * onWorkError through a Handler bound to the given Looper. CreationWorkItem carries the result
 * from the worker thread to the callback.
 */
package com.obmelia.drmagent.v2.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Internal class to provide capability for carrying out the actual work on another thread.
 */
class BaseAsyncHelper {


    static final class WorkItemExecutor {

        /**
         * Null until the first getInstance call, and null again after releaseInstance.
         */
        private static WorkItemExecutor workItemExecutor;
        private final ExecutorService mWorkerExecutorService;

        /**
         * The outer null test skips locking once the instance exists; the inner test stops two
         * racing threads from each building an executor.
         */
        static WorkItemExecutor getInstance() {
            if(workItemExecutor == null) {
                synchronized(WorkItemExecutor.class) {
                    if(workItemExecutor == null) {
                        workItemExecutor = new WorkItemExecutor("WorkItemExecutor thread");
                    }
                }
            }
            return workItemExecutor;
        }

        /**
         * shutdown lets queued work finish but refuses new tasks. Clearing the field makes the
         * next getInstance build a fresh executor.
         */
        static synchronized void releaseInstance() {
            if(workItemExecutor != null) {
                workItemExecutor.shutDownExecutorService();
                workItemExecutor = null;
            }
        }

        private WorkItemExecutor(final String threadName) {
            // A single thread means work items run one at a time, in the order they were
            // submitted.
            mWorkerExecutorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable runnable) {
                    return new Thread(runnable, threadName);
                }
            });
        }

        void start(Looper looper, WorkItem workItem, WorkItemCallback workItemCallback) {
            mWorkerExecutorService.submit(new Worker(looper, workItem, workItemCallback));
        }

        private void shutDownExecutorService() {
            if(mWorkerExecutorService != null) {
                mWorkerExecutorService.shutdown();
            }
        }

        /**
         * Because this Handler is bound to the given Looper, post runs the callbacks on that
         * looper's thread.
         */
        private final class Worker extends Handler implements Runnable {

            private final WorkItem mWorkItem;
            private final WorkItemCallback mWorkItemCallback;

            Worker(Looper looper, WorkItem workItem, WorkItemCallback workItemCallback) {
                super(looper);
                mWorkItem = workItem;
                mWorkItemCallback = workItemCallback;
            }

            @Override
            public void run() {
                // Exactly one callback is posted per item: onWorkComplete on success, or
                // onWorkError with any Exception thrown by performWork.
                try {
                    mWorkItem.performWork();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mWorkItemCallback.onWorkComplete(mWorkItem);
                        }
                    });
                } catch(final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mWorkItemCallback.onWorkError(e);
                        }
                    });
                }
            }
        }

        interface WorkItemCallback {

            void onWorkComplete(WorkItem workItem);

            void onWorkError(Exception e);
        }

        interface WorkItem {

            void performWork();
        }
    }

    /**
     * performWork stores its result through setCreatedObject on the worker thread, and the posted
     * callback later reads it with getCreatedObject.
     */
    abstract static class CreationWorkItem<T> implements WorkItemExecutor.WorkItem {

        private T mCreatedObject;

        T getCreatedObject() {
            return mCreatedObject;
        }

        void setCreatedObject(T createdObject) {
            mCreatedObject = createdObject;
        }

        @Override
        public abstract void performWork();
    }
}
