package com.zeus.user.impl.ifc;

/**
 * Stand-in for the Zeus SDK's fallback user service, used when the settings name none: the
 * adapter's defaults (nothing supported).
 */
public class DefaultUserService extends UserServiceAdapter {
}
