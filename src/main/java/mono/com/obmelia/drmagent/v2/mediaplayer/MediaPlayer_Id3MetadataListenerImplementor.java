/*
 * Lets managed Mono code receive ID3 metadata callbacks from the player. Loading the class
 * registers it with the Mono runtime, and constructing an instance pairs it with a managed peer.
 * Each onId3Metadata call is then forwarded to that peer through a native method.
 */
package mono.com.obmelia.drmagent.v2.mediaplayer;

public class MediaPlayer_Id3MetadataListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.Id3MetadataListener
{
	/**
	 * Method table read by the runtime at registration. Each entry gives the Java method name, its
	 * JNI signature, the handler getter and the invoker type, and ends in a newline.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onId3Metadata:(Ljava/util/List;)V:GetOnId3Metadata_Ljava_util_List_Handler:Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerId3MetadataListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerId3MetadataListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaPlayer_Id3MetadataListenerImplementor.class, __md_methods);
	}


	public MediaPlayer_Id3MetadataListenerImplementor ()
	{
		super ();
		if (getClass () == MediaPlayer_Id3MetadataListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Mediaplayer.IMediaPlayerId3MetadataListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onId3Metadata (java.util.List p0)
	{
		n_onId3Metadata (p0);
	}

	private native void n_onId3Metadata (java.util.List p0);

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
