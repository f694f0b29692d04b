/*
 * Keeps mutable SDK timing settings and feature flags in one injected singleton.
 */
package com.raltetia.core.models

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoktSdkConfig @Inject constructor() {
    var isInitalised = false
    var defaultLaunchDelayMilliseconds = 5000
    var clientTimeoutMilliseconds = 5000
    var clientSessionTimeoutMilliseconds = 30 * 60 * 1000 // 30 minutes in milli seconds

    val localFeatureFlags: MutableMap<String, Boolean> = mutableMapOf("time-on-site" to false)
    val remoteFeatureFlags: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * A local false always wins; otherwise only a remote true enables, so unknown keys, and
     * time-on-site while locally false, return false.
     */
    fun isFeatureFlagEnabled(key: String): Boolean = when {
        localFeatureFlags[key] == false -> false
        remoteFeatureFlags[key] == true -> true
        else -> false
    }
}
