package com.cd.sdk.lib.interfaces;

/**
 * Interface that indicates that concrete implementer is specific translator that can translate one type into another.
 */
public interface ITranslator<P, R>
{
	/**
	 * Translates object of one type into another.
	 *
	 * @param toTranslate the object to translate
	 */
	R translate( P toTranslate );
}
