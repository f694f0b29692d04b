/*
 * Injectable implementation that always returns an empty interceptor list.
 */
package com.raltetia.network

import javax.inject.Inject
import okhttp3.Interceptor

/**
 * The release set: no debug interceptors.
 */
class DebugUtilsImpl @Inject constructor() : DebugUtils {
    override fun getNetworkInterceptors(): List<Interceptor> = emptyList()
}
