package com.raltetia.core.ui

/**
 * Why a placement's bounding box was found wanting (BaseContract.Event.BoundingBoxWarning).
 */
enum class BoundingBoxWarningType
