/*
 * Defines the closed set of node kinds that may appear as children of an outer layout, for
 * encoding and decoding with kotlinx.serialization. Each subclass wraps one model in its node
 * property. Its SerialName string is the discriminator value that selects that subclass in the
 * serialized form. Column, Row, When and ZStack use OuterLayoutChildren as their own child type,
 * so these containers nest recursively. The other generic models take narrower child types.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed and Serializable, it gets a generated polymorphic serializer covering exactly the
 * subclasses below, so a new kind must be added here as a subclass.
 */
@Serializable
public sealed class OuterLayoutChildren {
    /**
     * Changing a SerialName changes the discriminator matched against serialized data, while
     * renaming the Kotlin class alone does not.
     */
    @SerialName("AccessibilityGrouped")
    @Serializable
    public data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : OuterLayoutChildren()

    @SerialName("BasicText")
    @Serializable
    public data class BasicText(val node: BasicTextModel) : OuterLayoutChildren()

    @SerialName("CarouselDistribution")
    @Serializable
    public data class CarouselDistribution(val node: CarouselDistributionModel) : OuterLayoutChildren()

    @SerialName("CloseButton")
    @Serializable
    public data class CloseButton(val node: CloseButtonModel<CloseButtonChildren>) : OuterLayoutChildren()

    @SerialName("Column")
    @Serializable
    public data class Column(val node: ColumnModel<OuterLayoutChildren>) : OuterLayoutChildren()

    @SerialName("GroupedDistribution")
    @Serializable
    public data class GroupedDistribution(val node: GroupedDistributionModel) : OuterLayoutChildren()

    @SerialName("OneByOneDistribution")
    @Serializable
    public data class OneByOneDistribution(val node: OneByOneDistributionModel) : OuterLayoutChildren()

    @SerialName("ProgressControl")
    @Serializable
    public data class ProgressControl(val node: ProgressControlModel<ProgressControlChildren>) : OuterLayoutChildren()

    @SerialName("ProgressIndicator")
    @Serializable
    public data class ProgressIndicator(val node: ProgressIndicatorModel) : OuterLayoutChildren()

    @SerialName("RichText")
    @Serializable
    public data class RichText(val node: RichTextModel) : OuterLayoutChildren()

    @SerialName("Row")
    @Serializable
    public data class Row(
        val node: RowModel<OuterLayoutChildren>,
    ) : OuterLayoutChildren()

    @SerialName("StaticImage")
    @Serializable
    public data class StaticImage(val node: StaticImageModel) : OuterLayoutChildren()

    @SerialName("StaticLink")
    @Serializable
    public data class StaticLink(val node: StaticLinkModel<StaticLinkChildren>) : OuterLayoutChildren()

    /**
     * Children are again OuterLayoutChildren, so a conditional node can wrap any outer-layout
     * kind, including further When nodes.
     */
    @SerialName("When")
    @Serializable
    public data class When(val node: WhenModel<OuterLayoutChildren>) : OuterLayoutChildren()

    @SerialName("ZStack")
    @Serializable
    public data class ZStack(
        val node: ZStackModel<OuterLayoutChildren>,
    ) : OuterLayoutChildren()
}
