package sdk.contentdirect.drmdownload.interfaces;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

/**
 * @name IDRMDownloadRequestDelegate
 * @param <S>
 */
public interface IDRMDownloadRequestDelegate<S extends DRMDownloadResponseBase> {
	
	/**
	 * On request successful.
	 *
	 * @param response the response
	 */
	void OnRequestSuccessful(S response);
	
	/**
	 * On request error.
	 *
	 * @param DRMDownloadException the DRM download exception
	 */
	void OnRequestError(DRMDownloadException DRMDownloadException);
}
