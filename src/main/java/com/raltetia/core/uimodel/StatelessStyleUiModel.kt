/*
 * Wraps a single style value that has no interaction-state variants.
 */
package com.raltetia.core.uimodel

data class StatelessStyleUiModel<T>(val default: T)
