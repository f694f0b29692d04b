/*
 * Provides a pass-through connection helper: rewriteURL returns its argument unchanged and the
 * header and client-setup hooks do nothing. Installing it therefore produces the same requests in
 * the acquisition handlers as configuring no helper at all.
 */
package com.obmelia.drmagent.v2.utils;

import com.obmelia.drmagent.v2.HTTPConnectionHelper;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HTTPConnectionHelperImpl implements HTTPConnectionHelper {
	// //// Constants ///////////////////////////////////////////////////////////////

	public static final String TAG = HTTPConnectionHelperImpl.class
			.getSimpleName();

	// //// Command Handlers ////////////////////////////////////////////////////////

	@Override
	public URL rewriteURL(RequestType requestType, URL url) {
		return url;
	}

	@Override
	public void addHeaders(RequestType requestType, URL url,
			Map<String, List<String>> headers) {
	}

	@Override
	public void setupClient(URLConnection connection, URL url) {
	}

	@Override
	public void processHeaders(RequestType requestType, URL url,
			Map<String, List<String>> headers) {
	}
}
