/*
 * Models a serializable layout tree. Each case wraps a column, row or z-stack model whose children
 * are again this sealed type, so nested layouts decode recursively.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class AccessibilityGroupedLayoutChildren {
    /**
     * Each SerialName is the polymorphic discriminator in the encoded data, so renaming one breaks
     * payloads that use the old name.
     */
    @SerialName("Column")
    @Serializable
    public data class Column(public val node: ColumnModel<AccessibilityGroupedLayoutChildren>) :
        AccessibilityGroupedLayoutChildren()

    @SerialName("Row")
    @Serializable
    public data class Row(public val node: RowModel<AccessibilityGroupedLayoutChildren>) :
        AccessibilityGroupedLayoutChildren()

    @SerialName("ZStack")
    @Serializable
    public data class ZStack(public val node: ZStackModel<AccessibilityGroupedLayoutChildren>) :
        AccessibilityGroupedLayoutChildren()
}
