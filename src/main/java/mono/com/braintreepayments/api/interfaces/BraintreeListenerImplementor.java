/*
 * Java peer for a .NET implementation of BraintreeListener: the static block registers the class
 * with the Mono runtime, the constructor activates the matching managed object, and refList keeps
 * Java objects reachable for that object.
 */
package mono.com.braintreepayments.api.interfaces;

public class BraintreeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.braintreepayments.api.interfaces.BraintreeListener
{
	
	
	public static final String __md_methods;
	static {
		// Empty, so no native callback methods are registered for this peer.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Com.Braintreepayments.Api.Interfaces.IBraintreeListenerImplementor, Braintree.Android", BraintreeListenerImplementor.class, __md_methods);
	}
	
	
	public BraintreeListenerImplementor ()
	{
		if (getClass () == BraintreeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Braintreepayments.Api.Interfaces.IBraintreeListenerImplementor, Braintree.Android", "", this, new java.lang.Object[] {  });
	}
	
	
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
