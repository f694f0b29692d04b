/*
 * Connects a Java revocation-data listener to a managed Mono implementation. The static block
 * registers two native callbacks with the runtime, and the constructor activates the managed peer.
 * onError and onRevocationDataUpdated pass straight through to those natives. The reference list
 * holds Java objects for the peer until it is cleared.
 */
package mono.com.obmelia.drmagent.v2.async;

public class UpdateRevocationDataListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.async.UpdateRevocationDataListener
{
	public static final String __md_methods;
	static {
		// The signature "()V" marks onRevocationDataUpdated as taking no arguments. It must agree
		// with the native declaration further down.
		__md_methods = 
			"n_onError:(Ljava/lang/Exception;)V:GetOnUpdateRevocationDataListenerError_Ljava_lang_Exception_Handler:Com.Obmelia.Drmagent.V2.Async.IUpdateRevocationDataListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_onRevocationDataUpdated:()V:GetOnRevocationDataUpdatedHandler:Com.Obmelia.Drmagent.V2.Async.IUpdateRevocationDataListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Async.IUpdateRevocationDataListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", UpdateRevocationDataListenerImplementor.class, __md_methods);
	}


	public UpdateRevocationDataListenerImplementor ()
	{
		super ();
		// A subclass skips this activation call.
		if (getClass () == UpdateRevocationDataListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Async.IUpdateRevocationDataListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onError (java.lang.Exception p0)
	{
		// The exception is passed on without being inspected or wrapped.
		n_onError (p0);
	}

	private native void n_onError (java.lang.Exception p0);


	public void onRevocationDataUpdated ()
	{
		n_onRevocationDataUpdated ();
	}

	private native void n_onRevocationDataUpdated ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated only when the first reference arrives.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated for later adds.
		if (refList != null)
			refList.clear ();
	}
}
