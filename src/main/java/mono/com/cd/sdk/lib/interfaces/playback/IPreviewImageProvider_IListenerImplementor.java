/*
 * Forwards preview-image results and errors from Java into Mono managed code. Both listener
 * methods hand their single argument to a private native method. The static initializer binds
 * those natives to managed handlers when the class loads, before any instance can be created.
 */
package mono.com.cd.sdk.lib.interfaces.playback;

public class IPreviewImageProvider_IListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.playback.IPreviewImageProvider.IListener
{
	
	public IPreviewImageProvider_IListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class is activated here, with an empty argument array.
		if (getClass () == IPreviewImageProvider_IListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Playback.IPreviewImageProviderListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] {  });
	}
	
	public void onError (java.lang.Exception p0)
	{
		n_onError (p0);
	}

	private native void n_onError (java.lang.Exception p0);
	

	public void onImageRetrieved (com.cd.sdk.lib.models.playback.preview.ImageSearchResult p0)
	{
		n_onImageRetrieved (p0);
	}

	private native void n_onImageRetrieved (com.cd.sdk.lib.models.playback.preview.ImageSearchResult p0);
	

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
	
	private java.util.ArrayList refList;
	public static final String __md_methods;
	// Registers the native method bindings with the Mono runtime
	static {
		// Each newline-terminated entry gives the native method name, its JNI signature, the
		// handler getter and the invoker type. For example, (Ljava/lang/Exception;)V means one
		// Exception argument and a void result.
		__md_methods = 
			"n_onError:(Ljava/lang/Exception;)V:GetOnError_Ljava_lang_Exception_Handler:Com.CD.Sdk.Lib.Interfaces.Playback.IPreviewImageProviderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_onImageRetrieved:(Lcom/cd/sdk/lib/models/playback/preview/ImageSearchResult;)V:GetOnImageRetrieved_Lcom_cd_sdk_lib_models_playback_preview_ImageSearchResult_Handler:Com.CD.Sdk.Lib.Interfaces.Playback.IPreviewImageProviderListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		// A native method missing from the string above stays unbound, so calling it would throw
		// UnsatisfiedLinkError.
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Playback.IPreviewImageProviderListenerImplementor, Ascendon.Android.Bindings.Interfaces", IPreviewImageProvider_IListenerImplementor.class, __md_methods);
	}
}
