// Stand-in for play-services' com.google.android.gms.wallet.PaymentMethodTokenizationParameters,
// which can't be had: a parameter type of the Braintree listener; the peer calls none of its
// members.
package com.google.android.gms.wallet;

/** The parameters a wallet payment is tokenized with. */
public class PaymentMethodTokenizationParameters {
}
