/*
 * Shows a marketing offer screen for one offer id. Each overload reads the data, common and
 * plugin-id providers from composition locals, builds a DaggerMarketingOfferComponent with them
 * and the offer id, and passes its view model factory to Inject. Inside Inject it gets a
 * MarketingOfferViewModel whose key combines pluginId and offerId, and shows MarketingOfferScreen
 * with the caller's callbacks.
 */
package com.raltetia.marketing.impl

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raltetia.api.MarketingEntry
import com.raltetia.core.compose.FeatureEntry
import com.raltetia.core.di.Inject
import com.raltetia.core.di.SdkScoped
import com.raltetia.core.di.daggerViewModel
import com.raltetia.core.di.localCommonProvider
import com.raltetia.core.di.localPluginIdProvider
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.BaseContract
import com.raltetia.data.api.localDataProvider
import com.raltetia.marketing.impl.di.DaggerMarketingOfferComponent
import com.raltetia.marketing.impl.ui.MarketingOfferScreen
import com.raltetia.marketing.impl.ui.MarketingOfferViewModel
import javax.inject.Inject

@SdkScoped
class MarketingEntryImpl @Inject constructor() : MarketingEntry() {
    @Composable
    override fun Composable(
        navController: NavHostController,
        features: Map<Class<out FeatureEntry>, FeatureEntry>,
        partnerAppConfigMode: PartnerAppConfigMode?,
        backStackEntry: NavBackStackEntry,
        position: Int,
        onFeatureDone: (customState: Boolean) -> Unit,
        onEventSent: (BaseContract.Event) -> Unit
    ) {
        // Composition locals can be read only during composition, so the providers are read here
        // rather than inside the factory call.
        val dataProvider = localDataProvider.current
        val commonProvider = localCommonProvider.current
        val pluginId = localPluginIdProvider.current
        // Offer id from the navigation arguments, shifted by the position
        val offerId =
            backStackEntry.arguments?.getInt("offerId")!! + position
        // Here offerId is the navigation argument plus position, so an argument of 3 at position 2
        // gives 5. The !! throws when the entry has no arguments bundle, and Bundle.getInt gives 0
        // when the key is absent.
        Inject(
            factory = DaggerMarketingOfferComponent.factory().create(
                dataProvider = dataProvider,
                commonProvider = commonProvider,
                offerId = offerId,
                pluginId = pluginId
            ).viewModelFactory
        ) {
            // Because offerId is part of the key, different offers under the same plugin ask
            // daggerViewModel for different keys.
            val key = pluginId + offerId
            val marketingOfferViewModel =
                daggerViewModel<MarketingOfferViewModel>(key = key)
            // The lambdas only forward each value to the caller's onFeatureDone and onEventSent.
            MarketingOfferScreen(
                marketingOfferViewModel,
                partnerAppConfigMode,
                { onFeatureDone(it) },
                { onEventSent(it) }
            )
        }
    }

    /**
     * Takes offerId directly, with no navigation entry and no position shift.
     */
    @Composable
    override fun Composable(
        offerId: Int,
        partnerAppConfigMode: PartnerAppConfigMode?,
        onFeatureDone: (customState: Boolean) -> Unit,
        onEventSent: (BaseContract.Event) -> Unit
    ) {
        val dataProvider = localDataProvider.current
        val commonProvider = localCommonProvider.current
        val pluginId = localPluginIdProvider.current
        Inject(
            factory = DaggerMarketingOfferComponent.factory().create(
                dataProvider = dataProvider,
                commonProvider = commonProvider,
                offerId = offerId,
                pluginId = pluginId
            ).viewModelFactory
        ) {
            // Built the same way as the key in the first overload.
            val key = pluginId + offerId
            val marketingOfferViewModel =
                daggerViewModel<MarketingOfferViewModel>(
                    key = key
                )
            MarketingOfferScreen(
                marketingOfferViewModel,
                partnerAppConfigMode,
                { onFeatureDone(it) },
                { onEventSent(it) }
            )
        }
    }
}
