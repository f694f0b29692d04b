/*
 * Turns layout strings and model names into values taken from an offer's creative. bindValue
 * replaces each DATA placeholder through resolve and returns a value, Undefined or the
 * offer-position state. bindModel looks the name up in the creative map that matches the requested
 * class. The class keeps no state, so one shared instance serves every layout.
 */
package com.raltetia.data.impl.repository

import com.raltetia.core.model.databinding.BindData
import com.raltetia.core.model.databinding.BindState
import com.raltetia.core.model.placement.CreativeIcon
import com.raltetia.core.model.placement.CreativeImage
import com.raltetia.core.model.placement.CreativeLink
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.core.model.placement.ResponseOption
import com.raltetia.core.model.placement.transformToAnchorTag
import com.raltetia.data.api.RoktDataBinding
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Binds a layout's placeholders, written %^NAMESPACE.path^%, to the offer:
 * - %^DATA.creativeCopy.KEY^%: the creative's copy under KEY;
 * - %^DATA.creativeResponse.FIELD^%: shortLabel, longLabel or shortSuccessLabel of the response
 *   option that the context key names;
 * - %^DATA.creativeLink.KEY^%: the creative's link under KEY as an anchor tag;
 * - %^STATE.IndicatorPosition^%: the offer position, which the UI fills in.
 * Placeholders without a namespace (such as %^CURRENT_OFFER^%) are left for the UI. A placeholder
 * that the offer cannot fill becomes empty; a text that is left empty by that is undefined.
 */
@Singleton
class RoktDataBindingImpl @Inject constructor() : RoktDataBinding {

    override fun bindValue(dataBinding: String, contextKey: String?, offer: OfferLayout?): BindData {
        // Only a string that is exactly the position placeholder after trimming becomes a state;
        // the same placeholder inside longer text stays as written, because its namespace is not
        // DATA.
        if (dataBinding.trim() == STATE_OFFER_POSITION) {
            return BindData.State(BindState.OFFER_POSITION)
        }
        var unresolved = false
        // Each match splits into a namespace and a path. A placeholder without a dot, such as
        // %^CURRENT_OFFER^%, does not match and is left untouched.
        val bound = PLACEHOLDER.replace(dataBinding) { match ->
            val (namespace, path) = match.destructured
            if (namespace != DATA) return@replace match.value
            // A missing value becomes empty text and marks the result as unresolved. For "Hi
            // %^DATA.creativeCopy.name^%" with no name, the result is Value("Hi "); the
            // placeholder on its own gives Undefined.
            resolve(path, contextKey, offer) ?: "".also { unresolved = true }
        }
        return if (unresolved && bound.isBlank()) BindData.Undefined else BindData.Value(bound)
    }

    override fun <T> bindModel(model: String, clazz: Class<T>, offer: OfferLayout?): T? {
        val creative = offer?.creative ?: return null
        // The class is compared exactly, so a subclass or any other type finds nothing.
        val found: Any? = when (clazz) {
            CreativeImage::class.java -> creative.images[model]
            ResponseOption::class.java -> creative.responseOptions[model]
            CreativeLink::class.java -> creative.links[model]
            CreativeIcon::class.java -> creative.icons[model]
            else -> null
        }
        return found?.let { clazz.cast(it) }
    }

    private fun resolve(path: String, contextKey: String?, offer: OfferLayout?): String? {
        val creative = offer?.creative ?: return null
        // The first segment picks the map and the rest is the key, so "creativeCopy.a.b" looks up
        // "a.b".
        val key = path.substringAfter('.', "")
        return when (path.substringBefore('.')) {
            CREATIVE_COPY -> creative.copy[key]
            CREATIVE_LINK -> creative.links[key]?.transformToAnchorTag()
            // A response field needs a context key that names the option; without one, or for an
            // unknown field, the placeholder stays unresolved.
            CREATIVE_RESPONSE -> contextKey?.let { creative.responseOptions[it] }?.let { option ->
                when (key) {
                    "shortLabel" -> option.shortLabel
                    "longLabel" -> option.longLabel
                    "shortSuccessLabel" -> option.shortSuccessLabel
                    else -> null
                }
            }
            else -> null
        }
    }

    private companion object {
        val PLACEHOLDER = Regex("""%\^([A-Za-z]+)\.([^%^]+)\^%""")
        const val DATA = "DATA"
        const val CREATIVE_COPY = "creativeCopy"
        const val CREATIVE_LINK = "creativeLink"
        const val CREATIVE_RESPONSE = "creativeResponse"
        const val STATE_OFFER_POSITION = "%^STATE.IndicatorPosition^%"
    }
}
