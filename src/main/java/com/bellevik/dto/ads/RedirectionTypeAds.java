package com.bellevik.dto.ads;

/**
 * Redirection type of ads
 *
 */
public interface RedirectionTypeAds
{
	/**
	 * These codes tell whether an ad opens a URL or one of the ModulesAds screens.
	 */
	int URL = 1;
	int MODULE = 2;
}
