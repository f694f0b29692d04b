/*
 * Bridges ThreeDSecureLookupListener to .NET: onLookupComplete passes its request and lookup
 * arguments unchanged to the native n_onLookupComplete, which the Mono runtime routes to managed
 * code. The static block registers that routing once, at class initialization, before any instance
 * can exist; the constructor then binds the managed peer.
 */
package mono.com.braintreepayments.api.interfaces;

public class ThreeDSecureLookupListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.braintreepayments.api.interfaces.ThreeDSecureLookupListener
{
	
	
	public static final String __md_methods;
	static {
		// The JNI signature takes a ThreeDSecureRequest and a ThreeDSecureLookup and returns void
		// (V); the handler and invoker names after it tell the runtime which managed code answers
		// n_onLookupComplete.
		__md_methods = 
			"n_onLookupComplete:(Lcom/braintreepayments/api/models/ThreeDSecureRequest;Lcom/braintreepayments/api/models/ThreeDSecureLookup;)V:GetOnLookupComplete_Lcom_braintreepayments_api_models_ThreeDSecureRequest_Lcom_braintreepayments_api_models_ThreeDSecureLookup_Handler:Com.Braintreepayments.Api.Interfaces.IThreeDSecureLookupListenerInvoker, Braintree.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Braintreepayments.Api.Interfaces.IThreeDSecureLookupListenerImplementor, Braintree.Android", ThreeDSecureLookupListenerImplementor.class, __md_methods);
	}
	
	
	public ThreeDSecureLookupListenerImplementor ()
	{
		if (getClass () == ThreeDSecureLookupListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Braintreepayments.Api.Interfaces.IThreeDSecureLookupListenerImplementor, Braintree.Android", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onLookupComplete (com.braintreepayments.api.models.ThreeDSecureRequest p0, com.braintreepayments.api.models.ThreeDSecureLookup p1)
	{
		n_onLookupComplete (p0, p1);
	}
	
	private native void n_onLookupComplete (com.braintreepayments.api.models.ThreeDSecureRequest p0, com.braintreepayments.api.models.ThreeDSecureLookup p1);
	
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
