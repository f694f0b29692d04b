package com.cd.sdk.lib.interfaces;

import android.content.Context;

/**
 * Interface that indicates that implementing class can be initialized
 */
public interface IInitializable
{
	/** Initializes the class. */
	void initialize( Context context );

}
