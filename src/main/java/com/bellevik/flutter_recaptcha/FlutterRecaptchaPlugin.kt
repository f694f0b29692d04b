/*
 * Exposes reCAPTCHA to Flutter through two channel calls, init and execute. init builds a client
 * from a site key and stores it in a field that execute reuses, so init must finish first or
 * execute answers NOT_INITIALIZED. Each call runs in a main-thread coroutine, moves the client
 * call to the IO dispatcher and replies with success or an error. Other method names get
 * notImplemented.
 */
package com.bellevik.flutter_recaptcha

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlutterRecaptchaPlugin : FlutterPlugin, MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    /**
     * Null until an init call succeeds; a later successful init replaces it.
     */
    var recaptchaClient: RecaptchaClient? = null
    var applicationContext: Application? = null
    /**
     * Replies are sent from this main-thread scope; only the client calls leave it.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "flutter_recaptcha"
        )
        channel.setMethodCallHandler(this)

        // Kept as Application because the client factory below takes one.
        applicationContext = flutterPluginBinding.applicationContext as Application
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> {
                uiScope.launch {
                    try {
                        // A missing siteKey throws here and is reported as INIT_ERROR by the
                        // generic branch below.
                        val siteKey = call.argument<String>("siteKey")!!
                        // The factory yields a Kotlin Result; getOrThrow turns a failure into an
                        // exception caught below.
                        recaptchaClient = withContext(Dispatchers.IO) {
                            Recaptcha.getClient(
                                applicationContext!!,
                                siteKey
                            )
                        }.getOrThrow()
                        result.success(null)
                    } catch (e: Exception) {
                        if (e is RecaptchaException) {
                            // A reCAPTCHA failure is reported with its numeric error code as a
                            // string and its message.
                            result.error(e.errorCode.errorCode.toString(), e.errorMessage, null)
                        } else {
                            result.error("INIT_ERROR", e.localizedMessage, null)
                        }
                    }
                }
            }
            "execute" -> {
                uiScope.launch {
                    try {
                        val actionType = call.argument<String>("actionType")!!

                        // Checked after reading actionType, so a missing action reports
                        // EXECUTE_ERROR even before init.
                        if(recaptchaClient == null){
                            result.error("NOT_INITIALIZED", "Recaptcha must be initialized before execute can be called", null)
                            return@launch
                        }
                        val recaptchaToken = withContext(Dispatchers.IO){
                            recaptchaClient!!.execute(RecaptchaAction.custom(actionType))
                        }.getOrThrow()
                        result.success(recaptchaToken)
                    } catch (e : Exception){
                        // Every failure here, reCAPTCHA-specific or not, shares this one code.
                        result.error("EXECUTE_ERROR", e.localizedMessage, null)
                    }
                }
            }
            else -> {
                result.notImplemented();
            }
        }

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
