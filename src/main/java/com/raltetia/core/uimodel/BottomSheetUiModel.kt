/*
 * Converts a bottom-sheet layout model into the UI model used to render it, resolving themed
 * colors and URLs for dark or light mode. Per-state properties are paired by index with
 * containerProperties, so the two lists need to line up; a missing entry gives null border, blur
 * or column data. The background image and backdrop color come only from the first properties
 * entry, and the border radius comes only from the first container entry. The sheet's background
 * color comes from the wrapper's first background state and defaults to Color.Unspecified.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.raltetia.core.model.layout.BottomSheetModel
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.getUiThemeColor
import com.raltetia.core.model.layout.getUiThemeUrl

data class BottomSheetUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val backDropBackgroundColor: Color = Color.Transparent,
    val borderRadius: Int? = null,
    val allowBackdropToClose: Boolean = false,
    val children: List<UiModel>,
    val bottomSheetProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>? = null,
    val backgroundImageUiModel: ImageUiModel? = null,
    val backgroundColor: Color? = null,
    val overflow: List<OverflowUiModel>,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0,
) : BlockStateUiModel

/**
 * isDarkModeEnabled is passed down to every themed color, URL and child conversion.
 */
@Suppress("LongParameterList")
internal fun BottomSheetModel.toBottomSheetUiModel(
    isDarkModeEnabled: Boolean
) = BottomSheetUiModel(
    properties?.mapIndexed { index, it ->
        transformBlockStateContainerProperties(
            it,
            null,
            containerProperties?.getOrNull(index)?.borderPropertiesModels,
            containerProperties?.getOrNull(index)?.blurs,
            isDarkModeEnabled
        )
    },
    backgroundColor = bottomSheetWrapper?.backgroundState?.getOrNull(0)?.default?.backgroundColor
        ?.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified,
    borderRadius = containerProperties?.getOrNull(0)?.borderPropertiesModels?.default?.borderRadius?.toInt(),
    allowBackdropToClose = settings?.allowBackdropToClose ?: false,
    children = children.map { it.toUiModel(isDarkModeEnabled) },
    bottomSheetProperties = properties?.mapIndexed { index, it ->
        transformBlockStateColumnPropertiesNew(
            it,
            containerProperties?.getOrNull(index)
        )
    },
    backgroundImageUiModel = properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
        // A missing scale type falls back to ContentScale.Fit and a missing position falls back to
        // Alignment.TopStart, while an unresolved URL becomes an empty string.
        val scaleType = it.scaleType?.toContentScale()
        val align = it.position?.toAlignment()
        ImageUiModel(
            null,
            url = it.url.getUiThemeUrl(isDarkModeEnabled) ?: "",
            scale = scaleType ?: ContentScale.Fit,
            alignment = align ?: Alignment.TopStart
        )
    },
    backDropBackgroundColor = properties?.firstOrNull()?.default?.background?.backgroundColor
        ?.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Transparent,
    overflow = containerProperties?.map {
        // Gives one overflow per container state; a null or empty containerProperties list yields
        // a single Auto entry.
        transformOverflow(it.overflow?.default)
    }?.takeIf { it.isNotEmpty() } ?: listOf(OverflowUiModel.Auto),
    transitionProperty = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let {
        // Only a ConditionalStyleTransitionModel supplies a transition style and duration, so any
        // other transition type leaves null and 0.
        transformColumnPropertiesNew(it.property, it.containerProperty)
    },
    transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0
)
