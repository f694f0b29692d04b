/*
 * Carries error callbacks from the player to a managed listener and passes the listener's boolean
 * answer back. Registration at class load binds n_onError, and construction activates the managed
 * peer. onError is a straight pass-through with no state of its own besides the reference list.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_OnErrorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnErrorListener
{
	public static final String __md_methods;
	static {
		// The signature ends in Z, so the handler named here must return a boolean. If onError's
		// parameter list changes, this entry has to change with it or the native binding will not
		// match.
		__md_methods = 
			"n_onError:(Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer$OnErrorEventType;Ljava/lang/Object;)Z:GetOnError_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_OnErrorEventType_Ljava_lang_Object_Handler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnErrorListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnErrorListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_OnErrorListenerImplementor.class, __md_methods);
	}


	public MediaPlayer_OnErrorListenerImplementor ()
	{
		super ();
		if (getClass () == MediaPlayer_OnErrorListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerOnErrorListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public boolean onError (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnErrorEventType p1, java.lang.Object p2)
	{
		// Whatever the managed handler returns is returned to the player untouched.
		return n_onError (p0, p1, p2);
	}

	private native boolean n_onError (com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p0, com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnErrorEventType p1, java.lang.Object p2);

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
