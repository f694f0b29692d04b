package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

/**
 * The Class GeneratePathToPlayResponse.
 *
 * @name GeneratePathToPlayResponse
 */
public class GeneratePathToPlayResponse extends DRMDownloadResponseBase {

	/** The content url for playback. */
	public String pathToPlay;
}
