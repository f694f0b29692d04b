/*
 * Performs one HTTP GET for the url given at construction and reports the outcome through the
 * controller's responseService. It passes the body bytes when a 200 response has an entity and
 * null otherwise. Non-200 statuses are logged, and caught exceptions are dropped silently.
 */
package com.bellevik.utils;

import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.network.HttpHelper;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageConnection {

	private BaseServiceController _controller;
	private String _url;
	
	public ImageConnection (BaseServiceController controller, String url){
		_controller = controller;
		_url = url;
	}
	
	public void makeRequest() {
		byte[] arr = null;
		Hashtable<String, String> header;
		header = new Hashtable<String, String>();
		header.put("appName", "AMC");
		HttpClient httpClient = new DefaultHttpClient();
		// A null url reports null at once, so the controller still receives a response.
		if (_url == null) {
			_controller.responseService(null);
			return;
		}
		try {
			HttpGet httpget = new HttpGet(_url);
			HttpHelper.setHeaderPram(httpget, header);
			HttpResponse response = httpClient.execute(httpget);
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream instream;
					instream = entity.getContent();
					arr = NativeHelper.convertStreamtoBytes(instream);
				}
				httpClient.getConnectionManager().shutdown();
			} else {
				com.beldabex.framework.logger.Logger.easyLog((short) 1, getClass()
						.getName(), String.valueOf(response.getStatusLine()));
			}
		} catch (Exception e) {
		}
		
		// Reached after a success, after a logged non-200 status, or after a caught exception. arr
		// stays null after a non-200 status and after an exception thrown before the bytes were
		// read.
		_controller.responseService(arr);
		
	}
}
