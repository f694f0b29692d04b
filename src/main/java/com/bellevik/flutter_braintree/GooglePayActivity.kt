/*
 * Answers the plugin's request at once and closes without showing a screen: the request kind comes
 * from the "requestCode" extra, and the answer goes back as an activity result with extras.
 */
package com.bellevik.flutter_braintree

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Started by FlutterBraintreePlugin for Google Pay. This build carries no Google Pay client, so it
 * reports Google Pay as not ready and refuses to tokenize.
 */
class GooglePayActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val requestCode = intent.getIntExtra("requestCode", 0)
    val resultIntent = Intent()
    when (requestCode) {
      GOOGLE_PAY_AVAILABLE_CODE -> {
        // An availability check succeeds with RESULT_OK but reports isReadyToPay as false.
        resultIntent.putExtra("isReadyToPay", false)
        setResult(RESULT_OK, resultIntent)
      }
      // A tokenize request and any unknown code both end with result code 2 and an "error" extra.
      GOOGLE_PAY_TOKEN_CODE -> {
        resultIntent.putExtra("error", "Google Pay is not available")
        setResult(2, resultIntent)
      }
      else -> {
        resultIntent.putExtra("error", "Invalid request type: $requestCode")
        setResult(2, resultIntent)
      }
    }
    finish()
  }
}
