package com.galnetia.common.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Two thread pools: a long pool for work that blocks (network, device set-up) and a short pool
 * for quick work.
 */
public class ThreadManager {

    private static final ThreadPoolProxy sLongPool = new ThreadPoolProxy(5);
    private static final ThreadPoolProxy sShortPool = new ThreadPoolProxy(3);

    public static ThreadPoolProxy getLongPool() {
        return sLongPool;
    }

    public static ThreadPoolProxy getShortPool() {
        return sShortPool;
    }

    public static class ThreadPoolProxy {
        private final int mPoolSize;
        private ThreadPoolExecutor mPool;

        private ThreadPoolProxy(int poolSize) {
            mPoolSize = poolSize;
        }

        /**
         * Queues the task; a pool stopped by stop() is recreated first.
         */
        public synchronized void execute(Runnable run) {
            if (run == null) {
                return;
            }
            if (mPool == null || mPool.isShutdown()) {
                mPool = new ThreadPoolExecutor(mPoolSize, mPoolSize, 30L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
                mPool.allowCoreThreadTimeOut(true);
            }
            mPool.execute(run);
        }

        /**
         * Takes no new tasks into this pool; tasks already queued or running still finish. The
         * next execute starts a new pool.
         */
        public synchronized void stop() {
            if (mPool != null && !mPool.isShutdown()) {
                mPool.shutdown();
            }
        }
    }
}
