/*
 * Runs HTTP requests synchronously and routes each outcome through a static table of managers,
 * keyed by integer id, to the handler registered under that id. perform builds the URL, sends
 * either query parameters or a POST body, reads the reply as UTF-8 text and runs the request's
 * parser on it. Every failure path returns a Response carrying a MyError instead of throwing, so
 * handle always receives a Response. The id table is shared by all instances, so registering an id
 * takes it over from any earlier manager.
 */
package com.beldabex.framework.EventHandler;

import android.content.Context;

import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Performs requests and hands their outcome to the manager registered under the request's id.
 * A subclass registers itself with {@link #register(int)}, raises a request with
 * {@link #raise(int, int, Request)} and gets the {@link Response} in {@link #handle(int, int, Response)}.
 */
public abstract class AndroidEventManager {

	/**
	 * The managers waiting for a response, by id.
	 */
	private static final Hashtable<Integer, AndroidEventManager> sRegistered = new Hashtable<Integer, AndroidEventManager>();

	/**
	 * The same 30-second limit applies to the connect and to each read.
	 */
	private static final int TIMEOUT_MILLIS = 30000;

	protected Context mContext;

	/**
	 * -1 marks "not registered", and unregister depends on that marker.
	 */
	private int mId = -1;

	public AndroidEventManager(Context context) {
		mContext = context;
	}

	/**
	 * Registers this manager for the responses raised under the id.
	 */
	public void register(int id) {
		mId = id;
		// put replaces any manager already registered under this id, but that manager keeps its
		// own mId.
		sRegistered.put(id, this);
	}

	/**
	 * Stops this manager from getting further responses.
	 */
	public void unregister() {
		if (mId != -1) {
			// The two-argument remove deletes the entry only while it still maps to this manager,
			// so a replaced manager cannot unregister its successor.
			sRegistered.remove(mId, this);
			mId = -1;
		}
	}

	/**
	 * Performs the request on the calling thread and hands the outcome to the manager registered
	 * under the id; with none registered the outcome is dropped. Type 0 sends the request's
	 * properties as parameters, type 1 sends its payload as the body. A failure status or a
	 * connection failure reaches the handler as a response that carries a {@link MyError}.
	 */
	public void raise(int id, int eventType, Request request) {
		// The network call blocks the calling thread, so callers keep it off the Android main
		// thread, where network access is refused.
		Response response = perform(request);
		// The handler is looked up only after the request finishes, so a manager that unregisters
		// during the request receives nothing.
		AndroidEventManager handler = sRegistered.get(id);
		if (handler != null) {
			handler.handle(id, eventType, response);
		}
	}

	private Response perform(Request request) {
		HttpURLConnection connection = null;
		try {
			String uri = request.getUri();
			if (request.getRequestType() == 0) {
				String parameters = toParameters(request.getProperties());
				if (parameters.length() > 0) {
					uri += (uri.indexOf('?') < 0 ? "?" : "&") + parameters;
				}
			}
			// Any request type other than 1 keeps HttpURLConnection's default method, GET.
			connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			if (request.getRequestType() == 1) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// A null payload is sent as an empty body, and the fixed length sets
				// Content-Length so the body is streamed rather than buffered.
				byte[] payload = request.getPayload() != null ? request.getPayload() : new byte[0];
				connection.setFixedLengthStreamingMode(payload.length);
				OutputStream out = connection.getOutputStream();
				out.write(payload);
				out.close();
			}
			int status = connection.getResponseCode();
			// Any status outside 200 to 299, such as 404 or 500, becomes error code 1 with null
			// text, and the parser is not run.
			if (status < 200 || status > 299) {
				Response failed = new Response(status, null);
				failed.setError(new MyError("The server answered " + status, 1, uri));
				return failed;
			}
			Response response = new Response(status, read(connection.getInputStream()));
			if (request.getParser() != null) {
				// An exception thrown by the parser falls into the catch below, so a parse failure
				// is reported like a connection failure: status -1 and code 0.
				response.setPayload(request.getParser().parse(response.getResponseText()));
			}
			return response;
		} catch (Exception e) {
			// -1 means no HTTP status was received.
			Response failed = new Response(-1, null);
			// String.valueOf turns a null exception message into the text "null".
			failed.setError(new MyError(String.valueOf(e.getMessage()), 0, request.getUri()));
			return failed;
		} finally {
			// Disconnecting in finally releases the connection on every path, including the early
			// return for a failure status.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Joins the properties as name=value pairs; the values go as the callers give them (callers
	 * encode the ones that need it).
	 */
	private static String toParameters(Hashtable<String, String> properties) {
		StringBuilder parameters = new StringBuilder();
		if (properties != null) {
			// Hashtable enumeration order is unspecified, so the order of the parameters in the
			// URL can differ from run to run.
			for (Enumeration<String> keys = properties.keys(); keys.hasMoreElements();) {
				String key = keys.nextElement();
				if (parameters.length() > 0) {
					parameters.append('&');
				}
				parameters.append(key).append('=').append(properties.get(key));
			}
		}
		return parameters.toString();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		// The body is decoded as UTF-8 whatever charset the server declares.
		return bytes.toString("UTF-8");
	}

	/**
	 * Gets the outcome of a request raised under the id this manager registered.
	 */
	public abstract void handle(int action, int eventType, Response response);
}
