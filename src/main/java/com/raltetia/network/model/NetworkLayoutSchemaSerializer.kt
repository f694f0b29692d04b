package com.raltetia.network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json

/**
 * A custom serializer for [LayoutSchemaModel] that parses the layout schema from a JSON string.
 */
internal object NetworkLayoutSchemaSerializer : KSerializer<LayoutSchemaModel> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NetworkLayoutRootSchema", PrimitiveKind.STRING)

    /**
     * The layout arrives as a JSON string nested in the payload and is parsed again with the
     * layout parser settings.
     */
    override fun deserialize(decoder: Decoder): LayoutSchemaModel {
        val jsonString = decoder.decodeString()
        val jsonParser = Json { networkLayoutJsonBuilder(this) }

        // The variant decode result is discarded; only a failure from it has an effect
        jsonParser.decodeFromString(LayoutVariantSchemaModel.serializer(), jsonString)
        // This runs only if the variant decode above succeeded, so a payload that fails as a
        // variant never produces a layout model.
        return jsonParser.decodeFromString<LayoutSchemaModel>(jsonString)
    }

    /**
     * Encodes as a structured object rather than the string form that deserialize expects, so a
     * round trip does not read back.
     */
    override fun serialize(encoder: Encoder, value: LayoutSchemaModel) {
        encoder.encodeSerializableValue(LayoutSchemaModel.serializer(), value)
    }
}
