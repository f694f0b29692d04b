/*
 * Splits user attributes into a privacy control that travels separately and the remaining
 * attributes, and appends the color mode; each helper returns a new map or object and leaves its
 * input unchanged.
 */
package com.raltetia.data.impl.repository

import com.raltetia.network.api.PrivacyControl

/**
 * Attribute keys that carry the user's privacy choices; they travel in the request's privacy
 * control instead of among the attributes.
 */
internal const val NO_FUNCTIONAL = "noFunctional"
internal const val NO_TARGETING = "noTargeting"
internal const val DO_NOT_SHARE_OR_SELL = "doNotShareOrSell"
internal const val GPC_ENABLED = "gpcEnabled"
internal const val COLOR_MODE = "colorMode"

/**
 * getFilteredAttributes removes these keys and getPrivacyControls reads them; COLOR_MODE is not
 * among them, so it stays an ordinary attribute.
 */
private val privacyKeys = setOf(NO_FUNCTIONAL, NO_TARGETING, DO_NOT_SHARE_OR_SELL, GPC_ENABLED)

/**
 * The privacy choices among the attributes ("true" or "false", in any case), or null when there
 * are none.
 */
internal fun Map<String, String>.getPrivacyControls(): PrivacyControl? {
    // Case is folded first, so "TRUE" gives true, while "yes" or "1" gives null.
    fun choice(key: String) = this[key]?.lowercase()?.toBooleanStrictOrNull()
    // Any privacy key that is present yields a PrivacyControl, even when none of its values parse.
    if (keys.none { it in privacyKeys }) return null
    return PrivacyControl(
        noFunctional = choice(NO_FUNCTIONAL),
        noTargeting = choice(NO_TARGETING),
        doNotShareOrSell = choice(DO_NOT_SHARE_OR_SELL),
        gpcEnabled = choice(GPC_ENABLED),
    )
}

/**
 * The attributes without the privacy choices; none when there are no attributes.
 */
internal fun Map<String, String>?.getFilteredAttributes(): Map<String, String> =
    this?.filterKeys { it !in privacyKeys } ?: emptyMap()

/**
 * Map plus replaces an existing colorMode entry with the given value.
 */
internal fun Map<String, String>.addColorModeAttribute(colorMode: String): Map<String, String> =
    this + (COLOR_MODE to colorMode)
