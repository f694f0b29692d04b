/*
 * Runs one card tokenization as a short-lived activity launched by the plugin. It reads the client
 * token and card fields from its launch intent, builds a Braintree Card, and tokenizes it through
 * a CardClient that wraps the BraintreeClient. The outcome goes back through setResult before
 * finish: a nonce under RESULT_OK, or an error message under result code 2. The plugin's
 * onActivityResult turns these into a success or an error for Dart.
 */
package com.bellevik.flutter_braintree

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.Card
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.CardNonce

class BraintreeActivity : AppCompatActivity() {
  private lateinit var braintreeClient: BraintreeClient
  private lateinit var cardClient: CardClient

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val clientToken = intent.getStringExtra("clientToken")

    // The clientToken extra must be present; the !! throws if it is missing.
    braintreeClient = BraintreeClient(this, clientToken!!)
    cardClient = CardClient(braintreeClient)

    // Runs only on first creation, so recreation, such as after a rotation, does not start a
    // second tokenization.
    if (savedInstanceState == null) {
      val requestCode = intent.getIntExtra("requestCode", 0)
      when (requestCode) {
        TOKEN_REQUEST_CODE -> tokenizeCreditCard()
        else -> {
          val resultIntent = Intent()
          resultIntent.putExtra("error", "Invalid request type: $requestCode")
          // Positive result codes are reported to Dart as errors
          setResult(2, resultIntent)
          finish()
        }
      }
    }
  }

  /**
   * Starts tokenization for CreditCardRequest.
   */
  private fun tokenizeCreditCard() {
    val card =
            Card().apply {
              number = intent.getStringExtra("cardNumber")
              expirationMonth = intent.getStringExtra("month")
              expirationYear = intent.getStringExtra("year")
              cvv = intent.getStringExtra("cvv")
              postalCode = intent.getStringExtra("postalCode")
              cardholderName = intent.getStringExtra("cardHolderName")
              streetAddress = intent.getStringExtra("address1")
              extendedAddress = intent.getStringExtra("address2")
              locality = intent.getStringExtra("city")
              region = intent.getStringExtra("state")
              countryCode = "USA"
            }

    // The callback ends the activity either way. An error becomes result code 2, which the plugin
    // reports as braintree_error with this message, and success passes the nonce string under
    // RESULT_OK.
    cardClient.tokenize(card) { cardNonce: CardNonce?, error: Exception? ->
      if (error != null) {
        val resultIntent = Intent().apply { putExtra("error", error.message) }
        setResult(2, resultIntent)
        finish()
      } else {
        val resultIntent = Intent().apply { putExtra("nonce", cardNonce?.string) }
        setResult(RESULT_OK, resultIntent)
        finish()
      }
    }
  }

  /**
   * putExtras copies the current intent's extras into the new one, replacing equal keys, so launch
   * values such as clientToken stay readable after setIntent.
   */
  override fun onNewIntent(newIntent: Intent?) {
    super.onNewIntent(newIntent)
    newIntent?.putExtras(intent)
    setIntent(newIntent)
  }
}
