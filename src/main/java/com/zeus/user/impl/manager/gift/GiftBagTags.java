/*
 * Holds the one log tag shared by the gift bag classes; the private constructor blocks instances.
 */
package com.zeus.user.impl.manager.gift;

final class GiftBagTags {

    static final String TAG = "com.zeus.user.impl.manager.gift";

    private GiftBagTags() {
    }
}
