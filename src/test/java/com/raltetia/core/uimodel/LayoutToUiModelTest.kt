package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raltetia.core.model.databinding.BindData
import com.raltetia.core.model.layout.BackgroundImageModel
import com.raltetia.core.model.layout.BackgroundImagePositionModel
import com.raltetia.core.model.layout.BackgroundImageScaleTypeModel
import com.raltetia.core.model.layout.BackgroundPropertiesModel
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.CarouselModel
import com.raltetia.core.model.layout.CarouselSettingsModel
import com.raltetia.core.model.layout.ContainerPropertiesStateless
import com.raltetia.core.model.layout.StatelessStylingBlock
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.ThemeUrlModel
import com.raltetia.core.uicomponent.findWrappedChild
import com.raltetia.core.model.layout.ColumnModel
import com.raltetia.core.model.layout.ContainerPropertiesBlockState
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.core.model.layout.FontStyleModel
import com.raltetia.core.model.layout.FontWeightModel
import com.raltetia.core.model.layout.HorizontalTextAlign
import com.raltetia.core.model.layout.TextModel
import com.raltetia.core.model.layout.TextStylingPropertiesModel
import com.raltetia.core.model.layout.TextTransform
import com.raltetia.core.model.layout.ThemeColorModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LayoutToUiModelTest {

    /** A column holding one text maps to a ColumnUiModel holding a BasicTextUiModel, in dark mode. */
    @Test
    fun columnWithTextMapsToUiModels() {
        val text = TextModel.Basic(
            properties = null,
            breakpoints = null,
            order = 0,
            textStyles = listOf(
                BasicStateBlockModel(
                    TextStylingPropertiesModel(
                        textColor = ThemeColorModel(light = "#FF0000", dark = "#00FF00"),
                        fontSize = 14f,
                        fontFamily = null,
                        fontWeight = FontWeightModel.W700,
                        lineHeight = null,
                        horizontalTextAlign = HorizontalTextAlign.Center,
                        baselineTextAlign = null,
                        fontStyle = FontStyleModel.Normal,
                        textTransform = TextTransform.UpperCase,
                        letterSpacing = null,
                        textDecoration = null,
                        lineLimit = 2,
                    ),
                ),
            ),
            value = BindData.Value("hello offer"),
        )
        val column = ColumnModel(
            properties = null,
            breakpoints = null,
            order = 0,
            groupDescendants = true,
            containerProperties = listOf(
                ContainerPropertiesBlockState(
                    alignments = BasicStateBlockModel(FlexPositionModel.Center),
                    arrangements = BasicStateBlockModel(FlexPositionModel.FlexEnd),
                    gaps = BasicStateBlockModel(8.6f),
                ),
            ),
            propertiesTransition = null,
            children = listOf(text),
        )

        val ui = column.toUiModel(isDarkModeEnabled = true) as ColumnUiModel

        assertEquals(listOf(BasicStateBlockUiModel<Alignment.Horizontal>(Alignment.CenterHorizontally)), ui.horizontalAlignments)
        // The gap is cut to whole dp, and the children are packed at the bottom.
        val arrangement = ui.verticalArrangements.single().default
        assertEquals(8.dp, arrangement.spacing)
        val positions = IntArray(1)
        with(arrangement) { Density(1f).arrange(100, intArrayOf(10), positions) }
        assertEquals(90, positions[0])
        assertEquals(listOf(OverflowUiModel.Visible), ui.overflow)
        assertTrue(ui.groupDescendants)
        val child = ui.children.single() as BasicTextUiModel
        val styling = child.styling.single().default
        assertEquals(BindDataUiModel.Value("HELLO OFFER"), styling.text)
        assertEquals(Color(0xFF00FF00), styling.textColor)
        assertEquals(14.sp, styling.fontSize)
        assertEquals(FontWeight.W700, styling.fontWeight)
        assertEquals(TextAlign.Center, styling.textAlign)
        assertEquals(2, styling.maxLines)
    }

    /**
     * A column with a background image is wrapped in a box that draws the image under it; the
     * parents lay the column out by its own properties.
     */
    @Test
    fun backgroundImageWrapsColumnInBox() {
        val background = BackgroundPropertiesModel(
            backgroundColor = ThemeColorModel(light = "#112233", dark = null),
            backgroundImage = BackgroundImageModel(
                url = ThemeUrlModel(light = "http://127.0.0.1/bg.png", dark = null),
                position = BackgroundImagePositionModel.BottomRight,
                scaleType = BackgroundImageScaleTypeModel.Fill,
            ),
        )
        val column = ColumnModel(
            properties = listOf(BasicStateBlockModel(GeneralPropertiesModel(null, null, null, background))),
            breakpoints = null,
            order = 0,
            groupDescendants = false,
            containerProperties = null,
            propertiesTransition = null,
            children = emptyList(),
        )

        val box = column.toUiModel() as BoxUiModel

        val image = box.children[0] as ImageUiModel
        assertEquals("http://127.0.0.1/bg.png", image.url)
        assertEquals(ContentScale.Crop, image.scale)
        assertEquals(Alignment.BottomEnd, image.alignment)
        assertTrue(image.properties!!.single().default.matchParentSize)
        val wrapped = findWrappedChild(box) as ColumnUiModel
        assertEquals(listOf(OverflowUiModel.Auto), wrapped.overflow)
    }

    /** A carousel keeps one gap per styling unit, so a later unit's gap stays at its own index. */
    @Test
    fun carouselGapsStayWithTheirStylingUnits() {
        fun unit(gap: Float?) = ContainerPropertiesStateless(
            alignments = StatelessStylingBlock(FlexPositionModel.Center),
            arrangements = StatelessStylingBlock(FlexPositionModel.FlexStart),
            gaps = gap?.let { StatelessStylingBlock(it) },
        )
        val carousel = CarouselModel(
            properties = null,
            breakpoints = null,
            order = 0,
            containerProperties = listOf(unit(null), unit(12f)),
            settings = CarouselSettingsModel(viewableItems = listOf(1, 2), peekThroughSize = emptyList()),
            propertiesTransition = null,
            children = emptyList(),
        )

        val ui = carousel.toUiModel() as CarouselUiModel

        assertEquals(listOf(0.dp, 12.dp), ui.gaps!!.map { it.default })
    }
}
