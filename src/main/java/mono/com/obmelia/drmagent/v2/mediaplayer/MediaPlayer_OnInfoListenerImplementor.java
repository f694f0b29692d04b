/*
 * Bridges the player's info events into managed code. Each onInfo call hands the player, the event
 * type and an untyped payload object to the native n_onInfo and returns its boolean result. The
 * class itself keeps only the list of pinned references.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_OnInfoListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnInfoListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onInfo:(Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer$OnInfoEventType;Ljava/lang/Object;)Z:GetOnInfo_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_OnInfoEventType_Ljava_lang_Object_Handler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnInfoListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		// The first argument names the managed implementor type and its assembly. The runtime uses
		// it together with __md_methods to look up the handler for n_onInfo.
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnInfoListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_OnInfoListenerImplementor.class, __md_methods);
	}


	public MediaPlayer_OnInfoListenerImplementor ()
	{
		super ();
		if (getClass () == MediaPlayer_OnInfoListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnInfoListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public boolean onInfo (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnInfoEventType p1, java.lang.Object p2)
	{
		return n_onInfo (p0, p1, p2);
	}

	private native boolean n_onInfo (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnInfoEventType p1, java.lang.Object p2);

	/**
	 * Null until the first monodroidAddReference call, so an instance that never pins anything
	 * allocates no list.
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
