/*
 * Guesses a media format from a URL by lower-casing it, cutting off any query and fragment, and
 * matching the path's ending against known manifest and file suffixes.
 */
package sdk.contentdirect.common.utilities;

import com.cd.sdk.lib.models.enums.Enums;

import java.util.Locale;

/**
 * Media facts read from a content URL.
 */
public class MediaHelper {

	/**
	 * The streaming format that the URL's path names by its manifest or file extension (.m3u8 HLS,
	 * .mpd DASH, .ism/Manifest Smooth Streaming, .ismv, .mp4), or null when it names none.
	 */
	public static Enums.MediaFormatType getFormatType(String url) {
		if (url == null) {
			return null;
		}
		String path = url.toLowerCase(Locale.US);
		int end = path.length();
		int query = path.indexOf('?');
		int fragment = path.indexOf('#');
		if (query >= 0) {
			end = query;
		}
		// The fragment wins only when it comes before the query: "a.mpd#x?y" ends at '#' and
		// "a.mpd?x#y" at '?', both leaving "a.mpd".
		if (fragment >= 0 && fragment < end) {
			end = fragment;
		}
		path = path.substring(0, end);

		if (path.endsWith(".m3u8")) {
			return Enums.MediaFormatType.HLS;
		}
		if (path.endsWith(".mpd")) {
			return Enums.MediaFormatType.Dash;
		}
		// Matched after lower-casing, so ".ism/Manifest" in the URL counts too; a bare ".isml"
		// path does not.
		if (path.endsWith(".ism") || path.endsWith(".ism/manifest") || path.endsWith(".isml/manifest")) {
			return Enums.MediaFormatType.SmoothStreaming;
		}
		if (path.endsWith(".ismv")) {
			return Enums.MediaFormatType.ISMV;
		}
		if (path.endsWith(".mp4")) {
			return Enums.MediaFormatType.MP4;
		}
		return null;
	}
}
