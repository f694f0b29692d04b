/*
 * Forwards each call to the injected RoktApi, passing the session id first; only getExperience
 * adds logic, checking success and copying a response header onto the parsed body.
 */
package com.raltetia.network

import com.raltetia.network.api.LayoutRequest
import com.raltetia.network.api.NetworkInitResponse
import com.raltetia.network.api.RoktApi
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.event.NetworkEventRequest
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response

@Singleton
class RoktNetworkDataSourceImpl @Inject constructor(private val roktApi: RoktApi) : RoktNetworkDataSource {
    companion object {
        /**
         * Header read into experienceTypeHeader; when the header is absent, the field gets null.
         */
        private const val ROKT_EXPERIENCE_TYPE = "rokt-experience-type"
    }

    override suspend fun getExperience(layoutRequest: LayoutRequest, sessionId: String): NetworkExperienceResponse {
        val response = roktApi.experience(sessionId, layoutRequest)
        // The header is set on the body before success is checked, so a failed reply with a body,
        // such as a 500, is still tagged. takeIf then turns it into null, and error throws
        // IllegalStateException with response.message(); a successful reply with no body fails the
        // same way.
        return response.body()?.apply {
            this.experienceTypeHeader = response.headers()[ROKT_EXPERIENCE_TYPE]
        }.takeIf { response.isSuccessful } ?: error(response.message())
    }

    override suspend fun postEvents(eventRequests: List<NetworkEventRequest>, sessionId: String) {
        roktApi.postEvents(sessionId, eventRequests)
    }

    override suspend fun postDiagnostics(diagnosticRequest: NetworkDiagnosticRequest, sessionId: String) {
        roktApi.postDiagnostics(sessionId, diagnosticRequest)
    }

    override suspend fun init() = roktApi.init()

    override suspend fun getCustomFont(customFontUrl: String): ResponseBody = roktApi.getCustomFont(customFontUrl)

    override suspend fun getRoktIcons(roktIconsUrl: String): Response<Void> = roktApi.getRoktIcons(roktIconsUrl)
}
