/*
 * Defines a closed set of layout node variants that kotlinx.serialization can encode and decode
 * polymorphically, with each variant wrapping exactly one node model. The SerialName on each
 * subclass is the discriminator value written to and read from serialized data, so changing one of
 * those strings breaks compatibility with existing payloads. Column, Row, ZStack and When share
 * the LayoutVariantChildren child type, while StaticLink, CloseButton, CreativeResponse and
 * AccessibilityGrouped each take their own.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealing lets the serialization plugin see every subclass at compile time, so these variants need
 * no separate polymorphic module registration.
 */
@Serializable
public sealed class LayoutVariantSchemaModel {
    /**
     * Each variant serializes as its discriminator plus a single node field holding the wrapped
     * model.
     */
    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        val node: StaticImageModel
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("DataImage")
    public data class DataImage(
        val node: DataImageModel
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("Column")
    public data class Column(
        val node: ColumnModel<LayoutVariantChildren>
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("Row")
    public data class Row(
        val node: RowModel<LayoutVariantChildren>
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(
        val node: ZStackModel<LayoutVariantChildren>
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("When")
    public data class When(
        val node: WhenModel<LayoutVariantChildren>
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        val node: StaticLinkModel<StaticLinkChildren>
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        val node: BasicTextModel
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("RichText")
    public data class RichText(
        val node: RichTextModel
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        val node: CloseButtonModel<CloseButtonChildren>
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("CreativeResponse")
    public data class CreativeResponse(
        val node: CreativeResponseModel<CreativeResponseChildren>
    ) : LayoutVariantSchemaModel()

    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>
    ) : LayoutVariantSchemaModel()
}
