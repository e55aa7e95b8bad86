package com.zeus.core.impl.base;

import android.content.Context;

/**
 * Stand-in for the Zeus SDK's service type: what ServiceManager creates from the settings and
 * ZeusPlatform initialises.
 */
public interface IService {
    void init(Context context);

    boolean isSupportMethod(String method);
}
