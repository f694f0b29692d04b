package com.cd.sdk.lib.interfaces;

/**
 * Interface that indicates that implementing interface can refresh content.
 */
public interface IRefreshable
{
	/**
	 * Refreshes the content.
	 */
	void refresh();
}
