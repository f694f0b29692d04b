/*
 * Supplies the kotlinx.serialization serializer for the sealed LayoutSchemaModel hierarchy as a
 * no-argument function object that callers invoke to get it. The serializer is built by hand from
 * two parallel arrays. Encoding writes each subclass under its own serial name, and decoding uses
 * that name to pick the subclass serializer. Adding a subclass means extending both arrays at the
 * same position.
 */
package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * SealedClassSerializer is marked as internal serialization API, so constructing it directly needs
 * this opt-in or the compiler reports the use.
 */
@OptIn(InternalSerializationApi::class)
internal object CachedSerializerDelegate : () -> KSerializer<LayoutSchemaModel> {
    /**
     * Each call constructs a new SealedClassSerializer, and nothing here keeps the result. The
     * arrays are matched by index, so the third class, BottomSheet, is handled by the third
     * serializer. Arrays of different lengths make the constructor throw IllegalArgumentException.
     * Decoding a discriminator that names none of these subclasses fails with a
     * SerializationException.
     */
    override fun invoke(): KSerializer<LayoutSchemaModel> =
        SealedClassSerializer(
            "com.raltetia.network.model.LayoutSchemaModel",
            LayoutSchemaModel::class,
            arrayOf(
                LayoutSchemaModel.AccessibilityGrouped::class,
                LayoutSchemaModel.BasicText::class,
                LayoutSchemaModel.BottomSheet::class,
                LayoutSchemaModel.CarouselDistribution::class,
                LayoutSchemaModel.CloseButton::class,
                LayoutSchemaModel.Column::class,
                LayoutSchemaModel.CreativeResponse::class,
                LayoutSchemaModel.DataImage::class,
                LayoutSchemaModel.GroupedDistribution::class,
                LayoutSchemaModel.OneByOneDistribution::class,
                LayoutSchemaModel.Overlay::class,
                LayoutSchemaModel.ProgressControl::class,
                LayoutSchemaModel.ProgressIndicator::class,
                LayoutSchemaModel.RichText::class,
                LayoutSchemaModel.Row::class,
                LayoutSchemaModel.StaticImage::class,
                LayoutSchemaModel.StaticLink::class,
                LayoutSchemaModel.When::class,
                LayoutSchemaModel.ZStack::class
            ),
            arrayOf(
                LayoutSchemaModel.AccessibilityGrouped.serializer(),
                LayoutSchemaModel.BasicText.serializer(),
                LayoutSchemaModel.BottomSheet.serializer(),
                LayoutSchemaModel.CarouselDistribution.serializer(),
                LayoutSchemaModel.CloseButton.serializer(),
                LayoutSchemaModel.Column.serializer(),
                LayoutSchemaModel.CreativeResponse.serializer(),
                LayoutSchemaModel.DataImage.serializer(),
                LayoutSchemaModel.GroupedDistribution.serializer(),
                LayoutSchemaModel.OneByOneDistribution.serializer(),
                LayoutSchemaModel.Overlay.serializer(),
                LayoutSchemaModel.ProgressControl.serializer(),
                LayoutSchemaModel.ProgressIndicator.serializer(),
                LayoutSchemaModel.RichText.serializer(),
                LayoutSchemaModel.Row.serializer(),
                LayoutSchemaModel.StaticImage.serializer(),
                LayoutSchemaModel.StaticLink.serializer(),
                LayoutSchemaModel.When.serializer(),
                LayoutSchemaModel.ZStack.serializer()
            )
        )
}
