/*
 * Loads a picture over the network on a shared pool of three daemon threads, decodes it there, and
 * posts the result back to the main thread. Each load takes a new generation number, so the result
 * of an older load that finishes late is thrown away. setImageUrl only records the address;
 * nothing is fetched until loadImage runs.
 */
package com.beldabex.framework.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bellevik.utils.AdminImageLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Image view that loads its picture from a URL in the background. It shows the progress drawable
 * while the image loads, then the image, or the error drawable when the download fails or the
 * bytes are no image.
 */
public class WebImageView extends ImageView {

	/** Downloads of all image views, a few at a time, on threads that don't keep the program alive. */
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "WebImageView");
			// Daemon threads do not keep the JVM alive while downloads are still queued.
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Posts results to the main looper, because views may only be changed on the main thread.
	 */
	private final Handler _mainHandler = new Handler(Looper.getMainLooper());
	private String _imageUrl;
	/** Counts the loads started, so that only the latest one shows its result. */
	private int _loadGeneration;
	private final Drawable _progressDrawable;
	private final Drawable _errorDrawable;

	/**
	 * @param imageUrl
	 *            the picture's address, or null to set it later with setImageUrl
	 * @param autoLoad
	 *            true to start loading at once (needs the URL)
	 */
	public WebImageView(Context context, String imageUrl, Drawable progressDrawable, Drawable errorDrawable,
			boolean autoLoad) {
		super(context);
		_imageUrl = imageUrl;
		_progressDrawable = progressDrawable;
		_errorDrawable = errorDrawable;
		setScaleType(ScaleType.FIT_CENTER);
		// The progress drawable is shown even when loading does not start at once.
		setImageDrawable(progressDrawable);
		if (autoLoad) {
			// With autoLoad true and a null URL, the constructor throws IllegalStateException.
			loadImage();
		}
	}

	public void setImageUrl(String imageUrl) {
		_imageUrl = imageUrl;
	}

	/**
	 * Shows the progress drawable and starts the download; the result is shown on the main thread.
	 * 
	 * @throws IllegalStateException
	 *             when no URL is set
	 */
	public void loadImage() {
		// Copied so that a later setImageUrl does not change the download that is already running.
		final String url = _imageUrl;
		if (url == null) {
			throw new IllegalStateException("WebImageView has no image URL to load");
		}
		setImageDrawable(_progressDrawable);
		// Both the increment and the check in the posted Runnable stay on the main thread as long
		// as loadImage is called there.
		final int generation = ++_loadGeneration;
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread; a null result is treated as a failed download.
				byte[] data = AdminImageLoader.makeRequest(url);
				// Decoding also runs off the main thread, and a null from decodeByteArray means
				// the bytes are no image.
				final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
				_mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// For example, load 1 starts and then load 2 starts; when load 1 finishes,
						// 1 does not equal 2, so its result is dropped.
						if (generation != _loadGeneration) {
							return;
						}
						if (bitmap != null) {
							setImageBitmap(bitmap);
						} else {
							setImageDrawable(_errorDrawable);
						}
					}
				});
			}
		});
	}
}
