/*
 * Describes the outer layout tree as a sealed, serializable hierarchy that kotlinx.serialization
 * decodes polymorphically. Each variant wraps one node model, and its SerialName is the
 * discriminator value that selects it in the payload. Container variants pass a children type to
 * their generic model, and that type argument decides how their nested content is decoded. Leaf
 * variants carry a model with no type argument.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The sealed class lets the plugin register every subclass below automatically. A discriminator
 * value that matches no SerialName here makes decoding fail. Renaming a SerialName changes which
 * payloads are accepted.
 */
@Serializable
internal sealed class OuterLayoutSchemaModel {

    /**
     * Column, Row, ZStack and When are all typed with OuterLayoutChildren, so their contents
     * decode through that same children type.
     */
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<OuterLayoutChildren>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<OuterLayoutChildren>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<OuterLayoutChildren>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<OuterLayoutChildren>) : OuterLayoutSchemaModel()


    /**
     * StaticLink and the next three variants each use their own children type instead of
     * OuterLayoutChildren.
     */
    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: StaticLinkModel<StaticLinkChildren>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: CloseButtonModel<CloseButtonChildren>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(val node: ProgressControlModel<ProgressControlChildren>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("BottomSheet")
    data class BottomSheet(val node: BottomSheetModel<BottomSheetChildren>) : OuterLayoutSchemaModel()



    @Serializable
    @SerialName("Overlay")
    data class Overlay(val node: OverlayModel<OverlayChildren>) : OuterLayoutSchemaModel()



    /**
     * ProgressIndicator, BasicText and CarouselDistribution wrap models with no type parameter.
     */
    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(val node: ProgressIndicatorModel) : OuterLayoutSchemaModel()


    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel) : OuterLayoutSchemaModel()


    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(val node: CarouselDistributionModel) : OuterLayoutSchemaModel()

    /**
     * AccessibilityGrouped is the only variant after the leaves that still takes a children type
     * argument.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(val node: GroupedDistributionModel) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(val node: OneByOneDistributionModel) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel) : OuterLayoutSchemaModel()

    /**
     * RichText is the last discriminator value, and its model takes no type argument.
     */
    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel) : OuterLayoutSchemaModel()
}
