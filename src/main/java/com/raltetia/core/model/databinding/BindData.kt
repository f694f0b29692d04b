/*
 * A sealed value type, so a when over a text's bound value must handle the literal, state and
 * undefined cases.
 */
package com.raltetia.core.model.databinding

/**
 * A bound text: a value, a state the UI fills in (the offer position), or nothing to show.
 */
sealed class BindData {
    data class Value(val text: String?) : BindData()
    data class State(val state: BindState) : BindData()
    object Undefined : BindData()
}

enum class BindState { OFFER_POSITION }
