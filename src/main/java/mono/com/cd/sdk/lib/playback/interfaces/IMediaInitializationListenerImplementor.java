/*
 * Passes media initialization progress to native methods registered with the Mono runtime: onStep
 * with a step name and its data, onFailureStep with a step name and an exception, and onResult
 * with a MediaInitializationFlowResult. Registration in the static block runs when the class
 * initializes, so the method table is in place before the constructor activates a managed peer.
 */
package mono.com.cd.sdk.lib.playback.interfaces;

public class IMediaInitializationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.playback.interfaces.IMediaInitializationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFailureStep:(Ljava/lang/String;Ljava/lang/Exception;)V:GetOnFailureStep_Ljava_lang_String_Ljava_lang_Exception_Handler:Com.CD.Sdk.Lib.Playback.Interfaces.IMediaInitializationListenerInvoker, Ascendon.Android.Bindings.Playback\n" +
			"n_onResult:(Lcom/cd/sdk/lib/playback/MediaInitializationFlowResult;)V:GetOnResult_Lcom_cd_sdk_lib_playback_MediaInitializationFlowResult_Handler:Com.CD.Sdk.Lib.Playback.Interfaces.IMediaInitializationListenerInvoker, Ascendon.Android.Bindings.Playback\n" +
			"n_onStep:(Ljava/lang/String;Ljava/lang/Object;)V:GetOnStep_Ljava_lang_String_Ljava_lang_Object_Handler:Com.CD.Sdk.Lib.Playback.Interfaces.IMediaInitializationListenerInvoker, Ascendon.Android.Bindings.Playback\n" +
			"";
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Playback.Interfaces.IMediaInitializationListenerImplementor, Ascendon.Android.Bindings.Playback", IMediaInitializationListenerImplementor.class, __md_methods);
	}


	public IMediaInitializationListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class is activated here, with an empty signature and no
		// arguments; a subclass skips this call.
		if (getClass () == IMediaInitializationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Playback.Interfaces.IMediaInitializationListenerImplementor, Ascendon.Android.Bindings.Playback", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The arguments are handed over with no null check, so a null step or exception reaches the
	 * managed handler unchanged.
	 */
	public void onFailureStep (java.lang.String step, java.lang.Exception exception)
	{
		n_onFailureStep (step, exception);
	}

	private native void n_onFailureStep (java.lang.String step, java.lang.Exception exception);


	public void onResult (com.cd.sdk.lib.playback.MediaInitializationFlowResult result)
	{
		n_onResult (result);
	}

	private native void n_onResult (com.cd.sdk.lib.playback.MediaInitializationFlowResult result);


	public void onStep (java.lang.String step, java.lang.Object data)
	{
		n_onStep (step, data);
	}

	private native void n_onStep (java.lang.String step, java.lang.Object data);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps it allocated; if nothing was ever added the list is
	 * still null and this does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
