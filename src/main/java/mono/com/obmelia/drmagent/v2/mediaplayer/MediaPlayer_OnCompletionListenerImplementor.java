/*
 * Forwards the player's completion callback to a managed handler. Runtime.register runs when the
 * class loads, and it must run before any n_onCompletion call can be resolved. The static block
 * always runs before a constructor or instance method, so every instance sees the native method
 * already bound.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_OnCompletionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnCompletionListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCompletion:(Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;)V:GetOnCompletion_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_Handler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnCompletionListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnCompletionListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_OnCompletionListenerImplementor.class, __md_methods);
	}


	public MediaPlayer_OnCompletionListenerImplementor ()
	{
		super ();
		if (getClass () == MediaPlayer_OnCompletionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnCompletionListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onCompletion (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0)
	{
		n_onCompletion (p0);
	}

	private native void n_onCompletion (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0);

	private java.util.ArrayList refList;
	/**
	 * Called by the runtime to hold a strong Java reference on behalf of the managed peer. The
	 * list is created only on first use and accepts duplicates, so adding the same object twice
	 * keeps two entries.
	 */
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
