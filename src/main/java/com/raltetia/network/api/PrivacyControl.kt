package com.raltetia.network.api

import kotlinx.serialization.Serializable

/**
 * Privacy choices sent with a layout request; each is left out when unset.
 */
@Serializable
data class PrivacyControl(
    val noFunctional: Boolean? = null,
    val noTargeting: Boolean? = null,
    val doNotShareOrSell: Boolean? = null,
    val gpcEnabled: Boolean? = null,
)
