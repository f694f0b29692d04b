/*
 * Declares every node kind that may appear as a child of a layout variant, each wrapping its model
 * in a node property so kotlinx.serialization can decode a polymorphic tree. The SerialName on
 * each subclass is the discriminator value that picks which wrapper an element decodes into, and
 * container kinds refer back to this class to allow nesting.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class LayoutVariantChildren {
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(val node: BasicTextModel) : LayoutVariantChildren()

    /**
     * Column, When, ZStack and Row pass this class as their children type, so their children may
     * be any kind listed here, including more containers.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(val node: ColumnModel<LayoutVariantChildren>) : LayoutVariantChildren()

    @Serializable
    @SerialName("When")
    public data class When(val node: WhenModel<LayoutVariantChildren>) : LayoutVariantChildren()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(val node: ZStackModel<LayoutVariantChildren>) : LayoutVariantChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(val node: RowModel<LayoutVariantChildren>) : LayoutVariantChildren()

    @Serializable
    @SerialName("DataImage")
    public data class DataImage(val node: DataImageModel) : LayoutVariantChildren()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(val node: StaticImageModel) : LayoutVariantChildren()

    /**
     * From here on, models take their own children types, so those types decide what may nest
     * inside them.
     */
    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(val node: CloseButtonModel<CloseButtonChildren>) : LayoutVariantChildren()

    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : LayoutVariantChildren()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(val node: StaticLinkModel<StaticLinkChildren>) : LayoutVariantChildren()

    @Serializable
    @SerialName("CreativeResponse")
    public data class CreativeResponse(val node: CreativeResponseModel<CreativeResponseChildren>) : LayoutVariantChildren()

    /**
     * Each SerialName must stay unique among the subclasses, and renaming one changes the
     * serialized form.
     */
    @Serializable
    @SerialName("RichText")
    public data class RichText(val node: RichTextModel) : LayoutVariantChildren()
}
