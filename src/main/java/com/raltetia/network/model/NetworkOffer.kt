package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * An offer of a placements reply.
 */
@Serializable
data class NetworkOffer(
    val campaignId: String,
    val creative: NetworkCreative,
)
