/*
 * Each test registers a FlutterBraintreePlugin on a fresh FlutterHost and calls it on the
 * "flutter_braintree" channel. BraintreeClient.setAcceptingPayments is static and switches
 * tokenizing from declined to accepted, so tearDown switches it off again for the next test. Every
 * call passes a client token, and a tokenize call succeeds only once payments are accepted.
 */
package com.bellevik.flutter_braintree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.bellevik.FlutterHost;
import com.braintreepayments.api.BraintreeClient;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterBraintreePluginTest {
	private FlutterHost host;

	@Before
	public void setUp() {
		host = new FlutterHost();
		host.register(new FlutterBraintreePlugin());
	}

	@After
	public void tearDown() {
		BraintreeClient.setAcceptingPayments(false);
	}

	/**
	 * Blocks in get() until the plugin answers.
	 */
	private FlutterHost.Reply call(String method, Map<String, ?> arguments) throws InterruptedException {
		return host.call("flutter_braintree", method, arguments).get();
	}

	private static Map<String, Object> token() {
		Map<String, Object> arguments = new HashMap<>();
		arguments.put("clientToken", "sandbox_client_token");
		return arguments;
	}

	@Test
	public void tokenizeCreditCardIsDeclinedUntilTheGatewayAccepts() throws Exception {
		Map<String, String> request = new HashMap<>();
		request.put("cardNumber", "4111 1111 1111 1111");
		request.put("month", "12");
		request.put("year", "2099");
		request.put("cvv", "123");
		Map<String, Object> arguments = token();
		arguments.put("request", request);

		FlutterHost.Reply declined = call("tokenizeCreditCard", arguments);
		assertEquals("braintree_error", declined.errorCode);
		assertEquals("Payment declined", declined.errorMessage);

		BraintreeClient.setAcceptingPayments(true);
		FlutterHost.Reply accepted = call("tokenizeCreditCard", arguments);
		assertNull(accepted.errorCode);
		// The value doubles as the assertion message, so an unexpected token is shown in the
		// failure.
		assertTrue(String.valueOf(accepted.value), ((String) accepted.value).startsWith("tokencc_"));
	}

	@Test
	public void venmoNeedsTheAppAndTheGateway() throws Exception {
		assertEquals(false, call("isVenmoAvailable", token()).value);
		assertEquals("Venmo is not installed", call("tokenizeVenmo", token()).errorMessage);

		PackageInfo venmo = new PackageInfo();
		venmo.packageName = "com.venmo";
		// After a package with the name the plugin checks for is installed, isVenmoAvailable
		// answers true, but tokenizing still fails until payments are accepted.
		shadowOf(host.activity.getPackageManager()).installPackage(venmo);
		assertEquals(true, call("isVenmoAvailable", token()).value);
		assertEquals("Payment declined", call("tokenizeVenmo", token()).errorMessage);
		BraintreeClient.setAcceptingPayments(true);
		assertTrue(((String) call("tokenizeVenmo", token()).value).startsWith("tokenvenmo_"));
	}

	@Test
	public void openVenmoAppPageInAppStoreOpensTheStoreAndFreesThePlugin() throws Exception {
		FlutterHost.Reply store = host.call("flutter_braintree", "openVenmoAppPageInAppStore", token());
		// answered is read without waiting in get(), so the reply must already be there when call
		// returns.
		assertTrue(store.answered);
		assertEquals("https://play.google.com/store/apps/details?id=com.venmo",
				host.opened.get(0).getDataString());
		// This later call is still answered, which shows that the plugin takes calls again after
		// opening the store.
		assertEquals(false, call("isVenmoAvailable", token()).value);
	}

	@Test
	public void aCallWhileDetachedFromTheActivityIsAnsweredAndFreesThePlugin() throws Exception {
		FlutterBraintreePlugin plugin = new FlutterBraintreePlugin();
		host.register(plugin);
		// After detaching for a configuration change the plugin has no activity, so the next call
		// answers with error code no_activity; reattaching with a binding on the host's activity
		// brings back normal answers.
		plugin.onDetachedFromActivityForConfigChanges();
		assertEquals("no_activity", call("isVenmoAvailable", token()).errorCode);
		plugin.onReattachedToActivityForConfigChanges(new ActivityPluginBinding(host.activity));
		assertEquals(false, call("isVenmoAvailable", token()).value);
	}
}
