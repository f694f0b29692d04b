/*
 * Converts static and data-bound image schema nodes from the network layer into the core
 * ImageModel used for layout. Both paths turn each entry of styles.elements.own into a
 * BasicStateStylingBlock with default, pressed, hovered, focussed and disabled properties, convert
 * those blocks to the domain state model, resolve breakpoints through getBreakpoint, and fix the
 * scale type to Fit. The static path reads its URLs and alt text from the node itself. The data
 * path looks up a CreativeImage for the offer through RoktDataBinding using the node's imageKey.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.ImageModel
import com.raltetia.core.model.layout.ImageScaleTypeModel
import com.raltetia.core.model.layout.ThemeUrlModel
import com.raltetia.core.model.placement.CreativeImage
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DataImageModel
import com.raltetia.network.model.NetworkGeneralProperties
import com.raltetia.network.model.StaticImageModel
import com.raltetia.network.model.additiveDeepCopy

/**
 * Returns an ImageModel with one state block per style entry, or with null properties when styles,
 * elements or own is null.
 */
internal fun StaticImageModel.toImageModel(breakpoints: Map<String, Int>?): ImageModel {
    // Each state's properties are layered on top of the ones from the previous breakpoint
    var properties: NetworkGeneralProperties? = null
    // These vars sit outside the map lambda, so each entry's merge takes the result built for the
    // entry before it: entry 0 merges with null, entry 1 with entry 0's result, and so on.
    var properties1: NetworkGeneralProperties? = null
    var properties2: NetworkGeneralProperties? = null
    var properties3: NetworkGeneralProperties? = null
    var properties4: NetworkGeneralProperties? = null
    val block =
        styles?.elements?.own?.map {
            // Default is read without a null check, so the default state is rebuilt and merged for
            // every entry, unlike the optional states below.
            properties = (
                NetworkGeneralProperties(
                    it.default.dimension,
                    it.default.spacing,
                    it.default.flexChild,
                    it.default.background,
                ) additiveDeepCopy properties
                ) as NetworkGeneralProperties
            // A missing pressed state does not skip the merge. It runs with a null left operand
            // and the previous entry's pressed result, and the same holds for the hovered,
            // focussed and disabled states.
            properties1 =
                it.pressed?.let { pressed ->
                    NetworkGeneralProperties(
                        pressed.dimension,
                        pressed.spacing,
                        pressed.flexChild,
                        pressed.background
                    )
                } additiveDeepCopy properties1
            properties2 =
                it.hovered?.let { hovered ->
                    NetworkGeneralProperties(
                        hovered.dimension,
                        hovered.spacing,
                        hovered.flexChild,
                        hovered.background
                    )
                } additiveDeepCopy properties2
            properties3 =
                it.focussed?.let { focussed ->
                    NetworkGeneralProperties(
                        focussed.dimension,
                        focussed.spacing,
                        focussed.flexChild,
                        focussed.background
                    )
                } additiveDeepCopy properties3
            properties4 =
                it.disabled?.let { disabled ->
                    NetworkGeneralProperties(
                        disabled.dimension,
                        disabled.spacing,
                        disabled.flexChild,
                        disabled.background
                    )
                } additiveDeepCopy properties4
            // The five accumulated values at this point become this entry's block, so a later
            // entry's block includes what earlier entries contributed.
            BasicStateStylingBlock(
                properties, properties1, properties2, properties3, properties4
            )
        }
    // Each block is converted on its own, which keeps one state model per style entry in the
    // original order.
    val model =
        block?.map { basicStateStylingBlock ->
            basicStateStylingBlock.toGeneralPropertiesBlockStateModel()
        }
    val breakPointModelToColumns = getBreakpoint(breakpoints)
    // Order comes only from the first style entry's default flexChild. With no styles, no entries
    // or no flexChild there, it is 0.
    return ImageModel(
        properties = model,
        breakpoints = breakPointModelToColumns,
        order = styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        scaleType = ImageScaleTypeModel.Fit,
        url = ThemeUrlModel(url.light, url.dark),
        alt = alt,
    )
}

/**
 * Unlike the static path, each entry is built from its own values only, with nothing carried over
 * between entries. An absent state becomes a NetworkGeneralProperties whose four fields are all
 * null, not a null block.
 */
internal fun DataImageModel.toImageModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    contextKey: String?,
    dataBinding: RoktDataBinding,
): ImageModel {
    // Reads the property once, so every later use in this function sees the same value.
    val styles = styles
    val model =
        styles?.elements?.own?.map {
            BasicStateStylingBlock(
                NetworkGeneralProperties(
                    it.default.dimension,
                    it.default.spacing,
                    it.default.flexChild,
                    it.default.background,
                ),
                NetworkGeneralProperties(
                    it.pressed?.dimension,
                    it.pressed?.spacing,
                    it.pressed?.flexChild,
                    it.pressed?.background,
                ),
                NetworkGeneralProperties(
                    it.hovered?.dimension,
                    it.hovered?.spacing,
                    it.hovered?.flexChild,
                    it.hovered?.background,
                ),
                NetworkGeneralProperties(
                    it.focussed?.dimension,
                    it.focussed?.spacing,
                    it.focussed?.flexChild,
                    it.focussed?.background,
                ),
                NetworkGeneralProperties(
                    it.disabled?.dimension,
                    it.disabled?.spacing,
                    it.disabled?.flexChild,
                    it.disabled?.background,
                ),
            )
        }

    // Resolves the image bound to imageKey for this offer. If the result is null, the light URL is
    // an empty string, and the dark URL and alt are null.
    val image = dataBinding.bindModel(imageKey,CreativeImage::class.java,offer  )
    // Here the whole list is converted in one call, rather than block by block as in the static
    // path.
    val model2 = model?.toGeneralPropertiesBlockStateModel()
    val breakPointModelToColumns = getBreakpoint(breakpoints)
    return ImageModel(
        properties = model2,
        breakpoints = breakPointModelToColumns,
        order = styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        scaleType = ImageScaleTypeModel.Fit,
        url = ThemeUrlModel(image?.light?:"", image?.dark),
        alt = image?.alt,
    )
}
