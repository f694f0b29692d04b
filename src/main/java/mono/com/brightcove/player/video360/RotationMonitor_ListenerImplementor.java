/*
 * Forwards rotation-monitor callbacks from Java to a managed .NET listener: registration in the
 * static block binds the two native methods listed in __md_methods, and onChanged and onDetected
 * pass their arguments through unchanged.
 */
package mono.com.brightcove.player.video360;

public class RotationMonitor_ListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.brightcove.player.video360.RotationMonitor.Listener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Signature (IFFFFFF)V is one int then six floats returning void, matching onChanged;
		// (IFFF)V is one int and three floats for onDetected.
		__md_methods = 
			"n_onChanged:(IFFFFFF)V:GetOnChanged_IFFFFFFHandler:Com.Brightcove.Player.Video360.RotationMonitor/IListenerInvoker, Brightcove.Android\n" +
			"n_onDetected:(IFFF)V:GetOnDetected_IFFFHandler:Com.Brightcove.Player.Video360.RotationMonitor/IListenerInvoker, Brightcove.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Brightcove.Player.Video360.RotationMonitor+IListenerImplementor, Brightcove.Android", RotationMonitor_ListenerImplementor.class, __md_methods);
	}
	
	public RotationMonitor_ListenerImplementor ()
	{
		super ();
		// Only an object of exactly this class activates its managed peer here; subclasses skip
		// this call.
		if (getClass () == RotationMonitor_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Brightcove.Player.Video360.RotationMonitor+IListenerImplementor, Brightcove.Android", "", this, new java.lang.Object[] { });
	}
	
	public void onChanged (int p0, float p1, float p2, float p3, float p4, float p5, float p6)
	{
		n_onChanged (p0, p1, p2, p3, p4, p5, p6);
	}
	
	private native void n_onChanged (int p0, float p1, float p2, float p3, float p4, float p5, float p6);
	
	public void onDetected (int p0, float p1, float p2, float p3)
	{
		n_onDetected (p0, p1, p2, p3);
	}
	
	private native void n_onDetected (int p0, float p1, float p2, float p3);
	
	/**
	 * Created on the first monodroidAddReference call and kept afterwards; clearing empties it
	 * without dropping the list.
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
