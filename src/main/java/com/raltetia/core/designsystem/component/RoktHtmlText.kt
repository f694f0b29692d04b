/*
 * Parses a small HTML subset into an AnnotatedString and draws it with BasicText. RoktHtmlText
 * remembers the result of htmlToAnnotatedString. That function scans tags with a regex, appends
 * the text between them with entities decoded, and keeps a stack of open tags so that each closing
 * tag pops only the styles and links it opened. Link text is recased by the SpanTransform, and
 * link clicks go through a callback that always reaches the newest onUrlSelected.
 */
package com.raltetia.core.designsystem.component

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Draws text written in simple HTML: <a href>, <b>/<strong>, <i>/<em>, <u>, <br> and <p>, with
 * the common character entities. Links take linkStyle and spanTransformation, and selecting one
 * hands its address to onUrlSelected. Other tags are dropped and their text kept.
 */
@Composable
fun RoktHtmlText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    maxLines: Int,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily,
    fontWeight: FontWeight?,
    textAlign: TextAlign,
    baselineShift: BaselineShift?,
    fontStyle: FontStyle?,
    textDecoration: TextDecoration?,
    linkStyle: SpanStyle,
    spanTransformation: SpanTransform,
    letterSpacing: TextUnit,
    onUrlSelected: (String) -> Unit,
) {
    // Held in updated state because the remembered string is not rebuilt when only the callback
    // changes, yet its links must still call the newest onUrlSelected.
    val urlSelected by rememberUpdatedState(onUrlSelected)
    // Keyed only on the inputs that shape the string. Colour, size and the other style arguments
    // go into TextStyle and never force a reparse.
    val annotated = remember(text, linkStyle, spanTransformation) {
        htmlToAnnotatedString(text, linkStyle, spanTransformation) { url -> urlSelected(url) }
    }
    BasicText(
        text = annotated,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            baselineShift = baselineShift,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/**
 * Group 1 is the slash of a closing tag, group 2 the name, and group 3 the rest up to '>', which
 * holds the attributes. A '<' not followed by a letter or digit, as in "a < b", stays text.
 */
private val TAG = Regex("<(/?)([a-zA-Z0-9]+)([^>]*)>")
/**
 * The address may be double-quoted, single-quoted or bare, and only the matching group among
 * groups 2 to 4 is non-empty.
 */
private val HREF = Regex("href\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", RegexOption.IGNORE_CASE)
private val ENTITY = Regex("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);")

internal fun htmlToAnnotatedString(
    html: String,
    linkStyle: SpanStyle,
    spanTransformation: SpanTransform,
    onUrlSelected: (String) -> Unit,
): AnnotatedString = buildAnnotatedString {
    // The open tags that pushed a style or link, innermost last, so a closing tag pops only
    // what its own opening tag pushed.
    val open = ArrayDeque<String>()
    // A count rather than a flag, because links can nest. While it is above zero, appended text
    // takes the span transform.
    var linkDepth = 0
    var position = 0
    fun appendText(raw: String) {
        val decoded = decodeEntities(raw)
        // Decoding comes before recasing; the other order would turn "&amp;" into "&AMP;", which
        // is not recognised and would stay as written.
        append(if (linkDepth > 0) decoded.transformed(spanTransformation) else decoded)
    }
    for (match in TAG.findAll(html)) {
        appendText(html.substring(position, match.range.first))
        position = match.range.last + 1
        val closing = match.groupValues[1] == "/"
        val tag = match.groupValues[2].lowercase()
        if (tag == "br") {
            append('\n')
            continue
        }
        if (closing) {
            // A closing p ends its line unless nothing follows it, so "<p>a</p>" gives "a" with no
            // trailing newline.
            if (tag == "p" && position < html.length) append('\n')
            // A closing tag with no matching open tag, such as a stray </b>, is ignored, so pop()
            // is never called on a style the builder does not hold.
            if (open.contains(tag)) {
                // Tags left open inside this one are closed with it.
                while (open.isNotEmpty()) {
                    // For "<b><a>x</b>", the closing b pops the link first and then the bold
                    // style.
                    val last = open.removeLast()
                    if (last == "a") linkDepth--
                    pop()
                    if (last == tag) break
                }
            }
            continue
        }
        when (tag) {
            "a" -> {
                // drop(2) skips the whole match and the outer alternation group, leaving the three
                // value groups. The first non-empty one is the address. No href, or an empty
                // quoted one, gives null.
                val href = HREF.find(match.groupValues[3])?.groupValues?.drop(2)?.firstOrNull { it.isNotEmpty() }
                val url = decodeEntities(href.orEmpty())
                pushLink(
                    LinkAnnotation.Clickable(
                        tag = url,
                        styles = TextLinkStyles(style = linkStyle),
                        linkInteractionListener = { onUrlSelected(url) },
                    ),
                )
                linkDepth++
            }
            "b", "strong" -> pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            "i", "em" -> pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
            "u" -> pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
            else -> continue
        }
        // Only tags that pushed a style or link get here, since unknown tags continue above. This
        // keeps the stack matched to the builder's pushes.
        open.addLast(tag)
    }
    appendText(html.substring(position))
    // Pops whatever is still open, so a lone <b> ends with the text and the builder stays
    // balanced.
    while (open.isNotEmpty()) {
        open.removeLast()
        pop()
    }
}

/**
 * One pass only, so "&amp;lt;" becomes "&lt;", not "<". Unknown names such as "&copy;" stay as
 * written.
 */
private fun decodeEntities(text: String): String =
    ENTITY.replace(text) { match ->
        val name = match.groupValues[1]
        when {
            // Numeric references are read as code points. A value too large or invalid stays as
            // written. A code point above the BMP becomes a surrogate pair through toChars.
            name.startsWith("#x") || name.startsWith("#X") ->
                name.substring(2).toIntOrNull(16)?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) } ?: match.value
            name.startsWith("#") -> name.substring(1).toIntOrNull()?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) } ?: match.value
            else -> when (name) {
                "amp" -> "&"
                "lt" -> "<"
                "gt" -> ">"
                "quot" -> "\""
                "apos" -> "'"
                "nbsp" -> "\u00A0"
                else -> match.value
            }
        }
    }

/**
 * Capitalize raises the first letter of each word.
 */
private fun String.transformed(transform: SpanTransform): String =
    when (transform) {
        SpanTransform.None -> this
        SpanTransform.UpperCase -> uppercase()
        SpanTransform.Lowercase -> lowercase()
        // Splits on single spaces only, so "hello world" becomes "Hello World", but in
        // "hello\nworld" only the first letter is raised.
        SpanTransform.Capitalize -> split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
    }
