// Part of the stand-in for the program's web services (StandInServer): JSON text in and out.
package com.bellevik.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server helper: writes maps, lists, texts, numbers and booleans as JSON text and reads
 * JSON text back into the same types (objects as maps, arrays as lists, numbers as Double).
 */
final class Json {

	private Json() {
	}

	/**
	 * A JSON object from name/value pairs, in the given order.
	 */
	static Map<String, Object> obj(Object... namesAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			map.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return map;
	}

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	@SuppressWarnings("unchecked")
	private static void write(Object value, StringBuilder out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
				if (!first) {
					out.append(',');
				}
				first = false;
				quote(entry.getKey(), out);
				out.append(':');
				write(entry.getValue(), out);
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			boolean first = true;
			for (Object item : (List<Object>) value) {
				if (!first) {
					out.append(',');
				}
				first = false;
				write(item, out);
			}
			out.append(']');
		} else if (value instanceof Boolean || value instanceof Integer || value instanceof Long) {
			out.append(value);
		} else if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			if (d == Math.rint(d) && Math.abs(d) < 1e15) {
				out.append((long) d).append(".0");
			} else {
				out.append(d);
			}
		} else {
			quote(value.toString(), out);
		}
	}

	private static void quote(String text, StringBuilder out) {
		out.append('"');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '"':
				out.append("\\\"");
				break;
			case '\\':
				out.append("\\\\");
				break;
			case '\n':
				out.append("\\n");
				break;
			case '\r':
				out.append("\\r");
				break;
			case '\t':
				out.append("\\t");
				break;
			default:
				if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
		}
		out.append('"');
	}

	/**
	 * Reads JSON text; malformed text gives an IllegalArgumentException.
	 */
	static Object read(String text) {
		Reader reader = new Reader(text);
		Object value = reader.value();
		reader.skipSpace();
		if (reader.pos != text.length()) {
			throw new IllegalArgumentException("Text after the JSON value at " + reader.pos);
		}
		return value;
	}

	private static final class Reader {
		private final String s;
		private int pos;

		Reader(String s) {
			this.s = s;
		}

		void skipSpace() {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
				pos++;
			}
		}

		Object value() {
			skipSpace();
			if (pos >= s.length()) {
				throw new IllegalArgumentException("JSON ends early");
			}
			char c = s.charAt(pos);
			if (c == '{') {
				pos++;
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				skipSpace();
				if (peek('}')) {
					return map;
				}
				do {
					skipSpace();
					String name = string();
					skipSpace();
					expect(':');
					map.put(name, value());
					skipSpace();
				} while (peek(','));
				expect('}');
				return map;
			}
			if (c == '[') {
				pos++;
				List<Object> list = new ArrayList<Object>();
				skipSpace();
				if (peek(']')) {
					return list;
				}
				do {
					list.add(value());
					skipSpace();
				} while (peek(','));
				expect(']');
				return list;
			}
			if (c == '"') {
				return string();
			}
			if (s.startsWith("true", pos)) {
				pos += 4;
				return Boolean.TRUE;
			}
			if (s.startsWith("false", pos)) {
				pos += 5;
				return Boolean.FALSE;
			}
			if (s.startsWith("null", pos)) {
				pos += 4;
				return null;
			}
			int start = pos;
			while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) {
				pos++;
			}
			try {
				return Double.valueOf(s.substring(start, pos));
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Not JSON at " + start);
			}
		}

		private boolean peek(char c) {
			if (pos < s.length() && s.charAt(pos) == c) {
				pos++;
				return true;
			}
			return false;
		}

		private void expect(char c) {
			if (!peek(c)) {
				throw new IllegalArgumentException("Expected " + c + " at " + pos);
			}
		}

		private String string() {
			expect('"');
			StringBuilder out = new StringBuilder();
			while (pos < s.length()) {
				char c = s.charAt(pos++);
				if (c == '"') {
					return out.toString();
				}
				if (c == '\\' && pos < s.length()) {
					char e = s.charAt(pos++);
					switch (e) {
					case 'n':
						out.append('\n');
						break;
					case 't':
						out.append('\t');
						break;
					case 'r':
						out.append('\r');
						break;
					case 'b':
						out.append('\b');
						break;
					case 'f':
						out.append('\f');
						break;
					case 'u':
						out.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
						pos += 4;
						break;
					default:
						out.append(e);
					}
				} else {
					out.append(c);
				}
			}
			throw new IllegalArgumentException("Unclosed string");
		}
	}
}
