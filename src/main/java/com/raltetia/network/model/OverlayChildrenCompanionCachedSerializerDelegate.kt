/*
 * Builds the polymorphic serializer for the sealed OverlayChildren hierarchy, listing the same
 * fifteen kinds as OuterLayoutChildren under OverlayChildren's nested types. Invoking the object
 * returns the serializer, which decodes each entry into the subclass named by its discriminator.
 */
package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

/**
 * The opt-in is required because SealedClassSerializer is internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
internal object OverlayChildrenCompanionCachedSerializerDelegate : () -> KSerializer<Any> {
    /**
     * Nothing is kept between calls; each invocation constructs a new SealedClassSerializer.
     */
    override fun invoke(): KSerializer<Any> {
        // Position links each class to its serializer, so reordering or inserting in only one
        // array pairs classes with the wrong serializers, and a length mismatch is rejected when
        // the serializer is constructed. Subclasses must also have distinct serial names. The
        // result is cast, unchecked, to KSerializer<Any>.
        return SealedClassSerializer(
            "com.raltetia.network.model.OverlayChildren",
            OverlayChildren::class,
            arrayOf<KClass<out OverlayChildren>>(
            com.raltetia.network.model.OverlayChildren.AccessibilityGrouped::class,
            com.raltetia.network.model.OverlayChildren.BasicText::class,
            com.raltetia.network.model.OverlayChildren.CarouselDistribution::class,
            com.raltetia.network.model.OverlayChildren.CloseButton::class,
            com.raltetia.network.model.OverlayChildren.Column::class,
            com.raltetia.network.model.OverlayChildren.GroupedDistribution::class,
            com.raltetia.network.model.OverlayChildren.OneByOneDistribution::class,
            com.raltetia.network.model.OverlayChildren.ProgressControl::class,
            com.raltetia.network.model.OverlayChildren.ProgressIndicator::class,
            com.raltetia.network.model.OverlayChildren.RichText::class,
            com.raltetia.network.model.OverlayChildren.Row::class,
            com.raltetia.network.model.OverlayChildren.StaticImage::class,
            com.raltetia.network.model.OverlayChildren.StaticLink::class,
            com.raltetia.network.model.OverlayChildren.When::class,
            com.raltetia.network.model.OverlayChildren.ZStack::class
            ),
            arrayOf<KSerializer<out OverlayChildren>>(OverlayChildren.AccessibilityGrouped.serializer(), OverlayChildren.BasicText.serializer(), OverlayChildren.CarouselDistribution.serializer(), OverlayChildren.CloseButton.serializer(), OverlayChildren.Column.serializer(), OverlayChildren.GroupedDistribution.serializer(), OverlayChildren.OneByOneDistribution.serializer(), OverlayChildren.ProgressControl.serializer(), OverlayChildren.ProgressIndicator.serializer(), OverlayChildren.RichText.serializer(), OverlayChildren.Row.serializer(), OverlayChildren.StaticImage.serializer(), OverlayChildren.StaticLink.serializer(), OverlayChildren.When.serializer(), OverlayChildren.ZStack.serializer())
        ) as KSerializer<Any>
    }
}
