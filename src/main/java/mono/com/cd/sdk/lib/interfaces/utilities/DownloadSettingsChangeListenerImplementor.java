/*
 * Passes download-settings change notifications, as two boolean flags, from Java to a managed
 * handler through one native method. That method is bound when the class loads.
 */
package mono.com.cd.sdk.lib.interfaces.utilities;

public class DownloadSettingsChangeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.utilities.DownloadSettingsChangeListener
{
	
	public DownloadSettingsChangeListenerImplementor ()
	{
		super ();
		// Activation runs only for this exact class.
		if (getClass () == DownloadSettingsChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Utilities.IDownloadSettingsChangeListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] {  });
	}
	
	public void onSettingsChanged (boolean p0, boolean p1)
	{
		n_onSettingsChanged (p0, p1);
	}

	private native void n_onSettingsChanged (boolean p0, boolean p1);
	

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
		// The signature (ZZ)V means two boolean arguments and a void result, matching
		// onSettingsChanged.
		__md_methods = 
			"n_onSettingsChanged:(ZZ)V:GetOnSettingsChanged_ZZHandler:Com.CD.Sdk.Lib.Interfaces.Utilities.IDownloadSettingsChangeListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Utilities.IDownloadSettingsChangeListenerImplementor, Ascendon.Android.Bindings.Interfaces", DownloadSettingsChangeListenerImplementor.class, __md_methods);
	}
}
