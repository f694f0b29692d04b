/*
 * Connects a Java download-status listener interface to a managed .NET object running under the
 * Mono runtime. The static initializer registers this class with the runtime, along with a table
 * that binds each native method to a managed handler. The constructor then creates the paired
 * managed object. Every interface callback passes its argument unchanged to a private native
 * method, which the runtime sends to the handler named in the table. The two reference methods
 * keep Java objects reachable for as long as this peer holds them.
 */
package mono.sdk.contentdirect.common.message;

public class DownloadStatusBroadcastReceiver_IListenerImplementor
	implements
		mono.android.IGCUserPeer,
		sdk.contentdirect.common.message.DownloadStatusBroadcastReceiver.IListener
{
	/**
	 * Holds one newline-terminated entry per native method. Each entry is colon-separated: the
	 * native method name, its JNI signature, the managed handler getter, and the managed invoker
	 * type with its assembly. The runtime binds each native declaration below by this name and
	 * signature, so a renamed method or changed parameter type must be changed here too.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_OnDownloadAddedToQueue:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloadAddedToQueue_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_OnDownloadCompleted:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloadCompleted_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_OnDownloadDeleted:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloadDeleted_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_OnDownloadErrored:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloadErrored_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_OnDownloadPaused:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloadPaused_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_OnDownloadProgress:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloadProgress_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_OnDownloadStarted:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloadStarted_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_OnDownloadSuspended:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloadSuspended_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_OnDownloaderInterruptCompleted:(Lsdk/contentdirect/common/message/DownloadStatusBroadcastMessage;)V:GetOnDownloaderInterruptCompleted_Lsdk_contentdirect_common_message_DownloadStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_onDownloadDeleteStatusUpdated:(Lsdk/contentdirect/common/message/DownloadUpdateStatusBroadcastMessage;)V:GetOnDownloadDeleteStatusUpdated_Lsdk_contentdirect_common_message_DownloadUpdateStatusBroadcastMessage_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"n_onDownloadsRearranged:(Lcom/cd/sdk/lib/models/responses/DownloadRearrangeResponse;)V:GetOnDownloadsRearranged_Lcom_cd_sdk_lib_models_responses_DownloadRearrangeResponse_Handler:Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver/IListenerInvoker, Ascendon.Android.Bindings.Common\n" +
			"";
		// Runs once, when the class is initialized and before any instance exists, so that every
		// native callback is bound before it can be invoked.
		mono.android.Runtime.register ("Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver+IListenerImplementor, Ascendon.Android.Bindings.Common", DownloadStatusBroadcastReceiver_IListenerImplementor.class, __md_methods);
	}


	public DownloadStatusBroadcastReceiver_IListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class triggers activation; for a subclass the call is
		// skipped. The empty signature string and empty argument array ask the managed side to run
		// its parameterless constructor.
		if (getClass () == DownloadStatusBroadcastReceiver_IListenerImplementor.class)
			mono.android.TypeManager.Activate ("Sdk.Contentdirect.Common.Message.DownloadStatusBroadcastReceiver+IListenerImplementor, Ascendon.Android.Bindings.Common", "", this, new java.lang.Object[] {  });
	}


	/**
	 * All callbacks share this shape: no logic or null check on the Java side, just a direct
	 * hand-off, so any null message reaches the managed handler unchanged.
	 */
	public void OnDownloadAddedToQueue (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloadAddedToQueue (message);
	}

	/**
	 * Has no Java body; the implementation is supplied through the registration table above.
	 */
	private native void n_OnDownloadAddedToQueue (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	public void OnDownloadCompleted (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloadCompleted (message);
	}

	private native void n_OnDownloadCompleted (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	public void OnDownloadDeleted (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloadDeleted (message);
	}

	private native void n_OnDownloadDeleted (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	public void OnDownloadErrored (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloadErrored (message);
	}

	private native void n_OnDownloadErrored (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	public void OnDownloadPaused (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloadPaused (message);
	}

	private native void n_OnDownloadPaused (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	public void OnDownloadProgress (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloadProgress (message);
	}

	private native void n_OnDownloadProgress (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	public void OnDownloadStarted (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloadStarted (message);
	}

	private native void n_OnDownloadStarted (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	public void OnDownloadSuspended (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloadSuspended (message);
	}

	private native void n_OnDownloadSuspended (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	/**
	 * The argument type is the same as in the earlier callbacks, but the method name differs only
	 * in its "Downloader" prefix, and the table entry must match that spelling.
	 */
	public void OnDownloaderInterruptCompleted (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message)
	{
		n_OnDownloaderInterruptCompleted (message);
	}

	private native void n_OnDownloaderInterruptCompleted (sdk.contentdirect.common.message.DownloadStatusBroadcastMessage message);


	/**
	 * Unlike the callbacks above, this one has a lowercase initial and takes a
	 * DownloadUpdateStatusBroadcastMessage, and both must match its table entry exactly.
	 */
	public void onDownloadDeleteStatusUpdated (sdk.contentdirect.common.message.DownloadUpdateStatusBroadcastMessage message)
	{
		n_onDownloadDeleteStatusUpdated (message);
	}

	private native void n_onDownloadDeleteStatusUpdated (sdk.contentdirect.common.message.DownloadUpdateStatusBroadcastMessage message);


	/**
	 * Receives a rearrange response rather than a broadcast message, and its table signature names
	 * that response class.
	 */
	public void onDownloadsRearranged (com.cd.sdk.lib.models.responses.DownloadRearrangeResponse response)
	{
		n_onDownloadsRearranged (response);
	}

	private native void n_onDownloadsRearranged (com.cd.sdk.lib.models.responses.DownloadRearrangeResponse response);


	/**
	 * Creates the list lazily on first use. A duplicate object is appended again rather than
	 * ignored, and each held object stays reachable on the Java side until the list is cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	/**
	 * Empties the list but keeps the list object for later adds; if nothing was ever added, the
	 * list is still null and the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	/**
	 * Stays null until the first monodroidAddReference call.
	 */
	private java.util.ArrayList refList;
}
