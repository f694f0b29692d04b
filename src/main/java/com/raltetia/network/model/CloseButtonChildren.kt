/*
 * Describes the closed set of node kinds a close button may contain, serialized polymorphically
 * with each subclass's SerialName as its discriminator value.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class CloseButtonChildren {
    /**
     * Containers take CloseButtonChildren as their type argument, so nested children stay limited
     * to these same five kinds.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(val node: ColumnModel<CloseButtonChildren>): CloseButtonChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(val node: RowModel<CloseButtonChildren>): CloseButtonChildren()

    @Serializable
    @SerialName("BasicText")
    public data class BasicText(val node: BasicTextModel): CloseButtonChildren()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(val node: ZStackModel<CloseButtonChildren>): CloseButtonChildren()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(val node: StaticImageModel): CloseButtonChildren()
}
