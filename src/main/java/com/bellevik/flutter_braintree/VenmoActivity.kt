/*
 * Runs one Venmo operation as a short-lived activity launched by the plugin, chosen by the
 * requestCode extra. It can report whether Venmo app switch is available, open Venmo's store page,
 * or tokenize a Venmo account. The first two finish at once, while tokenization finishes later
 * from the VenmoListener callbacks registered in onCreate. Results go back through setResult as a
 * boolean, a nonce, or an error message under result code 2.
 */
package com.bellevik.flutter_braintree

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.UserCanceledException
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoClient
import com.braintreepayments.api.VenmoListener
import com.braintreepayments.api.VenmoRequest

class VenmoActivity : AppCompatActivity(), VenmoListener {
  private lateinit var braintreeClient: BraintreeClient
  private lateinit var venmoClient: VenmoClient

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val clientToken = intent.getStringExtra("clientToken")
    braintreeClient = BraintreeClient(this, clientToken!!)
    venmoClient = VenmoClient(this, braintreeClient)
    // The listener must be set before tokenizeVenmo runs, since the outcome arrives only through
    // onVenmoSuccess or onVenmoFailure.
    venmoClient.setListener(this)
    // Runs only on first creation, so recreation does not repeat the operation.
    if (savedInstanceState == null) {
      val requestCode = intent.getIntExtra("requestCode", 0)
      when (requestCode) {
        VENMO_AVAILABLE_CODE -> isVenmoAvailable()
        VENMO_OPEN_IN_STORE_CODE -> openVenmoAppPageInAppStore() 
        VENMO_REQUEST_CODE -> tokenizeVenmo()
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
   * Checks whether the Venmo app is available on the device for app switch.
   */
  private fun isVenmoAvailable() {
    val isVenmoAvailable = venmoClient.isVenmoAppSwitchAvailable(this)
    val resultIntent =
      Intent().apply {
        // Stored under the "isAvailable" key, which the plugin's VENMO_AVAILABLE_CODE branch reads
        // with a default of false.
        putExtra("isAvailable", isVenmoAvailable)
      }
    setResult(RESULT_OK, resultIntent)
    finish()
  }

  /**
   * Opens Venmo's app page in the Google Play Store.
   */
  private fun openVenmoAppPageInAppStore() {
    venmoClient.showVenmoInGooglePlayStore(this)
    // No setResult here, so the result code stays RESULT_CANCELED (0) and the plugin's
    // VENMO_OPEN_IN_STORE_CODE branch answers success(null).
    finish()
  }

  /**
   * Authorize Venmo and start tokenization, which exchanges the Venmo authorization for a nonce.
   */
  private fun tokenizeVenmo() {
    val venmoRequest = VenmoRequest(2)
    // Returns without finishing; the activity stays open until a listener callback calls finish.
    venmoClient.tokenizeVenmoAccount(this, venmoRequest)
  }

  // VenmoListener overrides
  override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
    val resultIntent =
      Intent().apply {
        putExtra("nonce", venmoAccountNonce.string)
      }
    setResult(RESULT_OK, resultIntent)
    finish()
  }

  override fun onVenmoFailure(error: Exception) {
    // Cancellation is reported as RESULT_OK with a null nonce, so Dart gets success(null) instead
    // of braintree_error.
    if (error is UserCanceledException) {
      val resultIntent =
        Intent().apply {
          putExtra("nonce", null as String?)
        }
      setResult(RESULT_OK, resultIntent)
      finish()
    } else {
      val resultIntent =
        Intent().apply {
          putExtra("error", error.message)
        }
      // Result code 2 is positive, so the plugin reports this as braintree_error carrying the
      // exception message.
      setResult(2, resultIntent)
      finish()
    }
  }

  override fun onNewIntent(newIntent: Intent?) {
    super.onNewIntent(newIntent)
    // Copies the launch extras into the new intent, replacing equal keys, so clientToken and
    // requestCode stay readable after setIntent.
    newIntent?.putExtras(intent)
    setIntent(newIntent)
  }
}
