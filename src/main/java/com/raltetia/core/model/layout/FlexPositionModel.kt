/*
 * A closed set of three flex positions, each a singleton object.
 */
package com.raltetia.core.model.layout

sealed interface FlexPositionModel {
    object FlexStart: FlexPositionModel
    object FlexEnd: FlexPositionModel
    object Center: FlexPositionModel
}
