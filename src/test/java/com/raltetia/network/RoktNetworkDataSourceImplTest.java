/*
 * Decodes experience replies through the network module's real Json, OkHttp client and API against
 * a local HttpServer. On each request the handler records the session and tag headers, drains the
 * body and answers with a layouts reply. That reply is rebuilt from the current variant and status
 * fields, so a test can change them between fetches. fetch calls getExperience with session "s-1"
 * under runBlocking. Tests cover the headers the client adds, decoding of string-embedded schemas
 * into nested trees, and the exceptions surfaced for bad JSON and an error status.
 */
package com.raltetia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raltetia.core.models.PartnerAppConfig;
import com.raltetia.network.api.LayoutRequest;
import com.raltetia.network.api.RoktApi;
import com.raltetia.network.di.BaseNetworkModule;
import com.raltetia.network.model.LayoutSchemaModel;
import com.raltetia.network.model.NetworkExperienceResponse;
import com.raltetia.network.model.NetworkPluginConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * RoktNetworkDataSourceImpl over the network module's Retrofit client against a local server that
 * answers the experience call with a layouts reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoktNetworkDataSourceImplTest {

	/**
	 * Two levels of nesting: a Column holding a text and a Row of two texts. The breakpoints sit
	 * beside the layout.
	 */
	private static final String OUTER = "{\"layout\":{\"type\":\"Column\",\"node\":{\"children\":["
			+ "{\"type\":\"BasicText\",\"node\":{\"value\":\"Today's offer\"}},"
			+ "{\"type\":\"Row\",\"node\":{\"children\":[{\"type\":\"BasicText\",\"node\":{\"value\":\"left\"}},"
			+ "{\"type\":\"BasicText\",\"node\":{\"value\":\"right\"}}]}}]}},"
			+ "\"breakpoints\":{\"mobile\":0,\"tablet\":600}}";
	/**
	 * The placeholder is left as literal text at this layer. The image has only a light URL.
	 */
	private static final String VARIANT = "{\"type\":\"Column\",\"node\":{\"children\":["
			+ "{\"type\":\"BasicText\",\"node\":{\"value\":\"%^DATA.creativeCopy.title^%\"}},"
			+ "{\"type\":\"StaticImage\",\"node\":{\"url\":{\"light\":\"http://127.0.0.1/i.png\"}}}]}}";

	private HttpServer server;
	/**
	 * Mutable per test. reply() reads variant and status on every request, not once at setup.
	 */
	private String variant = VARIANT;
	private int status = 200;
	private String sessionHeader;
	private String tagHeader;
	private RoktNetworkDataSourceImpl dataSource;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/v1/experiences", exchange -> {
			// getFirst returns null when the header is absent, which would fail the equality
			// checks.
			sessionHeader = exchange.getRequestHeaders().getFirst("rokt-session-id");
			tagHeader = exchange.getRequestHeaders().getFirst("rokt-tag-id");
			// The request body is read and discarded before responding.
			exchange.getRequestBody().readAllBytes();
			byte[] reply = reply().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.getResponseHeaders().add("rokt-experience-type", "layouts");
			// Whatever the status, the same JSON body is sent, including with 503.
			exchange.sendResponseHeaders(status, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		Json json = BaseNetworkModule.Companion.providesNetworkJson();
		// The third PartnerAppConfig argument, "tag-1", is the value expected back as the tag
		// header.
		OkHttpClient client = BaseNetworkModule.Companion.providesOkHttpClient(
				new PartnerAppConfig("com.bellevik", "1.0", "tag-1", "Android"), new DebugUtilsImpl(),
				RuntimeEnvironment.getApplication());
		RoktApi api = BaseNetworkModule.Companion.providesRoktApi(json, client, base);
		dataSource = new RoktNetworkDataSourceImpl(api);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String reply() {
		// The slot carries a layoutVariant but no offer, so decoding must accept a slot without
		// one.
		return "{\"sessionId\":\"s-2\",\"token\":\"t\",\"placementContext\":{\"roktTagId\":\"tag-1\","
				+ "\"pageInstanceGuid\":\"p-1\",\"token\":\"pt\"},\"plugins\":[{\"plugin\":{\"id\":\"pl-1\","
				+ "\"name\":\"offers\",\"targetElementSelector\":\"#offers\",\"config\":{\"instanceGuid\":\"ig\","
				+ "\"token\":\"ct\",\"outerLayoutSchema\":" + quoted(OUTER) + ",\"slots\":[{\"instanceGuid\":\"sl\","
				+ "\"token\":\"st\",\"layoutVariant\":{\"layoutVariantId\":\"lv\",\"moduleName\":\"m\","
				+ "\"layoutVariantSchema\":" + quoted(variant) + "}}]}}}]}";
	}

	private static String quoted(String json) {
		// Backslashes are doubled first, then quotes escaped, so the embedded schema stays valid
		// JSON string content.
		return "\"" + json.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private NetworkExperienceResponse fetch() throws Exception {
		// Page "home", one attribute and a null third argument.
		LayoutRequest request = new LayoutRequest("home", Map.of("email", "a@b.c"), null);
		return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
				(scope, continuation) -> dataSource.getExperience(request, "s-1", continuation));
	}

	@Test
	public void experienceDecodesNestedLayouts() throws Exception {
		NetworkExperienceResponse response = fetch();

		assertEquals("s-1", sessionHeader);
		assertEquals("tag-1", tagHeader);
		// The experience-type response header is copied onto the decoded response.
		assertEquals("layouts", response.getExperienceTypeHeader());
		NetworkPluginConfig config = response.getPlugins().get(0).getPlugin().getConfig();
		// Breakpoint widths decode as floats, so 600 compares as 600f with zero tolerance.
		assertEquals(600f, config.getOuterLayoutSchema().getBreakpoints().get("tablet"), 0f);
		List<LayoutSchemaModel> outer =
				((LayoutSchemaModel.Column) config.getOuterLayoutSchema().getLayout()).getNode().getChildren();
		assertEquals(2, outer.size());
		assertEquals("Today's offer", ((LayoutSchemaModel.BasicText) outer.get(0)).getNode().getValue());
		assertEquals(2, ((LayoutSchemaModel.Row) outer.get(1)).getNode().getChildren().size());
		List<LayoutSchemaModel> slot = ((LayoutSchemaModel.Column) config.getSlots().get(0).getLayoutVariant()
				.getLayoutVariantSchema()).getNode().getChildren();
		assertEquals(2, slot.size());
		assertEquals("http://127.0.0.1/i.png",
				((LayoutSchemaModel.StaticImage) slot.get(1)).getNode().getUrl().getLight());
	}

	@Test
	public void malformedLayoutMissingFieldAndErrorStatusThrow() {
		// A truncated array is a JSON syntax error. The instanceof check also accepts subclasses
		// of IllegalArgumentException, which include kotlinx serialization's
		// SerializationException. The class name is the failure message.
		variant = "{\"type\":\"Column\",\"node\":{\"children\":[";
		Exception malformed = assertThrows(Exception.class, this::fetch);
		assertTrue(malformed.getClass().getName(), malformed instanceof IllegalArgumentException);

		// Valid JSON, but the BasicText node lacks its value field.
		variant = "{\"type\":\"BasicText\",\"node\":{}}";
		Exception missingField = assertThrows(Exception.class, this::fetch);
		assertTrue(missingField.getClass().getName(), missingField instanceof IllegalArgumentException);

		// The valid variant is restored so that only the 503 status can cause the failure.
		variant = VARIANT;
		status = 503;
		IllegalStateException failed = assertThrows(IllegalStateException.class, this::fetch);
		// The exception message is the HTTP reason phrase for 503.
		assertEquals("Service Unavailable", failed.getMessage());
	}
}
