/*
 * Maps a string to its bind-state entry and falls back to OFFER_POSITION when no entry matches.
 */
package com.raltetia.core.uimodel

enum class BindStateUiModel(val value: String) {
    OFFER_POSITION("OFFER_POSITION");

    companion object {
        fun from(value: String) = values().firstOrNull { it.value == value } ?: OFFER_POSITION
    }
}
