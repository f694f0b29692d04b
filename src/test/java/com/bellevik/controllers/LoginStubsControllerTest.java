/*
 * Starts a JDK HttpServer on a loopback port for each test and points
 * AppConstants.TEST_SERVICES_BASE_URL at it, restoring the old value afterwards. login() sets the
 * status the handler will answer with, builds a Screen and sends a request through
 * LoginStubsController. The controller's answer arrives on the Screen's queue, and the test waits
 * on that queue.
 */
package com.bellevik.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.loginstubs.RequestStubsLogin;
import com.bellevik.dto.loginstubs.ResponseStubsLogin;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.IActionController;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen's controller against a local server: the reply reaches the screen as the DTO
 * the screen reads, a failure status as a MyError.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStubsControllerTest {

	/** A screen that hands on what the controller gives it. */
	public static class Screen extends Activity implements IActionController {
		/**
		 * Capacity is one: a second setScreenData call before the test polls would make add throw
		 * IllegalStateException.
		 */
		final BlockingQueue<Object> data = new ArrayBlockingQueue<Object>(1);

		@Override
		public void setScreenData(Object screenData, int replyCode, long reqSentTime) {
			data.add(screenData);
		}

		@Override
		public Activity getMyActivityReference() {
			return this;
		}
	}

	private HttpServer server;
	private String query;
	private int status;
	private String servicesUrl;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/services/LoginStubs", exchange -> {
			// Records the raw query, still encoded, so the tests can check how the controller
			// encoded the email and password.
			query = exchange.getRequestURI().getRawQuery();
			byte[] reply = "{\"Result\":\"OK\",\"AccountId\":\"A-17\"}".getBytes(StandardCharsets.UTF_8);
			// A length of -1 sends no body, so a 500 reply carries headers only, while a 200 reply
			// carries the JSON with its exact length.
			exchange.sendResponseHeaders(status, status == 200 ? reply.length : -1);
			if (status == 200) {
				exchange.getResponseBody().write(reply);
			}
			exchange.close();
		});
		server.start();
		servicesUrl = AppConstants.TEST_SERVICES_BASE_URL;
		AppConstants.TEST_SERVICES_BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/services/";
	}

	@After
	public void stopServer() {
		AppConstants.TEST_SERVICES_BASE_URL = servicesUrl;
		server.stop(0);
	}

	private Object login(int replyStatus) throws InterruptedException {
		status = replyStatus;
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		RequestStubsLogin request = new RequestStubsLogin();
		request.setEmail("ann@mail.example.com");
		request.setPassword("p&ss");
		new LoginStubsController(screen, 21).requestService(request);
		// poll returns null after 20 seconds without an answer, so a controller that never answers
		// fails the assertions instead of hanging the test.
		return screen.data.poll(20, TimeUnit.SECONDS);
	}

	@Test
	public void aReplyReachesTheScreenAsTheLoginResponse() throws Exception {
		Object data = login(200);

		assertEquals("A-17", ((ResponseStubsLogin) data).getAccountId());
		assertEquals("OK", ((ResponseStubsLogin) data).getResult());
		// '@' and '&' must arrive percent-encoded; an unencoded '&' in the password would split it
		// into another parameter.
		assertTrue(query, query.contains("Email=ann%40mail.example.com"));
		assertTrue(query, query.contains("Password=p%26ss"));
	}

	@Test
	public void aFailureStatusReachesTheScreenAsAnError() throws Exception {
		assertTrue(login(500) instanceof MyError);
	}
}
