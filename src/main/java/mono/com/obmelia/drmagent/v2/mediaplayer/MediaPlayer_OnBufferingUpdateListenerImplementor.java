/*
 * Routes buffering-progress callbacks from the player into a managed .NET listener. Loading the
 * class registers its native method table, and the constructor creates or binds the managed peer.
 * The reference list keeps Java objects reachable across garbage collection for as long as the
 * peer needs them.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_OnBufferingUpdateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnBufferingUpdateListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBufferingUpdate:(Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;I)V:GetOnBufferingUpdate_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_IHandler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnBufferingUpdateListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnBufferingUpdateListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_OnBufferingUpdateListenerImplementor.class, __md_methods);
	}


	public MediaPlayer_OnBufferingUpdateListenerImplementor ()
	{
		super ();
		// The exact-class test leaves activation to a subclass's own constructor, so a subclass is
		// not also bound to this listener's managed type.
		if (getClass () == MediaPlayer_OnBufferingUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnBufferingUpdateListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onBufferingUpdate (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, int p1)
	{
		// The player and int arguments are handed over as received; nothing is checked or
		// converted here.
		n_onBufferingUpdate (p0, p1);
	}

	private native void n_onBufferingUpdate (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, int p1);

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
