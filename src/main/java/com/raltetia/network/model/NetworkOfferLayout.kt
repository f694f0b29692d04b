/*
 * Models one offer as campaign and creative IDs plus a nested creative layout, decoded by
 * kotlinx.serialization.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required, since none has a default value.
 */
@Serializable
data class NetworkOfferLayout(
    @SerialName("campaignId")
    val campaignId: String,
    @SerialName("creativeId")
    val creativeId: String,
    @SerialName("creative")
    val creative: NetworkCreativeLayout,
)
