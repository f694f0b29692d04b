/*
 * Maps the per-breakpoint wrapper styles of a bottom sheet to the core wrapper. Container and
 * background styles go through the shared container transform, and only its container properties
 * are kept. The background styles are also mapped separately into a background state model.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BottomSheetWrapper
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BottomSheetWrapperStyles

/**
 * Container styles go through the shared container transform, with one column per wrapper entry,
 * and only its container properties are kept. Two wrapper entries therefore give breakpointLength 2.
 */
internal fun toBottomSheetWrapperModel(
    properties: List<BasicStateStylingBlock<BottomSheetWrapperStyles>>,
): BottomSheetWrapper = run {
    // Only containers and backgrounds reach the transform. No breakpoints map or other style lists
    // are passed.
    BottomSheetWrapper(
        containerProperties = transformContainerModel(
            breakpointLength = properties.size,
            containers = properties.map {
                BasicStateStylingBlock(
                    default = it.default.container,
                    pressed = it.pressed?.container,
                    hovered = it.hovered?.container,
                    focussed = it.focussed?.container,
                    disabled = it.disabled?.container,
                )
            },
            backgrounds = properties.map {
                BasicStateStylingBlock(
                    default = it.default.background,
                    pressed = it.pressed?.background,
                    hovered = it.hovered?.background,
                    focussed = it.focussed?.background,
                    disabled = it.disabled?.background,
                )
            },
        ).containerProperties,
        backgroundState = properties.map {
            // The backgrounds are rebuilt from the same entries for toBackgroundStateModel. Both
            // outputs therefore have one entry per wrapper entry.
            BasicStateStylingBlock(
                default = it.default.background,
                pressed = it.pressed?.background,
                hovered = it.hovered?.background,
                focussed = it.focussed?.background,
                disabled = it.disabled?.background,
            )
        }.toBackgroundStateModel(),
    )
}
