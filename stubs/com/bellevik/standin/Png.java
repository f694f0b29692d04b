// Part of the stand-in for the program's web services (StandInServer): the images it serves.
package com.bellevik.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in server helper: draws the images the services name (posters, banners, offers, ads,
 * contest) as small PNG files, coloured and striped after their titles.
 */
final class Png {

	private Png() {
	}

	static byte[] draw(int width, int height, String title) {
		int hash = title.hashCode();
		int[] back = { 40 + (hash & 0x7f), 40 + ((hash >> 8) & 0x7f), 40 + ((hash >> 16) & 0x7f) };
		int[] stripe = { 255 - back[0], 255 - back[1], 255 - back[2] };
		int band = Math.max(4, height / 8);
		byte[] raw = new byte[(width * 3 + 1) * height];
		int i = 0;
		for (int y = 0; y < height; y++) {
			raw[i++] = 0;
			boolean striped = (y / band) % 3 == 1;
			for (int x = 0; x < width; x++) {
				int[] c = striped && (x + y) % 2 == 0 ? stripe : back;
				raw[i++] = (byte) c[0];
				raw[i++] = (byte) c[1];
				raw[i++] = (byte) c[2];
			}
		}
		try {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream h = new DataOutputStream(header);
			h.writeInt(width);
			h.writeInt(height);
			h.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(png, "IHDR", header.toByteArray());
			Deflater deflater = new Deflater();
			deflater.setInput(raw);
			deflater.finish();
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			while (!deflater.finished()) {
				packed.write(buffer, 0, deflater.deflate(buffer));
			}
			deflater.end();
			chunk(png, "IDAT", packed.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		DataOutputStream out = new DataOutputStream(png);
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}
}
