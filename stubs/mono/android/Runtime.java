// Stand-in for the Xamarin.Android runtime's mono.android.Runtime, which can't be had (the managed
// runtime is the host of the peers): register records each peer class's method table.
package mono.android;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers Java peer classes. The real runtime binds each entry of a peer's method table to the
 * managed handler it names; that step needs the managed runtime. Here each table is checked against
 * the class, as binding natives checks it, and kept under the class.
 */
public final class Runtime
{
	private static final Map<Class<?>, String> methodTables = new ConcurrentHashMap<> ();
	private static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<> ();

	private Runtime ()
	{
	}

	/**
	 * Registers a peer class.
	 *
	 * @param managedType the managed type the class stands for, "Namespace.Type, Assembly"
	 * @param type the Java peer class
	 * @param methods one entry a line, "name:JNI signature:handler:invoker type"
	 * @throws NoSuchMethodError when an entry names no native method of the class with that signature
	 */
	public static void register (String managedType, Class<?> type, String methods)
	{
		for (String entry : methods.split ("\n")) {
			if (entry.isEmpty ())
				continue;
			String[] parts = entry.split (":", 3);
			if (findNative (type, parts [0], parts [1]) == null)
				throw new NoSuchMethodError (type.getName () + "." + parts [0] + parts [1]);
		}
		// Only the table and managed type are recorded; no entry is bound to a handler, so calling
		// one of the class's native methods still throws UnsatisfiedLinkError, whereas the real
		// register binds each one to its managed handler.
		methodTables.put (type, methods);
		managedTypes.put (type, managedType);
	}

	/** The method table registered for a peer class, or null if it was not registered. */
	public static String getMethodTable (Class<?> type)
	{
		return methodTables.get (type);
	}

	/** The managed type registered for a peer class, or null if it was not registered. */
	public static String getManagedType (Class<?> type)
	{
		return managedTypes.get (type);
	}

	private static Method findNative (Class<?> type, String name, String signature)
	{
		for (Method m : type.getDeclaredMethods ()) {
			if (Modifier.isNative (m.getModifiers ()) && m.getName ().equals (name)
					&& descriptor (m).equals (signature))
				return m;
		}
		return null;
	}

	private static String descriptor (Method m)
	{
		StringBuilder sb = new StringBuilder ("(");
		for (Class<?> p : m.getParameterTypes ())
			sb.append (descriptor (p));
		return sb.append (')').append (descriptor (m.getReturnType ())).toString ();
	}

	private static String descriptor (Class<?> c)
	{
		if (c.isArray ())
			return c.getName ().replace ('.', '/');
		if (!c.isPrimitive ())
			return "L" + c.getName ().replace ('.', '/') + ";";
		if (c == void.class) return "V";
		if (c == boolean.class) return "Z";
		if (c == byte.class) return "B";
		if (c == char.class) return "C";
		if (c == short.class) return "S";
		if (c == int.class) return "I";
		if (c == long.class) return "J";
		if (c == float.class) return "F";
		return c == double.class ? "D" : "V";
	}
}
