/*
 * Renders a column UI model headlessly with ImageComposeScene. The composition is given a Context
 * with a null base and a font store that has no fonts. The test then walks the unmerged semantics
 * tree depth first to collect the displayed texts in order. Page placeholders in a text are filled
 * from the ComponentState passed to Component.
 */
package com.raltetia.core.uicomponent

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.raltetia.common.api.FontFamilyStore
import com.raltetia.core.di.LocalFontFamilyStoreProvider
import com.raltetia.core.model.databinding.BindData
import com.raltetia.core.model.layout.TextModel
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.BasicStateBlockUiModel
import com.raltetia.core.uimodel.BasicTextUiModel
import com.raltetia.core.uimodel.BindDataUiModel
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.ColumnUiModel
import com.raltetia.core.uimodel.OverflowUiModel
import com.raltetia.core.uimodel.TextStylingUiModel
import com.raltetia.core.uimodel.toUiModel
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Test

class ComponentTest {

    /** The host's font store: it has no fonts, so the text falls back to the default family. */
    private val noFonts = object : FontFamilyStore {
        // Both maps are empty, so no partner typeface or font name can be found.
        override var partnerTypefaceMap: Map<String, WeakReference<Typeface?>> = emptyMap()
        override var fontNameToFontPostScriptNameMap: Map<String, String> = emptyMap()
        // Returns null without calling onEventSent, so no font event reaches the empty handler
        // given to Component.
        override fun getFontFamilyOrTriggerEvent(
            family: String,
            context: Context,
            onEventSent: (BaseContract.Event) -> Unit,
        ): FontFamily? = null
    }

    /**
     * A column holding a basic text is composed, laid out and drawn headlessly through Component,
     * the text's page placeholders filled in; a text the layout gives no styles keeps its value.
     */
    @Test
    fun columnWithTextsComposesWithPagePlaceholdersFilled() {
        // Its value holds the current-offer and total-offers placeholders. It has one line and a
        // red colour at 20 sp.
        val styling = TextStylingUiModel(
            text = BindDataUiModel.Value("Offer %^CURRENT_OFFER^% of %^TOTAL_OFFERS^%"),
            textColor = Color.Red,
            fontSize = 20.sp,
            lineHeight = TextUnit.Unspecified,
            textAlign = TextAlign.Start,
            letterSpacing = TextUnit.Unspecified,
            maxLines = 1,
        )
        val text = BasicTextUiModel(properties = null, styling = listOf(BasicStateBlockUiModel(styling)))
        // A layout text with no styles, mapped through toUiModel, so the column holds both a
        // hand-built text and a mapped one.
        val unstyled = TextModel.Basic(null, null, 0, emptyList(), BindData.Value("Tap to claim")).toUiModel()
        val column = ColumnUiModel(
            properties = null,
            verticalArrangements = listOf(BasicStateBlockUiModel<Arrangement.Vertical>(Arrangement.Top)),
            horizontalAlignments = listOf(BasicStateBlockUiModel<Alignment.Horizontal>(Alignment.Start)),
            overflow = listOf(OverflowUiModel.Visible),
            groupDescendants = false,
            children = listOf(text, unstyled),
        )
        // Offer 2 of 5, with the viewable items list giving 2 per board. These numbers feed the
        // page arithmetic checked below.
        val state = ComponentState(
            currentOffer = 2,
            totalOffer = 5,
            viewableItems = listOf(2),
            breakpoints = emptyMap(),
            isDarkModeEnabled = false,
        )
        // The scene is 300 by 100 pixels.
        val scene = ImageComposeScene(width = 300, height = 100) {
            CompositionLocalProvider(
                LocalContext provides ContextWrapper(null),
                LocalFontFamilyStoreProvider provides noFonts,
            ) {
                Component(column, 0, state, onEventSent = {})
            }
        }
        try {
            // Renders one frame, which composes, lays out and draws the tree; the image width
            // matches the scene.
            val image = scene.render()
            assertEquals(300, image.width)
            // Gathers the texts from every semantics owner in tree order, so the expected list
            // follows the column's children.
            val texts = scene.semanticsOwners.flatMap { texts(it.unmergedRootSemanticsNode) }
            // Offer 2 with 2 per board is page ceil(1.0) + 1 = 2 of ceil(2.5) = 3.
            assertEquals(listOf("Offer 2 of 3", "Tap to claim"), texts)
        } finally {
            // Closes the scene even when an assertion fails.
            scene.close()
        }
    }

    /**
     * Returns a node's own text entries first, then those of its children in order, walking depth
     * first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }
}
