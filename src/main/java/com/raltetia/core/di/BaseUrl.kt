package com.raltetia.core.di

import javax.inject.Qualifier

/**
 * Marks the base address of the offer API that the network module hands to Retrofit.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl
