package com.raltetia.core.models

/**
 * The partner app's colour mode, sent by name (PartnerAppConfigMode keeps it across a Parcel).
 */
enum class ColorMode { LIGHT, DARK, SYSTEM }
