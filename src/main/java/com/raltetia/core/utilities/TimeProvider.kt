/*
 * Wraps the system clock in an open, injectable singleton, so a subclass can supply the time
 * instead.
 */
package com.raltetia.core.utilities

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The clock the SDK reads, so that time-based rules can be driven by another clock.
 */
@Singleton
open class TimeProvider @Inject constructor() {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
