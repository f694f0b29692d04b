// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodCall.
package io.flutter.plugin.common;

import java.util.Map;

/**
 * A method name and its arguments, as sent from Dart.
 */
public final class MethodCall {
	public final String method;
	public final Object arguments;

	public MethodCall(String method, Object arguments) {
		this.method = method;
		this.arguments = arguments;
	}

	/**
	 * Returns the argument of that name when the arguments are a map, else null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T argument(String key) {
		if (arguments instanceof Map) {
			return (T) ((Map<?, ?>) arguments).get(key);
		}
		// Non-map arguments give null here; Flutter's MethodCall also reads a JSONObject and
		// throws ClassCastException for other types.
		return null;
	}
}
