/*
 * Bridges the Dart method channel "flutter_braintree" to native payment activities. onMethodCall
 * checks that no call is pending and that an activity is attached, then stores the Dart Result. It
 * packs the call's arguments into intent extras and starts BraintreeActivity, PayPalActivity,
 * GooglePayActivity or VenmoActivity for a result, using a request code from the shared constants.
 * onActivityResult later maps the returned result code and extras onto the stored Result and
 * clears it. The ActivityAware callbacks keep the activity field current and register this object
 * as the activity result listener.
 */
package com.bellevik.flutter_braintree

import android.app.Activity
import android.content.Intent

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener

class FlutterBraintreePlugin :
  FlutterPlugin, MethodCallHandler, ActivityAware, ActivityResultListener {
  /**
   * Null between detach and reattach, in which case method calls are answered with an error.
   */
  private var activity: Activity? = null
  /**
   * Holds the Dart Result of the one call in flight. Non-null means a launched activity has not
   * reported back yet, and later calls are refused until onActivityResult clears it.
   */
  private var activeResult: Result? = null
  /**
   * Assigned in onAttachedToEngine; reading it before that throws, as with any unset lateinit
   * property.
   */
  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    // Registers this plugin as the handler for the channel named "flutter_braintree", so Dart
    // calls on that name arrive in onMethodCall.
    channel =
      MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "flutter_braintree").apply {
        setMethodCallHandler(this@FlutterBraintreePlugin)
      }
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    // Clearing the handler stops further Dart calls from reaching this instance.
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Only one activity runs at a time. For example, a tokenizeVenmo sent while a card
    // tokenization is pending is answered with already_running and leaves the first Result
    // untouched.
    if (activeResult != null) {
      result.error(
        "already_running",
        "Cannot launch another custom activity while one is already running.",
        null
      )
      return
    }
    // Checked after the pending guard, so a call rejected here never sets activeResult.
    if (activity == null) {
      result.error("no_activity", "Plugin is not attached to an activity.", null)
      return
    }
    // Stored before dispatch so the launched activity's result can be routed back. The else branch
    // resets it because notImplemented has already answered the call.
    activeResult = result
    when (call.method) {
      "tokenizeCreditCard" -> {
        // The launched activity reads this extra with !!, so it must be non-null.
        val clientToken = call.argument<String>("clientToken")
        val intent =
          Intent(activity, BraintreeActivity::class.java).apply {
            putExtra("clientToken", clientToken)
            putExtra("requestCode", TOKEN_REQUEST_CODE)
            // The request map itself must be present. Individual card fields may be null and are
            // forwarded as null extras, under the key names that BraintreeActivity reads.
            val request = call.argument<Map<String, String?>>("request")!!
            putExtra("cardNumber", request["cardNumber"])
            putExtra("month", request["month"])
            putExtra("year", request["year"])
            putExtra("cvv", request["cvv"])
            putExtra("postalCode", request["postalCode"])
            putExtra("cardHolderName", request["cardHolderName"])
            putExtra("address1", request["address1"])
            putExtra("address2", request["address2"])
            putExtra("city", request["city"])
            putExtra("state", request["state"])
          }
        // The request code given here is both the key that onActivityResult switches on and the
        // extra that tells the activity which operation to run.
        activity?.startActivityForResult(intent, TOKEN_REQUEST_CODE)
      }
      "paypalDeviceData" -> {
        val clientToken = call.argument<String>("clientToken")
        val intent =
          Intent(activity, PayPalActivity::class.java).apply {
            putExtra("clientToken", clientToken)
            putExtra("requestCode", PAYPAL_DEVICE_DATA_REQUEST_CODE)
          }
        // PayPalActivity is reused for both PayPal operations, and only the requestCode extra
        // distinguishes them.
        activity?.startActivityForResult(intent, PAYPAL_DEVICE_DATA_REQUEST_CODE)
      }
      "tokenizePayPal" -> {
        val clientToken = call.argument<String>("clientToken")
        val total = call.argument<Double>("total")
        val intent =
          Intent(activity, PayPalActivity::class.java).apply {
            putExtra("clientToken", clientToken)
            putExtra("total", total)
            putExtra("requestCode", PAYPAL_REQUEST_CODE)
          }
        activity?.startActivityForResult(intent, PAYPAL_REQUEST_CODE)
      }
      "isGooglePayAvailable" -> {
        val clientToken = call.argument<String>("clientToken")
        val intent =
            Intent(activity, GooglePayActivity::class.java).apply {
              putExtra("clientToken", clientToken)
              putExtra("requestCode", GOOGLE_PAY_AVAILABLE_CODE)
            }
        // The availability check runs as an activity too, so its boolean answer comes back through
        // onActivityResult like a payment.
        activity?.startActivityForResult(intent, GOOGLE_PAY_AVAILABLE_CODE)
      }
      "tokenizeGooglePay" -> {
        val clientToken = call.argument<String>("clientToken")
        val total = call.argument<Double>("total")
        val intent =
            Intent(activity, GooglePayActivity::class.java).apply {
              putExtra("clientToken", clientToken)
              putExtra("total", total)
              putExtra("requestCode", GOOGLE_PAY_TOKEN_CODE)
            }
        activity?.startActivityForResult(intent, GOOGLE_PAY_TOKEN_CODE)
      }
      "isVenmoAvailable" -> {
        val clientToken = call.argument<String>("clientToken")
        val intent =
            Intent(activity, VenmoActivity::class.java).apply {
              putExtra("clientToken", clientToken)
              putExtra("requestCode", VENMO_AVAILABLE_CODE)
            }
        activity?.startActivityForResult(intent, VENMO_AVAILABLE_CODE)
      }
      "openVenmoAppPageInAppStore" -> {
        val clientToken = call.argument<String>("clientToken")
        val intent =
            Intent(activity, VenmoActivity::class.java).apply {
              putExtra("clientToken", clientToken)
              putExtra("requestCode", VENMO_OPEN_IN_STORE_CODE)
            }
        // VenmoActivity serves three operations, selected by the requestCode extra.
        activity?.startActivityForResult(intent, VENMO_OPEN_IN_STORE_CODE)
      }
      "tokenizeVenmo" -> {
        val clientToken = call.argument<String>("clientToken")
        val intent =
            Intent(activity, VenmoActivity::class.java).apply {
              putExtra("clientToken", clientToken)
              putExtra("requestCode", VENMO_REQUEST_CODE)
            }
        activity?.startActivityForResult(intent, VENMO_REQUEST_CODE)
      }
      else -> {
        result.notImplemented()
        activeResult = null
      }
    }
  }

  /**
   * Cleared on both kinds of detach, so onMethodCall answers no_activity until an activity is
   * attached again.
   */
  override fun onDetachedFromActivity() {
    activity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
    // Registering on each new binding lets this plugin receive results of activities started from
    // the recreated activity.
    binding.addActivityResultListener(this)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
    // Makes this plugin the receiver of results for the activities it starts from this activity.
    binding.addActivityResultListener(this)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    activity = null
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // The finally block clears activeResult on every return path, so the next Dart call is
    // accepted once a result has been delivered here.
    try {
      if (activeResult != null) {
        // Tested before the request code, so an error from any activity takes priority. RESULT_OK
        // is -1 and RESULT_CANCELED is 0, so neither reaches this branch. The activities'
        // setResult(2, ...) does, giving braintree_error with the activity's message.
        if (resultCode > 0) {
          // By convention, any positive result code is considered an error
          val errorMessage = data?.getStringExtra("error")
          activeResult?.error("braintree_error", errorMessage, null)
          return true
        } else if (requestCode == PAYPAL_DEVICE_DATA_REQUEST_CODE) {
          val deviceData = data?.getStringExtra("deviceData")
          activeResult?.success(deviceData)
          return true
        } else if (requestCode == TOKEN_REQUEST_CODE) {
          // When data is null, as after finish without setResult, nonce is null and Dart gets
          // success(null) rather than an error.
          val nonce = data?.getStringExtra("nonce")
          activeResult?.success(nonce)
          return true
        } else if (requestCode == GOOGLE_PAY_AVAILABLE_CODE) {
          // The ?. call makes this a nullable Boolean, so null data yields success(null) rather
          // than false.
          val isReadyToPay = data?.getBooleanExtra("isReadyToPay", false)
          activeResult?.success(isReadyToPay)
          return true
        } else if (requestCode == GOOGLE_PAY_TOKEN_CODE) {
          val nonce = data?.getStringExtra("nonce")
          val postalCode = data?.getStringExtra("postalCode")
          val countryCode = data?.getStringExtra("countryCode")
          val region = data?.getStringExtra("region")
          // The Google Pay and PayPal branches send the same four-key map; any key missing from
          // data maps to null.
          val map: HashMap<String, String?> = hashMapOf("nonce" to nonce, "postalCode" to postalCode, "countryCode" to countryCode, "region" to region)
          activeResult?.success(map)
          return true
        } else if (requestCode == PAYPAL_REQUEST_CODE) {
          val nonce = data?.getStringExtra("nonce")
          val postalCode = data?.getStringExtra("postalCode")
          val countryCode = data?.getStringExtra("countryCode")
          val region = data?.getStringExtra("region")
          val map: HashMap<String, String?> = hashMapOf("nonce" to nonce, "postalCode" to postalCode, "countryCode" to countryCode, "region" to region)
          activeResult?.success(map)
          return true
        } else if (requestCode == VENMO_AVAILABLE_CODE) {
          val isVenmoAvailable = data?.getBooleanExtra("isAvailable", false)
          activeResult?.success(isVenmoAvailable)
          return true
        } else if (requestCode == VENMO_REQUEST_CODE) {
          val nonce = data?.getStringExtra("nonce")
          activeResult?.success(nonce)
          return true
        } else if (requestCode == VENMO_OPEN_IN_STORE_CODE) {
          // Opening the store returns no data, so Dart only learns that the activity finished.
          activeResult?.success(null)
          return true
        }
      }
    } finally {
      activeResult = null
    }
    // Request codes not listed above return false.
    return false
  }

  companion object {
    /**
     * Exposes registerWith as a static method to Java callers.
     */
    @JvmStatic
    fun registerWith(registrar: PluginRegistry.Registrar) {
      // Legacy registration path: it builds a plugin with the registrar's activity and result
      // listener directly, instead of going through the ActivityAware callbacks.
      val channel =
        MethodChannel(registrar.messenger(), "flutter_braintree").apply {
          val plugin = FlutterBraintreePlugin()
          plugin.activity = registrar.activity()
          registrar.addActivityResultListener(plugin)
          setMethodCallHandler(plugin)
        }
    }
  }
}
