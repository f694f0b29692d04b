/*
 * Same shape as NetworkSlot, except the optional offer is a NetworkOfferLayout; offer and
 * layoutVariant may be omitted when decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkSlotLayout(
    val instanceGuid: String,
    val token: String,
    val offer: NetworkOfferLayout? = null,
    val layoutVariant: NetworkLayoutVariant? = null
)
