/*
 * Forwards the content error callback of a Java DRM listener to managed Mono code through one
 * native method, n_error, which the static block registers when the class is first loaded. The
 * constructor creates the managed peer for plain instances, and the reference list holds Java
 * objects reachable for as long as this object lives.
 */
package mono.com.obmelia.drmagent.v2;

import com.obmelia.drmagent.v2.DRMContentListener;

public class DRMContentListenerImplementor
	implements
		mono.android.IGCUserPeer,DRMContentListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_error:(Lcom/obmelia/drmagent/v2/DRMContent;Lcom/obmelia/drmagent/v2/DRMError;)V:GetError_Lcom_obmelia_drmagent_v2_DRMContent_Lcom_obmelia_drmagent_v2_DRMError_Handler:Com.Obmelia.Drmagent.V2.IDRMContentListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.IDRMContentListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", DRMContentListenerImplementor.class, __md_methods);
	}
	
	

	public DRMContentListenerImplementor ()
	{
		super ();
		// Because of the exact-class check, only a direct instance of this class triggers creation
		// of this managed type.
		if (this.getClass () == DRMContentListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.IDRMContentListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void error (com.obmelia.drmagent.v2.DRMContent content, com.obmelia.drmagent.v2.DRMError error)
	{
		n_error (content, error);
	}

	private native void n_error (com.obmelia.drmagent.v2.DRMContent content, com.obmelia.drmagent.v2.DRMError error);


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
