/*
 * Lets a Java DRM callback listener be implemented in managed Mono code: each interface method
 * passes its arguments straight to a native method whose body runs on the managed side. The static
 * block binds those native methods to the class before any instance exists. The constructor then
 * creates the matching managed peer, and the reference list keeps Java objects alive for as long
 * as this object is.
 */
package mono.com.obmelia.drmagent.v2;

import com.obmelia.drmagent.v2.DRMCallbackListener;

public class DRMCallbackListenerImplementor
	implements
		mono.android.IGCUserPeer,DRMCallbackListener
{
	public static final String __md_methods;
	static {
		// There is one newline-terminated entry per native method, giving its name, JNI signature,
		// managed handler getter, then invoker type and assembly.
		__md_methods = 
			"n_mediaDescriptorReceived:(Ljava/lang/String;Ljava/net/URI;)Ljava/lang/String;:GetMediaDescriptorReceived_Ljava_lang_String_Ljava_net_URI_Handler:Com.Obmelia.Drmagent.V2.IDRMCallbackListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"n_silentEntitlementAcquisitionInitiated:(Lcom/obmelia/drmagent/v2/AcquireLicenseRequest;)V:GetSilentEntitlementAcquisitionInitiated_Lcom_obmelia_drmagent_v2_AcquireLicenseRequest_Handler:Com.Obmelia.Drmagent.V2.IDRMCallbackListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.IDRMCallbackListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", DRMCallbackListenerImplementor.class, __md_methods);
	}
	
	

	public DRMCallbackListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class activates this managed type; a subclass skips this
		// step, so a second peer of the wrong type is not made.
		if (this.getClass () == DRMCallbackListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.IDRMCallbackListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public java.lang.String mediaDescriptorReceived (java.lang.String descriptor, java.net.URI uri)
	{
		return n_mediaDescriptorReceived (descriptor, uri);
	}

	private native java.lang.String n_mediaDescriptorReceived (java.lang.String descriptor, java.net.URI uri);


	public void silentEntitlementAcquisitionInitiated (com.obmelia.drmagent.v2.AcquireLicenseRequest request)
	{
		n_silentEntitlementAcquisitionInitiated (request);
	}

	private native void n_silentEntitlementAcquisitionInitiated (com.obmelia.drmagent.v2.AcquireLicenseRequest request);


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
}
