// Stand-in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger: carries method calls
// between the host and the channels' handlers as objects, with no byte codec.
package io.flutter.plugin.common;

/**
 * Carries method calls from the host to the handler registered for a channel name.
 */
public interface BinaryMessenger {

	/** Registers the handler of a channel; null removes it. */
	void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

	/** Delivers a call to the channel's handler, which answers through the reply. */
	void send(String channel, MethodCall call, MethodChannel.Result reply);
}
