/*
 * Stand-in for the barcode encoder of the ZXing Android app
 * (com.google.zxing.client.android.encode.QRCodeEncoder), which is not served as a library. It
 * encodes over ZXing core, which is: the data in the named barcode format, drawn black on white.
 */
package com.google.zxing.client.android.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public final class QRCodeEncoder {

	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	private final BarcodeFormat format;
	private final String contents;
	private final int width;
	private final int height;

	/**
	 * @param format
	 *            a BarcodeFormat name such as "CODE_128" or "QR_CODE"
	 * @param contents
	 *            the data to encode
	 * @param width
	 *            the wished width in pixels; the barcode may need more
	 * @param height
	 *            the wished height in pixels
	 * @throws IllegalArgumentException
	 *             for an unknown format or no data
	 */
	public QRCodeEncoder(String format, String contents, int width, int height) {
		if (contents == null || contents.isEmpty())
			throw new IllegalArgumentException("No data to encode");
		this.format = BarcodeFormat.valueOf(format);
		this.contents = contents;
		this.width = width;
		this.height = height;
	}

	/**
	 * @return the barcode as a bitmap
	 * @throws WriterException
	 *             if the data can't be encoded in the format
	 */
	public Bitmap encodeAsBitmap() throws WriterException {
		// No hints are passed, while the ZXing app's encoder adds a UTF-8 character set for text
		// outside Latin-1 and returns null instead of throwing on an unsupported format.
		BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			int offset = y * w;
			for (int x = 0; x < w; x++)
				pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}
}
