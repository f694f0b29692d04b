/*
 * A sealed family of button layout nodes. The four abstract style and child properties let callers
 * read styles and items from any ButtonModel without knowing its kind. A when over the subclasses
 * must cover all four. Each subclass adds only what its action needs: a response key, a link
 * source or a direction.
 */
package com.raltetia.core.model.layout

import com.raltetia.core.model.placement.ResponseOption

/**
 * Button nodes: a response to the offer, a close button, a static link and a progress control,
 * each with its container styles and its child nodes in order.
 */
sealed class ButtonModel : LayoutModel() {
    /**
     * Lists of state blocks, one per breakpoint, each holding styles per interaction state.
     */
    abstract val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>
    abstract val containerProperties: List<ContainerPropertiesBlockState>
    /**
     * Only the border styles are nullable, so a button may have none.
     */
    abstract val borderProperties: List<BasicStateBlockModel<BorderPropertiesModel>>?
    abstract val items: List<LayoutModel>

    /**
     * responseKey may be null. openLinks says whether a linked address opens inside or outside the
     * SDK.
     */
    data class Response(
        override val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>,
        override val breakpoints: Map<BreakPointModel, Int>?,
        override val order: Int,
        override val containerProperties: List<ContainerPropertiesBlockState>,
        override val borderProperties: List<BasicStateBlockModel<BorderPropertiesModel>>?,
        override val items: List<LayoutModel>,
        val responseKey: ResponseOption?,
        val openLinks: LinkOpenTarget,
    ) : ButtonModel()

    data class Close(
        override val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>,
        override val breakpoints: Map<BreakPointModel, Int>?,
        override val order: Int,
        override val containerProperties: List<ContainerPropertiesBlockState>,
        override val borderProperties: List<BasicStateBlockModel<BorderPropertiesModel>>?,
        override val items: List<LayoutModel>,
    ) : ButtonModel()

    /**
     * Unlike Response's optional key, linkSource is a required string.
     */
    data class StaticLink(
        override val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>,
        override val breakpoints: Map<BreakPointModel, Int>?,
        override val order: Int,
        override val containerProperties: List<ContainerPropertiesBlockState>,
        override val borderProperties: List<BasicStateBlockModel<BorderPropertiesModel>>?,
        override val items: List<LayoutModel>,
        val linkSource: String,
        val openLinks: LinkOpenTarget,
    ) : ButtonModel()

    data class ProgressControl(
        override val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>,
        override val breakpoints: Map<BreakPointModel, Int>?,
        override val order: Int,
        override val containerProperties: List<ContainerPropertiesBlockState>,
        override val borderProperties: List<BasicStateBlockModel<BorderPropertiesModel>>?,
        override val items: List<LayoutModel>,
        val direction: ProgressionDirectionModel,
    ) : ButtonModel()
}

enum class ProgressionDirectionModel { Forward, Backward }
