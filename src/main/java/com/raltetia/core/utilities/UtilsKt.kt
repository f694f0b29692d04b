/*
 * Shared constants: placeholder tokens for offer position and count, and an icon font family name.
 */
package com.raltetia.core.utilities

const val CURRENT_POSITION_PLACEHOLDER = "%^CURRENT_OFFER^%"
const val TOTAL_OFFERS_PLACEHOLDER = "%^TOTAL_OFFERS^%"

const val ROKT_ICONS_FONT_FAMILY = "RoktIcons"
