package com.cd.sdk.lib.interfaces.analytics;

import com.cd.sdk.lib.models.analytics.AnalyticsEvent;

import java.util.List;
import java.util.Map;

/**
 * Defines a mapper used to determine the GA category, action, and label.
 * There are helper methods that map the category, action, and label values.
 */
public interface IBaseGoogleAnalyticsMapper
{

	/**
	 * One analytics event may yield several GA events, each a map of fields.
	 */
	public List<Map<String, String>> createGAEventFromAnalyticsEvent( AnalyticsEvent analyticsEvent );

	/**
	 * The mapValueFor methods each give one field of the GA event.
	 */
	public String mapValueForAction( AnalyticsEvent analyticsEvent );

	public String mapValueForCategory( AnalyticsEvent analyticsEvent );

	public String mapValueForLabel( AnalyticsEvent analyticsEvent );
}
