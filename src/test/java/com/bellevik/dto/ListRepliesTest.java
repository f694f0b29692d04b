/*
 * Parses JSON replies that hold arrays through each response class's fromJson and checks the item
 * lists they return: null or missing fields inside items, an array nested inside an item, and an
 * empty array.
 */
package com.bellevik.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellevik.dto.browseTheatre.Data;
import com.bellevik.dto.browseTheatre.ResponseBrowseTheatre;
import com.bellevik.dto.getstubfriends.Friends;
import com.bellevik.dto.getstubfriends.ResponseGetStubFriends;
import com.bellevik.dto.homemarketforstubs.ResponseHomeMarketForStubs;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Replies that carry a list, and the items in them.
 */
public class ListRepliesTest {

	@Test
	public void friendsOffFacebookHaveNoFacebookId() {
		ArrayList<Friends> friends = new ResponseGetStubFriends().fromJson("{\"Friends\":["
				+ "{\"Name\":\"Ann\",\"FBId\":\"1001\"},{\"Name\":\"Bob\",\"FBId\":null},{\"Name\":\"Cy\"}]}")
				.getFriendsArray();

		assertEquals("1001", friends.get(0).getfBId());
		// An explicit null and a missing FBId both end up as a null id, and the item's other
		// fields are still read.
		assertNull(friends.get(1).getfBId());
		assertEquals("Bob", friends.get(1).getName());
		assertNull(friends.get(2).getfBId());
	}

	@Test
	public void aTheatreKeepsItsFeaturesAndPositionAndOneWithoutFeaturesHasNone() {
		ArrayList<Data> theatres = new ResponseBrowseTheatre().fromJson("{\"Data\":["
				+ "{\"TheatreId\":\"610\",\"TheatreName\":\"Empire 25\",\"Address\":\"234 W 42nd St\","
				+ "\"distance\":1.2,\"Latitude\":40.75,\"Longitude\":-73.98,\"MyTheatre\":true,"
				+ "\"Features\":[\"imax\",\"reald3d\"]},{\"TheatreId\":\"611\"}]}").getDataArr();

		Data empire = theatres.get(0);
		assertEquals("610", empire.getTheatreId());
		// A delta of 0 requires the parsed double to match exactly.
		assertEquals(40.75, empire.getLatitude(), 0);
		assertEquals(-73.98, empire.getLongitude(), 0);
		assertTrue(empire.isMyTheatre());
		assertEquals(Arrays.asList("imax", "reald3d"), empire.getFeatures());
		// The second theatre carries only an id, so its features list is null, not empty.
		assertNull(theatres.get(1).getFeatures());
	}

	@Test
	public void anEmptyDataArrayGivesAnEmptyList() {
		// isEmpty() on the result also shows that the list is not null.
		assertTrue(new ResponseHomeMarketForStubs().fromJson("{\"Data\":[]}").getDataArr().isEmpty());
	}
}
