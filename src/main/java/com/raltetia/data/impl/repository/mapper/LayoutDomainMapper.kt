/*
 * Maps a network layout schema node to its core LayoutModel by choosing the converter for the
 * node's concrete subtype. Container branches receive the same breakpoints, offer, dataBinding and
 * layoutType. Those converters take the same arguments as this function, so nested children are
 * likely mapped through here as well.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.LayoutSchemaModel

/**
 * contextKey defaults to null. Only the rich text, basic text and data image branches forward it.
 */
internal fun LayoutSchemaModel.toModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    contextKey: String? = null, dataBinding: RoktDataBinding,
    layoutType: LayoutType
): LayoutModel {

    // The when is used as the return value and has no else branch, so it must cover every
    // LayoutSchemaModel subtype, and a new subtype needs its own branch here. StaticImage receives
    // only breakpoints. The three distribution nodes receive only breakpoints and layoutType, with
    // no offer or dataBinding.
    return when (this) {
        is LayoutSchemaModel.RichText -> this.node.toRichTextModel(breakpoints,offer,contextKey,dataBinding)
        is LayoutSchemaModel.BasicText -> this.node.toBasicTextModel(breakpoints,offer,contextKey,dataBinding)
        is LayoutSchemaModel.StaticLink -> this.node.toButtonModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.StaticImage -> this.node.toImageModel(breakpoints)
        is LayoutSchemaModel.DataImage -> this.node.toImageModel(breakpoints,offer,contextKey,dataBinding)
        is LayoutSchemaModel.Column -> this.node.layoutSchemaChildrenToColumnModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.Row -> this.node.layoutSchemaChildrenToRowModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.When -> this.node.layoutSchemaChildrenToWhenModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.AccessibilityGrouped -> this.node.toAccessibilityGroupedModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.ZStack -> this.node.layoutSchemaChildrenToZStackModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.CloseButton -> this.node.toButtonModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.BottomSheet -> this.node.layoutChildrenToBottomSheetModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.CreativeResponse -> this.node.toButtonModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.Overlay -> this.node.layoutChildrenToOverlayModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.ProgressControl -> this.node.toProgressControlModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.ProgressIndicator -> this.node.toProgressIndicatorModel(breakpoints,offer,dataBinding,layoutType)
        is LayoutSchemaModel.CarouselDistribution -> this.node.toCarouselModel(breakpoints,layoutType)
        is LayoutSchemaModel.GroupedDistribution -> this.node.toGroupedModel(breakpoints,layoutType)
        is LayoutSchemaModel.OneByOneDistribution -> this.node.toOneByOneModel(breakpoints,layoutType)
    }
}
