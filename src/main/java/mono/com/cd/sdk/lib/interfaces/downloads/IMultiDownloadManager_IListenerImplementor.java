/*
 * Bridges a Java-side download-manager listener interface to managed .NET code through the Mono
 * runtime. A static initializer registers each native method, and the constructor activates the
 * matching managed peer. Each listener callback then forwards its arguments to a native method,
 * which runs the managed handler. The static block runs when the class is first used, so
 * registration happens before any native call needs to resolve. The reference list keeps other
 * objects reachable for as long as this Java object lives.
 */
package mono.com.cd.sdk.lib.interfaces.downloads;

public class IMultiDownloadManager_IListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager.IListener
{
	/**
	 * Holds newline-separated entries, each made of colon-separated fields: the native method
	 * name, its JNI signature, the managed handler-getter name, and the managed type with its
	 * assembly. The final empty string only closes the concatenation.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_OnDownloadAboutToStart:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnMultiDownloadManagerDownloadAboutToStart_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadAddedToQueue:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnMultiDownloadManagerDownloadAddedToQueue_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadCompleted:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnMultiDownloadManagerDownloadCompleted_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadDeleted:(Lcom/cd/sdk/lib/models/responses/DeleteDownloadedProductResponse;)V:GetOnMultiDownloadManagerDownloadDeleted_Lcom_cd_sdk_lib_models_responses_DeleteDownloadedProductResponse_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadErrored:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;Lcom/cd/sdk/lib/models/exceptions/DRMDownloadException;)V:GetOnMultiDownloadManagerDownloadErrored_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Lcom_cd_sdk_lib_models_exceptions_DRMDownloadException_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadPaused:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnMultiDownloadManagerDownloadPaused_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadProgress:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnMultiDownloadManagerDownloadProgress_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadRearrangeComplete:(Lcom/cd/sdk/lib/models/responses/DownloadRearrangeResponse;)V:GetOnMultiDownloadManagerDownloadRearrangeComplete_Lcom_cd_sdk_lib_models_responses_DownloadRearrangeResponse_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadStarted:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnMultiDownloadManagerDownloadStarted_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadSuspended:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnMultiDownloadManagerDownloadSuspended_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloaderInterruptComplete:()V:GetOnMultiDownloadManagerDownloadInterruptCompleteHandler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDownloadsFinished:()V:GetOnMultiDownloadManagerDownloadsFinishedHandler:Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		// Binds the native methods listed above to the managed type named here. A native method
		// called before this binding would fail to link, which is why the call sits in the static
		// initializer.
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerImplementor, Ascendon.Android.Bindings.Interfaces", IMultiDownloadManager_IListenerImplementor.class, __md_methods);
	}
	
	public IMultiDownloadManager_IListenerImplementor ()
	{
		super ();
		// The exact-class test skips activation while a subclass is being constructed, since a
		// subclass constructor runs this one first. Without it, a subclass would get a peer of
		// this base managed type.
		if (getClass () == IMultiDownloadManager_IListenerImplementor.class) {
			// The empty signature string and empty argument array select the parameterless managed
			// constructor.
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Downloads.IMultiDownloadManagerListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] {  });
		}
	}
	
	/**
	 * Each callback below follows the same pattern: the public interface method passes its
	 * arguments unchanged to a private native twin, and the managed handler decides what happens.
	 * Nothing is checked or stored on the Java side, so null arguments reach managed code as they
	 * are.
	 */
	public void OnDownloadAboutToStart (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadAboutToStart (p0);
	}
	
	private native void n_OnDownloadAboutToStart (com.cd.sdk.lib.models.download.DownloadedInfo p0);
	
	public void OnDownloadAddedToQueue (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadAddedToQueue (p0);
	}
	
	private native void n_OnDownloadAddedToQueue (com.cd.sdk.lib.models.download.DownloadedInfo p0);
	
	public void OnDownloadCompleted (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadCompleted (p0);
	}
	
	private native void n_OnDownloadCompleted (com.cd.sdk.lib.models.download.DownloadedInfo p0);
	
	public void OnDownloadDeleted (com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse p0)
	{
		n_OnDownloadDeleted (p0);
	}
	
	private native void n_OnDownloadDeleted (com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse p0);
	
	/**
	 * This is the only two-argument callback. The download info and the DRM exception are
	 * forwarded in that order, matching the two-type JNI signature registered for it.
	 */
	public void OnDownloadErrored (com.cd.sdk.lib.models.download.DownloadedInfo p0, com.cd.sdk.lib.models.exceptions.DRMDownloadException p1)
	{
		n_OnDownloadErrored (p0, p1);
	}
	
	private native void n_OnDownloadErrored (com.cd.sdk.lib.models.download.DownloadedInfo p0, com.cd.sdk.lib.models.exceptions.DRMDownloadException p1);
	
	public void OnDownloadPaused (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadPaused (p0);
	}
	
	private native void n_OnDownloadPaused (com.cd.sdk.lib.models.download.DownloadedInfo p0);
	
	public void OnDownloadProgress (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadProgress (p0);
	}
	
	private native void n_OnDownloadProgress (com.cd.sdk.lib.models.download.DownloadedInfo p0);
	
	public void OnDownloadRearrangeComplete (com.cd.sdk.lib.models.responses.DownloadRearrangeResponse p0)
	{
		n_OnDownloadRearrangeComplete (p0);
	}
	
	private native void n_OnDownloadRearrangeComplete (com.cd.sdk.lib.models.responses.DownloadRearrangeResponse p0);
	
	public void OnDownloadStarted (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadStarted (p0);
	}
	
	private native void n_OnDownloadStarted (com.cd.sdk.lib.models.download.DownloadedInfo p0);
	
	public void OnDownloadSuspended (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_OnDownloadSuspended (p0);
	}
	
	private native void n_OnDownloadSuspended (com.cd.sdk.lib.models.download.DownloadedInfo p0);
	
	/**
	 * This callback and OnDownloadsFinished carry no data, only the event itself, and are
	 * registered with a ()V signature.
	 */
	public void OnDownloaderInterruptComplete ()
	{
		n_OnDownloaderInterruptComplete ();
	}
	
	private native void n_OnDownloaderInterruptComplete ();
	
	public void OnDownloadsFinished ()
	{
		n_OnDownloadsFinished ();
	}
	
	private native void n_OnDownloadsFinished ();
	
	/**
	 * Created on the first added reference rather than up front, so a peer that never receives one
	 * allocates nothing. Objects held here stay reachable from Java while this peer is alive.
	 */
	private java.util.ArrayList refList;
	/**
	 * Appends without checking for duplicates, so adding the same object twice stores it twice
	 * until the list is cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Empties the list but keeps it allocated for later additions. A null list means nothing was
	 * ever added, so it is left alone.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
