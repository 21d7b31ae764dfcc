/*
 * Singleton with five independent checks. Each returns whether its sign was found and calls the
 * callback only when it was. checkByName holds a socket for the life of the instance, and the rest
 * are stateless reads. checkBySameUid and checkByRunningPackages need HelpInfo.application to be
 * set before they are called.
 */
package com.android.reyunsdk.check;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;
import android.os.Process;

import java.io.IOException;
import java.util.List;

/**
 * Checks for signs that the app runs inside a virtual-app (multi-open) container. Each check
 * returns true when it finds one and then tells the callback, if any.
 */
public class EnvironmentChecker {
    private static final EnvironmentChecker instance = new EnvironmentChecker();
    private LocalServerSocket localServerSocket;

    public interface Callback {
        void onSuspect();
    }

    public static EnvironmentChecker getInstance() {
        return instance;
    }

    /**
     * Returns suspect unchanged so callers can return it directly; a null callback only skips the
     * notification.
     */
    private boolean report(boolean suspect, Callback callback) {
        if (suspect && callback != null) {
            callback.onSuspect();
        }
        return suspect;
    }

    /**
     * Holds a local socket of that name; it is already taken when another copy of the app runs.
     */
    public synchronized boolean checkByName(String name, Callback callback) {
        // Once a socket is held, later calls return false without notifying, whatever name they
        // pass.
        if (localServerSocket != null) {
            return false;
        }
        try {
            // The socket is never closed here, so the name stays taken until the process ends.
            localServerSocket = new LocalServerSocket(name);
            return false;
        } catch (IOException e) {
            return report(true, callback);
        }
    }

    /**
     * The private files dir lies directly in the system's data dir for this package.
     */
    public boolean checkByFilesDir(Context context, Callback callback) {
        String path = context.getFilesDir().getPath();
        String pkg = context.getPackageName();
        // Example for package a.b: /data/data/a.b/files and /data/user/0/a.b/files pass, and any
        // other location is reported. Dots are escaped so the pattern matches only literal dots.
        return report(!path.startsWith("/data/data/" + pkg + "/") && !path.matches("/data/user/\\d+/" + pkg.replace(".", "\\.") + "/.*"), callback);
    }

    /**
     * The system names this process' uid after this package unless a host app owns the uid.
     */
    public boolean checkByPackageName(Context context, Callback callback) {
        return report(!context.getPackageName().equals(context.getPackageManager().getNameForUid(Process.myUid())), callback);
    }

    /**
     * Other packages share this uid.
     */
    public boolean checkBySameUid(Callback callback) {
        PackageManager pm = com.android.reyunsdk.HelpInfo.application.getPackageManager();
        String[] packages = pm.getPackagesForUid(Process.myUid());
        // A null package list counts as not suspect.
        return report(packages != null && packages.length > 1, callback);
    }

    /**
     * A process of this uid runs under another package's name.
     */
    public boolean checkByRunningPackages(Callback callback) {
        Context context = com.android.reyunsdk.HelpInfo.application;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The first process of this uid whose name does not start with the package name is
                // enough to report and return.
                if (info.uid == Process.myUid() && !info.processName.startsWith(context.getPackageName())) {
                    return report(true, callback);
                }
            }
        }
        return false;
    }
}
