/*
 * Singleton that watches connectivity and reduces each change to 0 (none), 1 (WIFI) or 2 (mobile),
 * which it passes to the static GameActivity.NetworkState. init installs the system callback or
 * broadcast receiver once and must run before anything is reported. The activity's register and
 * unregister only flip a volatile flag that postNetState checks, so the system registration stays
 * in place while the activity is paused.
 */
package com.dallerel.TileMaster;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import java.util.Objects;

public class NetWorkMonitorManager {
    private static NetWorkMonitorManager ourInstance;
    public static final String TAG = "xqge NetWorkMonitor";

    private static final int NetWorkStateNONE = 0;
    private static final int NetWorkStateWIFI = 1;
    private static final int NetWorkStateMOBILE = 2;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object.
     */
    public static NetWorkMonitorManager getInstance() {
        synchronized (NetWorkMonitorManager.class) {
            if (ourInstance == null) {
                ourInstance = new NetWorkMonitorManager();
            }
        }
        return ourInstance;
    }

    private NetWorkMonitorManager() {

    }

    private Application application;
    private GameActivity myGameActivity = null;

    private ConnectivityManager.NetworkCallback networkCallback = null;

    /**
     * Volatile because the activity thread writes it and connectivity callbacks read it on another
     * thread.
     */
    private volatile boolean m_bRegister = false;

    /**
     * Picks one mechanism by API level: 26 and up follows the default network, 21 to 25 registers
     * for all networks matching an empty request, and older versions fall back to the connectivity
     * broadcast.
     */
    private void initMonitor() {
        ConnectivityManager connMgr = (ConnectivityManager)
                application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // The callback only signals that a network appeared. The type is read again
                    // through NetStateUtils, and any type other than none or WIFI is reported as
                    // mobile.
                    int netType = NetStateUtils.getAPNType(application);
                    Log.i(TAG,  "NetWorkState netType:" + netType);
                    int nNetState = NetWorkStateNONE;
                    switch (netType) {
                        case NetWorkStateNONE:
                            nNetState = NetWorkStateNONE;
                            break;
                        case NetWorkStateWIFI:
                            nNetState = NetWorkStateWIFI;
                            break;
                        default:
                            nNetState = NetWorkStateMOBILE;
                            break;
                    }
                    postNetState(nNetState);
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // Losing any tracked network reports none, even if another network may still be
                    // up on pre-26 registration.
                    postNetState(NetWorkStateNONE);
                    Log.e(TAG,  "NetWorkStateNONE" );
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                }
            };
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connMgr.registerDefaultNetworkCallback(networkCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest request = new NetworkRequest.Builder().build();
            connMgr.registerNetworkCallback(request, networkCallback);
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ANDROID_NET_CHANGE_ACTION);
            application.registerReceiver(receiver, intentFilter);
        }
    }

    private final static String ANDROID_NET_CHANGE_ACTION =
            "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Registered only below API 21. It reads the network type and maps it the same way onAvailable
     * does.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)) {
                int netType = NetStateUtils.getAPNType(context);
                Log.i(TAG , "NetWorkState netType:" + netType);
                int nNetState = NetWorkStateNONE;
                switch (netType) {
                    case NetWorkStateNONE:
                        nNetState = NetWorkStateNONE;
                        break;
                    case NetWorkStateWIFI:
                        nNetState = NetWorkStateWIFI;
                        break;
                    default:
                        nNetState = NetWorkStateMOBILE;
                        break;
                }
                postNetState(nNetState);
            }
        }
    };

    /**
     * Unregisters the receiver only below API 21, matching where initMonitor registered it, and
     * stops forwarding.
     */
    private void onDestroy() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            application.unregisterReceiver(receiver);
        }
        m_bRegister = false;
    }

    /**
     * Drops every state while no activity is registered, so changes during that time are lost, not
     * queued.
     */
    private void postNetState(int nNetState) {
        if (!m_bRegister) {
            return;
        }

        GameActivity.NetworkState(nNetState);
    }

    public void init(Application application) {
        // A null application throws at once with this message, before any system registration.
        Objects.requireNonNull(application, "application can not be null");
        this.application = application;
        initMonitor();
        // Cleared after registration so nothing is forwarded until an activity calls register.
        m_bRegister = false;
    }

    public void register( GameActivity gameActivity )
    {
        m_bRegister = true;
        myGameActivity = gameActivity;
    }

    /**
     * The argument is not checked, so any caller turns forwarding off.
     */
    public void unregister( GameActivity gameActivity )
    {
        m_bRegister = false;
        myGameActivity = null;
    }
}
