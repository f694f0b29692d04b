/*
 * Describes the node kinds a bottom sheet's content tree can hold, for encoding and decoding with
 * kotlinx.serialization. Each variant wraps one model in `node`. Its SerialName is the
 * discriminator value that selects that variant, so renaming one changes the accepted wire format.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class BottomSheetChildren {
    /**
     * Column, Row, ZStack and When use BottomSheetChildren as their child type, so the same set of
     * variants can nest at any depth.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(val node: ColumnModel<BottomSheetChildren>) : BottomSheetChildren()

    /**
     * Children switch to AccessibilityGroupedLayoutChildren here, so inside this group only that
     * type's variants decode.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : BottomSheetChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(val node: RowModel<BottomSheetChildren>) : BottomSheetChildren()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(val node: ZStackModel<BottomSheetChildren>) : BottomSheetChildren()

    /**
     * The model has no child type parameter, as with RichText, StaticImage, ProgressIndicator and
     * the distribution variants.
     */
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(val node: BasicTextModel) : BottomSheetChildren()

    @Serializable
    @SerialName("RichText")
    public data class RichText(val node: RichTextModel) : BottomSheetChildren()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(val node: StaticImageModel) : BottomSheetChildren()

    /**
     * StaticLink, ProgressControl and CloseButton also limit their children to their own child
     * types.
     */
    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(val node: StaticLinkModel<StaticLinkChildren>) : BottomSheetChildren()

    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(val node: ProgressControlModel<ProgressControlChildren>) : BottomSheetChildren()

    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(val node: ProgressIndicatorModel) : BottomSheetChildren()

    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(val node: CarouselDistributionModel) : BottomSheetChildren()

    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(val node: GroupedDistributionModel) : BottomSheetChildren()

    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(val node: OneByOneDistributionModel) : BottomSheetChildren()

    @Serializable
    @SerialName("When")
    public data class When(val node: WhenModel<BottomSheetChildren>) : BottomSheetChildren()

    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(val node: CloseButtonModel<CloseButtonChildren>) : BottomSheetChildren()
}
