package com.galnetia.common.manager;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends each uncaught exception, with its thread and time, to a log file, then hands it to the
 * handler that was the default when this one was made (so the crash still ends the app).
 */
public class GalnetiaUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final String mLogPath;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public GalnetiaUncaughtExceptionHandler(String logPath) {
        mLogPath = logPath;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try (PrintWriter pw = new PrintWriter(new FileWriter(mLogPath, true))) {
            pw.println(new Date() + " thread " + thread.getName());
            ex.printStackTrace(pw);
        } catch (Exception ignored) {
        }
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
