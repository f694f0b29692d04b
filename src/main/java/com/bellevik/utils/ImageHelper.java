/*
 * Decodes in two passes: a bounds-only pass reads the picture's size without pixels,
 * calculateInSampleSize picks the reduction, and a second pass decodes at that reduction.
 */
package com.bellevik.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes stored image bytes at a reduced size, so a large picture shown small does not take its
 * full resolution in memory.
 */
public class ImageHelper {

	/**
	 * Decodes the bytes with the largest power-of-two sample size that still leaves the image at
	 * least reqWidth x reqHeight, e.g. a 1000x800 image asked for 240x210 is decoded at 500x400
	 * (sample size 2), since 250x200 would be lower than asked. Returns null when the bytes are
	 * no image.
	 */
	public static Bitmap decodeSampledBitmapFromByte(byte[] data, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
		// made.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
		// Reset before the real decode, or it would again return no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * The largest power of two by which both sides can be divided while the halved sides stay at
	 * least the requested size; 1 when the image is no larger than asked.
	 */
	static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			// Both halved sides must still reach the request: 4000x3000 asked for 500x500 goes 1,
			// 2, 4 and stops since 1500/4 = 375 is below 500, giving 4 and a 1000x750 bitmap.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
