/*
 * Passed unchanged through every mapper call down the layout tree.
 */
package com.raltetia.data.impl.repository.mapper

/**
 * Whether a layout is a plugin's outer layout or a slot's layout variant, which has an offer.
 */
enum class LayoutType {
    OUTER,
    INNER,
}
