/*
 * A single callback that receives the new Location when it changes.
 */
package com.bellevik.listeners;

import android.location.Location;

public interface PaylessLocationListener {

	public void paylessLocationChange(Location location);
	
}
