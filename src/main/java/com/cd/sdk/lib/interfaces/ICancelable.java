package com.cd.sdk.lib.interfaces;

/**
 * Interface that indicates that implementing class can be cancelled
 */
public interface ICancelable
{

	/**
	 * Cancels
	 */
	void cancel();
}
