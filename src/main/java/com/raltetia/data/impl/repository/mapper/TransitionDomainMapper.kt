/*
 * Maps a network transition to its layout model and keeps the duration as given.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.TransitionModel
import com.raltetia.network.model.Transition

internal fun Transition.toTransitionModel(): TransitionModel = when (this) {
    is Transition.FadeInOut -> TransitionModel.FadeInOut(duration = settings.duration)
}
