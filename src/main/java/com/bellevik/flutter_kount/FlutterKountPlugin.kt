package com.bellevik.flutter_kount

import android.content.Context
import com.kount.api.DataCollector
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterKountPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var context: Context
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_kount")
    channel.setMethodCallHandler(this)
    context = flutterPluginBinding.getApplicationContext();
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "collectDeviceData") {

      // A missing argument throws here before any collector setup, so nothing is configured or
      // started for an incomplete call.
      val sessionId = call.argument<String?>("sessionId") ?: throw Exception("session id required");
      val merchantId = call.argument<Int?>("merchantId") ?: throw Exception("merchant id required");
      // Note the message names debugMode although this checks kountTestEnvironment.
      val kountTestEnvironment = call.argument<Boolean?>("kountTestEnvironment") ?: throw Exception("debugMode required")
      val debugMode = call.argument<Boolean?>("debugMode") ?: throw Exception("debugMode required")

      //Configure kount
      val collector = DataCollector.getInstance();
      collector.merchantID = merchantId;
      // The application context is used, so the collector holds no Activity.
      collector.context = context;
      collector.setDebug(debugMode)
      
      // 1 selects the test environment, 2 the production environment
      if (kountTestEnvironment) {
        collector.setEnvironment(1);
      } else {
        collector.setEnvironment(2);
      }

      // The result is answered later from the completion handler, not here.
      collector.collectForSession(sessionId, DataCollectionCompletionHandler(result));

    } else {
      result.notImplemented();
    }
  }

  /**
   * Detaching only clears the handler, so a collection still running can still answer its stored
   * result.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
}
