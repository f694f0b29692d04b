/*
 * Relays connectivity changes to Mono managed code. Data connection, Wi-Fi connection and
 * disconnection each have their own argument-less native method. The static initializer registers
 * all three bindings at class load, and the constructor activates the managed counterpart.
 */
package mono.com.cd.sdk.lib.interfaces.utilities;

public class IConnectivityManager_IListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.utilities.IConnectivityManager.IListener
{
	
	public IConnectivityManager_IListenerImplementor ()
	{
		super ();
		// A subclass skips this activation because its class differs from this exact class.
		if (getClass () == IConnectivityManager_IListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Utilities.IConnectivityManagerListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] {  });
	}
	
	/**
	 * The method names start with a capital letter. They must match the listener interface and the
	 * names registered below exactly, or the bindings fail.
	 */
	public void OnDataConnected ()
	{
		n_OnDataConnected ();
	}

	private native void n_OnDataConnected ();
	

	public void OnDisconnected ()
	{
		n_OnDisconnected ();
	}

	private native void n_OnDisconnected ();
	

	public void OnWiFiConnected ()
	{
		n_OnWiFiConnected ();
	}

	private native void n_OnWiFiConnected ();
	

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
	public static final String __md_methods;
	// Registers the native method bindings with the Mono runtime
	static {
		// All three entries use the signature ()V, meaning no arguments and a void result.
		__md_methods = 
			"n_OnDataConnected:()V:GetOnDataConnectedHandler:Com.CD.Sdk.Lib.Interfaces.Utilities.IConnectivityManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnDisconnected:()V:GetOnDisconnectedHandler:Com.CD.Sdk.Lib.Interfaces.Utilities.IConnectivityManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_OnWiFiConnected:()V:GetOnWiFiConnectedHandler:Com.CD.Sdk.Lib.Interfaces.Utilities.IConnectivityManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		// The class is registered together with its method string, so the natives are bound before
		// any callback can run.
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Utilities.IConnectivityManagerListenerImplementor, Ascendon.Android.Bindings.Interfaces", IConnectivityManager_IListenerImplementor.class, __md_methods);
	}
}
