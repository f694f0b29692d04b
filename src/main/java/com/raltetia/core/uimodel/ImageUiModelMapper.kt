/*
 * Maps an image layout model into its UI model: general properties per breakpoint, the address and
 * alt text, and a Compose ContentScale for the scale type.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.layout.ContentScale
import com.raltetia.core.model.layout.ImageModel
import com.raltetia.core.model.layout.ImageScaleTypeModel
import com.raltetia.core.model.layout.getUiThemeUrl

/**
 * The image address is the one for the colour mode; a missing one gives an empty address.
 */
internal fun ImageModel.toImageUiModel(isDarkModeEnabled: Boolean): ImageUiModel =
    ImageUiModel(
        properties = properties?.map { transformBlockStateGeneralProperties(it, isDarkModeEnabled) },
        url = url.getUiThemeUrl(isDarkModeEnabled) ?: "",
        alt = alt,
        scale = when (scaleType) {
            ImageScaleTypeModel.Crop -> ContentScale.Crop
            ImageScaleTypeModel.Fit -> ContentScale.Fit
            // FillBounds stretches the image to the bounds without keeping its aspect ratio,
            // unlike Crop and Fit.
            ImageScaleTypeModel.Fill -> ContentScale.FillBounds
        },
    )
