/*
 * The previous handler is read when the object is constructed. A second CrashHandler created after
 * one is installed therefore chains to the first and logs the same exception twice.
 */
package com.al.serviceappqa.utils;

import android.util.Log;

// Logs an uncaught exception, then hands it on to the handler that was the default before.
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(CrashHandler.class.getSimpleName(), "Uncaught exception in " + thread.getName(), throwable);
        // With no earlier handler the exception is only logged here.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
