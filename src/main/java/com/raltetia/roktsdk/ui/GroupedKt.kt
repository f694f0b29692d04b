/*
 * Shows marketing offers one page at a time inside a NavHost, where a page is a group of
 * viewableItems offers. Grouped looks up the MarketingEntry feature and watches
 * componentState.currentOffer. When it changes, Grouped either calls onNextOffer at once or first
 * fades the page out. onNextOffer replaces the NavHost's current destination with the new group's
 * page and reports NextOfferLoaded. The remembered currentOfferShown, animationState and
 * firstCompose values are shared by the effect, the alpha animation's finish listener and
 * onNextOffer.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.compose.NavHost
import com.raltetia.api.MarketingEntry
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uicomponent.StyleState
import com.raltetia.core.uicomponent.getModifier
import com.raltetia.core.uicomponent.updateTransitionData
import com.raltetia.core.uimodel.AnimationType
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.GroupedUiModel
import com.raltetia.core.uimodel.getViewableItems
import com.raltetia.roktsdk.di.LocalSdkProvider

@Suppress("LongMethod")
@Composable
fun Grouped(
    uiModel: GroupedUiModel,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (BaseContract.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    val roktSdkProvider = LocalSdkProvider.current
    val features = roktSdkProvider.features
    val partnerAppConfigMode = roktSdkProvider.partnerInfo.partnerAppConfigMode

    // Composition fails with IllegalStateException if the provider's feature map has no
    // MarketingEntry.
    val marketingEntry = features[MarketingEntry::class.java] as? MarketingEntry
        ?: throw IllegalStateException("Unable to find '${MarketingEntry::class.java}' feature.")

    // Clamp the index to the available properties
    val selectedIndex = if (breakpointIndex <= (uiModel.properties?.size ?: 0) - 1) {
        // Kept only when it is a valid index: with 3 properties, 1 stays 1, but 5 falls to the
        // next branch and becomes 2. Null or empty properties give 0.
        breakpointIndex
    } else if (!uiModel.properties.isNullOrEmpty()) {
        (uiModel.properties?.size ?: 0) - 1
    } else {
        0
    }

    // The start index of the group now on screen, written only by onNextOffer.
    val currentOfferShown = remember { mutableStateOf(0) }
    // Hide starts a fade-out, and Show fades the page back in.
    val animationState = remember { mutableStateOf(AnimationState.Show) }

    var modifierCarouselItem: Modifier = Modifier
    // Stays true until the effect's first run, which separates the initial sync from later offer
    // changes.
    val firstCompose = remember { mutableStateOf(true) }

    // Runs once on first composition and again each time currentOffer changes.
    LaunchedEffect(componentState.currentOffer) {
        if(!firstCompose.value) {
            if (uiModel.transitionUiModel.enterAnimationType ==
                AnimationType.FadeInOutWithTween && uiModel.transitionUiModel.exitAnimationType ==
                AnimationType.FadeInOutWithTween
            ) {
                // Hide the current item; the next one is shown once the fade-out finishes
                animationState.value = AnimationState.Hide
            } else {
                // Without both fade types, the page changes at once with no animation.
                onNextOffer(
                    breakpointIndex, uiModel,
                    componentState, sdkState, marketingEntry,
                    onEventSent, currentOfferShown
                )
            }
        } else {
            // On the first run there is no animation, and the effect only navigates if the shown
            // group is stale.
            val viewableItems = getViewableItems(breakpointIndex, uiModel.viewableItems)
            // Rounds currentOffer down to its group start: with 2 viewable items and currentOffer
            // 5, 5 - 1 = 4.
            val nextOfferIndex = componentState.currentOffer - (componentState.currentOffer % viewableItems)
            // The initial shown value is 0, so a nonzero group start, such as 4, navigates right
            // away.
            if(nextOfferIndex != currentOfferShown.value) {
                onNextOffer(
                    breakpointIndex, uiModel,
                    componentState, sdkState, marketingEntry,
                    onEventSent, currentOfferShown
                )
            }
            // From now on, changes take the animated or direct path above.
            firstCompose.value = false
        }
    }

    if (uiModel.transitionUiModel.enterAnimationType ==
        AnimationType.FadeInOutWithTween && uiModel.transitionUiModel.exitAnimationType ==
        AnimationType.FadeInOutWithTween
    ) {
        // The alpha drives the swap: a Hide state fades to 0, and only once that fade finishes is
        // the next page loaded and faded back in. Both enter and exit types must be
        // FadeInOutWithTween, otherwise the effect navigates to the next page directly.
        val alpha = animateFloatAsState(
            targetValue = when (animationState.value) {
                AnimationState.Hide -> 0f
                else -> 1f
            },
            animationSpec = tween(uiModel.transitionUiModel.enterDuration, easing = LinearEasing),
            label = "",
            finishedListener = {
                if (animationState.value == AnimationState.Hide) {
                    // Show the next item when the current one is hidden
                    onNextOffer(
                        breakpointIndex, uiModel,
                        componentState, sdkState, marketingEntry,
                        onEventSent, currentOfferShown
                    )
                    // The target goes back to 1, so the new page fades in. The listener fires
                    // again when that ends, but the Hide check stops a second navigation.
                    animationState.value = AnimationState.Show
                }
            }
        )
        // The alpha is applied to the NavHost through modifierCarouselItem, so the whole page
        // fades.
        modifierCarouselItem = modifierCarouselItem.then(
            Modifier.graphicsLayer(
                alpha = alpha.value
            )
        )
    }

    // Nothing here reassigns styleState, so the transition data is always built from the Normal
    // style.
    val styleState by remember { mutableStateOf(StyleState.Normal) }

    // This is null when groupedProperties is missing or has no entry at selectedIndex.
    val defaultModifier = uiModel.groupedProperties?.getOrNull(selectedIndex)?.default

    Box(
        modifier = modifier.then(
            getModifier(
                updateTransitionData(
                    styleState,
                    defaultModifier,
                    uiModel.transitionProperty,
                    componentState.isDarkModeEnabled,
                    uiModel.transitionDuration,
                ),
                componentState.isDarkModeEnabled
            )
        ),
        contentAlignment = uiModel.contentAlignments[selectedIndex].default
    ) {
        // onNextOffer changes pages by popping and navigating on this same navController.
        NavHost(
            navController = sdkState.navController,
            startDestination = marketingEntry.getFeatureRoute(),
            modifier = modifierCarouselItem
        ) {
            // The feature builds its destinations in this NavHost, gets viewableItems for the
            // current breakpoint, and routes its events back through the callback below.
            marketingEntry.composable(
                scope = this,
                navController = sdkState.navController,
                features = features,
                partnerAppConfigMode = partnerAppConfigMode,
                viewableItems = getViewableItems(breakpointIndex, uiModel.viewableItems),
                renderEvent = { onEventSent(it) }
            ) { event ->
                if (event is BaseContract.Event.ResponseButtonSelected) {
                    // Hiding is allowed only when one offer fills the page, e.g. viewableItems 1
                    // gives true and 2 gives false.
                    onEventSent(
                        event.copy(
                            isHideAllowed = getViewableItems(
                                breakpointIndex,
                                uiModel.viewableItems
                            ) == 1
                        )
                    )
                } else {
                    onEventSent(event)
                }
            }
        }
    }

    // Keyed on Unit, so this is sent once each time Grouped enters composition, not when the
    // breakpoint changes.
    LaunchedEffect(Unit) {
        onEventSent(BaseContract.Event.FirstOfferLoaded(getViewableItems(breakpointIndex, uiModel.viewableItems)))
    }
}

/**
 * Computes the page start from currentOffer the same way as the effect, swaps the NavHost
 * destination and records what is shown.
 */
private fun onNextOffer(
    breakpointIndex: Int,
    uiModel: GroupedUiModel,
    componentState: ComponentState,
    sdkState: RoktSdkState,
    marketingEntry: MarketingEntry,
    onEventSent: (BaseContract.Event) -> Unit,
    currentOfferShown: MutableState<Int>
) {
    val viewableItems = getViewableItems(breakpointIndex, uiModel.viewableItems)
    val nextOfferIndex =
        componentState.currentOffer - (componentState.currentOffer % viewableItems)
    // The current page is popped before navigating, so each page replaces the last instead of
    // adding to the back stack.
    sdkState.navController.popBackStack()
    sdkState.navController.navigate(marketingEntry.destination(nextOfferIndex))
    onEventSent(
        BaseContract.Event.NextOfferLoaded(
            nextOfferIndex,
            getViewableItems(breakpointIndex, uiModel.viewableItems)
        )
    )
    // Recording the index lets the first-composition check skip navigating to a page that is
    // already shown.
    currentOfferShown.value = nextOfferIndex
}
