/*
 * Reads the request kind from the "requestCode" extra, puts an error text in the result intent and
 * finishes at once, so the caller always gets result code 2 and never sees a screen.
 */
package com.bellevik.flutter_braintree

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Started by FlutterBraintreePlugin for PayPal's device data and tokenization. This build carries
 * no PayPal client, so every request answers with an error.
 */
class PayPalActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val requestCode = intent.getIntExtra("requestCode", 0)
    val resultIntent = Intent()
    when (requestCode) {
      // Both known request kinds share one message; an unknown code is named in the text, so 7
      // gives "Invalid request type: 7".
      PAYPAL_DEVICE_DATA_REQUEST_CODE, PAYPAL_REQUEST_CODE ->
        resultIntent.putExtra("error", "PayPal is not available")
      else -> resultIntent.putExtra("error", "Invalid request type: $requestCode")
    }
    // Positive result codes are reported to Dart as errors
    setResult(2, resultIntent)
    finish()
  }
}
