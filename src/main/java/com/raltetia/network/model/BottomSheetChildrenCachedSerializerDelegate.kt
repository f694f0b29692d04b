/*
 * Each call returns a new sealed-class serializer, named by the given serial name, that picks the
 * serializer for each value's subtype. The two arrays pair up by position, so the n-th class goes
 * with the n-th serializer. A new subtype must go at the same index in both arrays, and if the
 * arrays differ in length, building the serializer throws.
 */
package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer for BottomSheetChildren over all of its known subtypes.
@OptIn(InternalSerializationApi::class)
internal object BottomSheetChildrenCachedSerializerDelegate : () -> KSerializer<Any> {
    /**
     * This cast is unchecked: it widens the serializer from BottomSheetChildren to Any, so
     * encoding a value that is not one of the listed subtypes fails only at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer("com.raltetia.network.model.BottomSheetChildren", BottomSheetChildren::class, arrayOf(BottomSheetChildren.AccessibilityGrouped::class, BottomSheetChildren.BasicText::class, BottomSheetChildren.CarouselDistribution::class, BottomSheetChildren.CloseButton::class, BottomSheetChildren.Column::class, BottomSheetChildren.GroupedDistribution::class, BottomSheetChildren.OneByOneDistribution::class, BottomSheetChildren.ProgressControl::class, BottomSheetChildren.ProgressIndicator::class, BottomSheetChildren.RichText::class, BottomSheetChildren.Row::class, BottomSheetChildren.StaticImage::class, BottomSheetChildren.StaticLink::class, BottomSheetChildren.When::class, BottomSheetChildren.ZStack::class), arrayOf(BottomSheetChildren.AccessibilityGrouped.serializer(), BottomSheetChildren.BasicText.serializer(), BottomSheetChildren.CarouselDistribution.serializer(), BottomSheetChildren.CloseButton.serializer(), BottomSheetChildren.Column.serializer(), BottomSheetChildren.GroupedDistribution.serializer(), BottomSheetChildren.OneByOneDistribution.serializer(), BottomSheetChildren.ProgressControl.serializer(), BottomSheetChildren.ProgressIndicator.serializer(), BottomSheetChildren.RichText.serializer(), BottomSheetChildren.Row.serializer(), BottomSheetChildren.StaticImage.serializer(), BottomSheetChildren.StaticLink.serializer(), BottomSheetChildren.When.serializer(), BottomSheetChildren.ZStack.serializer())) as KSerializer<Any>
}
