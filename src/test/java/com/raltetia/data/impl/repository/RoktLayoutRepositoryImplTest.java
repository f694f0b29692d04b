/*
 * Runs the repository end to end against a JDK HttpServer on a free localhost port. The server
 * answers /v1/experiences with whatever JSON a test stored in reply, adds the experience-type
 * header only when typeHeader is set, and keeps the request body. setUp wires the network module's
 * Json, OkHttp client and API to that server, then wraps them in a data source, a DomainMapper and
 * a SessionStore. fetch takes the first emission of getExperience. Tests check the request sent,
 * the session stored and the mapped model tree.
 */
package com.raltetia.data.impl.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raltetia.core.model.databinding.BindData;
import com.raltetia.core.model.layout.ColumnModel;
import com.raltetia.core.model.layout.ExperienceModel;
import com.raltetia.core.model.layout.LayoutModel;
import com.raltetia.core.model.layout.OneByOneModel;
import com.raltetia.core.model.layout.TextModel;
import com.raltetia.core.model.placement.Placement;
import com.raltetia.core.model.placement.PlacementLayoutCode;
import com.raltetia.core.model.placement.ResponseOption;
import com.raltetia.core.models.PartnerAppConfig;
import com.raltetia.core.models.RoktSdkConfig;
import com.raltetia.core.utilities.TimeProvider;
import com.raltetia.data.impl.repository.mapper.DomainMapper;
import com.raltetia.network.DebugUtilsImpl;
import com.raltetia.network.RoktNetworkDataSourceImpl;
import com.raltetia.network.di.BaseNetworkModule;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * RoktLayoutRepositoryImpl over the data source and the network module against a local server
 * that answers with a layouts reply or a placements reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoktLayoutRepositoryImplTest {

	/**
	 * The session and placementContext fields are shared by both replies. Session "s-2" is the
	 * value the tests expect the repository to store and expose.
	 */
	private static final String CONTEXT = "\"sessionId\":\"s-2\",\"token\":\"t\",\"placementContext\":"
			+ "{\"roktTagId\":\"tag-1\",\"pageInstanceGuid\":\"p-1\",\"token\":\"pt\"}";
	/**
	 * The outer layout is a Column holding a text and a OneByOneDistribution with no children of
	 * its own. After mapping, the distribution is expected to hold the slot's variant.
	 */
	private static final String OUTER = "{\"layout\":{\"type\":\"Column\",\"node\":{\"children\":["
			+ "{\"type\":\"BasicText\",\"node\":{\"value\":\"Offers for you\"}},"
			+ "{\"type\":\"OneByOneDistribution\",\"node\":{\"transition\":{\"type\":\"FadeInOut\","
			+ "\"settings\":{\"duration\":300}}}}]}},\"breakpoints\":{\"mobile\":0,\"tablet\":600}}";
	/**
	 * Both texts hold creativeCopy placeholders, and the second has a literal prefix. Mapping
	 * fills them from the slot creative's copy ("Half-price popcorn", "Sunday").
	 */
	private static final String VARIANT = "{\"type\":\"Column\",\"node\":{\"children\":["
			+ "{\"type\":\"BasicText\",\"node\":{\"value\":\"%^DATA.creativeCopy.title^%\"}},"
			+ "{\"type\":\"BasicText\",\"node\":{\"value\":\"Valid %^DATA.creativeCopy.until^%\"}}]}}";
	/**
	 * The outer and variant schemas travel as JSON strings rather than nested objects, so they are
	 * spliced in through quoted.
	 */
	private static final String LAYOUTS = "{" + CONTEXT + ",\"plugins\":[{\"plugin\":{\"id\":\"pl-1\","
			+ "\"name\":\"offers\",\"targetElementSelector\":\"#offers\",\"config\":{\"instanceGuid\":\"ig\","
			+ "\"token\":\"ct\",\"outerLayoutSchema\":" + quoted(OUTER) + ",\"slots\":[{\"instanceGuid\":\"sl\","
			+ "\"token\":\"st\",\"offer\":{\"campaignId\":\"c-1\",\"creativeId\":\"cr-1\",\"creative\":{"
			+ "\"referralCreativeId\":\"r-1\",\"instanceGuid\":\"ci\",\"token\":\"crt\",\"copy\":{\"title\":"
			+ "\"Half-price popcorn\",\"until\":\"Sunday\"}}},\"layoutVariant\":{\"layoutVariantId\":\"lv\","
			+ "\"moduleName\":\"m\",\"layoutVariantSchema\":" + quoted(VARIANT) + "}}]}}}]}";
	/**
	 * This reply has one overlay placement and no targetElementSelector. Its single response
	 * option has no shortSuccessLabel; the test checks how both absences map.
	 */
	private static final String PLACEMENTS = "{" + CONTEXT + ",\"placements\":[{\"id\":\"pm-1\","
			+ "\"instanceGuid\":\"pg\",\"token\":\"ptk\",\"placementLayoutCode\":\"OverlayLayout\","
			+ "\"slots\":[{\"instanceGuid\":\"sl\",\"token\":\"st\",\"offer\":{\"campaignId\":\"c-1\","
			+ "\"creative\":{\"referralCreativeId\":\"r-1\",\"instanceGuid\":\"ci\",\"token\":\"crt\","
			+ "\"responseOptions\":[{\"id\":\"yes\",\"action\":\"Url\",\"instanceGuid\":\"ri\",\"token\":\"rt\","
			+ "\"signalType\":\"SignalResponse\",\"shortLabel\":\"Yes\",\"isPositive\":true}]}}}]}]}";

	private HttpServer server;
	/**
	 * Each test sets reply and typeHeader before fetch. The handler reads them on every request
	 * and writes requestBody, which the assertions read afterwards.
	 */
	private String reply;
	private String typeHeader;
	private String requestBody;
	private SessionStore sessionStore;
	private RoktLayoutRepositoryImpl repository;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, so parallel runs do not collide. The real port
		// is read back for the base URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/v1/experiences", exchange -> {
			// The body is read in full before replying, which keeps it for the request assertions.
			requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			// Left unset in the placements test, so that reply arrives without the header.
			if (typeHeader != null) {
				exchange.getResponseHeaders().add("rokt-experience-type", typeHeader);
			}
			// Sends a fixed length that matches the bytes written next. The exchange is closed
			// right after.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The base URL ends in a slash so relative endpoint paths resolve under it. The
		// PartnerAppConfig carries tag "tag-1".
		RoktNetworkDataSourceImpl dataSource = new RoktNetworkDataSourceImpl(BaseNetworkModule.Companion.providesRoktApi(
				BaseNetworkModule.Companion.providesNetworkJson(),
				BaseNetworkModule.Companion.providesOkHttpClient(new PartnerAppConfig("com.bellevik", "1.0", "tag-1",
						"Android"), new DebugUtilsImpl(), RuntimeEnvironment.getApplication()),
				"http://127.0.0.1:" + server.getAddress().getPort() + "/"));
		// Kept as a field so a test can read back the session the repository stored.
		sessionStore = new SessionStore(new TimeProvider(), new RoktSdkConfig());
		// The Unconfined dispatcher runs the repository's coroutine work on the runBlocking thread
		// until it first suspends.
		repository = new RoktLayoutRepositoryImpl(Dispatchers.getUnconfined(), dataSource,
				new DomainMapper(new RoktDataBindingImpl()), sessionStore);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static String quoted(String json) {
		// Backslashes are escaped before quotes. The other order would double the backslashes just
		// added for the quotes. For example, a"b becomes "a\"b".
		return "\"" + json.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private ExperienceModel fetch() throws Exception {
		// Java passes the suspend lambda as (scope, continuation). first collects just the first
		// emission, for page "home" with an email, a noTargeting attribute given as the string
		// "true", and color mode "DARK".
		return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(
				repository.getExperience("home", Map.of("email", "a@b.c", "noTargeting", "true"), "DARK"),
				continuation));
	}

	private static String text(LayoutModel model) {
		// Assumes a basic text whose binding is a plain Value. Any other shape fails the test with
		// a ClassCastException.
		return ((BindData.Value) ((TextModel.Basic) model).getValue()).getText();
	}

	@Test
	public void layoutsReplyMapsOuterLayoutWithSlotInDistribution() throws Exception {
		typeHeader = "layouts";
		reply = LAYOUTS;

		ExperienceModel.LayoutExperienceModel experience = (ExperienceModel.LayoutExperienceModel) fetch();

		// The request body is the failure message, so a miss shows the whole JSON sent.
		assertTrue(requestBody, requestBody.contains("\"pageIdentifier\":\"home\""));
		assertTrue(requestBody, requestBody.contains("\"colorMode\":\"DARK\""));
		// The string attribute "true" must leave the request as a boolean inside privacyControl.
		assertTrue(requestBody, requestBody.contains("\"privacyControl\":{\"noTargeting\":true}"));
		// The session id from the reply body has been stored in the SessionStore.
		assertEquals("s-2", sessionStore.getValidSession());
		List<LayoutModel> outer = ((ColumnModel) experience.getPlugins().get(0).getOuterLayoutSchema().getLayout())
				.getChildren();
		assertEquals("Offers for you", text(outer.get(0)));
		// The reply has one slot, so the distribution gets exactly one child: the variant's
		// Column.
		List<LayoutModel> slots = ((OneByOneModel) outer.get(1)).getChildren();
		assertEquals(1, slots.size());
		List<LayoutModel> variant = ((ColumnModel) slots.get(0)).getChildren();
		assertEquals("Half-price popcorn", text(variant.get(0)));
		// The placeholder sits after literal text; "Valid " is kept and the copy value appended.
		assertEquals("Valid Sunday", text(variant.get(1)));
	}

	@Test
	public void placementsReplyMapsPlacementsAndResponseOptions() throws Exception {
		// Without the header, the reply is read as placements and yields a
		// PlacementExperienceModel.
		typeHeader = null;
		reply = PLACEMENTS;

		ExperienceModel.PlacementExperienceModel experience = (ExperienceModel.PlacementExperienceModel) fetch();

		assertEquals("s-2", experience.getSessionId());
		assertEquals("p-1", experience.getPlacementContext().getPageInstanceGuid());
		Placement placement = experience.getPlacements().get(0);
		assertEquals(PlacementLayoutCode.OverlayLayout, placement.getPlacementLayoutCode());
		// The placement JSON has no selector, so it maps to null.
		assertNull(placement.getTargetElementSelector());
		ResponseOption option = placement.getSlots().get(0).getOffer().getCreative().getResponseOptions().get(0);
		assertEquals("Yes", option.getShortLabel());
		// The missing shortSuccessLabel maps to an empty string, not null.
		assertEquals("", option.getShortSuccessLabel());
		assertTrue(option.isPositive());
	}
}
