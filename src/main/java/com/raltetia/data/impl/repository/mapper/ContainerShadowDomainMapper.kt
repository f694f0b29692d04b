/*
 * Converts network shadow styling into container shadow models, one per list entry. Both list
 * mappers walk the entries in order. Each entry's shadow is merged over the running result from
 * earlier entries through additiveDeepCopy, then converted through toContainerShadow. When no
 * default shadow exists, a model with zero offset, zero radii and null theme colors is used.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ContainerShadowModel
import com.raltetia.core.model.layout.Offset
import com.raltetia.core.model.layout.ThemeColorModel
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.Shadow
import com.raltetia.network.model.StatelessStylingBlock

/**
 * Only the default gets a fallback model; the other four states stay null when the block has none.
 */
internal fun getContainerShadowStateModel(
    properties: BasicStateStylingBlock<Shadow?>,
): BasicStateBlockModel<ContainerShadowModel> = BasicStateBlockModel(
    default = properties.default?.toContainerShadow()
        ?: ContainerShadowModel(Offset(0, 0), ThemeColorModel(null, null), 0f, 0f),
    pressed = properties.pressed?.toContainerShadow(),
    hovered = properties.hovered?.toContainerShadow(),
    focussed = properties.focussed?.toContainerShadow(),
    disabled = properties.disabled?.toContainerShadow(),
)

internal fun List<BasicStateStylingBlock<Shadow?>>.toContainerShadowStateModel():
    List<BasicStateBlockModel<ContainerShadowModel>> {
    // These carry merged shadows from earlier entries into later ones, so results depend on list
    // order.
    var previousDefault: Shadow? = null
    var previousPressed: Shadow? = null
    var previousHovered: Shadow? = null
    var previousFocussed: Shadow? = null
    var previousDisabled: Shadow? = null
    return this.map { stylingBlock ->
        previousDefault = stylingBlock.default additiveDeepCopy previousDefault
        // The safe call resets a state's running value to null when this entry lacks that state,
        // so it is not carried forward.
        previousPressed = stylingBlock.pressed?.additiveDeepCopy(previousPressed)
        previousHovered = stylingBlock.hovered?.additiveDeepCopy(previousHovered)
        previousFocussed = stylingBlock.focussed?.additiveDeepCopy(previousFocussed)
        previousDisabled = stylingBlock.disabled?.additiveDeepCopy(previousDisabled)
        // Each state is filled from the merged default, so whenever a default exists, every state
        // becomes non-null.
        BasicStateStylingBlock(
            default = previousDefault,
            pressed = previousPressed additiveDeepCopy previousDefault,
            hovered = previousHovered additiveDeepCopy previousDefault,
            focussed = previousFocussed additiveDeepCopy previousDefault,
            disabled = previousDisabled additiveDeepCopy previousDefault,
        ).let { getContainerShadowStateModel(it) }
    }
}

internal fun List<StatelessStylingBlock<Shadow?>>.toContainerShadowStatelessStyle():
    List<com.raltetia.core.model.layout.StatelessStylingBlock<ContainerShadowModel>> {
    var previousContainer: Shadow? = null
    return this.map { statelessStylingBlock ->
        previousContainer = statelessStylingBlock.default additiveDeepCopy previousContainer
        com.raltetia.core.model.layout.StatelessStylingBlock(
            default = previousContainer?.toContainerShadow()
                ?: ContainerShadowModel(Offset(0, 0), ThemeColorModel(null, null), 0f, 0f),
        )
    }
}

// Fields missing on this shadow are taken from other; a color is required.
private infix fun Shadow?.additiveDeepCopy(other: Shadow?): Shadow? {
    // Receiver fields take priority. requireNotNull throws IllegalArgumentException when both
    // colors are null, even if one shadow is present.
    return if (this != null || other != null) {
        Shadow(
            offsetX = this?.offsetX ?: other?.offsetX,
            offsetY = this?.offsetY ?: other?.offsetY,
            blurRadius = this?.blurRadius ?: other?.blurRadius,
            spreadRadius = this?.spreadRadius ?: other?.spreadRadius,
            color = requireNotNull(this?.color ?: other?.color),
        )
    } else {
        null
    }
}

/**
 * Missing offsets become 0, and present ones go through toInt; blur and spread radii pass through
 * unchanged, null included.
 */
internal fun Shadow.toContainerShadow(): ContainerShadowModel = ContainerShadowModel(
    offset = Offset(this.offsetX?.toInt() ?: 0, this.offsetY?.toInt() ?: 0),
    color = this.color.toThemeColorModel(),
    blurRadius = this.blurRadius,
    spreadRadius = this.spreadRadius,
)
