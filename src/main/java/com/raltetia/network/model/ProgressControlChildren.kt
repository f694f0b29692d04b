/*
 * Decodes a child node of a progress control by its serial name into the subclass that wraps the
 * model. Container models are typed on this class, so nested children are limited to these five
 * kinds. RichText and DataImage are accepted by CreativeResponseChildren but fail to decode here.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Node kinds allowed inside a progress control; containers nest the same kinds.
 */
@Serializable
sealed class ProgressControlChildren {
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<ProgressControlChildren>) : ProgressControlChildren()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<ProgressControlChildren>) : ProgressControlChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<ProgressControlChildren>) : ProgressControlChildren()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel) : ProgressControlChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel) : ProgressControlChildren()
}
