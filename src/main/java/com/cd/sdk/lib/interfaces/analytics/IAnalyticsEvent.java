/*
 * Declares an analytics event carrying a Bundle of arguments plus enum-typed action and view
 * category.
 */
package com.cd.sdk.lib.interfaces.analytics;

import android.os.Bundle;

public interface IAnalyticsEvent
{
	public Bundle getArgumentBundle();

	public <T extends Enum<T>> T getAction();

	public <T extends Enum<T>> T getViewCategory();
}
