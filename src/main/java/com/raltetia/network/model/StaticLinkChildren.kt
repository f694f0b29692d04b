/*
 * Models the node kinds allowed under a static link as a sealed hierarchy that
 * kotlinx.serialization encodes polymorphically, while Column, Row and ZStack wrap models typed by
 * this same class, so children nest into trees.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class StaticLinkChildren {
    /**
     * Each SerialName is the type value written into encoded data, so renaming one breaks decoding
     * of existing payloads.
     */
    @SerialName("Column")
    @Serializable
    public data class Column(val node: ColumnModel<StaticLinkChildren>) : StaticLinkChildren()

    @SerialName("Row")
    @Serializable
    public data class Row(val node: RowModel<StaticLinkChildren>) : StaticLinkChildren()

    @SerialName("ZStack")
    @Serializable
    public data class ZStack(val node: ZStackModel<StaticLinkChildren>) : StaticLinkChildren()

    @SerialName("StaticImage")
    @Serializable
    public data class StaticImage(val node: StaticImageModel) : StaticLinkChildren()

    @SerialName("BasicText")
    @Serializable
    public data class BasicText(val node: BasicTextModel) : StaticLinkChildren()
}
