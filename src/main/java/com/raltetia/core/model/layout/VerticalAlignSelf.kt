/*
 * Closed set of three vertical alignments: Top, Bottom and Center.
 */
package com.raltetia.core.model.layout

public sealed interface VerticalAlignSelf {
    public object Top : VerticalAlignSelf
    public object Bottom : VerticalAlignSelf
    public object Center : VerticalAlignSelf
}
