/*
 * Tests ImageHelper.decodeSampledBitmapFromByte with PNG bytes built in memory: a large image is
 * reduced by halving while both sides stay at least the asked size, and a small one is decoded at
 * full size.
 */
package com.bellevik.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ImageHelper decodes a large picture halved as often as it stays at least the asked size, and a
 * small one as it is.
 */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class ImageHelperTest {

	/**
	 * Encodes a blank bitmap of the given size as PNG, so the decoder reads real image bytes with
	 * those dimensions.
	 */
	private static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void decodesDownToTheAskedSize() {
		// The halves are 500 and 400, both at least 240 and 210, so the image is halved. Halving
		// again would make the height 200, which is under 210, so the result is 500 by 400.
		Bitmap large = ImageHelper.decodeSampledBitmapFromByte(png(1000, 800), 240, 210);
		assertEquals(500, large.getWidth());
		assertEquals(400, large.getHeight());

		// Already smaller than asked, so it is not reduced and keeps its width of 200.
		Bitmap small = ImageHelper.decodeSampledBitmapFromByte(png(200, 100), 240, 210);
		assertEquals(200, small.getWidth());
	}
}
