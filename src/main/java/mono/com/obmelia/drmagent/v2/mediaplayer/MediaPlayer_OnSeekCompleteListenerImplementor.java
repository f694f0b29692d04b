/*
 * Passes seek-complete callbacks from the player to managed code. Class initialization guarantees
 * the static registration is done before any instance exists. The constructor's activation binds
 * the peer before onSeekComplete forwards through the native n_onSeekComplete.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_OnSeekCompleteListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnSeekCompleteListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSeekComplete:(Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;)V:GetOnSeekComplete_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_Handler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnSeekCompleteListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnSeekCompleteListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_OnSeekCompleteListenerImplementor.class, __md_methods);
	}


	public MediaPlayer_OnSeekCompleteListenerImplementor ()
	{
		super ();
		if (getClass () == MediaPlayer_OnSeekCompleteListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnSeekCompleteListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onSeekComplete (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0)
	{
		// No state is read or written here; the player reference is handed straight to the managed
		// handler.
		n_onSeekComplete (p0);
	}

	private native void n_onSeekComplete (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0);

	/**
	 * Strong references held for the managed peer, so objects it depends on survive Java garbage
	 * collection as long as this instance does.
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
