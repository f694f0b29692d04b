/*
 * Builds a small BIF file in memory, writes it to a temporary file and asks AscBifParser for the
 * image shown at given times. bif writes the header, an index of (timestamp, offset) pairs from
 * byte 64 ending in a -1 entry, and then the image bytes. With the header's value of 1000 per
 * timestamp unit, index values 0 and 5 place the images at 0 ms and 5000 ms. The other tests cut
 * the file short or move the first timestamp.
 */
package com.cd.sdk.lib.playback.bif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cd.sdk.lib.models.playback.preview.ImageSearchResult;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AscBifParser reading the preview images of a BIF file: two images, at 0 s and 5 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AscBifParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static byte[] bif() {
		byte[] first = "IMG0".getBytes(StandardCharsets.US_ASCII);
		byte[] second = "IMAGE1".getBytes(StandardCharsets.US_ASCII);
		// 64 header bytes plus three 8-byte index entries (two images and the end entry) give 88,
		// the offset where the first image's bytes begin.
		int images = 64 + 3 * 8;
		ByteBuffer bif = ByteBuffer.allocate(images + first.length + second.length).order(ByteOrder.LITTLE_ENDIAN);
		bif.put(new byte[] { (byte) 0x89, 'B', 'I', 'F', 0x0D, 0x0A, 0x1A, 0x0A });
		// The byte order switches so this single field is written big-endian; everything else in
		// the file is little-endian.
		bif.order(ByteOrder.BIG_ENDIAN).putInt(0).order(ByteOrder.LITTLE_ENDIAN);
		// These are the image count and the per-unit multiplier that turns index timestamps into
		// milliseconds.
		bif.putInt(2).putInt(1000);
		bif.position(64);
		bif.putInt(0).putInt(images);
		bif.putInt(5).putInt(images + first.length);
		// The -1 entry closes the index, and its offset at the end of the data gives the second
		// image's length: 6 bytes.
		bif.putInt(-1).putInt(images + first.length + second.length);
		bif.put(first).put(second);
		return bif.array();
	}

	private String write(byte[] bytes) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), bytes);
		return file.getPath();
	}

	@Test
	public void findsTheImageShownAtEachTime() throws Exception {
		AscBifParser parser = new AscBifParser(write(bif()));

		// 4999 ms is still before the second image's 5000 ms, so the first image is returned.
		ImageSearchResult first = parser.getImage(4999);
		assertEquals("IMG0", new String(first.bitmapBytes, StandardCharsets.US_ASCII));
		ImageSearchResult second = parser.getImage(7000);
		assertEquals(Integer.valueOf(1), second.imageIndex);
		assertEquals("IMAGE1", new String(second.bitmapBytes, StandardCharsets.US_ASCII));
		// Passing the index last shown, 1, makes the parser return the same-as-last marker instead
		// of reading the bytes again.
		assertSame(AscBifParser.IMAGE_SAME_AS_LAST_RESULT, parser.getImage(9000, 1));
	}

	@Test
	public void imageNotYetWrittenIsNotLoaded() throws Exception {
		byte[] whole = bif();
		// Dropping the final byte leaves the second image incomplete, as if the file were still
		// being written.
		AscBifParser parser = new AscBifParser(write(Arrays.copyOf(whole, whole.length - 1)));

		assertEquals("IMG0", new String(parser.getImage(0).bitmapBytes, StandardCharsets.US_ASCII));
		assertSame(AscBifParser.IMAGE_NOT_LOADED_RESULT, parser.getImage(5000));
	}

	@Test
	public void timeBeforeTheFirstImageIsNotLoaded() throws Exception {
		byte[] bytes = bif();
		// Byte 64 is the low byte of the first little-endian timestamp, so 1 times 1000 puts the
		// first image at 1000 ms, after the 500 ms asked for.
		bytes[64] = 1; // the first image is shown from 1 s
		assertSame(AscBifParser.IMAGE_NOT_LOADED_RESULT, new AscBifParser(write(bytes)).getImage(500));
	}
}
