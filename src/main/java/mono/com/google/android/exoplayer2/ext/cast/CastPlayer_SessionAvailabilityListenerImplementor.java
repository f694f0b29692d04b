/*
 * Notifies a managed implementation when a cast session becomes available or unavailable, by
 * forwarding the two parameterless CastPlayer.SessionAvailabilityListener callbacks to native
 * methods. The registered managed type name marks nesting with a plus sign, while the invoker
 * names in the method table use a slash.
 */
package mono.com.google.android.exoplayer2.ext.cast;

public class CastPlayer_SessionAvailabilityListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.ext.cast.CastPlayer.SessionAvailabilityListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Both entries have the signature ()V, so neither callback passes any argument across.
		__md_methods = 
			"n_onCastSessionAvailable:()V:GetOnCastSessionAvailableHandler:Com.Google.Android.Exoplayer2.Ext.Cast.CastPlayer/ISessionAvailabilityListenerInvoker, ExoPlayer.Ext.Cast\n" +
			"n_onCastSessionUnavailable:()V:GetOnCastSessionUnavailableHandler:Com.Google.Android.Exoplayer2.Ext.Cast.CastPlayer/ISessionAvailabilityListenerInvoker, ExoPlayer.Ext.Cast\n" +
			"";
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.Ext.Cast.CastPlayer+ISessionAvailabilityListenerImplementor, ExoPlayer.Ext.Cast", CastPlayer_SessionAvailabilityListenerImplementor.class, __md_methods);
	}


	public CastPlayer_SessionAvailabilityListenerImplementor ()
	{
		super ();
		if (getClass () == CastPlayer_SessionAvailabilityListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.Ext.Cast.CastPlayer+ISessionAvailabilityListenerImplementor, ExoPlayer.Ext.Cast", "", this, new java.lang.Object[] {  });
	}


	public void onCastSessionAvailable ()
	{
		n_onCastSessionAvailable ();
	}

	private native void n_onCastSessionAvailable ();


	public void onCastSessionUnavailable ()
	{
		n_onCastSessionUnavailable ();
	}

	private native void n_onCastSessionUnavailable ();

	/**
	 * Holds strong references for the managed peer; while this object is reachable, Java's
	 * collector cannot reclaim anything in the list.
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
