/*
 * Forwards caption-loading callbacks from Java into Mono managed code. Each listener method passes
 * its arguments unchanged to a private native method, and the static initializer binds those
 * natives to managed handlers when the class is first loaded. The constructor links each new
 * instance to its managed counterpart.
 */
package mono.com.cd.sdk.lib.interfaces.playback;

public class ICaptionManager_IListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.playback.ICaptionManager.IListener
{
	
	public ICaptionManager_IListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so a subclass never triggers
		// this binding from here; no constructor arguments are passed.
		if (getClass () == ICaptionManager_IListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Playback.ICaptionManagerListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] {  });
	}
	
	public void onCancelled ()
	{
		n_onCancelled ();
	}

	private native void n_onCancelled ();
	

	public void onCaptionsLoadFailed ()
	{
		n_onCaptionsLoadFailed ();
	}

	private native void n_onCaptionsLoadFailed ();
	

	/**
	 * The list reaches managed code as received, with no null check here.
	 */
	public void onCaptionsLoaded (java.util.List p0)
	{
		n_onCaptionsLoaded (p0);
	}

	private native void n_onCaptionsLoaded (java.util.List p0);
	

	public void onCaptionsPartiallyLoaded (java.util.List p0)
	{
		n_onCaptionsPartiallyLoaded (p0);
	}

	private native void n_onCaptionsPartiallyLoaded (java.util.List p0);
	

	/**
	 * Creates the list on first use, then holds a strong reference to obj so it stays reachable as
	 * long as this peer does; adding the same object twice keeps both entries.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Drops every held reference but keeps the emptied list; if nothing was ever added, this does
	 * nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
	
	private java.util.ArrayList refList;
	public static final String __md_methods;
	// Registers the native method bindings with the Mono runtime
	static {
		__md_methods = 
			"n_onCancelled:()V:GetOnCancelledHandler:Com.CD.Sdk.Lib.Interfaces.Playback.ICaptionManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_onCaptionsLoadFailed:()V:GetOnCaptionsLoadFailedHandler:Com.CD.Sdk.Lib.Interfaces.Playback.ICaptionManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_onCaptionsLoaded:(Ljava/util/List;)V:GetOnCaptionsLoaded_Ljava_util_List_Handler:Com.CD.Sdk.Lib.Interfaces.Playback.ICaptionManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_onCaptionsPartiallyLoaded:(Ljava/util/List;)V:GetOnCaptionsPartiallyLoaded_Ljava_util_List_Handler:Com.CD.Sdk.Lib.Interfaces.Playback.ICaptionManagerListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Playback.ICaptionManagerListenerImplementor, Ascendon.Android.Bindings.Interfaces", ICaptionManager_IListenerImplementor.class, __md_methods);
	}
}
