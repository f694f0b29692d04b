// Stand-in for the Flutter engine's io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.PluginRegistry;

/**
 * The host activity as the plugins see it; the host hands it the activity's results.
 */
public class ActivityPluginBinding {
	private final Activity activity;
	private final List<PluginRegistry.ActivityResultListener> listeners = new ArrayList<>();

	public ActivityPluginBinding(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * No removeActivityResultListener or permission-result listeners here, unlike Flutter's
	 * ActivityPluginBinding, so an added listener stays for the binding's life.
	 */
	public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
		listeners.add(listener);
	}

	/**
	 * Called by the host with its activity's result; true when a listener handled it.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(listeners)) {
			handled |= listener.onActivityResult(requestCode, resultCode, data);
		}
		return handled;
	}
}
