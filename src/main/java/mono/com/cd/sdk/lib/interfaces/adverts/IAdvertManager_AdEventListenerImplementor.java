/*
 * Forwards ad-break and single-advert start and end events from Java to a managed .NET listener.
 * The static block registers four native methods with the Mono runtime; the constructor then
 * activates the managed peer, and each of the four public callbacks hands its ad-break or advert
 * object straight to the matching native method.
 */
package mono.com.cd.sdk.lib.interfaces.adverts;

public class IAdvertManager_AdEventListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.cd.sdk.lib.interfaces.adverts.IAdvertManager.AdEventListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Four entries, one per callback; each signature takes one object of the named model class
		// and returns void, and the last field names the managed invoker type and assembly.
		__md_methods = 
			"n_onAdbreakEnd:(Lcom/cd/sdk/lib/models/advert/AscAdBreak;)V:GetOnAdbreakEnd_Lcom_cd_sdk_lib_models_advert_AscAdBreak_Handler:Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerAdEventListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_onAdbreakStart:(Lcom/cd/sdk/lib/models/advert/AscAdBreak;)V:GetOnAdbreakStart_Lcom_cd_sdk_lib_models_advert_AscAdBreak_Handler:Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerAdEventListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_onAdvertEnd:(Lcom/cd/sdk/lib/models/advert/AscAdvert;)V:GetOnAdvertEnd_Lcom_cd_sdk_lib_models_advert_AscAdvert_Handler:Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerAdEventListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"n_onAdvertStart:(Lcom/cd/sdk/lib/models/advert/AscAdvert;)V:GetOnAdvertStart_Lcom_cd_sdk_lib_models_advert_AscAdvert_Handler:Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerAdEventListenerInvoker, Ascendon.Android.Bindings.Interfaces\n" +
			"";
		mono.android.Runtime.register ("Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerAdEventListenerImplementor, Ascendon.Android.Bindings.Interfaces", IAdvertManager_AdEventListenerImplementor.class, __md_methods);
	}
	
	public IAdvertManager_AdEventListenerImplementor ()
	{
		super ();
		// Activation is limited to exact instances of this class, so a subclass instance is not
		// activated by this constructor.
		if (getClass () == IAdvertManager_AdEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CD.Sdk.Lib.Interfaces.Adverts.IAdvertManagerAdEventListenerImplementor, Ascendon.Android.Bindings.Interfaces", "", this, new java.lang.Object[] { });
	}
	
	public void onAdbreakEnd (com.cd.sdk.lib.models.advert.AscAdBreak aab)
	{
		// No null check is made; whatever the caller passes, including null, reaches the native
		// side as is.
		n_onAdbreakEnd (aab);
	}
	
	private native void n_onAdbreakEnd (com.cd.sdk.lib.models.advert.AscAdBreak aab);
	
	public void onAdbreakStart (com.cd.sdk.lib.models.advert.AscAdBreak aab)
	{
		n_onAdbreakStart (aab);
	}
	
	private native void n_onAdbreakStart (com.cd.sdk.lib.models.advert.AscAdBreak aab);
	
	public void onAdvertEnd (com.cd.sdk.lib.models.advert.AscAdvert advert)
	{
		n_onAdvertEnd (advert);
	}
	
	private native void n_onAdvertEnd (com.cd.sdk.lib.models.advert.AscAdvert advert);
	
	public void onAdvertStart (com.cd.sdk.lib.models.advert.AscAdvert advert)
	{
		n_onAdvertStart (advert);
	}
	
	private native void n_onAdvertStart (com.cd.sdk.lib.models.advert.AscAdvert advert);
	
	/**
	 * Objects added here stay referenced from Java until monodroidClearReferences runs.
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
