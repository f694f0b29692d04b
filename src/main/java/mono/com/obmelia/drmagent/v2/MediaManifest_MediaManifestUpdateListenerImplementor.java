/*
 * Delivers manifest update notifications from a Java DRM listener to managed Mono code:
 * onMediaManifestUpdate hands the content and the new manifest to a native method implemented on
 * the managed side. Registration in the static block happens at class load, before the constructor
 * can activate the managed peer, so the native method is bound by the time any callback arrives.
 */
package mono.com.obmelia.drmagent.v2;

import com.obmelia.drmagent.v2.MediaManifest;

public class MediaManifest_MediaManifestUpdateListenerImplementor
	implements
		mono.android.IGCUserPeer,MediaManifest.MediaManifestUpdateListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMediaManifestUpdate:(Lcom/obmelia/drmagent/v2/DRMContent;Lcom/obmelia/drmagent/v2/MediaManifest;)V:GetOnMediaManifestUpdate_Lcom_obmelia_drmagent_v2_DRMContent_Lcom_obmelia_drmagent_v2_MediaManifest_Handler:Com.Obmelia.Drmagent.V2.IMediaManifestMediaManifestUpdateListenerInvoker, Ascendon.Android.Bindings.DrmFusionAgent\n" +
			"";
		mono.android.Runtime.register ("Com.Obmelia.Drmagent.V2.IMediaManifestMediaManifestUpdateListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", MediaManifest_MediaManifestUpdateListenerImplementor.class, __md_methods);
	}
	
	

	public MediaManifest_MediaManifestUpdateListenerImplementor ()
	{
		super ();
		if (this.getClass () == MediaManifest_MediaManifestUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Obmelia.Drmagent.V2.IMediaManifestMediaManifestUpdateListenerImplementor, Ascendon.Android.Bindings.DrmFusionAgent", "", this, new java.lang.Object[] {  });
	}


	public void onMediaManifestUpdate (com.obmelia.drmagent.v2.DRMContent content, com.obmelia.drmagent.v2.MediaManifest manifest)
	{
		n_onMediaManifestUpdate (content, manifest);
	}

	private native void n_onMediaManifestUpdate (com.obmelia.drmagent.v2.DRMContent content, com.obmelia.drmagent.v2.MediaManifest manifest);


	/**
	 * The list is created on first use and keeps duplicates. Each added object stays strongly
	 * reachable from this peer until monodroidClearReferences runs.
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

	private java.util.ArrayList refList;
}
