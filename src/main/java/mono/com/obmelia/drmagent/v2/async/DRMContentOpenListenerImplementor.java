/*
 * Hands the result of opening a DRM content item asynchronously to managed Mono code: on success
 * the content and its URI, on failure the content and the exception. Each callback forwards to a
 * native method registered with the runtime in the static block. The constructor activates the
 * managed peer only when the object is exactly this class.
 */
package mono.com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.async.DRMContentOpenListener;

public class DRMContentOpenListenerImplementor
	implements
		mono.android.IGCUserPeer,DRMContentOpenListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDRMContentOpened:(Lcom/obmelia/drmagent/v2/DRMContent;Ljava/net/URI;)V:GetOnDRMContentOpened_Lcom_obmelia_drmagent_v2_DRMContent_Ljava_net_URI_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMContentOpenListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_onError:(Lcom/obmelia/drmagent/v2/DRMContent;Ljava/lang/Exception;)V:GetOnContentOpenListenerError_Lcom_obmelia_drmagent_v2_DRMContent_Ljava_lang_Exception_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMContentOpenListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		// This runs once per class load; if registration throws, class initialization fails and no
		// instance can be created.
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Async.IDRMContentOpenListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", DRMContentOpenListenerImplementor.class, __md_methods);
	}
	
	

	public DRMContentOpenListenerImplementor ()
	{
		super ();
		if (this.getClass () == DRMContentOpenListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Async.IDRMContentOpenListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onDRMContentOpened (com.obmelia.drmagent.v2.DRMContent content, java.net.URI uri)
	{
		n_onDRMContentOpened (content, uri);
	}

	private native void n_onDRMContentOpened (com.obmelia.drmagent.v2.DRMContent content, java.net.URI uri);


	public void onError (com.obmelia.drmagent.v2.DRMContent content, java.lang.Exception e)
	{
		n_onError (content, e);
	}

	private native void n_onError (com.obmelia.drmagent.v2.DRMContent content, java.lang.Exception e);


	/**
	 * Each call appends, even for an object already in the list, so references build up until
	 * monodroidClearReferences runs.
	 */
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
