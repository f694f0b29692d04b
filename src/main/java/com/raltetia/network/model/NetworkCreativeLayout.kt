package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * An offer's creative in a layouts reply: response options, copy, images, links and icons, each by
 * key.
 */
@Serializable
data class NetworkCreativeLayout(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptions: Map<String, NetworkResponseOption> = emptyMap(),
    val copy: Map<String, String> = emptyMap(),
    val images: Map<String, NetworkCreativeImage> = emptyMap(),
    val links: Map<String, NetworkCreativeLink> = emptyMap(),
    val icons: Map<String, NetworkCreativeIcon> = emptyMap(),
)
