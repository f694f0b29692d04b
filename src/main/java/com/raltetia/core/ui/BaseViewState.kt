package com.raltetia.core.ui

/**
 * A ViewState that indicates various data-loading states in the system. Empty is the default
 * while an action is being initiated, Success indicates that the action has been completed
 * successfully and returns data of type [T], and Error indicates that the action failed and
 * carries the throwable that caused it.
 */
sealed interface BaseViewState<out T> {
    /**
     * Default state.
     */
    object Empty : BaseViewState<Nothing>

    /**
     * Success state that only needs data.
     */
    data class Success<out T>(val model: T) : BaseViewState<T>

    /**
     * Error state that holds the throwable.
     */
    data class Error(val throwable: Throwable) : BaseViewState<Nothing>

    /**
     * Loading state.
     */
    object Loading : BaseViewState<Nothing>
}
