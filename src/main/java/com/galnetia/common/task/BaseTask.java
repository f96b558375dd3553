package com.galnetia.common.task;

import cn.braravel.utils.Utils;

import com.galnetia.common.manager.ThreadManager;

/**
 * Runs doInAsyncThread on a pool thread, then doInUiThread on the main thread.
 */
public abstract class BaseTask {

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doInAsyncThread();
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    doInUiThread();
                }
            });
        }
    };

    protected abstract void doInAsyncThread();

    protected abstract void doInUiThread();

    /** For quick work. */
    public void executeShortTask() {
        ThreadManager.getShortPool().execute(mRunnable);
    }

    /** For work that blocks, such as talking to the camera. */
    public void executeLongTask() {
        ThreadManager.getLongPool().execute(mRunnable);
    }
}
