/*
 * Declares a key/value store for cached objects, where a lookup with no stored entry returns the
 * caller's default instead of failing.
 */
package cd.sdk.interfaces;

/**
 * A key/value store for cached objects.
 */
public interface ICache {

    void storeObject(String key, Object object);

    /**
     * The object stored under the key, or defaultValue when there is none.
     */
    Object getObject(String key, Object defaultValue);
}
