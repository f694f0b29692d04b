/*
 * Parses JSON replies whose content sits under a top-level "response" object and checks what each
 * class's getResponse() returns. That is null when the object is absent; for app configuration,
 * nested banners and a pre-home image; for offers, defaults when fields are missing; and for ads,
 * fields that depend on the redirection type.
 */
package com.bellevik.dto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellevik.dto.ads.Ads;
import com.bellevik.dto.ads.ModulesAds;
import com.bellevik.dto.ads.ResponseAds;
import com.bellevik.dto.appconfig.BannerData;
import com.bellevik.dto.appconfig.Response;
import com.bellevik.dto.appconfig.ResponseAppConfig;
import com.bellevik.dto.offers.ResponseOffers;

import org.junit.Test;

/**
 * The replies that wrap their content in a "response" object: ads, app configuration, offers.
 */
public class WrapperResponsesTest {

	@Test
	public void anErrorReplyWithoutResponseObjectGivesNoResponse() {
		assertNull(new ResponseAds().fromJson("{\"error\":\"unknown method\"}").getResponse());
	}

	@Test
	public void appConfigHandsOnTheBannersAndThePreHomeImage() {
		Response response = new ResponseAppConfig().fromJson("{\"response\":{\"isHomeUpdated\":true,"
				+ "\"homeScreenVersion\":2.5,\"updatedVersion\":1.1,\"preHomeScreen\":{\"image\":\"AQID\"},"
				+ "\"homescreendata\":{\"bannerData\":[{\"id\":4,\"status\":1,\"movieID\":77,"
				+ "\"image\":\"img/77.jpg\",\"title\":\"Arrival\",\"priority\":3}]}}}").getResponse();

		assertTrue(response.isHomeUpdated());
		assertEquals(2.5, response.getHomeScreenVersion(), 0);
		// The preHomeScreen image text is returned as bytes, so the assertion compares arrays
		// rather than strings.
		assertArrayEquals(new byte[] { 1, 2, 3 }, response.getPreHomeScreen().getImage());
		BannerData banner = response.getHomescreendata().getBannerDataList().get(0);
		assertEquals(4, banner.getId());
		assertEquals(77, banner.getMovieID());
		assertEquals("img/77.jpg", banner.getImage());
		assertEquals("Arrival", banner.getTitle());
		assertEquals(3, banner.getPriority());
	}

	@Test
	public void offersWithoutAnOffersArrayGiveAnEmptyListAndTheServerDate() {
		// Written out in full because each package has its own Response class, and the appconfig
		// one is the one imported.
		com.bellevik.dto.offers.Response response = new ResponseOffers()
				.fromJson("{\"response\":{\"currentDate\":1765700000000}}").getResponse();

		// A reply with no offers key still gives a non-null empty list, and currentDate is kept as
		// a long.
		assertTrue(response.getOffers().isEmpty());
		assertEquals(1765700000000L, response.getCurrentDate());
	}

	@Test
	public void adsReadOnlyTheTargetOfTheirRedirectionType() {
		com.bellevik.dto.ads.Response response = new ResponseAds().fromJson("{\"response\":{\"ads\":["
				+ "{\"Uniqueid\":1,\"redirectionType\":2,\"redirectionmodule\":5,\"redirectionurl\":\"http://x/\"},"
				+ "{\"Uniqueid\":2,\"redirectionType\":1,\"redirectionmodule\":5,\"redirectionurl\":\"http://y/\","
				+ "\"image\":\"AQID\",\"imageUrl\":\"ads/2.png\"}]}}").getResponse();

		// The first ad has redirectionType 2, so only its redirectionmodule is kept; its url stays
		// null even though the JSON carries one, and it has no image.
		Ads module = response.getAds().get(0);
		assertEquals(ModulesAds.OFFERS, module.getRedirectionmodule());
		assertNull(module.getRedirectionurl());
		assertNull(module.getImage());
		Ads url = response.getAds().get(1);
		// The second ad has redirectionType 1, so its module reads 0 even though the JSON carries
		// 5, while url, image and imageUrl are all read.
		assertEquals(0, url.getRedirectionmodule());
		assertEquals("http://y/", url.getRedirectionurl());
		assertArrayEquals(new byte[] { 1, 2, 3 }, url.getImage());
		assertEquals("ads/2.png", url.getImageUrl());
	}
}
