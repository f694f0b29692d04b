/*
 * Connects a Java download event listener to a managed Mono implementation, through five
 * callbacks: complete, error, segmentDownloaded, started and stopped. Loading the class registers
 * the native method table with the runtime, and construction activates the managed peer. Each
 * callback passes the content object and its other arguments, in order, to a matching native
 * method, with no checks or conversion in Java. The reference list keeps Java objects alive for
 * the peer until monodroidClearReferences empties it.
 */
package mono.com.obmelia.drmagent.v2.download;

public class DownloadManager_DownloadEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.download.DownloadManager.DownloadEventListener
{
	public static final String __md_methods;
	static {
		// The letters after the content type in each signature count the int parameters: II for
		// complete, IIII for segmentDownloaded and III for started and stopped. Each signature
		// must match its native declaration below, or binding fails.
		__md_methods = 
			"n_complete:(Lcom/obmelia/drmagent/v2/DRMContent;II)V:GetComplete_Lcom_obmelia_drmagent_v2_DRMContent_IIHandler:Com.Obmelia.Drmagent.V2.Download.IDownloadManagerDownloadEventListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_error:(Lcom/obmelia/drmagent/v2/DRMContent;Lcom/obmelia/drmagent/v2/DRMError;)V:GetError_Lcom_obmelia_drmagent_v2_DRMContent_Lcom_obmelia_drmagent_v2_DRMError_Handler:Com.Obmelia.Drmagent.V2.Download.IDownloadManagerDownloadEventListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_segmentDownloaded:(Lcom/obmelia/drmagent/v2/DRMContent;IIII)V:GetSegmentDownloaded_Lcom_obmelia_drmagent_v2_DRMContent_IIIIHandler:Com.Obmelia.Drmagent.V2.Download.IDownloadManagerDownloadEventListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_started:(Lcom/obmelia/drmagent/v2/DRMContent;III)V:GetStarted_Lcom_obmelia_drmagent_v2_DRMContent_IIIHandler:Com.Obmelia.Drmagent.V2.Download.IDownloadManagerDownloadEventListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_stopped:(Lcom/obmelia/drmagent/v2/DRMContent;III)V:GetStopped_Lcom_obmelia_drmagent_v2_DRMContent_IIIHandler:Com.Obmelia.Drmagent.V2.Download.IDownloadManagerDownloadEventListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Download.IDownloadManagerDownloadEventListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", DownloadManager_DownloadEventListenerImplementor.class, __md_methods);
	}


	public DownloadManager_DownloadEventListenerImplementor ()
	{
		super ();
		// A subclass skips activation here.
		if (getClass () == DownloadManager_DownloadEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Download.IDownloadManagerDownloadEventListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void complete (com.obmelia.drmagent.v2.DRMContent p0, int p1, int p2)
	{
		// Both ints are passed on in their original order.
		n_complete (p0, p1, p2);
	}

	private native void n_complete (com.obmelia.drmagent.v2.DRMContent p0, int p1, int p2);


	public void error (com.obmelia.drmagent.v2.DRMContent p0, com.obmelia.drmagent.v2.DRMError p1)
	{
		// No null check is made on the content or the error.
		n_error (p0, p1);
	}

	private native void n_error (com.obmelia.drmagent.v2.DRMContent p0, com.obmelia.drmagent.v2.DRMError p1);


	public void segmentDownloaded (com.obmelia.drmagent.v2.DRMContent p0, int p1, int p2, int p3, int p4)
	{
		// All four ints go through untouched, so any range checks belong to the managed handler.
		n_segmentDownloaded (p0, p1, p2, p3, p4);
	}

	private native void n_segmentDownloaded (com.obmelia.drmagent.v2.DRMContent p0, int p1, int p2, int p3, int p4);


	public void started (com.obmelia.drmagent.v2.DRMContent p0, int p1, int p2, int p3)
	{
		// started and stopped share the same three-int shape, so swapping arguments between them
		// would still compile.
		n_started (p0, p1, p2, p3);
	}

	private native void n_started (com.obmelia.drmagent.v2.DRMContent p0, int p1, int p2, int p3);


	public void stopped (com.obmelia.drmagent.v2.DRMContent p0, int p1, int p2, int p3)
	{
		n_stopped (p0, p1, p2, p3);
	}

	private native void n_stopped (com.obmelia.drmagent.v2.DRMContent p0, int p1, int p2, int p3);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first add only.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A null list means no references were ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
