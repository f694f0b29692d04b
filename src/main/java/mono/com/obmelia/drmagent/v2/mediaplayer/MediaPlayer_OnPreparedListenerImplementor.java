/*
 * Delivers the player's prepared notification to a managed listener through the native
 * n_onPrepared, after the class has registered itself with the Mono runtime at load time.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_OnPreparedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnPreparedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPrepared:(Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;)V:GetOnPrepared_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_Handler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnPreparedListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnPreparedListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_OnPreparedListenerImplementor.class, __md_methods);
	}


	public MediaPlayer_OnPreparedListenerImplementor ()
	{
		super ();
		// Activate with an empty signature and no arguments binds the managed type's default
		// constructor to this Java instance.
		if (getClass () == MediaPlayer_OnPreparedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnPreparedListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onPrepared (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0)
	{
		n_onPrepared (p0);
	}

	private native void n_onPrepared (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops all pinned references, so this peer no longer keeps those objects alive for the
	 * managed side. The list itself is kept for reuse, and calling this before any add does
	 * nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
