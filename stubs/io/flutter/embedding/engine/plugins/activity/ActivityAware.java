// Stand-in for the Flutter engine's io.flutter.embedding.engine.plugins.activity.ActivityAware.
package io.flutter.embedding.engine.plugins.activity;

/**
 * A plugin told when the host activity comes and goes.
 */
public interface ActivityAware {
	void onAttachedToActivity(ActivityPluginBinding binding);

	void onDetachedFromActivityForConfigChanges();

	void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

	void onDetachedFromActivity();
}
