/*
 * Bundles a component's layout and styling values. Each State-backed property reads its State at
 * access time rather than holding a copy taken at construction. Only shadow and border are plain
 * values fixed when the object is created, so changing either of them needs a new ModifierData.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import com.raltetia.core.uimodel.BorderUiModel
import com.raltetia.core.uimodel.ShadowUiModel

class ModifierData(
    margin: State<PaddingValues>,
    offset: State<DpOffset>,
    minWidth: State<Dp>,
    minHeight: State<Dp>,
    maxWidth: State<Dp>,
    maxHeight: State<Dp>,
    fixWidth: State<Dp>,
    fixHeight: State<Dp>,
    percentageWidth: State<Float>,
    percentageHeight: State<Float>,
    width: State<Float>,
    height: State<Float>,
    val shadow: ShadowUiModel?,
    val border: BorderUiModel?,
    blurRadius: State<Float>,
    backgroundColor: State<Color>,
    padding: State<PaddingValues>,
    rotation: State<Float>
) {
    /**
     * Each property here delegates to getValue on its State. A read inside composition subscribes
     * the reader to that State, and a later change to the State makes the reader recompose with
     * the new value.
     */
    val margin: PaddingValues by margin
    val offset: DpOffset by offset
    val minWidth: Dp by minWidth
    val minHeight: Dp by minHeight
    val maxWidth: Dp by maxWidth
    val maxHeight: Dp by maxHeight
    val fixWidth: Dp by fixWidth
    val fixHeight: Dp by fixHeight
    val width: Float by width
    val height: Float by height
    val blurRadius: Float by blurRadius
    val percentageWidth: Float by percentageWidth
    val percentageHeight: Float by percentageHeight
    val backgroundColor: Color by backgroundColor
    val padding: PaddingValues by padding
    val rotation: Float by rotation
}
