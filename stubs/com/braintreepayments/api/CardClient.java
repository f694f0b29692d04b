// Stand-in for Braintree's com.braintreepayments.api.CardClient: checks the card itself and asks
// the stand-in gateway (BraintreeClient), which declines unless a test lets it accept.
package com.braintreepayments.api;

import java.util.Calendar;
import java.util.UUID;

/**
 * Turns card details into a nonce.
 */
public class CardClient {
	private final BraintreeClient braintreeClient;

	public CardClient(BraintreeClient braintreeClient) {
		this.braintreeClient = braintreeClient;
	}

	public void tokenize(Card card, CardTokenizeCallback callback) {
		String invalid = invalidField(card);
		String refusal = invalid != null ? invalid + " is invalid" : braintreeClient.refusal();
		// The callback runs at once on the calling thread with no request; Braintree's client
		// answers asynchronously after a gateway call.
		if (refusal != null) {
			callback.onResult(null, new Exception(refusal));
		} else {
			callback.onResult(new CardNonce("tokencc_" + UUID.randomUUID().toString().replace("-", "_")), null);
		}
	}

	/** The first card field that can't be right, or null. */
	private static String invalidField(Card card) {
		if (!luhn(card.getNumber())) {
			return "Credit card number";
		}
		int month = number(card.getExpirationMonth());
		int year = number(card.getExpirationYear());
		if (year >= 0 && year < 100) {
			year += 2000;
		}
		Calendar now = Calendar.getInstance();
		int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
		if (month < 1 || month > 12 || year * 12 + month < thisMonth) {
			return "Expiration date";
		}
		String cvv = card.getCvv();
		if (cvv != null && !cvv.matches("\\d{3,4}")) {
			return "CVV";
		}
		return null;
	}

	private static int number(String text) {
		return text != null && text.trim().matches("\\d{1,4}") ? Integer.parseInt(text.trim()) : -1;
	}

	/** The card number's check digit (Luhn). */
	private static boolean luhn(String number) {
		String digits = number == null ? "" : number.replaceAll("[ -]", "");
		if (!digits.matches("\\d{12,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(digits.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			}
			sum += d;
		}
		return sum % 10 == 0;
	}
}
