/*
 * Builds the polymorphic serializer for the sealed OuterLayoutChildren hierarchy by pairing its
 * fifteen subclasses with their generated serializers, so each value is encoded and decoded as its
 * concrete subclass. The object is itself a zero-argument function, so a caller gets the
 * serializer by invoking it.
 */
package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

/**
 * SealedClassSerializer is marked internal in kotlinx.serialization, so constructing it directly
 * needs this opt-in.
 */
@OptIn(InternalSerializationApi::class)
internal object OuterLayoutChildrenCompanionCachedSerializerDelegate : () -> KSerializer<Any> {
    /**
     * Each call constructs a new serializer instance, and nothing here stores the result between
     * calls.
     */
    override fun invoke(): KSerializer<Any> {
        // The two arrays are matched by index, so a subclass added to one list must go at the same
        // position in the other. The serializer rejects arrays of different lengths and subclasses
        // whose serial names repeat. The unchecked cast to KSerializer<Any> lets the result
        // satisfy the function type.
        return SealedClassSerializer(
            "com.raltetia.network.model.OuterLayoutChildren",
            OuterLayoutChildren::class,
            arrayOf<KClass<out OuterLayoutChildren>>(
            com.raltetia.network.model.OuterLayoutChildren.AccessibilityGrouped::class,
            com.raltetia.network.model.OuterLayoutChildren.BasicText::class,
            com.raltetia.network.model.OuterLayoutChildren.CarouselDistribution::class,
            com.raltetia.network.model.OuterLayoutChildren.CloseButton::class,
            com.raltetia.network.model.OuterLayoutChildren.Column::class,
            com.raltetia.network.model.OuterLayoutChildren.GroupedDistribution::class,
            com.raltetia.network.model.OuterLayoutChildren.OneByOneDistribution::class,
            com.raltetia.network.model.OuterLayoutChildren.ProgressControl::class,
            com.raltetia.network.model.OuterLayoutChildren.ProgressIndicator::class,
            com.raltetia.network.model.OuterLayoutChildren.RichText::class,
            com.raltetia.network.model.OuterLayoutChildren.Row::class,
            com.raltetia.network.model.OuterLayoutChildren.StaticImage::class,
            com.raltetia.network.model.OuterLayoutChildren.StaticLink::class,
            com.raltetia.network.model.OuterLayoutChildren.When::class,
            com.raltetia.network.model.OuterLayoutChildren.ZStack::class
            ),
            arrayOf<KSerializer<out OuterLayoutChildren>>(OuterLayoutChildren.AccessibilityGrouped.serializer(), OuterLayoutChildren.BasicText.serializer(), OuterLayoutChildren.CarouselDistribution.serializer(), OuterLayoutChildren.CloseButton.serializer(), OuterLayoutChildren.Column.serializer(), OuterLayoutChildren.GroupedDistribution.serializer(), OuterLayoutChildren.OneByOneDistribution.serializer(), OuterLayoutChildren.ProgressControl.serializer(), OuterLayoutChildren.ProgressIndicator.serializer(), OuterLayoutChildren.RichText.serializer(), OuterLayoutChildren.Row.serializer(), OuterLayoutChildren.StaticImage.serializer(), OuterLayoutChildren.StaticLink.serializer(), OuterLayoutChildren.When.serializer(), OuterLayoutChildren.ZStack.serializer())
        ) as KSerializer<Any>
    }
}
