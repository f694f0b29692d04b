/*
 * Converts network flex positions to layout models, either per state without filling gaps or as
 * stateless values carried forward across breakpoints.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.FlexPosition
import com.raltetia.network.model.StatelessStylingBlock

/**
 * A one-to-one exhaustive mapping; a new FlexPosition value needs a branch here.
 */
internal fun getFlexPosition(flexPosition: FlexPosition): FlexPositionModel = when (flexPosition) {
    FlexPosition.Center -> FlexPositionModel.Center
    FlexPosition.FlexStart -> FlexPositionModel.FlexStart
    FlexPosition.FlexEnd -> FlexPositionModel.FlexEnd
}

/**
 * One block per breakpoint; each state is mapped as it stands and an absent state stays null.
 */
internal fun toFlexPositionStateBlock(
    properties: List<BasicStateStylingBlock<FlexPosition>>,
): List<BasicStateBlockModel<FlexPositionModel>> = properties.map { block ->
    BasicStateBlockModel(
        default = getFlexPosition(block.default),
        pressed = block.pressed?.let { getFlexPosition(it) },
        hovered = block.hovered?.let { getFlexPosition(it) },
        focussed = block.focussed?.let { getFlexPosition(it) },
        disabled = block.disabled?.let { getFlexPosition(it) },
    )
}

/**
 * A breakpoint without a position keeps the one of the breakpoint before it, and flex-start
 * before any is set.
 */
internal fun toFlexPositionStatelessStyle(
    properties: List<StatelessStylingBlock<FlexPosition?>>,
): List<com.raltetia.core.model.layout.StatelessStylingBlock<FlexPositionModel>> {
    // Holds the last position seen, so [null, Center, null] becomes FlexStart, Center, Center.
    var default: FlexPosition? = null
    return properties.map { block ->
        block.default?.let { default = it }
        // Every breakpoint gets a value here, unlike the border mappers, which can yield null
        // entries.
        com.raltetia.core.model.layout.StatelessStylingBlock(default = default?.let { getFlexPosition(it) } ?: FlexPositionModel.FlexStart)
    }
}
