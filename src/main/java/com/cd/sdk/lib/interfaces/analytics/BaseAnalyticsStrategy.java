package com.cd.sdk.lib.interfaces.analytics;

import com.cd.sdk.lib.models.analytics.AnalyticsEvent;

/**
 * Defines the outline for an analytics strategy.
 */
public interface BaseAnalyticsStrategy
{
	/**
	 * Shared tag, visible to every implementation as an interface constant.
	 */
	String LOG_TAG = "BaseAnalyticsStrategy";

	/**
	 * Returns true if the event is not a duplicate
	 */
	boolean canPostEvent( AnalyticsEvent event );

	/**
	 * Depending on the analytics, we might want to support de-duping certain events. This should return null if de-duping is not supported.
	 */
	String generateEventIdentifier( AnalyticsEvent event );

	/**
	 * Posts the event to the appropriate analytics implementation.
	 *
	 */
	public void handleEvent( AnalyticsEvent event );

}
