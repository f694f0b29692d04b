/*
 * Forwards the two track-switcher listener callbacks, for audio language and caption track
 * language changes, to native methods that the Mono runtime binds to a managed implementation. The
 * static block registers the class and its method table, the constructor pairs a direct instance
 * with a managed peer, and the reference list keeps Java objects alive for that peer.
 */
package mono.com.cd.sdk.lib.playback.captions;

public class ITrackSwitcher_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.playback.captions.ITrackSwitcher.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry holds a native method name, its JNI signature, a handler name
		// and the managed type that supplies it; (Ljava/lang/Integer;)V means one Integer argument
		// and no return value.
		__md_methods = 
			"n_onAudioLanguageChanged:(Ljava/lang/Integer;)V:GetOnAudioLanguageChanged_Ljava_lang_Integer_Handler:Com.CD.Sdk.Lib.Playback.Captions.ITrackSwitcherListenerInvoker, Ascendon.Android.Bindings.Playback\n" +
			"n_onCaptionTrackLanguageChanged:(Ljava/lang/Integer;)V:GetOnCaptionTrackLanguageChanged_Ljava_lang_Integer_Handler:Com.CD.Sdk.Lib.Playback.Captions.ITrackSwitcherListenerInvoker, Ascendon.Android.Bindings.Playback\n" +
			"";
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Playback.Captions.ITrackSwitcherListenerImplementor, Ascendon.Android.Bindings.Playback", ITrackSwitcher_ListenerImplementor.class, __md_methods);
	}


	public ITrackSwitcher_ListenerImplementor ()
	{
		super ();
		if (getClass () == ITrackSwitcher_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Playback.Captions.ITrackSwitcherListenerImplementor, Ascendon.Android.Bindings.Playback", "", this, new java.lang.Object[] {  });
	}


	public void onAudioLanguageChanged (java.lang.Integer language)
	{
		n_onAudioLanguageChanged (language);
	}

	private native void n_onAudioLanguageChanged (java.lang.Integer language);


	public void onCaptionTrackLanguageChanged (java.lang.Integer language)
	{
		n_onCaptionTrackLanguageChanged (language);
	}

	private native void n_onCaptionTrackLanguageChanged (java.lang.Integer language);

	private java.util.ArrayList refList;
	/**
	 * Creates the list lazily, so an instance that never receives a reference allocates none.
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
