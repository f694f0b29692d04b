/*
 * Suspending network source that fetches an experience for a layout request, posts events and
 * diagnostics under a session id, runs init, and downloads a custom font or checks icons by full
 * URL.
 */
package com.raltetia.network

import com.raltetia.network.api.LayoutRequest
import com.raltetia.network.api.NetworkInitResponse
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.event.NetworkEventRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Url

interface RoktNetworkDataSource {
    suspend fun getExperience(layoutRequest: LayoutRequest, sessionId: String): NetworkExperienceResponse

    suspend fun postEvents(eventRequests: List<NetworkEventRequest>, sessionId: String)

    suspend fun postDiagnostics(diagnosticRequest: NetworkDiagnosticRequest, sessionId: String)

    suspend fun init(): NetworkInitResponse

    suspend fun getCustomFont(@Url customFontUrl: String): ResponseBody

    /**
     * Response<Void> gives status and headers without decoding a body.
     */
    suspend fun getRoktIcons(@Url roktIconsUrl: String): Response<Void>
}
