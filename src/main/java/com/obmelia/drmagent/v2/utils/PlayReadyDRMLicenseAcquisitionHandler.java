/*
 * Specialises license acquisition for PlayReady servers: each acquisition request carries a
 * SOAPAction header and a text/xml content type, and a 500 body is parsed as a PlayReady SOAP
 * error before the retrieval exception is rethrown to the acquireLicense caller. When the agent
 * asks for an acknowledgement, licenseAcknowledgementRequested posts the custom data with the
 * acknowledgement SOAP action, on the calling thread or on a new thread depending on a flag. The
 * acknowledgement exchange mirrors the base acquisition flow, reusing generateLicenseConnection,
 * the connection helper, the cancellation flag and the error hook.
 */
package com.obmelia.drmagent.v2.utils;

import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.DRMScheme;
import com.obmelia.drmagent.v2.HTTPConnectionHelper.RequestType;
import com.obmelia.drmagent.v2.PlayReadySoapError;
import com.obmelia.drmagent.v2.exceptions.MediaAuthenticationRequiredRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaNotFoundRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaServerSideRetrievalException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Helper class used to acquire licenses from PlayReady specific license
 * acquisition servers.
 * 
 */
public class PlayReadyDRMLicenseAcquisitionHandler extends AbstractDRMLicenseAcquisitionHandler {

	// //// Constants //////////////////////////////////////////////////////////////

	public static final String CONTENT_TYPE_SOAP_HEADER_NAME = "Content-type";
	public static final String CONTENT_TYPE_SOAP_HEADER_VALUE_PLAYREADY = "text/xml";
	public static final String SOAP_ACTION_HEADER_NAME = "SOAPAction";
	public static final String SOAP_ACTION_LICENSE_ACQUISITION_HEADER_VALUE = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense";
	public static final String SOAP_ACTION_LICENSE_ACKNOWLEDGEMENT_HEADER_VALUE = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcknowledgeLicense";

	// //// Member Variables ///////////////////////////////////////////////////////

	private boolean acknowledgeLicenseAsynchronously = false;

	// //// Constructor ///////////////////////////////////////////////////////////

	public PlayReadyDRMLicenseAcquisitionHandler(DRMAgent drmAgent) {
		super(drmAgent, DRMScheme.PLAYREADY);
	}

	// //// Overridden Methods ////////////////////////////////////////////////////

	@Override
	protected Map<String, List<String>> retrieveDRMSpecificHeaders() {
		// A new mutable map is built on each call so the base class can merge custom headers into
		// it; a header from addHeaders with the same name replaces these defaults.
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		
		map.put(SOAP_ACTION_HEADER_NAME, Arrays.asList(new String[] {SOAP_ACTION_LICENSE_ACQUISITION_HEADER_VALUE}));
		map.put(CONTENT_TYPE_SOAP_HEADER_NAME, Arrays.asList(new String[] {CONTENT_TYPE_SOAP_HEADER_VALUE_PLAYREADY}));
		
		return map;
	}

	public boolean isAcknowledgeLicenseAsynchronously() {
		return acknowledgeLicenseAsynchronously;
	}

	public void setAcknowledgeLicenseAsynchronously(
			boolean acknowledgeLicenseAsynchronously) {
		// When true, the acknowledgement runs on a new thread, so licenseInstalled and
		// requestComplete can fire before it finishes, and its failures reach the error hook from
		// that thread.
		this.acknowledgeLicenseAsynchronously = acknowledgeLicenseAsynchronously;
	}

	/*
	 * If the exception carries the body of a 500 response, it is converted
	 * into a PlayReadySoapError and passed to processError. The exception is
	 * always rethrown.
	 */
	@Override
	public void processResponse(URL url,
			MediaRetrievalException retrievalException) {
		// Only a 500 with a body is parsed; any other status, or a 500 without a body, goes
		// straight to the rethrow.
		if (retrievalException.getHttpStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR
				&& retrievalException.getContent() != null) {
			final String response = new String(retrievalException.getContent());
			final PlayReadySoapError soapError = new PlayReadySoapError(response); 
			processError(soapError);
		}
		// Thrown from inside acquireLicense's catch block, this bypasses the sibling catch, so
		// after the connection is disconnected the caller receives the retrieval exception.
		throw retrievalException;
	}

	/**
	 * Called to process a PlayReady specific SOAP error. This is a convenience
	 * method.
	 * 
	 * @param soapError
	 *            PlayReadySoapError returned
	 */
	protected void processError(PlayReadySoapError soapError) {
	}

	/**
	 * Implementation of Acknowledgement call for PlayReady.
	 * 
	 * @param laURL
	 *            URL of target license server
	 * @param ackCustomData
	 *            data from installEntitlement call (not sent if null)
	 */
	@Override
	protected void licenseAcknowledgementRequested(final URL laURL, final String ackCustomData) {
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {

				// let the connection helper rewrite the URL
				URL ackURL = rewriteURL(RequestType.PLAYREADY_LICENSE_ACKNOWLEDGEMENT, laURL);

				HttpURLConnection connection = null;

				try {
					// setup client
					connection = generateLicenseConnection(ackURL);

					// Unlike acquisition, client setup runs here before the headers are applied.
					if (mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper() != null)
						mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper().setupClient(connection, ackURL);

					Map<String, List<String>> headers = new HashMap<String, List<String>>();
					// Set common headers
					if (mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper() != null)
						mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper()
								.addHeaders(RequestType.PLAYREADY_LICENSE_ACKNOWLEDGEMENT, ackURL, headers);
					// Apply headers
					for (Entry<String, List<String>> entry: headers.entrySet()) {
						connection.addRequestProperty(entry.getKey(), ((entry.getValue() != null) && (!entry.getValue().isEmpty())) ? entry.getValue().get(0) : "");
					};
					// The SOAP headers are added after the helper headers through
					// addRequestProperty, so a helper value under the same name is kept alongside
					// them rather than replaced.
					connection.addRequestProperty(SOAP_ACTION_HEADER_NAME,
							SOAP_ACTION_LICENSE_ACKNOWLEDGEMENT_HEADER_VALUE);
					connection.addRequestProperty(
							CONTENT_TYPE_SOAP_HEADER_NAME,
							CONTENT_TYPE_SOAP_HEADER_VALUE_PLAYREADY);

					// Cancellation returns without calling the cancelled hook or the error hook;
					// the finally block still disconnects.
					if (isCancelled()) {
						return;
					}

					connection.connect();

					// A null custom data string still opens the connection but posts no body.
					if (ackCustomData != null) {
						sendPostData(connection, ackCustomData.getBytes());
					}

					// Process headers
					if (mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper() != null) {
						mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper().processHeaders(RequestType.PLAYREADY_LICENSE_ACKNOWLEDGEMENT, ackURL, connection.getHeaderFields());
					}

					if (isCancelled()) {
						return;
					}

					int responseCode = connection.getResponseCode();

					switch (responseCode) {
					case HttpURLConnection.HTTP_OK:
					case HttpURLConnection.HTTP_PARTIAL: { // 206
						// Both 200 and 206 count as acknowledged, and the response body is not
						// read.
						licenseAcknowledged();
						break;
					}
					case HttpURLConnection.HTTP_MOVED_PERM: // 301
					case HttpURLConnection.HTTP_MOVED_TEMP: // 302
					case HttpURLConnection.HTTP_SEE_OTHER: // 303
					case 307: {
						String redirectedLocation = connection
								.getHeaderField("Location");
						if (redirectedLocation == null) {
							throw new DRMAgentException(
									"No location header found on 30x redirect", DRMError.IO_HTTP_ERROR);
						}

						URL actualURL = new URL(redirectedLocation);
						// Following a redirect repeats the offline check and, in asynchronous
						// mode, starts another thread, while this connection is disconnected once
						// that call returns.
						licenseAcknowledgementRequested(actualURL,
								ackCustomData);
						break;
					}
					case HttpURLConnection.HTTP_UNAUTHORIZED: // 401 no
						// authentication
						throw new MediaAuthenticationRequiredRetrievalException(ackURL);
					case HttpURLConnection.HTTP_NOT_FOUND: // 404
						throw new MediaNotFoundRetrievalException(ackURL);
					// Server side errors
					case HttpURLConnection.HTTP_INTERNAL_ERROR: // 500
					case HttpURLConnection.HTTP_NOT_IMPLEMENTED: // 501
					case HttpURLConnection.HTTP_BAD_GATEWAY: // 502
					case HttpURLConnection.HTTP_UNAVAILABLE: // 503
					case HttpURLConnection.HTTP_GATEWAY_TIMEOUT: // 504
					case HttpURLConnection.HTTP_VERSION: { // 505
						// Server errors are caught by the handler below and sent to the error hook
						// rather than processResponse, so processError never sees acknowledgement
						// SOAP faults.
						byte[] errorBytes = readResponse(connection, true);
						throw new MediaServerSideRetrievalException(ackURL, responseCode, errorBytes);
					}
					default: {
						throw new MediaRetrievalException(ackURL, responseCode, "Unhandled response code: " + responseCode, DRMError.IO_HTTP_ERROR);
					}
					}
				} catch (final Exception e) {
					// Every exception, including those raised above, is reported through the error
					// hook, so nothing escapes the runnable whichever thread runs it.
					error("Error occurred while making request: "
							+ e.getMessage(), e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

		};

		// The offline check runs on the calling thread before the runnable, so even asynchronous
		// mode throws to the caller; within acquireLicense this lands in its catch handlers.
		if (mDRMAgent.getDRMAgentConfiguration().isOfflineMode()) {
			throw new DRMAgentException("In offline mode, can not download data", DRMError.IO_HTTP_OFFLINE_MODE_ERROR);
		}
		if (acknowledgeLicenseAsynchronously) {
			new Thread(runnable).start();
		} else {
			runnable.run();
		}
	}
}
