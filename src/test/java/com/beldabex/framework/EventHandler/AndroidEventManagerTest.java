/*
 * Starts a JDK HttpServer on a free loopback port before each test and stops it after, then drives
 * AndroidEventManager.raise against two endpoints: /echo replies with the method, query and body
 * it got, /fail with status 500 and no body. The handler override records the last response and
 * event type in fields and unregisters itself, so each registration sees at most one event.
 * Assertions read the fields right after raise returns, so the tests rely on raise delivering
 * synchronously.
 */
package com.beldabex.framework.EventHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * AndroidEventManager against a local HTTP server that echoes what it got.
 */
public class AndroidEventManagerTest {

	private HttpServer server;
	private String base;
	private Response received;
	private int receivedEventType;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS pick a free port; base is built from the real port after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			// Example: a GET with query ProfileId=12 and an empty body replies "GET ProfileId=12 "
			// with a trailing space; a POST with no query prints "null" for it.
			byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
					+ body.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.createContext("/fail", exchange -> {
			// A length of -1 means the reply has no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private AndroidEventManager manager() {
		return new AndroidEventManager(null) {
			@Override
			public void handle(int action, int eventType, Response response) {
				// Unregistering inside the handler is why the second raise in the second test
				// reaches nobody.
				unregister();
				received = response;
				receivedEventType = eventType;
			}
		};
	}

	@Test
	public void typeZeroSendsPropertiesAsParameters() {
		AndroidEventManager manager = manager();
		manager.register(7);
		Hashtable<String, String> properties = new Hashtable<String, String>();
		properties.put("ProfileId", "12");
		Request request = new Request();
		request.setUri(base + "/echo");
		request.setProperties(properties);
		// Type 0 sends the properties as GET query parameters, as the echoed text below shows.
		request.setRequestType(0);
		manager.raise(7, 3, request);
		assertEquals("GET ProfileId=12 ", received.getResponseText());
		assertEquals(3, receivedEventType);
		assertNull(received.getError());
	}

	@Test
	public void typeOneSendsPayloadAsBodyAndUnregisteredIdsGetNothing() {
		AndroidEventManager manager = manager();
		manager.register(8);
		Request request = new Request();
		request.setUri(base + "/echo");
		request.setPayload("{\"a\":1}".getBytes(StandardCharsets.UTF_8));
		// Type 1 POSTs the payload as the body, with no query string.
		request.setRequestType(1);
		manager.raise(8, 0, request);
		assertEquals("POST null {\"a\":1}", received.getResponseText());

		received = null;
		// The id was unregistered by the first handle call, so received stays null.
		manager.raise(8, 0, request);
		assertNull(received);
	}

	@Test
	public void failureStatusReachesHandlerAsError() {
		AndroidEventManager manager = manager();
		manager.register(9);
		Request request = new Request();
		request.setUri(base + "/fail");
		request.setRequestType(0);
		manager.raise(9, 0, request);
		// A 500 gives no response text and an error message instead.
		assertNull(received.getResponseText());
		assertNotNull(received.getError().getErrorMsg());
	}
}
