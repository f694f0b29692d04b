/*
 * Defines the style groups shared by every node, plus one merge function per group that combines a
 * primary set with a fallback set field by field. Each merge returns null only when both inputs
 * are null. Otherwise it builds a new object that takes the receiver's non-null values and fills
 * the gaps from the other set. The general-properties merge hands each group to that group's own
 * merge, and the container merge does the same for shadow, so nested groups are merged rather than
 * replaced whole.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * The general style groups that every node shares.
 */
@Serializable
data class NetworkGeneralProperties(
    val dimension: DimensionStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)

// Merges two property sets; values from the receiver win, missing ones are taken from other.
infix fun NetworkGeneralProperties?.additiveDeepCopy(
    other: NetworkGeneralProperties?,
): NetworkGeneralProperties? {
    /**
     * Because each group is merged rather than picked, a receiver that sets only width still keeps
     * the other side's height inside the same dimension group.
     */
    return if (this == null && other == null) null
    else NetworkGeneralProperties(
        dimension = this?.dimension.additiveDeepCopy(other?.dimension),
        spacing = this?.spacing.additiveDeepCopy(other?.spacing),
        flexChild = this?.flexChild.additiveDeepCopy(other?.flexChild),
        background = this?.background.additiveDeepCopy(other?.background),
    )
}

fun DimensionStylingProperties?.additiveDeepCopy(
    other: DimensionStylingProperties?,
): DimensionStylingProperties? {
    // Each field falls back on its own. For example, this={width=100} and other={width=50,
    // height=20} give width 100 and height 20, and a field null on both sides stays null.
    return if (this == null && other == null) null
    else DimensionStylingProperties(
        minWidth = this?.minWidth ?: other?.minWidth,
        maxWidth = this?.maxWidth ?: other?.maxWidth,
        width = this?.width ?: other?.width,
        minHeight = this?.minHeight ?: other?.minHeight,
        maxHeight = this?.maxHeight ?: other?.maxHeight,
        height = this?.height ?: other?.height,
    )
}

fun SpacingStylingProperties?.additiveDeepCopy(
    other: SpacingStylingProperties?,
): SpacingStylingProperties? {
    // Padding, margin and offset are taken whole from one side, not merged inside, so a non-null
    // receiver value fully hides the other's.
    return if (this == null && other == null) null
    else SpacingStylingProperties(
        padding = this?.padding ?: other?.padding,
        margin = this?.margin ?: other?.margin,
        offset = this?.offset ?: other?.offset,
    )
}

fun FlexChildStylingProperties?.additiveDeepCopy(
    other: FlexChildStylingProperties?,
): FlexChildStylingProperties? {
    return if (this == null && other == null) null
    else FlexChildStylingProperties(
        weight = this?.weight ?: other?.weight,
        order = this?.order ?: other?.order,
        alignSelf = this?.alignSelf ?: other?.alignSelf,
    )
}

fun BackgroundStylingProperties?.additiveDeepCopy(
    other: BackgroundStylingProperties?,
): BackgroundStylingProperties? {
    // The background image is picked whole in the same way; its contents are not combined.
    return if (this == null && other == null) null
    else BackgroundStylingProperties(
        backgroundColor = this?.backgroundColor ?: other?.backgroundColor,
        backgroundImage = this?.backgroundImage ?: other?.backgroundImage,
    )
}

fun BorderStylingProperties?.additiveDeepCopy(
    other: BorderStylingProperties?,
): BorderStylingProperties? {
    return if (this == null && other == null) null
    else BorderStylingProperties(
        borderRadius = this?.borderRadius ?: other?.borderRadius,
        borderColor = this?.borderColor ?: other?.borderColor,
        borderWidth = this?.borderWidth ?: other?.borderWidth,
        borderStyle = this?.borderStyle ?: other?.borderStyle,
    )
}

fun ContainerStylingProperties?.additiveDeepCopy(
    other: ContainerStylingProperties?,
): ContainerStylingProperties? {
    return if (this == null && other == null) null
    else ContainerStylingProperties(
        justifyContent = this?.justifyContent ?: other?.justifyContent,
        alignItems = this?.alignItems ?: other?.alignItems,
        shadow = this?.shadow.additiveDeepCopy(other?.shadow),
        overflow = this?.overflow ?: other?.overflow,
    )
}

private fun Shadow?.additiveDeepCopy(
    other: Shadow?,
): Shadow? {
    // A null result comes only from two null shadows. If neither side supplies a color,
    // requireNotNull throws IllegalArgumentException instead of returning a shadow without one.
    return if (this == null && other == null) null
    else Shadow(
        offsetX = this?.offsetX ?: other?.offsetX,
        offsetY = this?.offsetY ?: other?.offsetY,
        blurRadius = this?.blurRadius ?: other?.blurRadius,
        spreadRadius = this?.spreadRadius ?: other?.spreadRadius,
        color = requireNotNull(this?.color ?: other?.color),
    )
}
