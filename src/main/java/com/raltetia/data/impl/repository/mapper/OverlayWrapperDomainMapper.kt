package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.OverlayWrapper
import com.raltetia.network.model.OverlayWrapperStyles
import com.raltetia.network.model.StatelessStylingBlock

/**
 * The overlay's backdrop: its container properties and background per breakpoint.
 */
internal fun List<StatelessStylingBlock<OverlayWrapperStyles>>.toOverlayWrapperModel(): OverlayWrapper = OverlayWrapper(
    containerProperties = transformContainerStatelessStyle(
        breakpointLength = size,
        containers = map { StatelessStylingBlock(it.default.container) },
        backgrounds = map { StatelessStylingBlock(it.default.background) },
    ).containerProperties,
    background = map { StatelessStylingBlock(it.default.background) }.toBackgroundStatelessStyle(),
)
