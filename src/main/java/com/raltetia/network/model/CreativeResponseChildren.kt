/*
 * Decodes a polymorphic child node by its serial name and wraps the decoded model in the matching
 * subclass. Column, Row and ZStack carry models typed on this same class, so their children are
 * limited to these seven kinds at every depth.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Node kinds allowed inside a creative response button; containers nest the same kinds.
 */
@Serializable
sealed class CreativeResponseChildren {
    /**
     * The JSON discriminator must hold exactly this serial name, so renaming it stops existing
     * JSON from decoding.
     */
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<CreativeResponseChildren>) : CreativeResponseChildren()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<CreativeResponseChildren>) : CreativeResponseChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<CreativeResponseChildren>) : CreativeResponseChildren()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel) : CreativeResponseChildren()

    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel) : CreativeResponseChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel) : CreativeResponseChildren()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel) : CreativeResponseChildren()
}
