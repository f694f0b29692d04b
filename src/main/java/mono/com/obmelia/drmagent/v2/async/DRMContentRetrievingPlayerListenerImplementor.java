/*
 * Connects a Java player-retrieval listener to a managed Mono implementation. The static block
 * registers the native method table with the Mono runtime, and the constructor activates the
 * matching managed object. Each Java callback then passes its arguments unchanged to a native
 * method that the runtime binds to a managed handler. The reference list keeps Java objects
 * reachable for the managed peer until it is cleared.
 */
package mono.com.obmelia.drmagent.v2.async;

public class DRMContentRetrievingPlayerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.obmelia.drmagent.v2.async.DRMContentRetrievingPlayerListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry holds the native method name, its JNI signature, the managed
		// handler getter, and the managed type with its assembly. The trailing empty string only
		// closes the concatenation.
		__md_methods = 
			"n_onError:(Lcom/obmelia/drmagent/v2/DRMContent;Ljava/lang/Exception;)V:GetOnContentRetrievingPlayerListenerError_Lcom_obmelia_drmagent_v2_DRMContent_Ljava_lang_Exception_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMContentRetrievingPlayerListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_onMediaPlayerRetrieved:(Lcom/obmelia/drmagent/v2/DRMContent;Lcom/obmelia/drmagent/v2/mediaplayer/MediaPlayer;)V:GetOnMediaPlayerRetrieved_Lcom_obmelia_drmagent_v2_DRMContent_Lcom_obmelia_drmagent_v2_mediaplayer_MediaPlayer_Handler:Com.Obmelia.Drmagent.V2.Async.IDRMContentRetrievingPlayerListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.Async.IDRMContentRetrievingPlayerListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", DRMContentRetrievingPlayerListenerImplementor.class, __md_methods);
	}


	public DRMContentRetrievingPlayerListenerImplementor ()
	{
		super ();
		// Activation runs only when this exact class is constructed, not when a subclass is.
		if (getClass () == DRMContentRetrievingPlayerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.Async.IDRMContentRetrievingPlayerListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.obmelia.drmagent.v2.DRMContent p0, java.lang.Exception p1)
	{
		// No null check happens here, so a null content or exception reaches the managed handler
		// as is.
		n_onError (p0, p1);
	}

	private native void n_onError (com.obmelia.drmagent.v2.DRMContent p0, java.lang.Exception p1);


	public void onMediaPlayerRetrieved (com.obmelia.drmagent.v2.DRMContent p0, com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p1)
	{
		n_onMediaPlayerRetrieved (p0, p1);
	}

	private native void n_onMediaPlayerRetrieved (com.obmelia.drmagent.v2.DRMContent p0, com.obmelia.drmagent.v2.mediaplayer.MediaPlayer p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first add.
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Entries pile up, duplicates included, until monodroidClearReferences runs.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any add does nothing, because the list is still null.
		if (refList != null)
			refList.clear ();
	}
}
