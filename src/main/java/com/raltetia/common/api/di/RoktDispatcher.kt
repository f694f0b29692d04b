/*
 * A qualifier whose enum argument picks the IO or the Main dispatcher binding. Runtime retention
 * lets the injector read it.
 */
package com.raltetia.common.api.di

import javax.inject.Qualifier

/**
 * Names which of the SDK's coroutine dispatchers is injected.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RoktDispatcher(val dispatcher: RoktDispatchers)

enum class RoktDispatchers {
    IO,
    Main,
}
