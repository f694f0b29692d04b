/*
 * Relays video view size changes from Java to a managed .NET listener; the static block registers
 * the single native method, and onVideoViewSizeChange passes its four ints through unchanged.
 */
package mono.com.brightcove.player.view;

public class BaseVideoView_OnVideoViewSizeChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.brightcove.player.view.BaseVideoView.OnVideoViewSizeChangedListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// (IIII)V is four int arguments and a void return, the same shape as
		// onVideoViewSizeChange.
		__md_methods = 
			"n_onVideoViewSizeChange:(IIII)V:GetOnVideoViewSizeChange_IIIIHandler:Com.Brightcove.Player.View.BaseVideoView/IOnVideoViewSizeChangedListenerInvoker, Brightcove.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Brightcove.Player.View.BaseVideoView+IOnVideoViewSizeChangedListenerImplementor, Brightcove.Android", BaseVideoView_OnVideoViewSizeChangedListenerImplementor.class, __md_methods);
	}
	
	public BaseVideoView_OnVideoViewSizeChangedListenerImplementor ()
	{
		super ();
		if (getClass () == BaseVideoView_OnVideoViewSizeChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Brightcove.Player.View.BaseVideoView+IOnVideoViewSizeChangedListenerImplementor, Brightcove.Android", "", this, new java.lang.Object[] { });
	}
	
	public void onVideoViewSizeChange (int p0, int p1, int p2, int p3)
	{
		n_onVideoViewSizeChange (p0, p1, p2, p3);
	}
	
	private native void n_onVideoViewSizeChange (int p0, int p1, int p2, int p3);
	
	private java.util.ArrayList refList;
	/**
	 * Adding the same object twice stores it twice, since the backing ArrayList allows duplicates.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
