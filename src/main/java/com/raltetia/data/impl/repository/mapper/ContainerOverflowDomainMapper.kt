/*
 * Converts per-breakpoint Overflow values into core ContainerOverflowModel values and returns one
 * output entry per input breakpoint. Both list converters carry forward the last non-null value
 * seen so far, so a breakpoint that leaves a value unset inherits it from an earlier one. The
 * stateful path also fills unset states from default before mapping each block, and
 * getOverflowProperty maps enum to enum one to one.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ContainerOverflowModel
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.Overflow
import com.raltetia.network.model.StatelessStylingBlock

/**
 * For example, [ {default=Hidden}, {pressed=Scroll} ] gives a first entry that is Hidden in all
 * states. The second entry has default Hidden, pressed Scroll, and every other state Hidden.
 */
public fun toContainerOverflowStateModel(properties: List<BasicStateStylingBlock<Overflow?>>): List<BasicStateBlockModel<ContainerOverflowModel>> {
    // Each state keeps the last non-null value seen in earlier breakpoints
    var default: Overflow? = null
    var pressed: Overflow? = null
    var hovered: Overflow? = null
    var focussed: Overflow? = null
    var disabled: Overflow? = null

    return properties.map { containerProperty ->
        containerProperty.default?.let { default = it }
        containerProperty.pressed?.let { pressed = it }
        containerProperty.hovered?.let { hovered = it }
        containerProperty.focussed?.let { focussed = it }
        containerProperty.disabled?.let { disabled = it }

        // Because each state falls back to default, a state is null here only when no default has
        // been seen yet, and then getContainerOverflowStateModel turns the default into Visible.
        getContainerOverflowStateModel(
            BasicStateStylingBlock(
                default = default,
                pressed = pressed ?: default,
                hovered = hovered ?: default,
                focussed = focussed ?: default,
                disabled = disabled ?: default,
            ),
        )
    }
}

/**
 * Carries the default forward the same way and uses Visible until one is seen, so [null, Hidden,
 * null] maps to Visible, Hidden, Hidden.
 */
public fun toContainerOverflowStatelessStyle(properties: List<StatelessStylingBlock<Overflow?>>): List<com.raltetia.core.model.layout.StatelessStylingBlock<ContainerOverflowModel>> {
    var default: Overflow? = null

    return properties.map { containerProperty ->
        containerProperty.default?.let { default = it }
        com.raltetia.core.model.layout.StatelessStylingBlock(default = getOverflowProperty(default ?: Overflow.Visible))
    }
}

/**
 * Only default gets a fallback of Visible; any null pressed, hovered, focussed or disabled value
 * stays null in the result.
 */
public fun getContainerOverflowStateModel(properties: BasicStateStylingBlock<Overflow?>): BasicStateBlockModel<ContainerOverflowModel> {
    return BasicStateBlockModel(
        default = properties.default?.let { getOverflowProperty(it) } ?: ContainerOverflowModel.Visible,
        pressed = properties.pressed?.let { getOverflowProperty(it) },
        hovered = properties.hovered?.let { getOverflowProperty(it) },
        focussed = properties.focussed?.let { getOverflowProperty(it) },
        disabled = properties.disabled?.let { getOverflowProperty(it) },
    )
}

public fun getOverflowProperty(overflow: Overflow): ContainerOverflowModel {
    // The when is exhaustive over Overflow, so adding a new Overflow value will not compile until
    // it is mapped here.
    return when (overflow) {
        Overflow.Visible -> ContainerOverflowModel.Visible
        Overflow.Hidden -> ContainerOverflowModel.Hidden
        Overflow.Auto -> ContainerOverflowModel.Auto
        Overflow.Scroll -> ContainerOverflowModel.Scroll
    }
}
