/*
 * A closed set of three horizontal self-alignments, each a singleton object.
 */
package com.raltetia.core.model.layout

sealed interface HorizontalAlignSelf {
    object Start : HorizontalAlignSelf
    object End : HorizontalAlignSelf
    object Center : HorizontalAlignSelf
}
