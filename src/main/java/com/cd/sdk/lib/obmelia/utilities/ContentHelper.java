/*
 * Maps a media URI to a DRMContentFormat for the DRM agent. An explicit media format type decides
 * first; otherwise the format is guessed from the ending of the URI path.
 */
package com.cd.sdk.lib.obmelia.utilities;

import com.cd.sdk.lib.models.enums.Enums;
import com.obmelia.drmagent.v2.DRMContentFormat;

import java.net.URI;

/**
 * Helper that knows how to identify package url type.
 */
public class ContentHelper
{
	/** Derives the DRMContentFormat from a URL */
	public static DRMContentFormat getContentFormatFromUrl( URI uri, Enums.MediaFormatType mediaFormatType )
	{
		DRMContentFormat contentFormat = null;

		// Lowercased so suffix checks ignore case, e.g. /Video.M3U8 becomes /video.m3u8 and
		// matches HLS.
		String uriPath = uri.getPath().toLowerCase();

		// An explicit type overrides the URL entirely; a type with no case below leaves the result
		// null.
		if( mediaFormatType != null )
		{
			switch( mediaFormatType )
			{
				case HLS:
					contentFormat = DRMContentFormat.HTTP_LIVE_STREAMING;
					break;
				case SmoothStreaming:
					contentFormat = DRMContentFormat.SMOOTH_STREAMING;
					break;
				case Dash:
					contentFormat = DRMContentFormat.MPEG_DASH;
					break;
				case ISMV:
					contentFormat = DRMContentFormat.PIFF;
					break;
				case MP4:
					contentFormat = DRMContentFormat.MP4;
					break;
			}
		}
		else if( uri.getScheme() != null && ( uri.getScheme().startsWith( "http" ) || uri.getScheme()
				.equals( "file" ) ) )
		{
			// Reached only for schemes starting with http, or file. Tests run in order and the
			// first match wins, so /movie.ismv/manifest gives smooth streaming rather than PIFF.
			if( uriPath.endsWith( "manifest" ) || uriPath.endsWith( "Manifest" ) )
			{
				contentFormat = DRMContentFormat.SMOOTH_STREAMING;
			}
			else if( uriPath.endsWith( "mp4" ) )
			{
				contentFormat = DRMContentFormat.MP4;
			}
			else if( uriPath.endsWith( ".piff" ) )
			{
				contentFormat = DRMContentFormat.PIFF;
			}
			else if( uriPath.endsWith( "m3u8" ) || uriPath.endsWith( "m3u" ) )
			{
				contentFormat = DRMContentFormat.HTTP_LIVE_STREAMING;
			}
			else if( uriPath.endsWith( ".piff" ) || uriPath.toLowerCase().contains( ".ismv" ) )
			{
				// Catches .ismv anywhere in the path, e.g. /movie.ismv/qualitylevels, when no
				// earlier ending matched.
				contentFormat = DRMContentFormat.PIFF;
			}
			else if( uriPath.endsWith( ".mpd" ) )
			{
				contentFormat = DRMContentFormat.MPEG_DASH;
			}
		}

		// Null when no rule matched, including unsupported schemes.
		return contentFormat;
	}
}
