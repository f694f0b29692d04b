/*
 * Declares a factory that hands out IAdvertManager instances without arguments.
 */
package com.cd.sdk.lib.interfaces.adverts;

public interface IAdvertManagerFactory
{
   IAdvertManager makeAdvertManager();
}
