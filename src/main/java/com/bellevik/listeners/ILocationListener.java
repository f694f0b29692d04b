/*
 * Callbacks that receive either an error with its message or each new location.
 */
package com.bellevik.listeners;

import android.location.Location;

public interface ILocationListener {
	public void error(String error,String message);
	public void newLocationFound(Location loc);

}
