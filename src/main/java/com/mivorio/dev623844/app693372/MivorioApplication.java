/*
 * Keeps the running Application in a static field and starts the ads once per process. getInstance
 * returns null until onCreate has run, and DeviceCapabilities and PermissionHelper depend on it.
 */
package com.mivorio.dev623844.app693372;

import android.app.Application;

/**
 * The manifest's application. It starts the ads once, when the process starts.
 */
public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    /**
     * The running application, for code that has no context of its own.
     */
    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdHelper.start(this);
    }
}
