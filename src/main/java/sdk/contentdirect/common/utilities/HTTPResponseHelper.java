/*
 * Turns an HTTP status code into either nothing, for success, or a typed DRMDownloadException, and
 * closes a connection while accepting null.
 */
package sdk.contentdirect.common.utilities;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.net.HttpURLConnection;

/**
 * Checks of HTTP replies made by the SDK's file downloads.
 */
public class HTTPResponseHelper {

	/**
	 * Accepts 2xx codes; any other code throws a DRMDownloadException whose sub code is the HTTP
	 * code (401 and 404 get their own types).
	 */
	public static void validateHttpResponseCode(int responseCode) throws DRMDownloadException {
		// The range is half-open, so 200 to 299 pass while 3xx codes such as 304 are treated as
		// errors here.
		if (responseCode >= 200 && responseCode < 300) {
			return;
		}
		Enums.CDDRMDownloadExceptionType type;
		if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
			type = Enums.CDDRMDownloadExceptionType.IO_HTTP_ERROR_AUTHENTICATION_REQUIRED;
		} else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
			type = Enums.CDDRMDownloadExceptionType.IO_HTTP_ERROR_NOT_FOUND;
		} else {
			type = Enums.CDDRMDownloadExceptionType.IO_HTTP_ERROR;
		}
		// Example: 503 matches neither special case and becomes IO_HTTP_ERROR with message "HTTP
		// error 503" and sub code 503.
		throw DRMDownloadException.make("HTTP error " + responseCode, type, null, responseCode);
	}

	public static void closeHTTPConnection(HttpURLConnection connection) {
		// A null connection is a no-op, so callers can close in a finally block even when opening
		// failed.
		if (connection != null) {
			connection.disconnect();
		}
	}
}
