/*
 * Passes the media player's video-size-changed callback from Java to a managed listener on the
 * Mono Android runtime. Loading the class registers its one native method. The constructor then
 * creates the paired managed object. Each callback hands the player and its two ints straight to
 * that native method.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_OnVideoSizeChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnVideoSizeChangedListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives a native method name, its JNI signature, the handler
		// getter and the managed type that supplies it.
		__md_methods = 
			"n_onVideoSizeChanged:(Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;II)V:GetOnVideoSizeChanged_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_IIHandler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnVideoSizeChangedListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnVideoSizeChangedListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_OnVideoSizeChangedListenerImplementor.class, __md_methods);
	}
	
	
	public MediaPlayer_OnVideoSizeChangedListenerImplementor ()
	{
		super ();
		// Only the exact class activates its managed peer here, so a subclass is left to do its
		// own activation.
		if (getClass () == MediaPlayer_OnVideoSizeChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnVideoSizeChangedListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onVideoSizeChanged (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, int p1, int p2)
	{
		n_onVideoSizeChanged (p0, p1, p2);
	}
	
	private native void n_onVideoSizeChanged (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, int p1, int p2);
	
	private java.util.ArrayList refList;
	/**
	 * The list is made lazily on first use and holds objects for the managed side until
	 * monodroidClearReferences empties it.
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
