// Stand-in for the Flutter engine's io.flutter.embedding.engine.plugins.FlutterPlugin.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * A plugin the host attaches to an engine and later detaches.
 */
public interface FlutterPlugin {
	void onAttachedToEngine(FlutterPluginBinding binding);

	void onDetachedFromEngine(FlutterPluginBinding binding);

	/** What the plugin gets from the engine it is attached to. */
	class FlutterPluginBinding {
		private final FlutterEngine flutterEngine;

		/**
		 * Built from the engine alone; Flutter's binding also carries the texture registry,
		 * platform view registry and assets.
		 */
		public FlutterPluginBinding(FlutterEngine flutterEngine) {
			this.flutterEngine = flutterEngine;
		}

		public Context getApplicationContext() {
			return flutterEngine.getContext();
		}

		public FlutterEngine getFlutterEngine() {
			return flutterEngine;
		}

		public BinaryMessenger getBinaryMessenger() {
			return flutterEngine.getDartExecutor();
		}
	}
}
