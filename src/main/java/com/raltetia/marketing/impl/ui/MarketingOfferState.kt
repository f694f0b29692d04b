/*
 * Keeps one MarketingOfferState across recompositions and rebuilds it only when size changes, not
 * orientation.
 */
package com.raltetia.marketing.impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpSize

@Composable
fun rememberMarketingOfferState(size: DpSize, orientation: Int) = remember(size) {
    MarketingOfferState(size, orientation)
}
