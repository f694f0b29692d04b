package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * The display preset of a root schema; no field of it is read, so it decodes from any object.
 */
@Serializable
class LayoutDisplayPreset
