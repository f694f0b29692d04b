/*
 * Reports the outcome of ad manager initialisation to a managed .NET listener: the static block
 * registers the two native methods, and onInitFailure and onInitSuccessful forward to them with
 * their arguments unchanged.
 */
package mono.com.cd.sdk.lib.interfaces.adverts;

public class IAdvertManager_InitListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.adverts.IAdvertManager.InitListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// onInitFailure has signature ()V, no arguments; onInitSuccessful's
		// (Ljava/lang/String;Ljava/util/List;)V takes a String and a raw List and returns void.
		__md_methods = 
			"n_onInitFailure:()V:GetOnInitFailureHandler:Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerInitListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_onInitSuccessful:(Ljava/lang/String;Ljava/util/List;)V:GetOnInitSuccessful_Ljava_lang_String_Ljava_util_List_Handler:Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerInitListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerInitListenerImplementor, Ascendon.Android.Bindings.Interfaces", IAdvertManager_InitListenerImplementor.class, __md_methods);
	}
	
	public IAdvertManager_InitListenerImplementor ()
	{
		super ();
		if (getClass () == IAdvertManager_InitListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerInitListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] { });
	}
	
	public void onInitFailure ()
	{
		n_onInitFailure ();
	}
	
	private native void n_onInitFailure ();
	
	public void onInitSuccessful (java.lang.String p0, java.util.List p1)
	{
		// The List reference itself is passed on; this method neither copies it nor checks its
		// element types.
		n_onInitSuccessful (p0, p1);
	}
	
	private native void n_onInitSuccessful (java.lang.String p0, java.util.List p1);
	
	private java.util.ArrayList refList;
	/**
	 * The list is made lazily on the first add, so an instance never given a reference holds no
	 * list.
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
