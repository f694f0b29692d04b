package sdk.contentdirect.drmdownload.interfaces;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;
import com.cd.sdk.lib.interfaces.downloads.IDownloadUpdateStatusWrapper;
import com.cd.sdk.lib.interfaces.utilities.IRegexURLTransformer;
import com.cd.sdk.lib.models.download.DownloadAppSettings;

import sdk.contentdirect.common.interfaces.IDownloaderFactory;

/**
 * Contract definition for the object representing the IOC/DI container for the downloads SDK
 *
 */
public interface IDownloadSdkDependencyContainer {
	
	/**
	 * Gets an instance of {@link IDownloadCompletionListener}
	 * @return
	 */
	IDownloadCompletionListener getDownloadCompletionListener();
	
	/**
	 * Gets an instance of DownloadAppSettings model containing developer settings
	 * @return
	 */
	DownloadAppSettings getDownloadAppSettings();
	
	/**
	 * Gets an instance of <c>IDownloadUpdateStatusWrapper</c> for ms to update status of downloads
	 * @return
	 */
	IDownloadUpdateStatusWrapper getUpdateDownloadStatusWebServiceWrapper(Context context);
	
	/**
	 * Gets an instance of <c>IDownloaderFactory</c>
	 * @return
	 */
	IDownloaderFactory getDownloaderFactory();
	
	/**
	 * Gets an instance of <c>IRegexURLTransformer</c>
	 * @return
	 */
	IRegexURLTransformer getRegexURLTransformer();
	
	/**
	 * Gets a factory for creating instances of {@link IDownloadInitializationFlow}
	 * @return
	 */
	IDownloadInitializationFlowFactory getDownloadInitializationFlowFactory();

}
