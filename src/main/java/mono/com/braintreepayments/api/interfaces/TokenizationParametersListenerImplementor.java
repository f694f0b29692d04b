/*
 * Lets .NET code act as a TokenizationParametersListener: onResult forwards the Google Play
 * services tokenization parameters and a collection to n_onResult, which the registration in the
 * static block maps to the managed handler.
 */
package mono.com.braintreepayments.api.interfaces;

public class TokenizationParametersListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.braintreepayments.api.interfaces.TokenizationParametersListener
{
	
	
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onResult:(Lcom/google/android/gms/wallet/PaymentMethodTokenizationParameters;Ljava/util/Collection;)V:GetOnResult_Lcom_google_android_gms_wallet_PaymentMethodTokenizationParameters_Ljava_util_Collection_Handler:Com.Braintreepayments.Api.Interfaces.ITokenizationParametersListenerInvoker, Braintree.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Braintreepayments.Api.Interfaces.ITokenizationParametersListenerImplementor, Braintree.Android", TokenizationParametersListenerImplementor.class, __md_methods);
	}
	
	
	public TokenizationParametersListenerImplementor ()
	{
		if (getClass () == TokenizationParametersListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Braintreepayments.Api.Interfaces.ITokenizationParametersListenerImplementor, Braintree.Android", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onResult (com.google.android.gms.wallet.PaymentMethodTokenizationParameters p0, java.util.Collection p1)
	{
		n_onResult (p0, p1);
	}
	
	private native void n_onResult (com.google.android.gms.wallet.PaymentMethodTokenizationParameters p0, java.util.Collection p1);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// A null refList is created on the first call only; later calls append, so adding the same
		// object twice keeps two entries.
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
