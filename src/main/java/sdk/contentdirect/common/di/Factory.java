package sdk.contentdirect.common.di;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;

/**
 * Maps an abstraction type to the implementation class to build for it. Registering the same
 * abstraction twice replaces the earlier implementation.
 */
public class Factory {

    private static final String logTag = CDLog.makeLogTag(Factory.class);

    /**
     * Keyed by abstraction type; the value is the class instantiated by createObject.
     */
    HashMap<Class, Class> registry;

    public Factory()
    {
        registry = new HashMap<Class, Class>();
    }

    /**
     * A null on either side is ignored without error, so nothing is registered and later lookups
     * return null.
     */
    public void registerType(Class factoryType, Class implementationType) {

        //  bail if class types && implmentation types are null
        if (factoryType != null && implementationType != null)
            registry.put(factoryType, implementationType);
    }

    /**
     * Returns null when the type is null, unregistered, or has no accessible public no-arg
     * constructor; callers must check for null.
     */
    public Object createObject(Class factoryType) {

        //  Object to return
        Object createdObject = null;

        //  bail if class types is null or not found in dictionary
        if (factoryType != null && registry.containsKey(factoryType)) {

            //  retrieve class from registered dictionary
            Class implementation = registry.get(factoryType);

            try {

                //  instantiate object instance from registered class based on default ctor
                Constructor ctor = implementation.getConstructor();
                // Any constructor failure is logged and swallowed, so the caller sees only a null
                // result.
                createdObject = ctor.newInstance();

            } catch (Exception e) {

                SdkLog.getLogger().log(Level.SEVERE,
                        "Error instantiating default constructor for " + factoryType.getSimpleName(),
                        e);
            }
        }

        return createdObject;
    }
}
