/*
 * Performs HTTP license acquisition for a DRM agent: acquireLicense picks a request type from the
 * content's scheme, resolves and rewrites the target URL, opens a POST connection, merges header
 * maps and posts the challenge bytes. A 200 or 206 body goes to the agent's installEntitlement,
 * redirects re-enter acquireLicense with the Location URL, and HTTP failures become retrieval
 * exceptions routed to processResponse or to the error hook. Subclasses customise the exchange
 * through empty protected hooks, and an optional connection helper from the agent configuration
 * can rewrite URLs, add headers, set up the client and inspect response headers. The proxy, rights
 * issuer URL and cancellation flag are shared state read by later requests.
 */
package com.obmelia.drmagent.v2.utils;

import android.os.Build;

import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.DRMLicenseAcquisitionHandler;
import com.obmelia.drmagent.v2.DRMScheme;
import com.obmelia.drmagent.v2.HTTPConnectionHelper.RequestType;
import com.obmelia.drmagent.v2.InstallEntitlementRequest;
import com.obmelia.drmagent.v2.InstallEntitlementRequest.InstallEntitlementRequestType;
import com.obmelia.drmagent.v2.InstallEntitlementResponse;
import com.obmelia.drmagent.v2.exceptions.MediaAuthenticationRequiredRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaNotFoundRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaRetrievalException;
import com.obmelia.drmagent.v2.exceptions.MediaServerSideRetrievalException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Basic implementation of DRMLicenseAcquisitionHandler that handles the
 * HTTP exchange for license acquisition. It must be created with a DRM
 * scheme set.
 */
public abstract class AbstractDRMLicenseAcquisitionHandler implements
		DRMLicenseAcquisitionHandler {

	// //// Constants ////////////////////////////////////////////////////////////////

	public static String TAG = AbstractDRMLicenseAcquisitionHandler.class
			.getSimpleName();

	/**
	 * Caps the read buffer and also stands for an unknown length when no Content-Length header
	 * arrives; readResponse skips its length check whenever len equals this value.
	 */
	private static final int MAX_BUFF_SIZE = 16192;

	// //// Member Variables /////////////////////////////////////////////////////////

	protected URL mRiURL;
	/**
	 * Used by generateLicenseConnection for every connection when non-null, including
	 * acknowledgement connections opened by subclasses; null means a direct connection.
	 */
	protected Proxy mProxy;
	protected DRMScheme mDRMScheme;
	/**
	 * Set at the start of each acquireLicense call, possibly to null, so hooks invoked during that
	 * request can read the content being licensed.
	 */
	protected DRMContent mDRMContent;
	protected DRMAgent mDRMAgent;
	/**
	 * Set only by cancel(); the shown code does not clear it, so after cancellation each later
	 * acquireLicense call stops at its first check, before connecting.
	 */
	protected boolean mPendingActivationCancelled = false;

	// //// Constructors /////////////////////////////////////////////////////////////

	public AbstractDRMLicenseAcquisitionHandler(DRMAgent drmAgent,
			DRMScheme drmScheme) {
		Utils.DEFENSE("drmAgent", drmAgent);
		Utils.DEFENSE("drmScheme", drmScheme);
		mDRMAgent = drmAgent;
		mDRMScheme = drmScheme;
	}

	// //// Methods //////////////////////////////////////////////////////////////////

	public final DRMScheme getRequiredDRMScheme() {
		return mDRMScheme;
	}

	public void setProxy(Proxy proxy) {
		mProxy = proxy;
	}

	public void acquireLicense(DRMContent content, URL url, String data) {
		// The string is encoded with the platform default charset before being posted as the
		// request body.
		acquireLicense(content, url, data.getBytes());
	}

	@Override
	public void acquireLicense(DRMContent content, URL url, byte[] data) {
		// Offline mode is checked before the try block, so this exception reaches the caller
		// directly rather than the error hook.
		if (mDRMAgent.getDRMAgentConfiguration().isOfflineMode()) {
			throw new DRMAgentException("In offline mode, can not download data", DRMError.IO_HTTP_OFFLINE_MODE_ERROR);
		}
		// Null content defaults to PlayReady, while content with any scheme other than PlayReady
		// is sent as a WMDRM acquisition; the type is what the connection helper sees.
		RequestType requestType = RequestType.PLAYREADY_LICENSE_ACQUISITION;
		if (content == null) {
			// Assume PlayReady
			requestType = RequestType.PLAYREADY_LICENSE_ACQUISITION ;
		} else {
			if (content.getDRMScheme() != DRMScheme.PLAYREADY) {
				requestType = RequestType.WMDRM_LICENSE_ACQUISITION ;
			}
		}
		// A rights issuer URL set through setRightsIssuerURL takes precedence over the url
		// argument, and the chosen URL is then passed through rewriteURL.
		URL laURL = rewriteURL(requestType, (mRiURL != null) ? mRiURL : url);

		setDRMContent(content);

		HttpURLConnection connection = null;
		try {
			connection = generateLicenseConnection(laURL);

			// collect headers
			Map<String, List<String>> customHeaders = new HashMap<String, List<String>>();
			// Headers are layered: custom headers replace DRM-specific ones with the same name,
			// then the connection helper may edit the merged map; retrieveDRMSpecificHeaders must
			// return a map that accepts putAll whenever addHeaders adds entries.
			addHeaders(laURL, requestType, customHeaders);
			// Content type specific headers, overridden by the custom ones
			Map<String, List<String>> headers = retrieveDRMSpecificHeaders();
			headers.putAll(customHeaders);
			// Add headers
			if (mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper() != null)
				mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper()
						.addHeaders(requestType, laURL, headers);
			// Only the first value of each header list is sent, and a null or empty list sends the
			// header with an empty value.
			for (Entry<String, List<String>> entry: headers.entrySet()) {
				connection.addRequestProperty(entry.getKey(), ((entry.getValue() != null) && (!entry.getValue().isEmpty())) ? entry.getValue().get(0) : "");
			};
			
			// Checked before connect(), so a cancelled handler sends nothing; the cancelled hook
			// runs and the finally block still disconnects.
			if (isCancelled()) {
				cancelled();
				return;
			}
			
			// Timing starts here, so the reported duration covers client setup, sending, reading
			// and installing the license.
			long start = System.currentTimeMillis();

			// setup client
			if (mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper() != null)
				mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper().setupClient(connection, laURL);

			// Issue request
			connection.connect();
			// A null data array sends no body.
			sendPostData(connection, data);

			// Process headers
			if (mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper() != null) {
				// The helper sees response headers before the status is examined, for every status
				// including errors and redirects.
				mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper().processHeaders(requestType, laURL, connection.getHeaderFields());
			}

			
			int responseCode = connection.getResponseCode();

			if (isCancelled()) {
				cancelled();
				return;
			}

			// Because generateLicenseConnection turns off automatic redirects, 30x responses
			// arrive here and are followed manually.
			switch (responseCode) {
			case HttpURLConnection.HTTP_OK:
			case HttpURLConnection.HTTP_PARTIAL: { // 206
				if (isCancelled()) {
					cancelled();
					return;
				}

				// The whole body is read into memory before installation; a read failure surfaces
				// as DRMAgentException, handled by the generic catch below.
				byte[] responseBytes = readResponse(connection, false);
				installingLicense();

				// The subclass hook sees the raw response bytes before the agent installs them.
				processResponse(responseBytes);

				// The response is installed as a PlayReady license response whichever request type
				// was chosen above.
				InstallEntitlementResponse installEntitlement = mDRMAgent
						.installEntitlement(new InstallEntitlementRequest(
								InstallEntitlementRequestType.PR_LICENSE_RESPONSE,
								new ByteArrayInputStream(responseBytes)));
				switch (installEntitlement.getInstallEntitlementResponseType()) {
				case LICENSE_ACKNOWLEDGEMENT_REQUESTED:
					// The acknowledgement is requested before licenseInstalled fires, so a
					// synchronous acknowledgement makes the installed hook wait for that second
					// HTTP exchange; the buffer is decoded with the default charset.
					licenseAcknowledgementRequested(laURL, new String(installEntitlement.getInstallEntitlementResponseBuffer()));
					licenseInstalled();
					break;
				case SUCCESS:
					licenseInstalled();
					break;
				default:
					break;
				}

				long end = System.currentTimeMillis();
				// Status 200 is reported even when the server answered 206.
				requestComplete((end - start), HttpURLConnection.HTTP_OK);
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

				// This connection stays open until the nested call returns and the finally block
				// runs; a malformed Location raises MalformedURLException, handled by the generic
				// catch.
				URL actualURL = new URL(redirectedLocation);
				acquireLicense(content, actualURL, data);
				break;
			}
			case HttpURLConnection.HTTP_UNAUTHORIZED: // 401 no authentication
				throw new MediaAuthenticationRequiredRetrievalException(laURL);
			case HttpURLConnection.HTTP_NOT_FOUND: // 404
				throw new MediaNotFoundRetrievalException(laURL);
			// Server side errors
			case HttpURLConnection.HTTP_INTERNAL_ERROR: // 500
			case HttpURLConnection.HTTP_NOT_IMPLEMENTED: // 501
			case HttpURLConnection.HTTP_BAD_GATEWAY: // 502
			case HttpURLConnection.HTTP_UNAVAILABLE: // 503
			case HttpURLConnection.HTTP_GATEWAY_TIMEOUT: // 504
			case HttpURLConnection.HTTP_VERSION: { // 505
				// The error stream body is attached to the exception so processResponse can
				// inspect it, as the PlayReady subclass does for status 500.
				byte[] errorBytes = readResponse(connection, true);
				throw new MediaServerSideRetrievalException(laURL,
						responseCode, errorBytes);
			}
			default: {
				throw new MediaRetrievalException(laURL, responseCode,
						"Unhandled response code: " + responseCode, DRMError.IO_HTTP_ERROR);
			}
			}

		} catch (MediaRetrievalException e) {
			// By default processResponse does nothing, so the request ends quietly; if an override
			// throws, the finally block still disconnects before the exception leaves.
			processResponse(laURL, e);
		} catch (Exception e) {
			// Any other failure, including DRMAgentException from readResponse and IOExceptions,
			// goes to the error hook and is not rethrown.
			error("Error occurred while making license request: "
					+ e.getMessage(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	// //// Convenience Methods /////////////////////////////////////////////////////

	protected HttpURLConnection generateLicenseConnection(URL url)
			throws IOException {
		// Inside acquireLicense this IllegalStateException is caught and reported through the
		// error hook.
		if (url == null) {
			throw new IllegalStateException("License URL is null!");
		}

		HttpURLConnection connection;

		// open connection to the license server
		if (mProxy != null) {
			connection = (HttpURLConnection) url.openConnection(mProxy);
		} else {
			connection = (HttpURLConnection) url.openConnection();
		}

		// Configured timeouts are in seconds and converted to milliseconds; for example, 30
		// becomes 30000.
		connection.setConnectTimeout(mDRMAgent.getDRMAgentConfiguration()
				.getHttpConnectionTimeout() * 1000);
		connection.setReadTimeout(mDRMAgent.getDRMAgentConfiguration()
				.getHttpConnectionDataTimeout() * 1000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// Redirects are followed by callers so that 30x responses pass through their own URL
		// rewriting and header logic.
		connection.setInstanceFollowRedirects(false);

		// set common header properties
		connection.setRequestProperty("User-Agent", mDRMAgent
				.getDRMAgentConfiguration().getUserAgent());

		return connection;
	}

	/**
	 * Helper method to handle the post data portion of the
	 * HTTP connection.
	 * @param connection HttpURLConnection to use (nothing is sent if null)
	 * @param data data to send (nothing is sent if null)
	 * @throws IOException thrown if IOException during posting
	 */
	protected static void sendPostData(HttpURLConnection connection,
			byte[] data) throws IOException {
		// A null argument makes this a no-op, so a request can go out with no body.
		if ((connection == null) || (data == null )) {
			return ;
		}
		OutputStream output = null;

		try {
			output = connection.getOutputStream();
			output.write(data);
			output.flush();
		} finally {
			if (output != null) {
				// Closing in finally releases the stream even when write fails, and the
				// IOException still propagates to the caller.
				output.close();
			}
		}

		return;
	}

	// //// HTTP Methods ///////////////////////////////////////////////////////////

	/**
	 * Helper method that performs a full stream copy from the HttpUrlConnection
	 * to a byte array.
	 *
	 * @param connection
	 *            HttpURLConnection to read response from
	 * @param isError
	 *            whether to read the error stream instead of the input stream
	 *
	 * @return byte array of read data
	 *
	 * @exception IOException
	 *                if the stream cannot be opened; errors while copying
	 *                are thrown as DRMAgentException
	 */
	static byte[] readResponse(HttpURLConnection connection, boolean isError)
			throws IOException {
		// An absent header falls back to MAX_BUFF_SIZE, which also turns off the length check; a
		// non-numeric value throws NumberFormatException before any stream is opened.
		String contentLengthValue = connection.getHeaderField("Content-Length");
		int len = (contentLengthValue == null) ? MAX_BUFF_SIZE : Integer
				.parseInt(contentLengthValue);

		// For example, Content-Length 500 gives a 500-byte buffer, while 0, a negative value or
		// 20000 each give 16192.
		int bufferSize = (len > 0 && len < MAX_BUFF_SIZE) ? len : MAX_BUFF_SIZE;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bufferSize);
		// a zero sized buffer would never reach the end of the stream
		byte[] buffer = new byte[bufferSize];

		InputStream inputStream;
		if (isError) {
			inputStream = connection.getErrorStream();
		} else {
			inputStream = connection.getInputStream();
		}

		long total = 0L;
		try {
			int count;
			while ((count = inputStream.read(buffer, 0, buffer.length)) != -1) {
				outputStream.write(buffer, 0, count);
				total += count;
				// check for cancellation as we are copying streams
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedException("Interrupted after " + total
							+ " byte(s)");
				}
			}

			if (len != MAX_BUFF_SIZE) { // if we knew the length of the stream...
				// reading more than announced is only tolerated up to SDK 16
				if (total != len && (total <= len || Build.VERSION.SDK_INT > 16)) {
					throw new IOException("Read too few bytes: read " + total
							+ " but expected " + len);
				}
			}

			return outputStream.toByteArray();
		} catch (Exception e) {
			// Each failure in the loop or the length check, including InterruptedException and the
			// IOException above, is rethrown as DRMAgentException with IO_HTTP_ERROR, so callers
			// cannot tell them apart by type.
			throw new DRMAgentException("Error while copying stream: " + e.getMessage(), DRMError.IO_HTTP_ERROR);
		} finally {
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		}
	}

	protected Map<String, List<String>> retrieveDRMSpecificHeaders() {
		// The default map is empty and immutable; subclasses override this to supply headers for
		// their scheme.
		return Collections.emptyMap();
	}

	protected void addHeaders(URL laURL, RequestType requestType, Map<String, List<String>> headers) {
		
	}

	protected URL rewriteURL(RequestType requestType, URL url) {
		// Call any http helper
		if (mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper() != null)
			return mDRMAgent.getDRMAgentConfiguration().getHttpConnectionHelper().rewriteURL(requestType, url) ;
		return url ;
	}
	
	protected void installingLicense() {
	}

	protected void cancelled() {
	}

	protected boolean isCancelled() {
		return mPendingActivationCancelled;
	}

	protected void cancel() {
		mPendingActivationCancelled = true;
	}

	public void licenseInstalled() {
	}

	public void setRightsIssuerURL(URL rightsIssuerURL) {
		mRiURL = rightsIssuerURL;
	}

	public void processResponse(URL laURL, MediaRetrievalException retrievalException) {
	}

	protected void licenseAcknowledgementRequested(URL ackUrl, String customData) {
		// Nothing by default
	}

	protected void licenseAcknowledged() {
	}

	protected void requestComplete(long duration, int responseCode) {
	}
	
	protected void processResponse(byte[] responseBytes) {
		
	}
	
	protected void error(String description, Exception e) {
		
	}
	
	private void setDRMContent(DRMContent drmContent) {
		mDRMContent = drmContent;
	}
}
