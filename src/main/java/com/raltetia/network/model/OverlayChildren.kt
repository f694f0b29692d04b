/*
 * Declares every kind of node that may appear inside an overlay, for decoding with
 * kotlinx.serialization. Each subclass wraps one model in its node property. Its SerialName string
 * is the discriminator value that selects it in serialized data. Container kinds give their model
 * OverlayChildren again, so overlays can nest to any depth.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and Serializable, decoding chooses a subclass by matching the
 * discriminator against these SerialName values.
 */
@Serializable
sealed class OverlayChildren {
    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        val node: BasicTextModel,
    ) : OverlayChildren()

    @Serializable
    @SerialName("RichText")
    data class RichText(
        val node: RichTextModel,
    ) : OverlayChildren()

    /**
     * The model takes StaticLinkChildren rather than OverlayChildren, so a link's contents are
     * limited to that type's kinds.
     */
    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(
        val node: StaticLinkModel<StaticLinkChildren>,
    ) : OverlayChildren()

    /**
     * Row, Column, When and ZStack pass OverlayChildren to their models, which makes the tree
     * recursive.
     */
    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<OverlayChildren>) : OverlayChildren()

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<OverlayChildren>) : OverlayChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel) : OverlayChildren()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<OverlayChildren>) : OverlayChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<OverlayChildren>) : OverlayChildren()

    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(val node: CarouselDistributionModel) : OverlayChildren()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(val node: OneByOneDistributionModel) : OverlayChildren()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(val node: GroupedDistributionModel) : OverlayChildren()

    /**
     * AccessibilityGrouped, ProgressControl and CloseButton also restrict their contents to their
     * own children types.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : OverlayChildren()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(val node: ProgressControlModel<ProgressControlChildren>) : OverlayChildren()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(val node: ProgressIndicatorModel) : OverlayChildren()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: CloseButtonModel<CloseButtonChildren>) : OverlayChildren()
}
