// Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartExecutor: no Dart runs;
// it keeps the channels' handlers and delivers the host's calls to them.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The engine's messenger: a handler per channel name.
 */
public class DartExecutor implements BinaryMessenger {
	private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

	@Override
	public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
		if (handler == null) {
			handlers.remove(channel);
		} else {
			handlers.put(channel, handler);
		}
	}

	/**
	 * A call to a channel with no handler is answered notImplemented, as the engine does for a
	 * missing plugin.
	 */
	@Override
	public void send(String channel, MethodCall call, MethodChannel.Result reply) {
		MethodChannel.MethodCallHandler handler = handlers.get(channel);
		if (handler == null) {
			reply.notImplemented();
		} else {
			// The handler runs at once on the caller's thread; Flutter hands incoming messages to
			// handlers on the platform thread.
			handler.onMethodCall(call, reply);
		}
	}
}
