/*
 * Changes the JsonBuilder it is given, so it only takes effect inside a Json builder block.
 */
package com.raltetia.network.di

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings of the JSON that the API's bodies are read and written with: keys the models do not
 * know are skipped, and unset optional fields are left out of requests.
 */
fun networkJsonBuilder(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    // A PrivacyControl with only noTargeting set, for example, is written with just that field.
    builder.explicitNulls = false
}
