/*
 * Passes the five queue events of the queue_it SDK listener from Java to a managed listener on the
 * Mono Android runtime. Loading the class registers the native methods listed in __md_methods. The
 * constructor creates the managed peer. After that, each public callback forwards its arguments
 * unchanged to the matching native method. The list of held references keeps Java objects
 * reachable for the managed side until it is cleared.
 */
package mono.com.queue_it.androidsdk;

public class QueueListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.queue_it.androidsdk.QueueListener
{
	public static final String __md_methods;
	static {
		// There is one entry per interface callback, five in all. Each entry is name, JNI
		// signature, handler getter and managed invoker type, and ends with a newline. The final
		// empty string only closes the concatenation.
		__md_methods = 
			"n_onError:(Lcom/queue_it/androidsdk/Error;Ljava/lang/String;)V:GetOnError_Lcom_queue_it_androidsdk_Error_Ljava_lang_String_Handler:Com.Queue_it.Androidsdk.IQueueListenerInvoker, QueueIT.Android\n" +
			"n_onQueueDisabled:()V:GetOnQueueDisabledHandler:Com.Queue_it.Androidsdk.IQueueListenerInvoker, QueueIT.Android\n" +
			"n_onQueueItUnavailable:()V:GetOnQueueItUnavailableHandler:Com.Queue_it.Androidsdk.IQueueListenerInvoker, QueueIT.Android\n" +
			"n_onQueuePassed:(Lcom/queue_it/androidsdk/QueuePassedInfo;)V:GetOnQueuePassed_Lcom_queue_it_androidsdk_QueuePassedInfo_Handler:Com.Queue_it.Androidsdk.IQueueListenerInvoker, QueueIT.Android\n" +
			"n_onQueueViewWillOpen:()V:GetOnQueueViewWillOpenHandler:Com.Queue_it.Androidsdk.IQueueListenerInvoker, QueueIT.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Queue_it.Androidsdk.IQueueListenerImplementor, QueueIT.Android", QueueListenerImplementor.class, __md_methods);
	}
	
	
	public QueueListenerImplementor ()
	{
		super ();
		// A subclass fails this exact-class test and skips this activation, so the managed peer is
		// not activated twice.
		if (getClass () == QueueListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Queue_it.Androidsdk.IQueueListenerImplementor, QueueIT.Android", "", this, new java.lang.Object[] {  });
	}
	
	
	/**
	 * The Error and the message string go to the native side as given. This wrapper does no null
	 * check.
	 */
	public void onError (com.queue_it.androidsdk.Error p0, java.lang.String p1)
	{
		n_onError (p0, p1);
	}
	
	private native void n_onError (com.queue_it.androidsdk.Error p0, java.lang.String p1);
	
	
	public void onQueueDisabled ()
	{
		n_onQueueDisabled ();
	}
	
	private native void n_onQueueDisabled ();
	
	
	public void onQueueItUnavailable ()
	{
		n_onQueueItUnavailable ();
	}
	
	private native void n_onQueueItUnavailable ();
	
	
	public void onQueuePassed (com.queue_it.androidsdk.QueuePassedInfo p0)
	{
		n_onQueuePassed (p0);
	}
	
	private native void n_onQueuePassed (com.queue_it.androidsdk.QueuePassedInfo p0);
	
	
	public void onQueueViewWillOpen ()
	{
		n_onQueueViewWillOpen ();
	}
	
	private native void n_onQueueViewWillOpen ();
	
	private java.util.ArrayList refList;
	/**
	 * The list is allocated only on the first add. Duplicates are kept, and nothing leaves the
	 * list until monodroidClearReferences runs.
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
