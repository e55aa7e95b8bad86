package com.dallerel.TileMaster;

import android.app.Application;

/**
 * The application named in the manifest. Starts the network monitor once per process, so that
 * GameActivity only has to register and unregister with it.
 */
public class GameApplication extends Application {
    /**
     * Application.onCreate runs before any activity of the process is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        NetWorkMonitorManager.getInstance().init(this);
    }
}
