/*
 * Calls collectDeviceData on the "flutter_kount" channel twice, with the same arguments apart from
 * the session id: a well-formed id is returned as the reply value, and a malformed one gives a
 * kount_error reply.
 */
package com.bellevik.flutter_kount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bellevik.FlutterHost;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterKountPluginTest {

	@Test
	public void collectDeviceDataAnswersTheSessionOrAKountError() throws Exception {
		FlutterHost host = new FlutterHost();
		host.register(new FlutterKountPlugin());
		Map<String, Object> arguments = new HashMap<>();
		arguments.put("sessionId", "a1b2c3d4e5f60718293a4b5c6d7e8f90");
		// merchantId is passed as an Integer, not as a string.
		arguments.put("merchantId", 100100);
		arguments.put("kountTestEnvironment", true);
		arguments.put("debugMode", false);

		FlutterHost.Reply collected = host.call("flutter_kount", "collectDeviceData", arguments).get();
		assertNull(collected.errorCode);
		assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f90", collected.value);

		// Only sessionId changes, so the error can come only from checking the session id.
		arguments.put("sessionId", "not a session");
		FlutterHost.Reply failed = host.call("flutter_kount", "collectDeviceData", arguments).get();
		assertEquals("kount_error", failed.errorCode);
		assertEquals("Session id is invalid", failed.errorMessage);
	}
}
