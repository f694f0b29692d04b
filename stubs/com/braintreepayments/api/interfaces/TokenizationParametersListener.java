// Stand-in for the Braintree SDK's
// com.braintreepayments.api.interfaces.TokenizationParametersListener, which can't be had: the
// callback that the Xamarin peer implements.
package com.braintreepayments.api.interfaces;

import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;

import java.util.Collection;

/** Receives the wallet tokenization parameters and the card networks allowed. */
public interface TokenizationParametersListener {

    void onResult(PaymentMethodTokenizationParameters parameters, Collection allowedCardNetworks);
}
