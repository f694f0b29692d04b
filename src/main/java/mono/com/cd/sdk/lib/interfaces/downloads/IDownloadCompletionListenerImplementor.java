/*
 * Passes the download-completion callback from Java into its managed .NET counterpart through the
 * Mono for Android runtime. The static initializer registers this class and its method table when
 * the class is first loaded, so the native method is bound before any instance exists. The
 * constructor then creates the matching managed object. Each `onDownloadCompleted` call is handed
 * to the native method unchanged. `refList` keeps strong Java references to any objects added to
 * it.
 */
package mono.com.cd.sdk.lib.interfaces.downloads;

public class IDownloadCompletionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDownloadCompleted:(Lcom/cd/sdk/lib/models/download/DownloadedInfo;)V:GetOnDownloadCompletionDownloadCompleted_Lcom_cd_sdk_lib_models_download_DownloadedInfo_Handler:Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloadCompletionListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloadCompletionListenerImplementor, Ascendon.Android.Bindings.Interfaces", IDownloadCompletionListenerImplementor.class, __md_methods);
	}


	public IDownloadCompletionListenerImplementor ()
	{
		super ();
		// The activation runs only for this exact class. A subclass skips it here and is left to
		// the subclass's own registration.
		if (getClass () == IDownloadCompletionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Downloads.IDownloadCompletionListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] {  });
	}


	public void onDownloadCompleted (com.cd.sdk.lib.models.download.DownloadedInfo p0)
	{
		n_onDownloadCompleted (p0);
	}

	private native void n_onDownloadCompleted (com.cd.sdk.lib.models.download.DownloadedInfo p0);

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
