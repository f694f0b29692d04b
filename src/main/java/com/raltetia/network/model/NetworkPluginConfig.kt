package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A plugin's configuration; the outer layout arrives as a JSON string and is parsed by
 * [RootSchemaModelSerializer].
 */
@Serializable
data class NetworkPluginConfig(
    val instanceGuid: String,
    val token: String,
    @Serializable(with = RootSchemaModelSerializer::class)
    val outerLayoutSchema: RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings>,
    val slots: List<NetworkSlotLayout> = emptyList(),
)
