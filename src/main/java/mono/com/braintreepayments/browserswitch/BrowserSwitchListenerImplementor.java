/*
 * Routes BrowserSwitchListener.onBrowserSwitchResult from Java into a .NET listener: the three
 * arguments go unchanged to the native n_onBrowserSwitchResult, whose managed handler is named in
 * __md_methods and registered with the Mono runtime when the class initializes.
 */
package mono.com.braintreepayments.browserswitch;

public class BrowserSwitchListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.braintreepayments.browserswitch.BrowserSwitchListener
{
	
	
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBrowserSwitchResult:(ILcom/braintreepayments/browserswitch/BrowserSwitchResult;Landroid/net/Uri;)V:GetOnBrowserSwitchResult_ILcom_braintreepayments_browserswitch_BrowserSwitchResult_Landroid_net_Uri_Handler:Com.Braintreepayments.Browserswitch.IBrowserSwitchListenerInvoker, Braintree.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Braintreepayments.Browserswitch.IBrowserSwitchListenerImplementor, Braintree.Android", BrowserSwitchListenerImplementor.class, __md_methods);
	}
	
	
	public BrowserSwitchListenerImplementor ()
	{
		if (getClass () == BrowserSwitchListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Braintreepayments.Browserswitch.IBrowserSwitchListenerImplementor, Braintree.Android", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onBrowserSwitchResult (int p0, com.braintreepayments.browserswitch.BrowserSwitchResult p1, android.net.Uri p2)
	{
		n_onBrowserSwitchResult (p0, p1, p2);
	}
	
	private native void n_onBrowserSwitchResult (int p0, com.braintreepayments.browserswitch.BrowserSwitchResult p1, android.net.Uri p2);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated; if nothing was ever added, refList is
		// still null and nothing happens.
		if (refList != null)
			refList.clear ();
	}
}
