/*
 * Registers all three Flutter plugins on one FlutterHost and checks that each plugin's channel
 * answers a method it does not know as not implemented, and that the braintree channel still
 * answers a real call afterwards.
 */
package com.bellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bellevik.flutter_braintree.FlutterBraintreePlugin;
import com.bellevik.flutter_kount.FlutterKountPlugin;
import com.bellevik.flutter_recaptcha.FlutterRecaptchaPlugin;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterPluginsTest {

	@Test
	public void unknownMethodsAnswerNotImplemented() throws Exception {
		FlutterHost host = new FlutterHost();
		host.register(new FlutterBraintreePlugin());
		host.register(new FlutterKountPlugin());
		host.register(new FlutterRecaptchaPlugin());
		for (String channel : new String[] {"flutter_braintree", "flutter_kount", "flutter_recaptcha"}) {
			// get() blocks until each plugin answers, and the channel name serves as the assertion
			// message, so a failure names the plugin.
			assertTrue(channel, host.call(channel, "unknown", null).get().notImplemented);
		}
		// the braintree plugin takes the next call after answering notImplemented
		assertEquals(false, host.call("flutter_braintree", "isGooglePayAvailable",
				Collections.singletonMap("clientToken", "t")).get().value);
	}
}
