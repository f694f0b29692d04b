/*
 * Declares where experiences come from; both calls return flows of a nullable ExperienceModel, so
 * callers collect them and must handle null.
 */
package com.raltetia.data.api

import com.raltetia.core.model.layout.ExperienceModel
import kotlinx.coroutines.flow.Flow

/**
 * Fetches the experience for a view and keeps the last one fetched.
 */
interface RoktLayoutRepository {
    fun getExperience(
        viewName: String,
        attributes: Map<String, String>?,
        colorMode: String,
    ): Flow<ExperienceModel?>

    fun getSavedPlacement(): Flow<ExperienceModel?>
}
