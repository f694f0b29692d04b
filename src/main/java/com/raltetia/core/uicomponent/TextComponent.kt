/*
 * Renders a text element whose styling depends on the breakpoint and the interaction state. Plain
 * models become Compose Text, while rich-text models become HTML text with separately styled
 * links, and each link click is forwarded as a URL selection event. TextComponent first resolves
 * the styling, then builds the display string: either placeholder substitution through
 * replaceStates or a 1-based offer position. Fonts come from getFontFamily and link text
 * transforms from getSpanTextTransform. Font lookup goes through the font store taken from the
 * composition local, and the store may report a missing family through onEventSent.
 */
package com.raltetia.core.uicomponent

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import com.raltetia.core.designsystem.component.RoktHtmlText
import com.raltetia.core.designsystem.component.SpanTransform
import com.raltetia.core.di.LocalFontFamilyStoreProvider
import com.raltetia.core.ui.BaseContract.Event
import com.raltetia.core.uimodel.BindDataUiModel
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.RichTextUiModel
import com.raltetia.core.uimodel.TextTransformUiModel
import com.raltetia.core.uimodel.TextUiModelContract
import com.raltetia.core.uimodel.getStateBlockElement
import kotlin.math.ceil
import kotlin.math.min

@Composable
internal fun TextComponent(
    uiModel: TextUiModelContract,
    breakpointIndex: Int,
    componentState: ComponentState,
    pseudoState: PseudoState,
    onEventSent: (Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The index computed from properties is also used for the styling lookup, so both lists are
    // read at the same position.
    val safeIndex = calculateIndex(breakpointIndex, uiModel.properties)
    val pseudo = getStateBlockElement(pseudoState, safeIndex, uiModel.properties)?.modifier ?: Modifier
    // With no state-specific styling found, the first entry's default is used, so styling must
    // hold at least one element or the indexing throws.
    val styling = getStateBlockElement(pseudoState, safeIndex, uiModel.styling)
        ?: uiModel.styling[0].default
    val viewableItems = com.raltetia.core.uimodel.getViewableItems(
        breakpointIndex,
        componentState.viewableItems,
    )

    // A Value binding gets carousel placeholder substitution, while a State binding shows the
    // current offer as a 1-based number, e.g. currentOffer 0 renders "1".
    val textToDisplay = when (val text = styling.text) {
        is BindDataUiModel.Value -> {
            replaceStates(
                text.text,
                componentState,
                viewableItems,
            )
        }

        is BindDataUiModel.State -> {
            (componentState.currentOffer + 1).toString()
        }

        // Undefined text ends this composable early, so nothing is emitted for the element.
        BindDataUiModel.Undefined -> return
    }

    // An empty result, such as a Value binding with empty text, also renders nothing.
    if (textToDisplay.isNotEmpty()) {

        when (uiModel) {
            is RichTextUiModel -> {
                val LinkSafeIndex = calculateIndex(breakpointIndex, uiModel.linkStyling)
                // getOrNull yields null when the index is past the end of linkStyling, and the
                // default then falls back to the first entry, so linkStyling must be non-empty.
                val linkStylingPair = uiModel.linkStyling.getOrNull(LinkSafeIndex)
                val pressedLinkStyling = linkStylingPair?.pressed
                val focussedLinkStyling = linkStylingPair?.focussed
                val hoveredLinkStyling = linkStylingPair?.hovered
                val disabledLinkStyling = linkStylingPair?.disabled
                val defaultLinkStyling = linkStylingPair?.default
                    ?: uiModel.linkStyling[0].default

                // States are checked in the order pressed, focused, hovered, disabled, and an
                // active state without its own styling is skipped. For example, pressed plus
                // hovered with no pressed styling uses the hovered styling.
                val linkStyling = when {
                    pseudoState.isPressed && pressedLinkStyling != null -> {
                        pressedLinkStyling
                    }

                    pseudoState.isFocused && focussedLinkStyling != null -> {
                        focussedLinkStyling
                    }

                    pseudoState.isHovered && hoveredLinkStyling != null -> {
                        hoveredLinkStyling
                    }

                    pseudoState.isDisabled && disabledLinkStyling != null -> {
                        disabledLinkStyling
                    }

                    else -> {
                        defaultLinkStyling
                    }
                }

                // The pseudo-state modifier is chained after the caller's modifier, so
                // state-specific modifiers apply on top of it.
                val updatedModifier = modifier.then(pseudo)
                RoktHtmlText(
                    text = textToDisplay,
                    color = styling.textColor,
                    fontSize = styling.fontSize,
                    lineHeight = styling.lineHeight,
                    maxLines = styling.maxLines,
                    modifier = updatedModifier,
                    fontFamily = getFontFamily(styling.fontFamily, onEventSent)
                        ?: FontFamily.SansSerif,
                    fontWeight = styling.fontWeight,
                    textAlign = styling.textAlign,
                    baselineShift = styling.baselineShift,
                    fontStyle = styling.fontStyle,
                    textDecoration = styling.textDecoration,
                    linkStyle = SpanStyle(
                        color = linkStyling.textColor,
                        fontSize = linkStyling.fontSize,
                        fontFamily = getFontFamily(linkStyling.fontFamily, onEventSent)
                            ?: FontFamily.SansSerif,
                        fontWeight = linkStyling.fontWeight,
                        baselineShift = linkStyling.baselineShift,
                        fontStyle = linkStyling.fontStyle,
                        letterSpacing = linkStyling.letterSpacing,
                        textDecoration = linkStyling.textDecoration,
                    ),
                    spanTransformation = getSpanTextTransform(linkStyling.textTransform),
                    letterSpacing = styling.letterSpacing,
                    onUrlSelected = { url ->
                        onEventSent(
                            Event.UrlSelection(
                                url,
                                uiModel.linkTarget,
                            ),
                        )
                    },
                )
            }

            else -> {
                // Plain text truncates with an ellipsis once maxLines is exceeded, whereas the
                // rich-text branch passes maxLines with no overflow setting.
                Text(
                    modifier = modifier.then(pseudo),
                    text = textToDisplay,
                    maxLines = styling.maxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontSize = styling.fontSize,
                        fontFamily = getFontFamily(styling.fontFamily, onEventSent)
                            ?: FontFamily.SansSerif,
                        fontWeight = styling.fontWeight,
                        color = styling.textColor,
                        textAlign = styling.textAlign,
                        baselineShift = styling.baselineShift,
                        fontStyle = styling.fontStyle,
                        letterSpacing = styling.letterSpacing,
                        lineHeight = styling.lineHeight,
                        textDecoration = styling.textDecoration,
                    ),
                )
            }
        }
    }
}

@Composable
private fun getSpanTextTransform(model: TextTransformUiModel) = remember(model) {
    when (model) {
        TextTransformUiModel.None -> SpanTransform.None
        TextTransformUiModel.Capitalize -> SpanTransform.Capitalize
        TextTransformUiModel.UpperCase -> SpanTransform.UpperCase
        TextTransformUiModel.Lowercase -> SpanTransform.Lowercase
    }
}

@Composable
private fun getFontFamily(
    fontFamily: String?,
    onEventSent: (Event) -> Unit,
): FontFamily? {
    val context = LocalContext.current
    val fontStore = LocalFontFamilyStoreProvider.current
    // remember has no keys, so the lookup and any event the store sends run when this call site
    // first composes. The result is then reused on later recompositions, even if fontFamily
    // changes.
    return remember {
        if (fontFamily != null) {
            val fontFamilySafe = fontFamily
            // A null family, or a null result from the store, makes every caller fall back to
            // SansSerif.
            fontStore.getFontFamilyOrTriggerEvent(
                family = fontFamilySafe,
                context = context,
                onEventSent = onEventSent,
            )
        } else {
            null
        }
    }
}

// Fills the carousel page placeholders with the current and total page numbers.
private fun replaceStates(
    data: String,
    componentState: ComponentState,
    viewableItems: Int,
): String {
    val currentPosition = componentState.currentOffer
    val totalPositions = componentState.totalOffer
    val itemsPerViewingBoard = viewableItems
    // Page numbers are 1-based. With viewableItems 2, currentOffer 3 gives ceil(1.5)+1 = 3, and
    // totalOffer 5 gives ceil(2.5) = 3 pages.
    val curCarouselPage = ceil(currentPosition.toDouble() / itemsPerViewingBoard.toDouble()).toInt() + 1
    val totalCarouselPageNumber =
        ceil(totalPositions.toDouble() / itemsPerViewingBoard.toDouble()).toInt()

    // min clamps the current page to the total. With the same numbers, currentOffer 5 gives
    // ceil(2.5)+1 = 4, which is shown as 3. The keys are matched as literal tokens.
    val map = mapOf(
        "%^CURRENT_OFFER^%" to min(curCarouselPage, totalCarouselPageNumber).toString(),
        "%^TOTAL_OFFERS^%" to totalCarouselPageNumber.toString(),
    )
    var finalString: String = data

    // String.replace swaps every occurrence, and the numeric values cannot contain either token,
    // so the order of replacement does not change the result.
    for (m in map) {
        finalString = finalString.replace(m.key, m.value)
    }

    return finalString
}
