/*
 * Models a layout tree that kotlinx.serialization decodes. Each subclass of the sealed
 * LayoutSchemaModel wraps one node model. Container nodes take LayoutSchemaModel as their type
 * argument, so their children can be any subclass and a tree of any depth decodes recursively. The
 * SerialName on each subclass is the discriminator value the decoder matches to pick which
 * subclass to build.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName strings below are part of the wire format: renaming one means payloads that still
 * carry the old name no longer map to that subclass.
 */
@Serializable
sealed class LayoutSchemaModel {

    /**
     * Every subclass keeps its single property named node, so each encoded element holds its model
     * under the same node key beside the discriminator.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        val node: BasicTextModel
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("RichText")
    data class RichText(
        val node: RichTextModel
    ) : LayoutSchemaModel()

    /**
     * Unlike the other containers, this node's children are typed as
     * AccessibilityGroupedLayoutChildren rather than LayoutSchemaModel, so it accepts only what
     * that type allows.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>
    ) : LayoutSchemaModel()

    /**
     * This node model is parameterised by LayoutSchemaModel, which lets the tree recurse; the same
     * holds for Row, ZStack, Overlay, StaticLink, CloseButton, BottomSheet, ProgressControl,
     * CreativeResponse and When.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        val node: ZStackModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("Overlay")
    data class Overlay(
        val node: OverlayModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    /**
     * The distribution, text, image and ProgressIndicator models take no LayoutSchemaModel type
     * argument, so nothing in this file gives them nested layout children.
     */
    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(
        val node: OneByOneDistributionModel
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(
        val node: GroupedDistributionModel
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(
        val node: CarouselDistributionModel
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        val node: StaticImageModel
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(
        val node: DataImageModel
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(
        val node: StaticLinkModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(
        val node: CloseButtonModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("BottomSheet")
    data class BottomSheet(
        val node: BottomSheetModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(
        val node: ProgressControlModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(
        val node: ProgressIndicatorModel
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(
        val node: CreativeResponseModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

    @Serializable
    @SerialName("When")
    data class When(
        val node: WhenModel<LayoutSchemaModel>
    ) : LayoutSchemaModel()

}
