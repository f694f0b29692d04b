package com.raltetia.core.designsystem.component

/**
 * How the text of the link spans of a RoktHtmlText is cased.
 */
enum class SpanTransform { None, Capitalize, UpperCase, Lowercase }
