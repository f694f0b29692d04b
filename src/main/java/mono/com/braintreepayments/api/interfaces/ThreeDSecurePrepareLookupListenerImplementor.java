/*
 * Java side of a .NET ThreeDSecurePrepareLookupListener: onPrepareLookupComplete hands the request
 * and its String argument to native code, and the Mono runtime delivers them to the managed
 * implementation registered in the static block.
 */
package mono.com.braintreepayments.api.interfaces;

public class ThreeDSecurePrepareLookupListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.braintreepayments.api.interfaces.ThreeDSecurePrepareLookupListener
{
	
	
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPrepareLookupComplete:(Lcom/braintreepayments/api/models/ThreeDSecureRequest;Ljava/lang/String;)V:GetOnPrepareLookupComplete_Lcom_braintreepayments_api_models_ThreeDSecureRequest_Ljava_lang_String_Handler:Com.Braintreepayments.Api.Interfaces.IThreeDSecurePrepareLookupListenerInvoker, Braintree.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Braintreepayments.Api.Interfaces.IThreeDSecurePrepareLookupListenerImplementor, Braintree.Android", ThreeDSecurePrepareLookupListenerImplementor.class, __md_methods);
	}
	
	
	public ThreeDSecurePrepareLookupListenerImplementor ()
	{
		// Only an instance of exactly this class activates its managed peer here, and a subclass
		// instance skips the call; Activate gets an empty signature and no arguments, matching
		// this no-argument constructor.
		if (getClass () == ThreeDSecurePrepareLookupListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Braintreepayments.Api.Interfaces.IThreeDSecurePrepareLookupListenerImplementor, Braintree.Android", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onPrepareLookupComplete (com.braintreepayments.api.models.ThreeDSecureRequest p0, java.lang.String p1)
	{
		n_onPrepareLookupComplete (p0, p1);
	}
	
	private native void n_onPrepareLookupComplete (com.braintreepayments.api.models.ThreeDSecureRequest p0, java.lang.String p1);
	
	/**
	 * Holds objects passed to monodroidAddReference so they stay reachable while this peer does;
	 * it stays null until the first add.
	 */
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
