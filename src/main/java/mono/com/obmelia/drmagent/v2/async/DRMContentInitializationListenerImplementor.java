/*
 * Reports the result of asynchronous DRM content creation to managed Mono code, either the created
 * content or the exception raised instead. Both callbacks forward to native methods that the
 * static block registers when the class loads, so they are bound before any instance can be built.
 * The constructor then creates the managed peer for direct instances.
 */
package mono.com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.async.DRMContentInitializationListener;

public class DRMContentInitializationListenerImplementor
	implements
		mono.android.IGCUserPeer,DRMContentInitializationListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDRMContentInstanceCreated:(Lcom/obmelia/drmagent/v2/DRMContent;)V:GetOnDRMContentInstanceCreated_Lcom_obmelia_drmagent_v2_DRMContent_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMContentInitializationListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_onError:(Ljava/lang/Exception;)V:GetOnContentInitializationError_Ljava_lang_Exception_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMContentInitializationListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Async.IDRMContentInitializationListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", DRMContentInitializationListenerImplementor.class, __md_methods);
	}
	
	

	public DRMContentInitializationListenerImplementor ()
	{
		super ();
		// The empty signature string and empty argument array describe the no-argument managed
		// constructor, which matches this Java constructor.
		if (this.getClass () == DRMContentInitializationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Async.IDRMContentInitializationListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onDRMContentInstanceCreated (com.obmelia.drmagent.v2.DRMContent content)
	{
		n_onDRMContentInstanceCreated (content);
	}

	private native void n_onDRMContentInstanceCreated (com.obmelia.drmagent.v2.DRMContent content);


	public void onError (java.lang.Exception e)
	{
		n_onError (e);
	}

	private native void n_onError (java.lang.Exception e);


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing drops the strong references so the held objects can be collected, while the
		// list itself is kept for reuse.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
