// Stand-in for the Xamarin.Android runtime's mono.android.TypeManager, which can't be had: Activate
// records the managed type a Java peer was created for.
package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Activates the managed object behind a Java peer that Java code created. The real runtime creates
 * the managed instance with the constructor that the signature names; here the managed type is
 * recorded for the peer, which the runtime needs to bind its callbacks.
 */
public final class TypeManager
{
	private static final Map<Object, String> activated = Collections.synchronizedMap (new WeakHashMap<> ());

	private TypeManager ()
	{
	}

	/**
	 * @param typeName the managed type, "Namespace.Type, Assembly"
	 * @param signature the managed constructor's parameter types, ":"-separated ("" for none)
	 * @param instance the Java peer just created
	 * @param parameterList the constructor's arguments
	 */
	public static void Activate (String typeName, String signature, Object instance, Object[] parameterList)
	{
		// The signature and parameterList are ignored and no managed object is created, whereas
		// the real Activate passes them to the managed constructor.
		activated.put (instance, typeName);
	}

	/** The managed type the peer was activated for, or null if it was not activated. */
	public static String getManagedType (Object instance)
	{
		return activated.get (instance);
	}
}
