/*
 * Passes player error messages from Java into a managed .NET listener: the static block registers
 * this class and its method table with the Mono runtime, and each onError call goes to a native
 * method bound by that registration.
 */
package mono.com.brightcove.player.media;

public class ErrorListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.brightcove.player.media.ErrorListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// One newline-ended entry per native method: name, JNI signature, handler, invoker type.
		__md_methods = 
			"n_onError:(Ljava/lang/String;)V:GetOnError_Ljava_lang_String_Handler:Com.Brightcove.Player.Media.IErrorListenerInvoker, Brightcove.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Brightcove.Player.Media.IErrorListenerImplementor, Brightcove.Android", ErrorListenerImplementor.class, __md_methods);
	}
	
	public ErrorListenerImplementor ()
	{
		super ();
		// A subclass instance skips activation here.
		if (getClass () == ErrorListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Brightcove.Player.Media.IErrorListenerImplementor, Brightcove.Android", "", this, new java.lang.Object[] { });
	}
	
	public void onError (java.lang.String message)
	{
		n_onError (message);
	}
	
	private native void n_onError (java.lang.String message);
	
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
