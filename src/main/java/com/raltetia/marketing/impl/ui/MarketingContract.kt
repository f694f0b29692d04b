/*
 * Defines the marketing placement's UI contract: one-off effects for closing it or acting on a
 * chosen response or URL with its link target, and state pairing a UiModel with ComponentState.
 */
package com.raltetia.marketing.impl.ui

import com.raltetia.core.ui.LinkTarget
import com.raltetia.core.ui.ResponseOptionProvider
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.UiModel

class MarketingContract {
    sealed class Effect {
        object ClosePlacement : Effect()
        data class ResponseSelected(val responseOption: ResponseOptionProvider, val linkTarget: LinkTarget) : Effect()
        data class UrlSelected(val url: String, val linkTarget: LinkTarget) : Effect()
    }
    data class State(
        val data: UiModel,
        val componentState: ComponentState
    )
}
