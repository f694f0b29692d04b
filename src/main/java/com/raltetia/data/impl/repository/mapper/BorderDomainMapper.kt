/*
 * Maps network border styles to layout border models. toBorderPropertiesModel converts one style,
 * and the two list mappers walk the breakpoints in order and carry values forward, so each output
 * list has exactly one entry, possibly null, per input breakpoint.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.BorderPropertiesModel
import com.raltetia.core.model.layout.BorderStyleModel
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStyle
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.StatelessStylingBlock

/**
 * The one border width is drawn on all four sides; an unset radius or width is 0 and an unset
 * style is solid.
 */
internal fun toBorderPropertiesModel(border: BorderStylingProperties, useTopCornerRadius: Boolean): BorderPropertiesModel {
    val width = border.borderWidth ?: 0f
    return BorderPropertiesModel(
        borderRadius = border.borderRadius ?: 0f,
        borderColor = border.borderColor.toThemeColorModel(),
        borderWidth = listOf(width, width, width, width),
        borderStyle = if (border.borderStyle == BorderStyle.Dashed) BorderStyleModel.Dashed else BorderStyleModel.Solid,
        useTopCornerRadius = useTopCornerRadius,
    )
}

/**
 * Each state keeps its last border across breakpoints and falls back to the default; a
 * breakpoint with no default border yet has none.
 */
internal fun toBorderPropertiesStateModel(
    properties: List<BasicStateStylingBlock<BorderStylingProperties?>>,
    useTopCornerRadius: Boolean,
): List<BasicStateBlockModel<BorderPropertiesModel>?> {
    // These hold the last value seen for each state across the map call, so the input must be in
    // breakpoint order.
    var default: BorderStylingProperties? = null
    var pressed: BorderStylingProperties? = null
    var hovered: BorderStylingProperties? = null
    var focussed: BorderStylingProperties? = null
    var disabled: BorderStylingProperties? = null
    // Each state is carried forward on its own. If breakpoint 0 gives default A and pressed P and
    // breakpoint 1 gives only default B, breakpoint 1 draws pressed with P and hovered with B.
    return properties.map { block ->
        block.default?.let { default = it }
        block.pressed?.let { pressed = it }
        block.hovered?.let { hovered = it }
        block.focussed?.let { focussed = it }
        block.disabled?.let { disabled = it }
        // Before the first default appears, the whole block is null, even if pressed or another
        // state was already given.
        default?.let { defaultBorder ->
            BasicStateBlockModel(
                default = toBorderPropertiesModel(defaultBorder, useTopCornerRadius),
                pressed = toBorderPropertiesModel(pressed ?: defaultBorder, useTopCornerRadius),
                hovered = toBorderPropertiesModel(hovered ?: defaultBorder, useTopCornerRadius),
                focussed = toBorderPropertiesModel(focussed ?: defaultBorder, useTopCornerRadius),
                disabled = toBorderPropertiesModel(disabled ?: defaultBorder, useTopCornerRadius),
            )
        }
    }
}

/**
 * Stateless version of the same carry-forward: [A, null, B] gives A, A, B, and leading nulls stay
 * null.
 */
internal fun toBorderPropertiesStatelessStyle(
    properties: List<StatelessStylingBlock<BorderStylingProperties?>>,
    useTopCornerRadius: Boolean,
): List<com.raltetia.core.model.layout.StatelessStylingBlock<BorderPropertiesModel>?> {
    var default: BorderStylingProperties? = null
    return properties.map { block ->
        block.default?.let { default = it }
        default?.let { com.raltetia.core.model.layout.StatelessStylingBlock(toBorderPropertiesModel(it, useTopCornerRadius)) }
    }
}
