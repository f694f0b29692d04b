/*
 * Converts a layout OverlayModel into an OverlayUiModel that Compose code can render, resolving
 * theme colours and URLs for the given dark-mode flag. The overlay's own styling blocks are paired
 * by index with its container properties, while the backdrop image, position, scale and colour
 * come from the first background entry of the overlay wrapper. Placement on screen is taken from
 * the first styling block's self-alignment and, only when that yields nothing, from the wrapper's
 * first alignments and arrangements. Children are converted through their own toUiModel with the
 * same flag. Each absent input falls back to a fixed default, so the result never holds a null
 * alignment, backdrop scale or overflow.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.HorizontalAlignSelf
import com.raltetia.core.model.layout.OverlayModel
import com.raltetia.core.model.layout.StatelessStylingBlock
import com.raltetia.core.model.layout.getUiThemeColor
import com.raltetia.core.model.layout.getUiThemeUrl

/**
 * Holds two layers: the backdrop fields describe the layer behind the overlay, while the
 * properties, overlayProperties, background and overflow fields describe the overlay container
 * itself. transitionProperty and transitionDuration are filled only from a conditional style
 * transition.
 */
data class OverlayUiModel(
    override val properties: List<StatelessStyleUiModel<GeneralPropertiesUiModel>>?,
    val overlayAlignment: Alignment = Alignment.TopCenter,
    val backdropImageUrl: ThemeUrlUiModel? = null,
    val backdropImagePosition: Alignment = Alignment.Center,
    val backdropImageScale: ContentScale = ContentScale.Fit,
    val allowBackdropToClose: Boolean = false,
    val backDropBackgroundColor: Color = Color.Unspecified,
    val overlayProperties: List<StatelessStyleUiModel<ContainerPropertiesUiModel>>? = null,
    val children: List<UiModel>,
    val backgroundImageUiModel: ImageUiModel? = null,
    val backgroundColor: Color? = null,
    val overflow: List<OverflowUiModel>,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0,
) : StatelessUiModel

internal fun OverlayModel.toOverlayUiModel(
    isDarkModeEnabled: Boolean,
): OverlayUiModel {
    // Each styling block takes border and blur data from the containerProperties entry at the same
    // index. When that list is null or shorter than properties, getOrNull yields null for the
    // extra blocks, and shadows are never passed here.
    val overlayStyles = properties?.mapIndexed { idx, stylingBlock ->
        transformStatelessStyleContainerProperties(
            stylingBlock,
            shadowProperties = null,
            borderProperties = containerProperties?.getOrNull(idx)?.borderPropertiesModels,
            blurProperties = containerProperties?.getOrNull(idx)?.blurs,
            isDarkModeEnabled = isDarkModeEnabled,
        )
    }

    // This code checks if there are any properties defined in the 'properties' list.
    // If there are, it tries to get the horizontal alignment of the first property.
    // If the horizontal alignment is not defined, it checks if the 'overlayWrapper' is defined.
    // If the 'overlayWrapper' is defined, it tries to get the first container properties.
    // If the first container properties are defined, it tries to get the alignment and arrangement.
    // If the alignment and arrangement are not defined, it sets the overlay alignment to TopCenter.
    // Finally, it converts the horizontal alignment/vertical arrangement to a Compose Alignment.
    // This is used to determine the alignment of the overlay container.
    val overlayAlignment = getOverlayAlignmentFromSelf(properties?.firstOrNull())
        ?: getOverlayAlignmentFromWrapper(
            overlayWrapper?.containerProperties?.getOrNull(0)?.alignments,
            overlayWrapper?.containerProperties?.getOrNull(0)?.arrangements,
        )

    // Tapping the backdrop to close stays off unless settings exist and enable it.
    val allowBackdropToClose = settings?.allowBackdropToClose ?: false
    // A backdrop image is built only when the light URL is present. The dark URL may still be
    // null, and both variants are kept instead of being resolved by the flag here.
    val overlayContainerUiModelImage = overlayWrapper?.background?.getOrNull(0)?.default
        ?.backgroundImage?.url?.light?.let { light ->
            ThemeUrlUiModel(
                light = light,
                dark = overlayWrapper?.background?.getOrNull(0)?.default?.backgroundImage?.url?.dark,
            )
        }

    // Without a position the backdrop image is centred. A missing scale is replaced by Fit when
    // the result is built.
    val overlayContainerUiModelContentAlignment = overlayWrapper?.background?.getOrNull(0)?.default
        ?.backgroundImage?.position?.toAlignment()
        ?: Alignment.Center

    val overlayContainerUiModelContentScale = overlayWrapper?.background?.getOrNull(0)?.default
        ?.backgroundImage?.scaleType?.toContentScale()
    // This colour is already resolved for the current mode. When it is missing, the backdrop
    // colour becomes Color.Unspecified.
    val overlayContainerUiModelColor = overlayWrapper?.background?.getOrNull(0)?.default
        ?.backgroundColor?.getUiThemeColor(isDarkModeEnabled)

    // This is the container properties for the Overlay screen
    val overlayContainerUiModel = properties?.mapIndexed { idx, stylingBlock ->
        transformStatelessStyleContainerProperties(
            stylingBlock,
            containerProperties?.getOrNull(idx),
        )
    }

    // This is the container ui model for the Overlay screen
    val containerUiModel = children.map { it.toUiModel(isDarkModeEnabled) }

    // This is the container ui model for the Overlay child container
    val childContainerUiModelImage = properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
        // The child container image defaults to Fit scaling and TopStart alignment, unlike the
        // backdrop image, which defaults to Center.
        ImageUiModel(
            null,
            url = it.url.getUiThemeUrl(isDarkModeEnabled) ?: "",
            scale = it.scaleType?.toContentScale() ?: ContentScale.Fit,
            alignment = it.position?.toAlignment() ?: Alignment.TopStart,
        )
    }
    // When no colour is set, backgroundColor becomes Color.Transparent rather than the
    // Color.Unspecified used for the backdrop.
    val childContainerUiModelColor = properties?.firstOrNull()?.default?.background?.backgroundColor
        ?.getUiThemeColor(isDarkModeEnabled)
    // An empty overflow list is treated like a missing one
    val childContainerUiModelOverflow = containerProperties
        ?.map { transformOverflow(it.overflow?.default) }
        ?.takeIf { it.isNotEmpty() }

    // Only a ConditionalStyleTransitionModel produces a transition. A null propertiesTransition,
    // or one of any other type, leaves transitionProperty null.
    val childContainerUiModelColumnStyle =
        (propertiesTransition as? ConditionalStyleTransitionModel)?.style
            ?.let { transformColumnPropertiesNew(it.property, it.containerProperty) }
    // The same type check applies here, so a missing or non-conditional transition gives a
    // duration of 0.
    val childContainerUiModelTransitionDelayMs =
        (propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0

    return OverlayUiModel(
        properties = overlayStyles,
        overlayAlignment = overlayAlignment,
        backdropImageUrl = overlayContainerUiModelImage,
        backdropImagePosition = overlayContainerUiModelContentAlignment,
        backdropImageScale = overlayContainerUiModelContentScale
            ?: ContentScale.Fit,
        allowBackdropToClose = allowBackdropToClose,
        backDropBackgroundColor = overlayContainerUiModelColor?.let { it.color } ?: Color.Unspecified,
        overlayProperties = overlayContainerUiModel,
        children = containerUiModel,
        backgroundImageUiModel = childContainerUiModelImage,
        backgroundColor = childContainerUiModelColor?.let { it.color } ?: Color.Transparent,
        overflow = childContainerUiModelOverflow ?: listOf(
            OverflowUiModel.Auto,
        ),
        transitionProperty = childContainerUiModelColumnStyle,
        transitionDuration = childContainerUiModelTransitionDelayMs,
    )
}

/**
 * Maps horizontalAlignSelf onto the overlay's vertical placement: Start gives TopCenter, Center
 * gives Center and End gives BottomCenter. Any other value, or a missing block, returns null so
 * the caller falls through to the wrapper.
 */
private fun getOverlayAlignmentFromSelf(properties: StatelessStylingBlock<GeneralPropertiesModel>?): Alignment? {
    return when (properties?.default?.childPropertiesModel?.horizontalAlignSelf) {
        HorizontalAlignSelf.Start -> {
            Alignment.TopCenter
        }

        HorizontalAlignSelf.Center -> {
            Alignment.Center
        }

        HorizontalAlignSelf.End -> {
            Alignment.BottomCenter
        }

        else -> {
            null
        }
    }
}

/**
 * Combines the wrapper's vertical alignment, which picks the row, with its horizontal arrangement,
 * which picks the column, into one Compose Alignment. For example, vertical FlexEnd with no
 * arrangement makes the arrangement default to Center, which gives BottomCenter.
 */
private fun getOverlayAlignmentFromWrapper(
    wrapperVerticalAlignments: StatelessStylingBlock<FlexPositionModel>?,
    wrapperHorizontalArrangements: StatelessStylingBlock<FlexPositionModel>?,
): Alignment {
    val verticalAlignment = wrapperVerticalAlignments?.default
    if (verticalAlignment != null) {
        val horizontalArrangement = wrapperHorizontalArrangements?.default ?: FlexPositionModel.Center

        return when (verticalAlignment) {
            // A recognised vertical value paired with an arrangement outside the three handled
            // ones falls back to that row's centre, such as TopCenter here.
            FlexPositionModel.FlexStart -> when (horizontalArrangement) {
                FlexPositionModel.FlexStart -> Alignment.TopStart
                FlexPositionModel.Center -> Alignment.TopCenter
                FlexPositionModel.FlexEnd -> Alignment.TopEnd
                else -> Alignment.TopCenter
            }

            FlexPositionModel.Center -> when (horizontalArrangement) {
                FlexPositionModel.FlexStart -> Alignment.CenterStart
                FlexPositionModel.Center -> Alignment.Center
                FlexPositionModel.FlexEnd -> Alignment.CenterEnd
                else -> Alignment.Center
            }

            FlexPositionModel.FlexEnd -> when (horizontalArrangement) {
                FlexPositionModel.FlexStart -> Alignment.BottomStart
                FlexPositionModel.Center -> Alignment.BottomCenter
                FlexPositionModel.FlexEnd -> Alignment.BottomEnd
                else -> Alignment.BottomCenter
            }

            else -> {
                // A vertical value other than FlexStart, Center or FlexEnd gives Center whatever
                // the arrangement is.
                Alignment.Center
            }
        }
    }

    // Without a vertical alignment only the horizontal arrangement is applied, vertically centered
    val horizontalArrangement = wrapperHorizontalArrangements?.default ?: return Alignment.TopCenter
    // For example, an arrangement of FlexEnd alone gives CenterEnd. When neither the alignment nor
    // the arrangement is set, the result is TopCenter.
    return when (horizontalArrangement) {
        FlexPositionModel.FlexStart -> Alignment.CenterStart
        FlexPositionModel.Center -> Alignment.Center
        FlexPositionModel.FlexEnd -> Alignment.CenterEnd
        else -> Alignment.Center
    }
}
