/*
 * Builds the polymorphic serializer for the sealed OuterLayoutSchemaModel hierarchy from its
 * seventeen subclasses and their serializers. It covers the same kinds as the OuterLayoutChildren
 * and OverlayChildren lists plus BottomSheet and Overlay. Callers obtain it by invoking the object
 * as a function.
 */
package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

/**
 * The opt-in is needed because SealedClassSerializer belongs to the library's internal API.
 */
@OptIn(InternalSerializationApi::class)
internal object OuterLayoutSchemaModelCompanionCachedSerializerDelegate : () -> KSerializer<Any> {
    /**
     * A fresh serializer is built on every invocation, so any reuse has to happen in the caller.
     */
    override fun invoke(): KSerializer<Any> {
        // The first argument becomes the serial name of the resulting descriptor. When decoding,
        // the subclass whose serial name matches the input's type discriminator is chosen, and an
        // unmatched name fails. The class list and the serializer list must keep the same order
        // and length; for example, Overlay sits ninth in both. The cast to KSerializer<Any> is
        // unchecked.
        return SealedClassSerializer(
            "com.raltetia.network.model.OuterLayoutSchemaModel",
            OuterLayoutSchemaModel::class,
            arrayOf<KClass<out OuterLayoutSchemaModel>>(
            com.raltetia.network.model.OuterLayoutSchemaModel.AccessibilityGrouped::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.BasicText::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.BottomSheet::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.CarouselDistribution::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.CloseButton::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.Column::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.GroupedDistribution::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.OneByOneDistribution::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.Overlay::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.ProgressControl::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.ProgressIndicator::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.RichText::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.Row::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.StaticImage::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.StaticLink::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.When::class,
            com.raltetia.network.model.OuterLayoutSchemaModel.ZStack::class
            ),
            arrayOf<KSerializer<out OuterLayoutSchemaModel>>(OuterLayoutSchemaModel.AccessibilityGrouped.serializer(), OuterLayoutSchemaModel.BasicText.serializer(), OuterLayoutSchemaModel.BottomSheet.serializer(), OuterLayoutSchemaModel.CarouselDistribution.serializer(), OuterLayoutSchemaModel.CloseButton.serializer(), OuterLayoutSchemaModel.Column.serializer(), OuterLayoutSchemaModel.GroupedDistribution.serializer(), OuterLayoutSchemaModel.OneByOneDistribution.serializer(), OuterLayoutSchemaModel.Overlay.serializer(), OuterLayoutSchemaModel.ProgressControl.serializer(), OuterLayoutSchemaModel.ProgressIndicator.serializer(), OuterLayoutSchemaModel.RichText.serializer(), OuterLayoutSchemaModel.Row.serializer(), OuterLayoutSchemaModel.StaticImage.serializer(), OuterLayoutSchemaModel.StaticLink.serializer(), OuterLayoutSchemaModel.When.serializer(), OuterLayoutSchemaModel.ZStack.serializer())
        ) as KSerializer<Any>
    }
}
