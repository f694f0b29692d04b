package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

/**
 * The Class DeleteExtraFileResponse.
 *
 * @name DeleteExtraFileResponse
 */
public class DeleteExtraFileResponse extends DRMDownloadResponseBase {

    /**path of the deleted file.. not an URL*/
	public String savePath;
		
	/**the JSON string*/
	public String JSONString;
}
