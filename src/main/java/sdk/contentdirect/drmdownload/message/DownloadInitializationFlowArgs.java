package sdk.contentdirect.drmdownload.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.drmdownload.interfaces.IDownloadInitializationFlow;

/**
 * Encapsulates the input values for the flow
 * executed by {@link IDownloadInitializationFlow}
 *
 */
public class DownloadInitializationFlowArgs {
	private DownloadedInfo downloadedInfo;
	private IDownloadInitializationFlow.IListener listener;
	private Context context;
	
	/**
	 * Initializes an instance of <c>DownloadInitializationFlowArgs</c>
	 * @param context An Android SDK context
	 * @param downloadedInfo A <c>DownloadedInfo</c> details obtained from the service
	 * @param listener An implementation of <c>IDownloadInitializationFlow.IListener</c>
	 * that will be notified about the different stages of the flow
	 */
	public DownloadInitializationFlowArgs(Context context, 
			DownloadedInfo downloadedInfo,
			IDownloadInitializationFlow.IListener listener) {		
		// downloadedInfo and listener are stored exactly as given. Null is not checked here, so
		// callers of the getters must expect whatever was passed in.
		this.downloadedInfo = downloadedInfo;
		this.listener = listener;
		// Only the application context is kept, so these arguments never hold on to an activity if
		// they outlive it. A null context throws NullPointerException here.
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Gets the DownloadedInfo details obtained from the content delivery service
	 * @return
	 */
	public DownloadedInfo getDownloadedInfo() {
		return downloadedInfo;
	}
	
	/**
	 * Gets a listener that will receive notifications about the different stages of the flow
	 * being executed
	 * @return An implementation of <c>IDownloadInitializationFlow.IListener</c> that will be 
	 * notified about the different stages of the flow
	 */
	public IDownloadInitializationFlow.IListener getDownloadInitializationFlowListener() {
		return listener;
	}
	
	/**
	 * Gets the SDK context
	 * @return
	 */
	public Context getContext() {
		return context;
	}
}
