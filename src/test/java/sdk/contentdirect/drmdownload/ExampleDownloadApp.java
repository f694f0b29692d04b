/*
 * Hands the download SDK its collaborators from the Application object. Each getter builds or
 * looks up one part: a completion listener bound to this app, fixed settings, the status wrapper
 * for a given context, a downloader factory and an initialization-flow factory.
 */
package sdk.contentdirect.drmdownload;

import android.app.Application;
import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;
import com.cd.sdk.lib.interfaces.downloads.IDownloadUpdateStatusWrapper;
import com.cd.sdk.lib.interfaces.utilities.IRegexURLTransformer;
import com.cd.sdk.lib.models.download.DownloadAppSettings;

import sdk.contentdirect.common.interfaces.IDownloaderFactory;
import sdk.contentdirect.drmdownload.downloadsources.ByteRangeDownloader;
import sdk.contentdirect.drmdownload.interfaces.IDownloadInitializationFlowFactory;
import sdk.contentdirect.drmdownload.interfaces.IDownloadSdkDependencyContainer;
import sdk.contentdirect.webservice.DownloadCompletionListener;
import sdk.contentdirect.webservice.UpdateDownloadStatusWebServiceWrapper;

/**
 * The app's part in starting the download SDK: its Application is the SDK's dependency container.
 * Downloads are fetched whole over HTTP by ByteRangeDownloader; statuses go to the store through
 * the web-service client; titles come with their content URL, so no initialization flow is needed.
 * The app declares ExampleDownloaderService, UpdateDownloadStatusService and this Application in
 * its manifest (the tests give them through Robolectric's @Config and service controllers).
 */
public class ExampleDownloadApp extends Application implements IDownloadSdkDependencyContainer {

	@Override
	public IDownloadCompletionListener getDownloadCompletionListener() {
		// A new listener is made on every call, each holding this Application as its context.
		return new DownloadCompletionListener(this);
	}

	@Override
	public DownloadAppSettings getDownloadAppSettings() {
		// Both settings flags are off.
		return new DownloadAppSettings(false, false);
	}

	@Override
	public IDownloadUpdateStatusWrapper getUpdateDownloadStatusWebServiceWrapper(Context context) {
		// Takes the wrapper through getInstance with the caller's context rather than constructing
		// one here.
		return UpdateDownloadStatusWebServiceWrapper.getInstance(context);
	}

	@Override
	public IDownloaderFactory getDownloaderFactory() {
		// The cast gives the lambda the downloadsources IDownloaderFactory as its target type, so
		// ByteRangeDownloader's constructor becomes its single method. Returning it as the common
		// IDownloaderFactory compiles only because that type is assignable to it.
		return (sdk.contentdirect.drmdownload.downloadsources.IDownloaderFactory) ByteRangeDownloader::new;
	}

	@Override
	public IRegexURLTransformer getRegexURLTransformer() {
		return null;
	}

	@Override
	public IDownloadInitializationFlowFactory getDownloadInitializationFlowFactory() {
		// The factory returns null for any args, so no initialization flow is ever built.
		return args -> null;
	}
}
