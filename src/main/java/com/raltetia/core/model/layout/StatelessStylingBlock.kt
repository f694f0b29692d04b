/*
 * Generic wrapper around one value named default; equality compares that value.
 */
package com.raltetia.core.model.layout

public data class StatelessStylingBlock<T>(val default: T)
