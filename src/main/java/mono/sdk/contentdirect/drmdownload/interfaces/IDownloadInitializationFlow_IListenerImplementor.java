/*
 * Acts as the Java listener for a download initialization flow, passing each of its four callbacks
 * unchanged to a matching native method backed by the Mono runtime. The static block registers the
 * class and its method table with the runtime when the class loads. The constructor asks the
 * runtime to activate a peer for the new object. The reference list holds objects handed in
 * through monodroidAddReference until monodroidClearReferences is called.
 */
package mono.sdk.contentdirect.drmdownload.interfaces;

public class IDownloadInitializationFlow_IListenerImplementor
	implements
		mono.android.IGCUserPeer,
		sdk.contentdirect.drmdownload.interfaces.IDownloadInitializationFlow.IListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Newline-separated entries, one per native callback, each naming the native method, its
		// JNI signature, the handler to look up and the type that holds it; the empty string only
		// closes the concatenation after the last newline.
		__md_methods = 
			"n_onCancelled:(Lcom/cd/sdk/lib/models/download/DownloadInitializationFlowResult;)V:GetOnCancelled_Lcom_cd_sdk_lib_models_download_DownloadInitializationFlowResult_Handler:Sdk.Contentdirect.Drmdownload.Interfaces.IDownloadInitializationFlowListenerInvoker, Ascendon.Android.Bindings.Drm\n" +
			"n_onCompleted:(Lcom/cd/sdk/lib/models/download/DownloadInitializationFlowResult;)V:GetOnCompleted_Lcom_cd_sdk_lib_models_download_DownloadInitializationFlowResult_Handler:Sdk.Contentdirect.Drmdownload.Interfaces.IDownloadInitializationFlowListenerInvoker, Ascendon.Android.Bindings.Drm\n" +
			"n_onError:(Lcom/cd/sdk/lib/models/download/DownloadInitializationFlowResult;)V:GetOnError_Lcom_cd_sdk_lib_models_download_DownloadInitializationFlowResult_Handler:Sdk.Contentdirect.Drmdownload.Interfaces.IDownloadInitializationFlowListenerInvoker, Ascendon.Android.Bindings.Drm\n" +
			"n_onStep:(Ljava/lang/String;Lcom/cd/sdk/lib/models/download/DownloadInitializationFlowResult;)V:GetOnStep_Ljava_lang_String_Lcom_cd_sdk_lib_models_download_DownloadInitializationFlowResult_Handler:Sdk.Contentdirect.Drmdownload.Interfaces.IDownloadInitializationFlowListenerInvoker, Ascendon.Android.Bindings.Drm\n" +
			"";
		// Registration runs once at class load, so the native methods are bound before any
		// callback can reach them.
		mono.android.Runtime.register ("Sdk.Contentdirect.Drmdownload.Interfaces.IDownloadInitializationFlowListenerImplementor, Ascendon.Android.Bindings.Drm", IDownloadInitializationFlow_IListenerImplementor.class, __md_methods);
	}
	
	public IDownloadInitializationFlow_IListenerImplementor ()
	{
		super ();
		// The identity check means only a direct instance of this exact class triggers activation
		// here; a subclass instance skips it.
		if (getClass () == IDownloadInitializationFlow_IListenerImplementor.class)
			mono.android.TypeManager.Activate ("Sdk.Contentdirect.Drmdownload.Interfaces.IDownloadInitializationFlowListenerImplementor, Ascendon.Android.Bindings.Drm", "", this, new java.lang.Object[] {  });
	}
	
	/**
	 * The result object goes to the native side as is, with no null check on the Java side.
	 */
	public void onCancelled (com.cd.sdk.lib.models.download.DownloadInitializationFlowResult p0)
	{
		n_onCancelled (p0);
	}
	
	private native void n_onCancelled (com.cd.sdk.lib.models.download.DownloadInitializationFlowResult p0);
	
	
	public void onCompleted (com.cd.sdk.lib.models.download.DownloadInitializationFlowResult p0)
	{
		n_onCompleted (p0);
	}
	
	private native void n_onCompleted (com.cd.sdk.lib.models.download.DownloadInitializationFlowResult p0);
	
	
	public void onError (com.cd.sdk.lib.models.download.DownloadInitializationFlowResult p0)
	{
		n_onError (p0);
	}
	
	private native void n_onError (com.cd.sdk.lib.models.download.DownloadInitializationFlowResult p0);
	
	
	public void onStep (java.lang.String p0, com.cd.sdk.lib.models.download.DownloadInitializationFlowResult p1)
	{
		n_onStep (p0, p1);
	}
	
	private native void n_onStep (java.lang.String p0, com.cd.sdk.lib.models.download.DownloadInitializationFlowResult p1);
	
	
	@java.lang.Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference, so an object that never receives one
		// allocates none.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	@java.lang.Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list for reuse rather than dropping it; with no list yet this does
		// nothing.
		if (refList != null)
			refList.clear ();
	}
	
	private java.util.ArrayList refList;
}
