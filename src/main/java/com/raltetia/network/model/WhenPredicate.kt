/*
 * Models a condition as one of six serializable variants, each wrapping one predicate object; when
 * decoding, kotlinx.serialization picks the variant by the serial name stored in the class
 * discriminator.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class WhenPredicate {
    /**
     * These SerialName strings are the wire values, so renaming a Kotlin class keeps the format,
     * but changing a string stops earlier data from decoding into that variant.
     */
    @Serializable
    @SerialName("Breakpoint")
    public data class Breakpoint(val predicate: BreakpointPredicate) : WhenPredicate()

    @Serializable
    @SerialName("StaticBoolean")
    public data class StaticBoolean(val predicate: StaticBooleanPredicate) : WhenPredicate()

    @Serializable
    @SerialName("CreativeCopy")
    public data class CreativeCopy(val predicate: CreativeCopyPredicate) : WhenPredicate()

    @Serializable
    @SerialName("Progression")
    public data class Progression(val predicate: ProgressionPredicate) : WhenPredicate()

    @Serializable
    @SerialName("Position")
    public data class Position(val predicate: PositionPredicate) : WhenPredicate()

    @Serializable
    @SerialName("DarkMode")
    public data class DarkMode(val predicate: DarkModePredicate) : WhenPredicate()
}
