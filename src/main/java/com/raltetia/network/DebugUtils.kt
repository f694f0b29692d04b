/*
 * Declares one call that returns OkHttp interceptors, so their source can be swapped by injection.
 */
package com.raltetia.network

import okhttp3.Interceptor

/**
 * Supplies the interceptors that debug builds add to the HTTP client after the header interceptor.
 */
interface DebugUtils {
    fun getNetworkInterceptors(): List<Interceptor>
}
