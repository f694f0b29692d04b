/*
 * Builds a core overlay layout from a network overlay. layoutChildrenToOverlayModel first converts
 * every child through toModel, then toOverlayModel resolves the overlay's own styles and wrapper
 * styles and assembles the core OverlayModel around the converted children. Breakpoints and
 * layoutType are passed down unchanged, and so are offer and dataBinding for the children.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.layout.OverlaySettings
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.OverlayModel
import com.raltetia.network.model.OverlayWrapperStyles
import com.raltetia.network.model.StatelessStylingBlock

/**
 * Children are mapped before the parent is built, because toOverlayModel receives them as a
 * finished list and feeds it into the style transform.
 */
internal fun OverlayModel<LayoutSchemaModel>.layoutChildrenToOverlayModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType
): LayoutModel = toOverlayModel(
    breakpoints, mapOverlayChildren(
        breakpoints,
        offer,
        dataBinding,
        layoutType
    ), layoutType
)

@Suppress("UNUSED_PARAMETER")
private fun OverlayModel<*>.toOverlayModel(
    breakpoints: Map<String, Int>?,
    children: List<LayoutModel>,
    layoutType: LayoutType
): LayoutModel {
    // One block per own entry is built for each facet, and breakpointLength equals the number of
    // entries. A null styles, elements or own gives length 0 and null lists.
    val styleModel = transformContainerStatelessStyle(
        breakpoints = breakpoints,
        children = children,
        breakpointLength = styles?.elements?.own?.size ?: 0,
        containers = styles?.elements?.own?.map { StatelessStylingBlock(it.default.container) },
        backgrounds = styles?.elements?.own?.map { StatelessStylingBlock(it.default.background) },
        borders = styles?.elements?.own?.map { StatelessStylingBlock(it.default.border) },
        dimensions = styles?.elements?.own?.map { StatelessStylingBlock(it.default.dimension) },
        flexChild = styles?.elements?.own?.map { StatelessStylingBlock(it.default.flexChild) },
        spacing = styles?.elements?.own?.map { StatelessStylingBlock(it.default.spacing) }
    )
    // Wrapper entries keep only their container and background. A null styles, elements or wrapper
    // leaves overlayWrapper null rather than empty.
    val wrapperStyles = styles?.elements?.wrapper?.map {
        StatelessStylingBlock(
            OverlayWrapperStyles(it.default.container, it.default.background)
        )
    }

    // The name is fully qualified because the imported network OverlayModel has the same simple
    // name. Children are taken from the style transform's result rather than from the parameter
    // directly. Order defaults to 0 when the first own entry or its flexChild order is missing.
    return com.raltetia.core.model.layout.OverlayModel(
        properties = styleModel.properties,
        breakpoints = styleModel.breakpoints,
        order = this.styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        containerProperties = styleModel.containerProperties,
        settings = OverlaySettings(allowBackdropToClose = settings.allowBackdropToClose),
        null,
        overlayWrapper = wrapperStyles?.toOverlayWrapperModel(),
        children = styleModel.children
    )
}

private fun OverlayModel<LayoutSchemaModel>.mapOverlayChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType
) = children.map {
    // map keeps the network children's order, so the built layout has its siblings in the same
    // sequence.
    it.toModel(
        breakpoints = breakpoints,
        offer = offer,
        dataBinding = dataBinding,
        layoutType = layoutType
    )
}
