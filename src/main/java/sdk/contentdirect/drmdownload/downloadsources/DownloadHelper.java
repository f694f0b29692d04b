package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.enums.Enums;

import java.net.URI;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class DownloadHelper {
	
	/**
	 * Returns true for an http or https URL that has no query string and ends in "/manifest", or
	 * whose path ends in "/manifest".
	 */
	public static Boolean isManifest(String contentURL) {
		Boolean ret  = false;
		
		if (contentURL != null && 
				contentURL.length() > 0 && (
					contentURL.toLowerCase().startsWith("http://") || 
					contentURL.toLowerCase().startsWith("https://"))) {
			if (contentURL.contains("?") == false && contentURL.toLowerCase().endsWith("/manifest")) {
				ret = true;
			}
			else {
				// URI.create throws IllegalArgumentException on malformed input, and getPath() can
				// return null.
				try {
					URI uri = URI.create(contentURL);
					String path = uri.getPath();
					if (path != null && path.toLowerCase().endsWith("/manifest")) {
						ret = true;
					}
				}
				catch (IllegalArgumentException e) {
					ret = false;
				}
			}
			
			
		}
		
		return ret;
	}
	
	/**
	 * HD content types use hdBitrate when it is positive, and SD types use sdBitrate when it is
	 * positive; every other case returns maxBitRate.
	 */
	public static Integer getMaxBitRate(Integer contentType, Integer sdBitrate, Integer hdBitrate, Integer maxBitRate) {
		Integer bitrate  = maxBitRate;
		
		if (contentType != null && (
				contentType.equals(Enums.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD.getValue()) || 
				contentType.equals(Enums.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD.getValue()))) {
			bitrate = hdBitrate != null && hdBitrate > 0 ? hdBitrate : maxBitRate;
		}
		else if (contentType != null && 
				(	contentType.equals(Enums.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_DOWNLOAD.getValue()) || 
					contentType.equals(Enums.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_DOWNLOAD.getValue())) 
					&& sdBitrate != null && sdBitrate > 0) {
			bitrate = sdBitrate ;
		}
		
		
		SdkLog.getLogger().log(Level.SEVERE,"" + bitrate);
		
		return bitrate;
	}

	/**
	 * The part downloaded, in percent (0 to 100); 0 while the total size is not known.
	 */
	public static double getDownloadPercentage(long downloadedBytes, long totalBytes) {
		if (totalBytes <= 0) {
			return 0;
		}
		return downloadedBytes * 100.0 / totalBytes;
	}

}
