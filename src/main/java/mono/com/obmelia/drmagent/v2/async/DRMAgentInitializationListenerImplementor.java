/*
 * Routes the two outcomes of asynchronous DRM agent creation, the new agent or the exception that
 * stopped it, from Java into managed Mono code. Each callback calls a native method that the
 * static block registered with the runtime. The constructor activates the managed peer only for
 * direct instances, and the reference list keeps added objects alive while this one lives.
 */
package mono.com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.async.DRMAgentInitializationListener;

public class DRMAgentInitializationListenerImplementor
	implements
		mono.android.IGCUserPeer,DRMAgentInitializationListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDRMAgentInstanceCreated:(Lcom/obmelia/drmagent/v2/DRMAgent;)V:GetOnDRMAgentInstanceCreated_Lcom_obmelia_drmagent_v2_DRMAgent_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMAgentInitializationListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_onError:(Ljava/lang/Exception;)V:GetOnError_Ljava_lang_Exception_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMAgentInitializationListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		// A single call, made at class initialization, binds both native methods listed above to
		// the managed implementor type.
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Async.IDRMAgentInitializationListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", DRMAgentInitializationListenerImplementor.class, __md_methods);
	}
	
	

	public DRMAgentInitializationListenerImplementor ()
	{
		super ();
		if (this.getClass () == DRMAgentInitializationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Async.IDRMAgentInitializationListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onDRMAgentInstanceCreated (com.obmelia.drmagent.v2.DRMAgent agent)
	{
		n_onDRMAgentInstanceCreated (agent);
	}

	private native void n_onDRMAgentInstanceCreated (com.obmelia.drmagent.v2.DRMAgent agent);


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
		// If no reference was ever added this does nothing, since the list is only created on the
		// first add.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
