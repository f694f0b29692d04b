/*
 * Carries the result of an asynchronous cache info lookup for a DRM content item into managed Mono
 * code: success passes the content with its cache info, and failure passes the content with the
 * exception. Both paths end in native methods registered by the static block at class load. The
 * constructor then activates the managed peer, and the reference list keeps added Java objects
 * reachable.
 */
package mono.com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.async.DRMCacheInfoRetrievingListener;

public class DRMCacheInfoRetrievingListenerImplementor
	implements
		mono.android.IGCUserPeer,DRMCacheInfoRetrievingListener
{
	public static final String __md_methods;
	static {
		// The handler getter in the onError entry has its own name, but the native name and JNI
		// signature must still match the n_onError declaration below.
		__md_methods = 
			"n_onDRMCacheInfoRetrieved:(Lcom/obmelia/drmagent/v2/DRMContent;Lcom/obmelia/drmagent/v2/DRMCacheInfo;)V:GetOnDRMCacheInfoRetrieved_Lcom_obmelia_drmagent_v2_DRMContent_Lcom_obmelia_drmagent_v2_DRMCacheInfo_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMCacheInfoRetrievingListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_onError:(Lcom/obmelia/drmagent/v2/DRMContent;Ljava/lang/Exception;)V:GetOnDRMCacheInfoRetrievingListenerError_Lcom_obmelia_drmagent_v2_DRMContent_Ljava_lang_Exception_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMCacheInfoRetrievingListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Async.IDRMCacheInfoRetrievingListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", DRMCacheInfoRetrievingListenerImplementor.class, __md_methods);
	}
	
	

	public DRMCacheInfoRetrievingListenerImplementor ()
	{
		super ();
		if (this.getClass () == DRMCacheInfoRetrievingListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Async.IDRMCacheInfoRetrievingListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onDRMCacheInfoRetrieved (com.obmelia.drmagent.v2.DRMContent content, com.obmelia.drmagent.v2.DRMCacheInfo info)
	{
		n_onDRMCacheInfoRetrieved (content, info);
	}

	private native void n_onDRMCacheInfoRetrieved (com.obmelia.drmagent.v2.DRMContent content, com.obmelia.drmagent.v2.DRMCacheInfo info);


	/**
	 * Unlike onError in the initialization listeners, this one also receives the content whose
	 * lookup failed.
	 */
	public void onError (com.obmelia.drmagent.v2.DRMContent content, java.lang.Exception e)
	{
		n_onError (content, e);
	}

	private native void n_onError (com.obmelia.drmagent.v2.DRMContent content, java.lang.Exception e);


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

	private java.util.ArrayList refList;
}
