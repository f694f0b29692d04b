/*
 * Declares the Retrofit endpoints for experiences, events, diagnostics, init, and font and icon
 * downloads; the three posting calls send the session id header.
 */
package com.raltetia.network.api

import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.event.NetworkEventRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The offer API, relative to the base address; the session id travels in a header.
 */
interface RoktApi {
    /**
     * Wrapping the result in Response lets the caller read the status and error body instead of
     * catching an exception for a non-success code.
     */
    @POST("v1/experiences")
    suspend fun experience(
        @Header(SESSION_ID_HEADER) sessionId: String,
        @Body layoutRequest: LayoutRequest,
    ): Response<NetworkExperienceResponse>

    @POST("v1/events")
    suspend fun postEvents(
        @Header(SESSION_ID_HEADER) sessionId: String,
        @Body eventRequests: List<NetworkEventRequest>,
    ): Response<Unit>

    @POST("v1/diagnostics")
    suspend fun postDiagnostics(
        @Header(SESSION_ID_HEADER) sessionId: String,
        @Body diagnosticRequest: NetworkDiagnosticRequest,
    ): Response<Unit>

    /**
     * Returns the bare body, so a non-success status surfaces as an HttpException from the suspend
     * call.
     */
    @GET("v1/init")
    suspend fun init(): NetworkInitResponse

    /**
     * The Url parameter replaces the relative path, so a full address reaches the server as given.
     */
    @GET
    suspend fun getCustomFont(@Url customFontUrl: String): ResponseBody

    @GET
    suspend fun getRoktIcons(@Url roktIconsUrl: String): Response<Void>

    companion object {
        const val SESSION_ID_HEADER = "rokt-session-id"
    }
}
