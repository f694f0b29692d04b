/*
 * Declares an advert manager that is initialized for one video and reports its ad breaks through
 * InitListener. It then takes playback state updates and seek requests, and signals ad break and
 * advert starts and ends through AdEventListener.
 */
package com.cd.sdk.lib.interfaces.adverts;

import com.cd.sdk.lib.models.advert.AscAdBreak;
import com.cd.sdk.lib.models.advert.AscAdvert;
import com.cd.sdk.lib.models.playback.AscPlaybackState;

import java.util.List;

public interface IAdvertManager
{
	/**
	 * The trackAdEvents flag travels with initialization; results arrive through the listener, not
	 * a return value.
	 */
	void initialize(String videoId, InitListener listener, boolean trackAdEvents);

	void notifyPlaybackEvents(AscPlaybackState state, Integer totalTimeSeconds);

	long seekTo(long ms);

	void setAdEventListener(AdEventListener adEventListener);

	interface InitListener
	{
		void onInitSuccessful(String videoProgramId, List<AscAdBreak> adBreaks);

		void onInitFailure();
	}

	interface AdEventListener
	{
		void onAdbreakEnd(AscAdBreak adBreak);

		void onAdbreakStart(AscAdBreak leavingAdBreak);

		void onAdvertStart(AscAdvert ad);

		void onAdvertEnd(AscAdvert ad);
	}
}
