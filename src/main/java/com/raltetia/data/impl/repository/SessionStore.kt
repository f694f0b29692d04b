/*
 * Holds one session id in memory together with the time it was set, using the injected clock and
 * the configured timeout; a fresh store answers with an empty id.
 */
package com.raltetia.data.impl.repository

import com.raltetia.core.models.RoktSdkConfig
import com.raltetia.core.utilities.TimeProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the session id the server last handed out. A session lasts the configured session timeout
 * from its last update; after that, or before the first one, the session id is empty so that the
 * server starts a new one.
 */
@Singleton
class SessionStore @Inject constructor(
    private val timeProvider: TimeProvider,
    private val roktSdkConfig: RoktSdkConfig,
) {
    private var sessionId: String = ""
    private var updatedAt: Long = 0

    fun getValidSession(): String =
        sessionId.takeIf {
            // With a timeout of 1,800,000 ms and an update at 1,000,000, the id is returned up to
            // 2,799,999 and is empty from 2,800,000 on.
            timeProvider.currentTimeMillis() - updatedAt < roktSdkConfig.clientSessionTimeoutMilliseconds
        } ?: ""

    fun updateSession(sessionId: String) {
        this.sessionId = sessionId
        updatedAt = timeProvider.currentTimeMillis()
    }
}
