/*
 * Java peer that forwards BraintreeResponseListener.onResponse calls to a .NET object through the
 * Mono runtime. Registration runs once when the class initializes, before any instance exists; the
 * constructor then binds a managed instance, and each callback passes through onResponse to the
 * native n_onResponse.
 */
package mono.com.braintreepayments.api.interfaces;

public class BraintreeResponseListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.braintreepayments.api.interfaces.BraintreeResponseListener
{
	
	
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onResponse:(Ljava/lang/Object;)V:GetOnResponse_Ljava_lang_Object_Handler:Com.Braintreepayments.Api.Interfaces.IBraintreeResponseListenerInvoker, Braintree.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Braintreepayments.Api.Interfaces.IBraintreeResponseListenerImplementor, Braintree.Android", BraintreeResponseListenerImplementor.class, __md_methods);
	}
	
	
	public BraintreeResponseListenerImplementor ()
	{
		if (getClass () == BraintreeResponseListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Braintreepayments.Api.Interfaces.IBraintreeResponseListenerImplementor, Braintree.Android", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onResponse (java.lang.Object p0)
	{
		n_onResponse (p0);
	}
	
	private native void n_onResponse (java.lang.Object p0);
	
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
