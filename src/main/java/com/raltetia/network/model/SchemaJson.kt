/*
 * Holds the shared JsonBuilder settings that both layout schema parsers apply.
 */
package com.raltetia.network.model

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings of the parser for a slot's layout variant schema: node kinds are picked by the "type"
 * key and keys the models do not know are skipped.
 */
fun networkLayoutJsonBuilder(builder: JsonBuilder) {
    // Without this setting, any key the models lack fails the whole decode.
    builder.ignoreUnknownKeys = true
}

/**
 * Settings of the parser for a plugin's outer layout schema; the same as for the layout variants.
 */
fun rootSchemaJsonBuilder(builder: JsonBuilder) {
    // Because of this delegation, a change to the settings above also changes this parser.
    networkLayoutJsonBuilder(builder)
}
