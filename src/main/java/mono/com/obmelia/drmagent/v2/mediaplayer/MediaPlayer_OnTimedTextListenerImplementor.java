/*
 * Forwards timed-text events, each carrying a Subtitle object, from the player to a managed
 * listener. The Java method is named onSubtitle although the interface is the timed-text listener,
 * and the registration entry maps that name to the managed handler. The constructor binds the
 * managed peer, and refList pins objects on its behalf.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_OnTimedTextListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnTimedTextListener
{
	public static final String __md_methods;
	static {
		// Both argument types appear in the JNI signature, so this entry must match onSubtitle's
		// parameters exactly.
		__md_methods = 
			"n_onSubtitle:(Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;Lcom/obmelia/drmagent/v2/subtitles/Subtitle;)V:GetOnSubtitle_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_Lcom_obmelia_drmagent_v2_subtitles_Subtitle_Handler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnTimedTextListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnTimedTextListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_OnTimedTextListenerImplementor.class, __md_methods);
	}


	public MediaPlayer_OnTimedTextListenerImplementor ()
	{
		super ();
		if (getClass () == MediaPlayer_OnTimedTextListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnTimedTextListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onSubtitle (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, com.obmelia.drmagent.v2.subtitles.Subtitle p1)
	{
		n_onSubtitle (p0, p1);
	}

	/**
	 * Declared native with no Java body; the runtime supplies its implementation from the
	 * registration above.
	 */
	private native void n_onSubtitle (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, com.obmelia.drmagent.v2.subtitles.Subtitle p1);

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
