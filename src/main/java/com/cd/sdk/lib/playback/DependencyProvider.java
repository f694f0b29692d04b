/*
 * Holds one process-wide advert manager factory in a static field. It stays null until set, and
 * the public field can also be written directly.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.interfaces.adverts.IAdvertManagerFactory;

public class DependencyProvider {
    public static IAdvertManagerFactory mAdvertManagerFactory;

    public static void setAdvertManagerFactory(IAdvertManagerFactory advertManagerFactory) {
        mAdvertManagerFactory = advertManagerFactory;
    }

    public static IAdvertManagerFactory getAdvertManagerFactory() {
        return mAdvertManagerFactory;
    }
}
