package mono.com.cd.sdk.lib.interfaces.downloads;

public class IDownloader_IListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.downloads.IDownloader.IListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry holds four colon-separated fields: the native method name,
		// its JNI signature, the managed handler getter, and the managed type and assembly hosting
		// it. An entry's name and signature must match a native declaration below for the binding
		// to resolve.
		__md_methods = 
			"n_OnDownloadCompleted:(Lcom/cd/sdk/lib/models/download/DownloaderCompletedResponse;)V:GetOnDownloaderDownloadCompleted_Lcom_cd_sdk_lib_models_download_DownloaderCompletedResponse_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadDeleted:(Lcom/cd/sdk/lib/models/responses/DeleteDownloadedProductResponse;)V:GetOnDownloaderDownloadDeleted_Lcom_cd_sdk_lib_models_responses_DeleteDownloadedProductResponse_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadErrored:(Lcom/cd/sdk/lib/models/download/DownloaderErroredResponse;)V:GetOnDownloaderDownloadErrored_Lcom_cd_sdk_lib_models_download_DownloaderErroredResponse_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadPaused:(Lcom/cd/sdk/lib/models/download/DownloaderPausedResponse;)V:GetOnDownloaderDownloadPaused_Lcom_cd_sdk_lib_models_download_DownloaderPausedResponse_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadProgress:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnDownloaderDownloadProgress_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadStarted:(Lcom/cd/sdk/lib/models/download/DownloaderStartedResponse;)V:GetOnDownloaderDownloadStarted_Lcom_cd_sdk_lib_models_download_DownloaderStartedResponse_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadSuspended:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnDownloaderDownloadSuspended_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		// The managed name registered here differs from this Java class name. It is the same name
		// that the constructor passes to `Activate`, and the two must agree.
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerImplementor, Ascendon.Android.Bindings.Interfaces", IDownloader_IListenerImplementor.class, __md_methods);
	}


	public IDownloader_IListenerImplementor ()
	{
		super ();
		// `getClass` equality limits activation to direct instances of this class. A subclass does
		// not trigger this activation with an empty signature and no arguments.
		if (getClass () == IDownloader_IListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloaderListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] {  });
	}


	/**
	 * This method and the six others with the same shape have no Java logic of their own. Any
	 * exception or return behaviour comes from the managed handler named in `__md_methods`.
	 */
	public void OnDownloadCompleted (com.cd.sdk.lib.models.download.DownloaderCompletedResponse p0)
	{
		n_OnDownloadCompleted (p0);
	}

	private native void n_OnDownloadCompleted (com.cd.sdk.lib.models.download.DownloaderCompletedResponse p0);


	public void OnDownloadDeleted (com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse p0)
	{
		n_OnDownloadDeleted (p0);
	}

	private native void n_OnDownloadDeleted (com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse p0);


	public void OnDownloadErrored (com.cd.sdk.lib.models.download.DownloaderErroredResponse p0)
	{
		n_OnDownloadErrored (p0);
	}

	private native void n_OnDownloadErrored (com.cd.sdk.lib.models.download.DownloaderErroredResponse p0);


	public void OnDownloadPaused (com.cd.sdk.lib.models.download.DownloaderPausedResponse p0)
	{
		n_OnDownloadPaused (p0);
	}

	private native void n_OnDownloadPaused (com.cd.sdk.lib.models.download.DownloaderPausedResponse p0);


	/**
	 * Progress and suspension both carry `DownloadedInfo`, unlike the other events, which take
	 * dedicated response types. They still go to separate native methods and separate managed
	 * handlers.
	 */
	public void OnDownloadProgress (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadProgress (p0);
	}

	private native void n_OnDownloadProgress (com.cd.sdk.lib.models.download.DownloadedInfo p0);


	public void OnDownloadStarted (com.cd.sdk.lib.models.download.DownloaderStartedResponse p0)
	{
		n_OnDownloadStarted (p0);
	}

	private native void n_OnDownloadStarted (com.cd.sdk.lib.models.download.DownloaderStartedResponse p0);


	public void OnDownloadSuspended (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadSuspended (p0);
	}

	private native void n_OnDownloadSuspended (com.cd.sdk.lib.models.download.DownloadedInfo p0);

	/**
	 * The list is created lazily on the first add, so it stays null until then. Clearing keeps the
	 * list instance but drops every held reference, and duplicates are kept as separate entries.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
