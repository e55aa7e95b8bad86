package com.zeus.core.impl.common.service;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.common.config.Settings;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Zeus SDK's service registry: creates, once, the services that the "services"
 * section of assets/zeus.json names (key -> class name) and serves them by key.
 */
public class ServiceManager {

    static final String TAG = "Zeus.ServiceManager";

    private static final ServiceManager INSTANCE = new ServiceManager();

    private Map<String, IService> services;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The service of that key, or null when the settings name none (or its class can't be made).
     */
    public synchronized IService getService(String name) {
        if (services == null) {
            if (ZeusSDK.getInstance().getContext() == null) {
                LogUtils.w(TAG, "[getService] sdk not attached yet: " + name);
                return null;
            }
            services = new HashMap<>();
            JSONObject section = Settings.section("services");
            for (String key : section.keySet()) {
                String className = section.getString(key);
                try {
                    Object service = Class.forName(className).getDeclaredConstructor().newInstance();
                    if (service instanceof IService) {
                        services.put(key, (IService) service);
                    } else {
                        LogUtils.w(TAG, "[not a service] " + key + "=" + className);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "[create service failed] " + key + "=" + className, e);
                }
            }
            LogUtils.d(TAG, "[services] " + services.keySet());
        }
        return services.get(name);
    }
}
