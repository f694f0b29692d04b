/*
 * Builds the network stack for dependency injection: one shared Json instance, one OkHttpClient
 * and a Retrofit-backed RoktApi that uses both. The client has 30-second connect, read and write
 * timeouts, no cache, and a header interceptor. The header interceptor runs first, followed by any
 * interceptors DebugUtils supplies, in their list order. Each provider is a singleton, so every
 * API call shares the same client and Json configuration.
 */
package com.raltetia.network.di

import android.content.Context
import android.os.Build
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.raltetia.core.di.BaseUrl
import com.raltetia.core.models.PartnerAppConfig
import com.raltetia.core.utilities.Utils
import com.raltetia.network.DebugUtils
import com.raltetia.network.DebugUtilsImpl
import com.raltetia.network.api.RoktApi
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit

@Module
abstract class BaseNetworkModule {
    companion object {
        @Provides
        @Singleton
        fun providesNetworkJson(): Json = Json { networkJsonBuilder(this) }

        @Provides
        @Singleton
        fun providesDebugUtils(debugUtils: DebugUtilsImpl): DebugUtils = debugUtils

        @Provides
        @Singleton
        fun providesOkHttpClient(
            appConfig: PartnerAppConfig,
            debugUtils: DebugUtils,
            context: Context
        ): OkHttpClient {
            // 30.seconds.inWholeSeconds evaluates to 30, so each timeout is 30 seconds.
            // cache(null) keeps the client from storing responses.
            val builder = OkHttpClient.Builder()
                .connectTimeout(30.seconds.inWholeSeconds, TimeUnit.SECONDS)
                .readTimeout(30.seconds.inWholeSeconds, TimeUnit.SECONDS)
                .writeTimeout(30.seconds.inWholeSeconds, TimeUnit.SECONDS)
                .cache(null)
                .addInterceptor(getRequestHeaderInterceptor(appConfig, context))

            // These are added after the header interceptor, so they see requests that already
            // carry the added headers.
            debugUtils.getNetworkInterceptors().forEach {
                builder.addInterceptor(it)
            }

            return builder.build()
        }

        @Provides
        @Singleton
        fun providesRoktApi(
            json: Json,
            okHttpClient: OkHttpClient,
            @BaseUrl baseUrl: String,
        ): RoktApi {
            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(json.asConverterFactory(requireNotNull("application/json".toMediaTypeOrNull())))
                .build()

            return retrofit.create(RoktApi::class.java)
        }

        private fun getRequestHeaderInterceptor(
            appConfig: PartnerAppConfig,
            context: Context
        ): Interceptor =
            object : Interceptor {
                // Runs on every request sent through the shared client.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original: Request = chain.request()
                    val builder: Request.Builder = original.newBuilder()

                    // addHeader appends rather than replaces, so a header the request already has
                    // ends up with two values.
                    builder.addHeader("Accept", "application/json")
                    builder.addHeader("Content-Type", "application/json")
                    // SDK specific headers
                    builder.addHeader("rokt-sdk-version", "4.4.0")
                    builder.addHeader(
                        "rokt-layout-schema-version",
                        "1.10"
                    )
                    // OS specific headers
                    builder.addHeader("rokt-os-type", "Android")
                    builder.addHeader("rokt-os-version", Build.VERSION.RELEASE)
                    builder.addHeader("rokt-device-model", Utils.getDeviceName())
                    // Configuration headers
                    builder.addHeader("rokt-package-name", appConfig.clientPackageName)
                    builder.addHeader("rokt-package-version", appConfig.appVersion)
                    builder.addHeader("rokt-tag-id", appConfig.roktTagId)
                    builder.addHeader("rokt-sdk-framework-type", appConfig.frameworkType)
                    // locales[0] is the primary locale of the current configuration, written in
                    // Locale.toString form, for example en_US.
                    builder.addHeader(
                        "rokt-ui-locale",
                        context.resources.configuration.locales[0].toString()
                    )

                    // The rebuilt request keeps the original URL, method and body; only the
                    // headers differ.
                    return chain.proceed(builder.build())
                }
            }
    }
}
