/*
 * Converts network layout nodes for response buttons, close buttons and static links into the
 * matching ButtonModel domain variants. Each converter first turns every entry of the node's own
 * style list into six per-property lists of state blocks and passes them to
 * transformContainerModel. It then copies that result's properties, breakpoints and container
 * properties into the domain model. Child nodes are converted separately through toModel with the
 * same breakpoints, offer, data binding and layout type, then sorted by order. The variants differ
 * only in their extra fields: a bound response key and link target for responses, a link source
 * and link target for static links, and none for close buttons.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.ButtonModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.CloseButtonModel
import com.raltetia.network.model.CreativeResponseModel
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.LinkOpenTarget
import com.raltetia.network.model.StaticLinkModel
import com.raltetia.core.model.placement.ResponseOption
import com.raltetia.core.model.layout.LinkOpenTarget as DomainLinkOpenTarget

private const val ButtonMinWidth = 58f
private const val ButtonMinHeight = 40f

/**
 * Builds a ButtonModel.Response. Unlike the other converters, it passes its own responseKey down
 * to every child as the context key, and it also binds that key into a ResponseOption for the
 * result.
 */
internal fun CreativeResponseModel<LayoutSchemaModel>.toButtonModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): ButtonModel.Response {
    // If there are two own style entries, breakpointLength is 2 and every list below holds two
    // blocks, for entry 0 and then entry 1. If own styles are absent, every one of these arguments
    // is null. Children are passed empty here because they are converted into items further down.
    val containerModel = transformContainerModel(
        breakpoints = breakpoints,
        children = emptyList(),
        breakpointLength = this.styles?.elements?.own?.size,
        containers = this.styles?.elements?.own?.map {
            // Each block takes one property from every state of a style entry. The default state
            // is read directly, while pressed, hovered, focussed and disabled may be absent, and
            // then that state's value is null.
            BasicStateStylingBlock(
                default = it.default.container,
                pressed = it.pressed?.container,
                hovered = it.hovered?.container,
                focussed = it.focussed?.container,
                disabled = it.disabled?.container,
            )
        },
        backgrounds = this.styles?.elements?.own?.map {
            // Same per-state split as the container list, taking the background property, so index
            // i here and in every sibling list refers to the same style entry.
            BasicStateStylingBlock(
                default = it.default.background,
                pressed = it.pressed?.background,
                hovered = it.hovered?.background,
                focussed = it.focussed?.background,
                disabled = it.disabled?.background,
            )
        },
        borders = this.styles?.elements?.own?.map {
            // Border styles enter only through this list; the result's borderProperties field is
            // set to null below.
            BasicStateStylingBlock(
                default = it.default.border,
                pressed = it.pressed?.border,
                hovered = it.hovered?.border,
                focussed = it.focussed?.border,
                disabled = it.disabled?.border,
            )
        },
        dimensions = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.dimension,
                pressed = it.pressed?.dimension,
                hovered = it.hovered?.dimension,
                focussed = it.focussed?.dimension,
                disabled = it.disabled?.dimension,
            )
        },
        flexChild = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.flexChild,
                pressed = it.pressed?.flexChild,
                hovered = it.hovered?.flexChild,
                focussed = it.focussed?.flexChild,
                disabled = it.disabled?.flexChild,
            )
        },
        spacing = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.spacing,
                pressed = it.pressed?.spacing,
                hovered = it.hovered?.spacing,
                focussed = it.focussed?.spacing,
                disabled = it.disabled?.spacing,
            )
        },
    )

    // The order comes from the default state of the first own style entry. It falls back to 0 when
    // the list is null or empty, or when that entry has no flexChild or no order.
    return ButtonModel.Response(
        properties = containerModel.properties,
        breakpoints = containerModel.breakpoints,
        order = this.styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        containerProperties = containerModel.containerProperties,
        borderProperties = null,
        items = children.map {
            // Children are mapped in their given sequence and then sorted ascending by order.
            // sortedBy is stable, so children with orders 2, 0, 2 come out as the 0 child first,
            // then the two 2 children in their original sequence.
            it.toModel(
                breakpoints = breakpoints,
                offer = offer,
                contextKey = this.responseKey,
                dataBinding = dataBinding,
                layoutType = layoutType,
            )
        }.sortedBy { it.order },
        responseKey = dataBinding.bindModel(
            model = this.responseKey,
            clazz = ResponseOption::class.java,
            offer = offer,
        ),
        openLinks = when (this.openLinks) {
            // Only Internally stays internal. Every other value goes to the else branch and
            // becomes Externally.
            LinkOpenTarget.Internally -> DomainLinkOpenTarget.Internally
            else -> DomainLinkOpenTarget.Externally
        },
    )
}

/**
 * Builds a ButtonModel.Close, which carries only the shared layout fields and the sorted children,
 * with no key or link fields.
 */
internal fun CloseButtonModel<LayoutSchemaModel>.toButtonModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): ButtonModel.Close {
    // Each styles list lines up index for index with own styles, and breakpointLength is their count.
    // Both are null when own styles are absent.
    val containerModel = transformContainerModel(
        breakpoints = breakpoints,
        children = emptyList(),
        breakpointLength = this.styles?.elements?.own?.size,
        containers = this.styles?.elements?.own?.map {
            // Container part of each own style entry, split by state in the same way as for
            // response buttons.
            BasicStateStylingBlock(
                default = it.default.container,
                pressed = it.pressed?.container,
                hovered = it.hovered?.container,
                focussed = it.focussed?.container,
                disabled = it.disabled?.container,
            )
        },
        backgrounds = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.background,
                pressed = it.pressed?.background,
                hovered = it.hovered?.background,
                focussed = it.focussed?.background,
                disabled = it.disabled?.background,
            )
        },
        borders = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.border,
                pressed = it.pressed?.border,
                hovered = it.hovered?.border,
                focussed = it.focussed?.border,
                disabled = it.disabled?.border,
            )
        },
        dimensions = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.dimension,
                pressed = it.pressed?.dimension,
                hovered = it.hovered?.dimension,
                focussed = it.focussed?.dimension,
                disabled = it.disabled?.dimension,
            )
        },
        flexChild = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.flexChild,
                pressed = it.pressed?.flexChild,
                hovered = it.hovered?.flexChild,
                focussed = it.focussed?.flexChild,
                disabled = it.disabled?.flexChild,
            )
        },
        spacing = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.spacing,
                pressed = it.pressed?.spacing,
                hovered = it.hovered?.spacing,
                focussed = it.focussed?.spacing,
                disabled = it.disabled?.spacing,
            )
        },
    )

    // Order, properties and the null borderProperties follow the same rules as for response
    // buttons: the order is 0 unless the first own entry's default flexChild gives one.
    return ButtonModel.Close(
        properties = containerModel.properties,
        breakpoints = containerModel.breakpoints,
        order = this.styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        containerProperties = containerModel.containerProperties,
        borderProperties = null,
        items = children.map {
            // Close-button children receive a null context key, unlike response children, which
            // receive the response key.
            it.toModel(
                breakpoints = breakpoints,
                offer = offer,
                contextKey = null,
                dataBinding = dataBinding,
                layoutType = layoutType,
            )
        }.sortedBy { it.order },
    )
}

/**
 * Builds a ButtonModel.StaticLink. It copies src unchanged as the link source and translates the
 * link target.
 */
internal fun StaticLinkModel<LayoutSchemaModel>.toButtonModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): ButtonModel.StaticLink {
    // The same six parallel style lists as the other converters, all sized by the number of own
    // style entries, or all null when there are none.
    val containerModel = transformContainerModel(
        breakpoints = breakpoints,
        children = emptyList(),
        breakpointLength = this.styles?.elements?.own?.size,
        containers = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.container,
                pressed = it.pressed?.container,
                hovered = it.hovered?.container,
                focussed = it.focussed?.container,
                disabled = it.disabled?.container,
            )
        },
        backgrounds = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.background,
                pressed = it.pressed?.background,
                hovered = it.hovered?.background,
                focussed = it.focussed?.background,
                disabled = it.disabled?.background,
            )
        },
        borders = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.border,
                pressed = it.pressed?.border,
                hovered = it.hovered?.border,
                focussed = it.focussed?.border,
                disabled = it.disabled?.border,
            )
        },
        dimensions = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.dimension,
                pressed = it.pressed?.dimension,
                hovered = it.hovered?.dimension,
                focussed = it.focussed?.dimension,
                disabled = it.disabled?.dimension,
            )
        },
        flexChild = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.flexChild,
                pressed = it.pressed?.flexChild,
                hovered = it.hovered?.flexChild,
                focussed = it.focussed?.flexChild,
                disabled = it.disabled?.flexChild,
            )
        },
        spacing = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.spacing,
                pressed = it.pressed?.spacing,
                hovered = it.hovered?.spacing,
                focussed = it.focussed?.spacing,
                disabled = it.disabled?.spacing,
            )
        },
    )

    // Apart from linkSource and openLinks, the fields are filled exactly as for a close button.
    return ButtonModel.StaticLink(
        properties = containerModel.properties,
        breakpoints = containerModel.breakpoints,
        order = this.styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        containerProperties = containerModel.containerProperties,
        borderProperties = null,
        items = children.map {
            // Static link children are converted with a null context key and sorted by order. If
            // the node has no children, items is an empty list.
            it.toModel(
                breakpoints = breakpoints,
                offer = offer,
                contextKey = null,
                dataBinding = dataBinding,
                layoutType = layoutType,
            )
        }.sortedBy { it.order },
        linkSource = this.src,
        openLinks = when (this.open) {
            // This when has no else branch, so it must name every network link target for the code
            // to compile. A new target value needs its own branch here.
            LinkOpenTarget.Internally -> DomainLinkOpenTarget.Internally
            LinkOpenTarget.Externally -> DomainLinkOpenTarget.Externally
            // Passthrough is mapped to Externally, so the domain model only ever receives
            // Internally or Externally from this converter.
            LinkOpenTarget.Passthrough -> DomainLinkOpenTarget.Externally
        },
    )
}

/**
 * Builds a StaticLink for the outer layout. Its body matches toButtonModel for static links step
 * for step, so both return equal models for the same node and arguments.
 */
internal fun StaticLinkModel<LayoutSchemaModel>.toOuterLayoutButtonModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): ButtonModel.StaticLink {
    // As in the other converters, each style list has one block per own style entry, and the count
    // of those entries is passed as breakpointLength.
    val containerModel = transformContainerModel(
        breakpoints = breakpoints,
        children = emptyList(),
        breakpointLength = this.styles?.elements?.own?.size,
        containers = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.container,
                pressed = it.pressed?.container,
                hovered = it.hovered?.container,
                focussed = it.focussed?.container,
                disabled = it.disabled?.container,
            )
        },
        backgrounds = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.background,
                pressed = it.pressed?.background,
                hovered = it.hovered?.background,
                focussed = it.focussed?.background,
                disabled = it.disabled?.background,
            )
        },
        borders = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.border,
                pressed = it.pressed?.border,
                hovered = it.hovered?.border,
                focussed = it.focussed?.border,
                disabled = it.disabled?.border,
            )
        },
        dimensions = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.dimension,
                pressed = it.pressed?.dimension,
                hovered = it.hovered?.dimension,
                focussed = it.focussed?.dimension,
                disabled = it.disabled?.dimension,
            )
        },
        flexChild = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.flexChild,
                pressed = it.pressed?.flexChild,
                hovered = it.hovered?.flexChild,
                focussed = it.focussed?.flexChild,
                disabled = it.disabled?.flexChild,
            )
        },
        spacing = this.styles?.elements?.own?.map {
            BasicStateStylingBlock(
                default = it.default.spacing,
                pressed = it.pressed?.spacing,
                hovered = it.hovered?.spacing,
                focussed = it.focussed?.spacing,
                disabled = it.disabled?.spacing,
            )
        },
    )

    // The order is read from the first own style entry's default flexChild and is 0 when any part
    // of that path is missing.
    return ButtonModel.StaticLink(
        properties = containerModel.properties,
        breakpoints = containerModel.breakpoints,
        order = this.styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        containerProperties = containerModel.containerProperties,
        borderProperties = null,
        items = children.map {
            // Children get a null context key and are sorted ascending by order, keeping their
            // input sequence when orders are equal.
            it.toModel(
                breakpoints = breakpoints,
                offer = offer,
                contextKey = null,
                dataBinding = dataBinding,
                layoutType = layoutType,
            )
        }.sortedBy { it.order },
        linkSource = this.src,
        openLinks = when (this.open) {
            // Same exhaustive mapping as toButtonModel: Internally stays internal, and both
            // Externally and Passthrough become Externally.
            LinkOpenTarget.Internally -> DomainLinkOpenTarget.Internally
            LinkOpenTarget.Externally -> DomainLinkOpenTarget.Externally
            LinkOpenTarget.Passthrough -> DomainLinkOpenTarget.Externally
        },
    )
}
