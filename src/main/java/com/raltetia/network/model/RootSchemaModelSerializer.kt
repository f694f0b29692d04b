package com.raltetia.network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A custom serializer for [RootSchemaModel] that handles parsing the root JSON schema.
 *
 * The JSON string is decoded with the outer layout schema first and then with the
 * current layout schema, whose result is returned.
 */
internal object RootSchemaModelSerializer : KSerializer<RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings>> {

    /**
     * The same display preset and settings serializers are used by both strategies; only the
     * layout serializer differs.
     */
    private val strategy = RootSchemaModel.serializer(
        LayoutSchemaModel.serializer(),
        LayoutDisplayPreset.serializer(),
        LayoutSettings.serializer()
    )
    private val strategyOld = RootSchemaModel.serializer(
        OuterLayoutSchemaModel.serializer(),
        LayoutDisplayPreset.serializer(),
        LayoutSettings.serializer()
    )

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RootSchemaModel", PrimitiveKind.STRING)

    /**
     * The root schema comes in as a string and is decoded with the root schema parser settings.
     */
    override fun deserialize(decoder: Decoder): RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings> {
        val jsonString = decoder.decodeString()
        val jsonParser =
            kotlinx.serialization.json.Json { rootSchemaJsonBuilder(this) }
        // The old-schema decode result is discarded; only a failure from it has an effect
        jsonParser.decodeFromString(strategyOld, jsonString)
        // Reached only when the outer layout decode above succeeds, so a payload valid for the
        // current schema but not the outer one is rejected.
        return jsonParser.decodeFromString(strategy, jsonString)
    }

    /**
     * Writes the model as an object using the current strategy, not as the string that deserialize
     * reads.
     */
    override fun serialize(
        encoder: Encoder,
        value: RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings>
    ) {
        encoder.encodeSerializableValue(strategy, value)
    }
}
