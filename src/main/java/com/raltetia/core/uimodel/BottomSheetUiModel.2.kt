package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.raltetia.core.model.layout.BottomSheetModel
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.getUiThemeColor
import com.raltetia.core.model.layout.getUiThemeUrl

/**
 * Each entry of properties is paired by index with containerProperties, and a missing container
 * entry yields null borders and blurs. The sheet's border radius and overflow come only from
 * containerProperties, and its fallback colours differ: Unspecified for the wrapper, Transparent
 * for the overlay.
 */
@Suppress("LongParameterList")
internal fun BottomSheetModel.toBottomSheetUiModel(
    isDarkModeEnabled: Boolean
) = BottomSheetUiModel(
    properties?.mapIndexed { index, it ->
        it.transformBlockStateContainerProperties(
            null,
            containerProperties?.getOrNull(index)?.borderPropertiesModels,
            containerProperties?.getOrNull(index)?.blurs,
            isDarkModeEnabled
        )
    },
    backgroundColor = bottomSheetWrapper?.background?.getOrNull(0)?.default?.backgroundColor
        ?.getUiThemeColor(isDarkModeEnabled)?.getColor() ?: Color.Unspecified,
    borderRadius = containerProperties?.getOrNull(0)?.borderPropertiesModels?.default?.borderRadius?.toInt(),
    shouldDismissOnBackdropClick = settings?.allowBackdropToClose ?: false,
    children = children.map { it.toUiModel(isDarkModeEnabled) },
    childrenProperties = properties?.mapIndexed { index, it ->
        it.transformBlockStateColumnPropertiesNew(
            containerPropertiesModels = containerProperties?.getOrNull(index)
        )
    },
    customImage = properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
        // An unknown or absent scale type falls back to ContentScale.Fit and an absent position to
        // Alignment.TopStart, so the image always has both.
        val scaleType = it.scaleType?.toContentScale()
        val align = it.position?.toAlignment()
        ImageUiModel(
            null,
            url = it.url.getUiThemeUrl(isDarkModeEnabled),
            scaleType = scaleType ?: ContentScale.Fit,
            align = align ?: Alignment.TopStart
        )
    },
    overlayColor = properties?.firstOrNull()?.default?.background?.backgroundColor
        ?.getUiThemeColor(isDarkModeEnabled)?.getColor() ?: Color.Transparent,
    overflow = containerProperties?.map {
        // An empty or null containerProperties list becomes a single Auto entry, so overflow is
        // never empty.
        it.overflow?.default.transformOverflow()
    }?.takeIf { it.isNotEmpty() } ?: listOf(OverflowUiModel.Auto),
    transitionProperty = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let {
        // Both transition fields need propertiesTransition to be a
        // ConditionalStyleTransitionModel; otherwise the property is null and the duration is 0.
        it.property.transformColumnPropertiesNew(it.containerProperty)
    },
    transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0
)
