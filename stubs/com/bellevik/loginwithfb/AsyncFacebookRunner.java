/*
 * Stand-in for the Facebook SDK's background request runner (AsyncFacebookRunner), which is not in
 * the tree; only its listener type is used.
 */
package com.bellevik.loginwithfb;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	/**
	 * Callbacks for a request run off the UI thread: its reply or how it failed.
	 */
	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onFileNotFoundException(FileNotFoundException e);

		void onMalformedURLException(MalformedURLException e);

		void onFacebookError(FacebookError e);
	}
}
