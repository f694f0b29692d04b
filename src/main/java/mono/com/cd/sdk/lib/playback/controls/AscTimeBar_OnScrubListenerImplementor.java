/*
 * Relays scrub start, move and stop events from the time bar to native methods that the Mono
 * runtime resolves through the table registered in the static block. Each callback passes its
 * arguments through unchanged, including the time bar instance. The list of added references keeps
 * objects reachable from this Java object while the managed side holds them.
 */
package mono.com.cd.sdk.lib.playback.controls;

public class AscTimeBar_OnScrubListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.playback.controls.AscTimeBar.OnScrubListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// In these signatures J is a long and Z a boolean, so
		// (Lcom/cd/sdk/lib/playback/controls/AscTimeBar;JZ)V for onScrubStop takes the bar, a long
		// position and a canceled flag and returns void.
		__md_methods = 
			"n_onScrubMove:(Lcom/cd/sdk/lib/playback/controls/AscTimeBar;J)V:GetOnScrubMove_Lcom_cd_sdk_lib_playback_controls_AscTimeBar_JHandler:Com.CD.Sdk.Lib.Playback.Controls.IAscTimeBarOnScrubListenerInvoker, Ascendon.Android.Bindings.Playback\n" +
			"n_onScrubStart:(Lcom/cd/sdk/lib/playback/controls/AscTimeBar;J)V:GetOnScrubStart_Lcom_cd_sdk_lib_playback_controls_AscTimeBar_JHandler:Com.CD.Sdk.Lib.Playback.Controls.IAscTimeBarOnScrubListenerInvoker, Ascendon.Android.Bindings.Playback\n" +
			"n_onScrubStop:(Lcom/cd/sdk/lib/playback/controls/AscTimeBar;JZ)V:GetOnScrubStop_Lcom_cd_sdk_lib_playback_controls_AscTimeBar_JZHandler:Com.CD.Sdk.Lib.Playback.Controls.IAscTimeBarOnScrubListenerInvoker, Ascendon.Android.Bindings.Playback\n" +
			"";
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Playback.Controls.IAscTimeBarOnScrubListenerImplementor, Ascendon.Android.Bindings.Playback", AscTimeBar_OnScrubListenerImplementor.class, __md_methods);
	}


	public AscTimeBar_OnScrubListenerImplementor ()
	{
		super ();
		// The exact-class check makes a subclass skip this activation, so a managed peer of this
		// registered type is created only for direct instances; the empty signature and empty
		// argument array match the no-argument constructor.
		if (getClass () == AscTimeBar_OnScrubListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Playback.Controls.IAscTimeBarOnScrubListenerImplementor, Ascendon.Android.Bindings.Playback", "", this, new java.lang.Object[] {  });
	}


	public void onScrubMove (com.cd.sdk.lib.playback.controls.AscTimeBar timeBar, long position)
	{
		n_onScrubMove (timeBar, position);
	}

	private native void n_onScrubMove (com.cd.sdk.lib.playback.controls.AscTimeBar timeBar, long position);


	public void onScrubStart (com.cd.sdk.lib.playback.controls.AscTimeBar timeBar, long position)
	{
		n_onScrubStart (timeBar, position);
	}

	private native void n_onScrubStart (com.cd.sdk.lib.playback.controls.AscTimeBar timeBar, long position);


	public void onScrubStop (com.cd.sdk.lib.playback.controls.AscTimeBar timeBar, long position, boolean canceled)
	{
		n_onScrubStop (timeBar, position, canceled);
	}

	private native void n_onScrubStop (com.cd.sdk.lib.playback.controls.AscTimeBar timeBar, long position, boolean canceled);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, and adding the same object twice keeps two entries.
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
