package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

/**
 * The Class DeleteExtraFileRequest.
 *
 * @name DeleteExtraFileRequest
 */
public class DeleteExtraFileRequest extends DRMDownloadRequestBase {

	/**path of the file to delete.. not an URL*/	
	public String savePath;
}
