/*
 * Turns raw image bytes into an Android Bitmap with BitmapFactory.
 */
package com.beldabex.framework.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image helpers for the screens.
 */
public class ImageUtils {

	/**
	 * Decodes image bytes (PNG, JPEG, GIF...) into a Bitmap; null when the bytes are no image.
	 */
	public static Bitmap cerateImage(byte[] data) {
		// A null array throws NullPointerException when data.length is read.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
