// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodChannel.
package io.flutter.plugin.common;

/**
 * A named channel on a messenger; its handler receives the calls sent to that name.
 */
public class MethodChannel {
	private final BinaryMessenger messenger;
	private final String name;

	/**
	 * Has no codec or invokeMethod, unlike Flutter's MethodChannel, which can also call Dart.
	 */
	public MethodChannel(BinaryMessenger messenger, String name) {
		this.messenger = messenger;
		this.name = name;
	}

	public void setMethodCallHandler(MethodCallHandler handler) {
		messenger.setMessageHandler(name, handler);
	}

	/** Handles the calls of a channel. */
	public interface MethodCallHandler {
		void onMethodCall(MethodCall call, Result result);
	}

	/** The answer to one call: exactly one of the three. */
	public interface Result {
		void success(Object result);

		void error(String errorCode, String errorMessage, Object errorDetails);

		void notImplemented();
	}
}
