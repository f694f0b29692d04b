// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterEngine: no Dart VM, only
// the messenger the plugins' channels are set on.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * One engine: its context and its messenger.
 */
public class FlutterEngine {
	private final Context context;
	private final DartExecutor dartExecutor = new DartExecutor();

	/**
	 * Has no destroy or getPlugins, unlike Flutter's FlutterEngine.
	 */
	public FlutterEngine(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	public DartExecutor getDartExecutor() {
		return dartExecutor;
	}
}
