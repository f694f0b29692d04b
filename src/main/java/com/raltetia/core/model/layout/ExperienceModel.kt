/*
 * Both experience variants share a session id, token and placement context, and differ only in
 * carrying a placement list or a plugin list.
 */
package com.raltetia.core.model.layout

import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext
import com.raltetia.core.model.plugin.PluginModel

/**
 * The private constructor limits subclasses to these two nested classes, so a when over this type
 * needs only those branches.
 */
sealed class ExperienceModel private constructor(
    val sessionId: String,
    val token: String,
    val placementContext: PlacementContext
) {
    class PlacementExperienceModel(
        sessionId: String,
        token: String,
        placementContext: PlacementContext,
        val placements: List<Placement>
    ): ExperienceModel(sessionId, token, placementContext)

    class LayoutExperienceModel(
        sessionId: String,
        token: String,
        placementContext: PlacementContext,
        val plugins: List<PluginModel>
    ): ExperienceModel(sessionId, token, placementContext)
}
