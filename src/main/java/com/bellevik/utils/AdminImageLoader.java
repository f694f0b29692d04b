/*
 * Fetches one image with an HTTP GET that carries an appName header and returns the body bytes.
 * The result is null for a null url, a non-200 status, a missing entity, or an exception thrown
 * before the bytes were read.
 */
package com.bellevik.utils;

import com.beldabex.framework.network.HttpHelper;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdminImageLoader {
	

	/**
	 * Downloads the image at the given url and returns its bytes, or null on failure.
	 */
	public static byte[] makeRequest(String url) {
		byte[] arr = null;
		Hashtable<String, String> header;
		header = new Hashtable<String, String>();
		// Every request sends the header appName with the value AMC, which
		// HttpHelper.setHeaderPram applies to the GET.
		header.put("appName", "AMC");
		HttpClient httpClient = new DefaultHttpClient();
		if (url == null)
			return null;
		try {
			HttpGet httpget = new HttpGet(url);
			HttpHelper.setHeaderPram(httpget, header);
			HttpResponse response = httpClient.execute(httpget);
			StatusLine statusLine = response.getStatusLine();
			// Only status 200 can produce bytes; any other status leaves arr null.
			if (statusLine.getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream instream;
					instream = entity.getContent();
					arr = NativeHelper.convertStreamtoBytes(instream);
				}
				httpClient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
		}
		return arr;
	}
}
