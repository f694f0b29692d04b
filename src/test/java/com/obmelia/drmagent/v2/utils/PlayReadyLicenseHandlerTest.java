/*
 * Tests PlayReady license acquisition against a local HTTP server that refuses every request,
 * choosing how by path: "/moved" redirects to "/missing" (404), "/login" answers 401, and any
 * other path gets a 500 with a SOAP fault body. The handler runs on a proxy agent that only hands
 * out a shared configuration. Its processError override collects each parsed fault into
 * soapErrors. The server logs every request's method and SOAPAction header, so tests can count how
 * many requests were sent. Each test gets a new server and handler from startServer, and
 * stopServer shuts the server down.
 */
package com.obmelia.drmagent.v2.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentConfiguration;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.PlayReadySoapError;
import com.obmelia.drmagent.v2.exceptions.MediaAuthenticationRequiredRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaNotFoundRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaServerSideRetrievalException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The PlayReady license handler against a license server on this machine that always refuses.
 */
public class PlayReadyLicenseHandlerTest {

    /**
     * Sent for every path not routed elsewhere. The tests compare the exception content with these
     * UTF-8 bytes and read back faultcode, faultstring and the detail fields. The fault has no
     * faultactor or service id, so those stay null.
     */
    private static final String FAULT = "<?xml version=\"1.0\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
            + "<faultcode>soap:Server</faultcode><faultstring>License denied</faultstring>"
            + "<detail><Exception><StatusCode>0x8004C600</StatusCode><CustomData>c1</CustomData>"
            + "<RedirectUrl>http://127.0.0.1/other</RedirectUrl></Exception></detail>"
            + "</soap:Fault></soap:Body></soap:Envelope>";

    private HttpServer server;
    private String base;
    /**
     * Shared with the proxy agent, so a test that changes it, such as offline mode, changes what
     * the handler sees.
     */
    private final DRMAgentConfiguration configuration = new DRMAgentConfiguration();
    private final List<PlayReadySoapError> soapErrors = new ArrayList<PlayReadySoapError>();
    /**
     * One "METHOD SOAPAction" entry per request, added before routing, so a followed redirect
     * counts as a second request.
     */
    private final List<String> requestHeaders = new ArrayList<String>();
    private PlayReadyDRMLicenseAcquisitionHandler handler;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The challenge body is read in full and ignored; only the path decides the
                // answer.
                exchange.getRequestBody().readAllBytes();
                requestHeaders.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("SOAPAction"));
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/moved")) {
                    exchange.getResponseHeaders().add("Location", base + "/missing");
                    // A length of -1 sends headers only, with no body.
                    exchange.sendResponseHeaders(302, -1);
                } else if (path.equals("/missing")) {
                    exchange.sendResponseHeaders(404, -1);
                } else if (path.equals("/login")) {
                    exchange.sendResponseHeaders(401, -1);
                } else {
                    byte[] body = FAULT.getBytes("UTF-8");
                    // Sends the fault with a known length so the client can read the whole body as
                    // the exception content.
                    exchange.sendResponseHeaders(500, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                }
                // Closing the exchange ends the response for this request.
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        // Only getDRMAgentConfiguration is answered. Any other agent call throws
        // UnsupportedOperationException, so a test fails loudly if the handler needs more of the
        // agent.
        DRMAgent agent = (DRMAgent) Proxy.newProxyInstance(DRMAgent.class.getClassLoader(),
                new Class<?>[] {DRMAgent.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("getDRMAgentConfiguration")) {
                            return configuration;
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        // Overrides processError so faults the handler parses are recorded instead of handled
        // further.
        handler = new PlayReadyDRMLicenseAcquisitionHandler(agent) {
            @Override
            protected void processError(PlayReadySoapError soapError) {
                soapErrors.add(soapError);
            }
        };
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Returns the MediaRetrievalException the refused request raises. Other exception types
     * propagate. The return after fail only satisfies the compiler, because fail throws.
     */
    private MediaRetrievalException refusal(String path) throws IOException {
        try {
            handler.acquireLicense(null, new URL(base + path), "<challenge/>".getBytes());
            fail("the license server refuses, yet acquireLicense returned");
            return null;
        } catch (MediaRetrievalException e) {
            return e;
        }
    }

    @Test
    public void soapFaultFromTheServerIsParsedAndRethrown() throws IOException {
        // "/acquire" has no route of its own, so it gets the 500 SOAP fault.
        MediaRetrievalException e = refusal("/acquire");

        assertEquals(MediaServerSideRetrievalException.class, e.getClass());
        assertEquals(500, e.getHttpStatusCode());
        assertEquals(DRMError.IO_HTTP_ERROR, e.getDRMError());
        assertArrayEquals(FAULT.getBytes("UTF-8"), e.getContent());
        // The first logged request was a POST carrying the license-acquisition SOAPAction value.
        assertEquals("POST " + PlayReadyDRMLicenseAcquisitionHandler.SOAP_ACTION_LICENSE_ACQUISITION_HEADER_VALUE,
                requestHeaders.get(0));

        assertEquals(1, soapErrors.size());
        PlayReadySoapError fault = soapErrors.get(0);
        assertEquals("soap:Server", fault.getFaultCode());
        assertEquals("License denied", fault.getFaultString());
        assertEquals("0x8004C600", fault.getStatusCode());
        assertEquals("c1", fault.getCustomData());
        assertEquals("http://127.0.0.1/other", fault.getRedirectUrl());
        assertNull(fault.getFaultActor());
        assertNull(fault.getServiceId());
    }

    @Test
    public void clientErrorsAndRedirectsGiveTheirOwnExceptionsWithoutSoapParsing() throws IOException {
        // "/moved" is followed to "/missing", which gives the 404. The exception carries the final
        // URL, and the two logged requests are the redirect and its target.
        MediaRetrievalException notFound = refusal("/moved");
        assertEquals(MediaNotFoundRetrievalException.class, notFound.getClass());
        assertEquals(DRMError.IO_HTTP_ERROR_NOT_FOUND, notFound.getDRMError());
        assertEquals(base + "/missing", notFound.getURL().toString());
        assertEquals(2, requestHeaders.size());

        MediaRetrievalException login = refusal("/login");
        assertEquals(MediaAuthenticationRequiredRetrievalException.class, login.getClass());
        assertEquals(401, login.getHttpStatusCode());
        assertEquals(DRMError.IO_HTTP_ERROR_AUTHENTICATION_REQUIRED, login.getDRMError());

        // Neither the 404 nor the 401 reaches processError.
        assertEquals(0, soapErrors.size());
    }

    @Test
    public void offlineModeSendsNothing() throws IOException {
        // The handler reads this flag through the proxy agent; the empty request log shows nothing
        // reached the server.
        configuration.setOfflineMode(true);
        try {
            handler.acquireLicense(null, new URL(base + "/acquire"), "<challenge/>".getBytes());
            fail("sent a license request in offline mode");
        } catch (DRMAgentException e) {
            assertEquals(DRMError.IO_HTTP_OFFLINE_MODE_ERROR, e.getDRMError());
        }
        assertEquals(0, requestHeaders.size());
    }

    @Test
    public void unreadableFaultKeepsWhatWasParsedAndDefaultsTheRest() {
        // The end tag does not match the opening tag. The faultstring read before that point is
        // kept, and the fault code falls back to "500".
        PlayReadySoapError cut = new PlayReadySoapError("<Fault><faultstring>Denied</faultstring></Wrong>");
        assertEquals("Denied", cut.getFaultString());
        assertEquals("500", cut.getFaultCode());

        // With no input, both the code and the string take their defaults.
        PlayReadySoapError none = new PlayReadySoapError(null);
        assertEquals("500", none.getFaultCode());
        assertEquals("Internal Server Error", none.getFaultString());
    }
}
