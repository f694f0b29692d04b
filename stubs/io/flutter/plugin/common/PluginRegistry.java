// Stand-in for the Flutter engine's io.flutter.plugin.common.PluginRegistry (v1 embedding).
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Intent;

/**
 * The v1 embedding's registration types.
 */
public interface PluginRegistry {

	/** What a v1 host hands a plugin's registerWith. */
	interface Registrar {
		/**
		 * Only three of the v1 Registrar's methods, which also include context() and textures().
		 */
		BinaryMessenger messenger();

		Activity activity();

		Registrar addActivityResultListener(ActivityResultListener listener);
	}

	/** Receives the host activity's results; true when the result was handled. */
	interface ActivityResultListener {
		boolean onActivityResult(int requestCode, int resultCode, Intent data);
	}
}
