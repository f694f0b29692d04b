/*
 * Declares the closed set of events nested as BaseContract.Event: singleton objects for signals
 * without data, and data classes for signals that carry ids, counts, flags, responses, URLs or
 * errors.
 */
package com.raltetia.core.ui

class BaseContract {
    /**
     * Because Event is sealed, a when over it can cover every case without an else branch.
     */
    sealed interface Event {
        /**
         * An object is a single instance, so every LayoutLoaded is the same value and compares
         * equal.
         */
        object LayoutLoaded : Event

        object LayoutUnLoaded : Event

        data class OfferVisibilityChanged(val offerId: Int, val visible: Boolean) : Event

        /**
         * viewableItems defaults to 1, so FirstOfferLoaded() equals FirstOfferLoaded(1).
         */
        data class FirstOfferLoaded(val viewableItems: Int = 1) : Event

        data class NextOfferLoaded(val offerId: Int, val viewableItems: Int = 1) : Event

        data class NextOfferProgressed(val offerId: Int, val viewableItems: Int = 1) : Event

        object NoMoreOffers : Event

        object DismissSelection : Event

        object CloseSelection : Event

        object FirstUserInteraction : Event

        data class CustomTabClosed(val moveToNextOffer: Boolean = false) : Event

        object PlacementInteractive : Event

        object PlacementReady : Event

        /**
         * breakpointIndex has no default, so callers must pass it even when it is null; offerId
         * may be omitted.
         */
        data class NavigateToNextOffers(val breakpointIndex: Int?, val offerId: Int? = null) : Event

        data class NavigateToPreviousOffers(val breakpointIndex: Int?) : Event

        data class ResponseButtonSelected(
            val response: ResponseOptionProvider,
            val linkTarget: LinkTarget,
            val moveToNextOffer: Boolean = false,
        ) : Event

        data class ResponseSelectionSuccess(val response: ResponseOptionProvider) : Event

        data class CaptureAttributes(val attributes: Map<String, String>): Event

        data class LoadLayoutExperience(
            val currentLocation: String,
            val isDarkModeEnabled: Boolean,
        ) : Event

        data class LoadSavedLayout(val isDarkModeEnabled: Boolean) : Event

        data class UrlSelection(val url: String, val linkTarget: LinkTarget) : Event

        /**
         * Both flags default to false, so UrlError(e) equals UrlError(e, false, false).
         */
        data class UrlError(val throwable: Throwable, val moveToNextOffer: Boolean = false, val incrementOffer: Boolean = false) : Event

        data class UrlOpenedSuccessfully(val moveToNextOffer: Boolean = false) : Event

        data class BoundingBoxWarning(val type: BoundingBoxWarningType) : Event

        data class SetCustomState(val key: String, val value: Int) : Event

        data class UiException(val throwable: Throwable) : Event
    }
}
