/*
 * Checks how single-value replies parse. A failed login keeps its Result text and has no account.
 * The profile and email-preference replies return their value directly from fromJson and throw
 * JSONException when that field is missing. A push reply counts as successful only when status is
 * true.
 */
package com.bellevik.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bellevik.dto.changeemailpreferences.ResponseChangeEmailPreferences;
import com.bellevik.dto.changeprofile.ResponseChangeProfile;
import com.bellevik.dto.loginstubs.ResponseStubsLogin;
import com.bellevik.dto.push.ResponsePush;

import org.json.JSONException;
import org.junit.Test;

/**
 * Replies that carry a "Result" (or an id or a status) and the error replies beside them.
 */
public class ResultRepliesTest {

	@Test
	public void aFailedLoginKeepsTheServersMessageAndNoAccount() {
		ResponseStubsLogin login = new ResponseStubsLogin().fromJson("{\"Result\":\"Error: Invalid Login\"}");

		assertEquals("Error: Invalid Login", login.getResult());
		assertNull(login.getAccountId());
	}

	@Test
	public void aProfileReplyWithoutProfileIdThrowsSoTheStoredIdStays() throws JSONException {
		// Here fromJson returns the ProfileId itself rather than a response object; the error
		// reply has no ProfileId, so parsing throws before any value is returned.
		assertEquals(4021, new ResponseChangeProfile().fromJson("{\"ProfileId\":4021}"));
		try {
			new ResponseChangeProfile().fromJson("{\"Message\":\"An error has occurred.\"}");
			fail();
		} catch (JSONException expected) {
		}
	}

	@Test
	public void aResultTextReplyWithoutResultThrows() throws JSONException {
		assertEquals("OK", new ResponseChangeEmailPreferences().fromJson("{\"Result\":\"OK\"}"));
		try {
			new ResponseChangeEmailPreferences().fromJson("{\"Message\":\"An error has occurred.\"}");
			fail();
		} catch (JSONException expected) {
		}
	}

	@Test
	public void aPushReplyCountsOnlyWithStatusTrue() {
		assertTrue(new ResponsePush().fromJson("{\"status\":true}").isStatus());
		// A reply with no status field reads as false.
		assertFalse(new ResponsePush().fromJson("{\"error\":\"bad token\"}").isStatus());
	}
}
