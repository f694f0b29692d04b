/*
 * Holds the string keys that name feature flags.
 */
package com.raltetia.core.utilities

object FeatureFlag {
    const val BOUNDING_BOX = "mobile-sdk-use-bounding-box"
    const val TIME_ON_SITE = "time-on-site"
    const val PARTNER_EVENT = "mobile-sdk-use-partner-events"
}
