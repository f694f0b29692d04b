package com.raltetia.core.models

/**
 * The partner app's identity, sent with every request as the configuration headers.
 */
data class PartnerAppConfig(
    val clientPackageName: String,
    val appVersion: String,
    val roktTagId: String,
    val frameworkType: String,
)
