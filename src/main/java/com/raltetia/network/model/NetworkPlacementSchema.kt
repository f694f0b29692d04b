/*
 * Serializable class with no properties, so its encoded form carries no fields.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
class NetworkPlacementSchema
