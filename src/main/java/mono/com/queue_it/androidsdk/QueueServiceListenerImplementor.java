/*
 * Passes the success and failure results of the queue_it service listener from Java to a managed
 * listener on the Mono Android runtime. Class loading registers the two native methods. The
 * constructor activates the managed peer. Each callback then forwards its arguments unchanged.
 */
package mono.com.queue_it.androidsdk;

public class QueueServiceListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.queue_it.androidsdk.QueueServiceListener
{
	public static final String __md_methods;
	static {
		// There are two entries, one per callback, and each is tied to its handler getter in the
		// managed invoker type.
		__md_methods = 
			"n_onFailure:(Ljava/lang/String;I)V:GetOnFailure_Ljava_lang_String_IHandler:Com.Queue_it.Androidsdk.IQueueServiceListenerInvoker, QueueIT.Android\n" +
			"n_onSuccess:(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)V:GetOnSuccess_Ljava_lang_String_Ljava_lang_String_ILjava_lang_String_Handler:Com.Queue_it.Androidsdk.IQueueServiceListenerInvoker, QueueIT.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Queue_it.Androidsdk.IQueueServiceListenerImplementor, QueueIT.Android", QueueServiceListenerImplementor.class, __md_methods);
	}
	
	
	public QueueServiceListenerImplementor ()
	{
		super ();
		if (getClass () == QueueServiceListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Queue_it.Androidsdk.IQueueServiceListenerImplementor, QueueIT.Android", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onFailure (java.lang.String p0, int p1)
	{
		n_onFailure (p0, p1);
	}
	
	private native void n_onFailure (java.lang.String p0, int p1);
	
	
	/**
	 * The three strings and one int pass through in order to the native handler.
	 */
	public void onSuccess (java.lang.String p0, java.lang.String p1, int p2, java.lang.String p3)
	{
		n_onSuccess (p0, p1, p2, p3);
	}
	
	private native void n_onSuccess (java.lang.String p0, java.lang.String p1, int p2, java.lang.String p3);
	
	private java.util.ArrayList refList;
	/**
	 * The list is null until the first add. Clearing empties it but keeps the list object.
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
