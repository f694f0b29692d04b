/*
 * Takes one plugin instance on the "flutter_recaptcha" channel through its required order. execute
 * before init is refused with NOT_INITIALIZED, init with a malformed site key fails with code "1",
 * init with a well-formed key succeeds, and only then does execute return a token.
 */
package com.bellevik.flutter_recaptcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bellevik.FlutterHost;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterRecaptchaPluginTest {

	@Test
	public void executeNeedsInit() throws Exception {
		FlutterHost host = new FlutterHost();
		host.register(new FlutterRecaptchaPlugin());

		FlutterHost.Reply early = host.call("flutter_recaptcha", "execute",
				Collections.singletonMap("actionType", "login")).get();
		assertEquals("NOT_INITIALIZED", early.errorCode);

		FlutterHost.Reply badKey = host.call("flutter_recaptcha", "init",
				Collections.singletonMap("siteKey", "not a key")).get();
		// A failed init does not stop a later init on the same instance from succeeding.
		assertEquals("1", badKey.errorCode);

		FlutterHost.Reply init = host.call("flutter_recaptcha", "init",
				Collections.singletonMap("siteKey", "6LcTestSiteKey_0123456789abcdefghijklmno")).get();
		assertNull(init.errorCode);

		FlutterHost.Reply token = host.call("flutter_recaptcha", "execute",
				Collections.singletonMap("actionType", "login")).get();
		assertNull(token.errorCode);
		// The token is only checked to be a non-empty string; its content is not compared.
		assertFalse(((String) token.value).isEmpty());
	}
}
