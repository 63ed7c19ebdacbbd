package cn.zenbedex.android.bugly.crashfile;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import cn.zenbedex.android.bugly.appinfo.AppInfo;
import cn.zenbedex.android.bugly.codec.IoUtils;

/**
 * Writes each uncaught exception to a crash file of the app's version, then hands it on to the
 * handler that was there before. AppJob sends the crash files with the fingerprint.
 */
public class CrashRecorder implements Thread.UncaughtExceptionHandler {

    private static CrashRecorder installed;

    private volatile Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashRecorder(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    /** Installs the recorder once; a later call only points it at the given context. */
    public static synchronized void install(Context context) {
        if (installed == null) {
            installed = new CrashRecorder(context, Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(installed);
        } else {
            installed.context = context;
        }
    }

    /** The version crash files are named after; empty when the app has no version name. */
    public static String version() {
        String version = AppInfo.getVersionName();
        return version == null ? "" : version;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        PrintWriter writer = null;
        try {
            CrashFileManager.ensureCrashDir(context);
            File file = CrashFileManager.createCrashFile(context, version());
            writer = new PrintWriter(new FileWriter(file));
            writer.println(thread.getName());
            throwable.printStackTrace(writer);
        } catch (Throwable ignored) {
        } finally {
            IoUtils.close(writer);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
