/*
 * Stores and reads settings through the SettingsHelper singleton, first turning each caller key
 * into a namespaced key. Shared values sit under the shared prefix alone, and unique values under
 * the shared prefix followed by the unique suffix. Subclasses built with different unique keys
 * therefore keep separate copies of the same setting while reading the same shared ones. The
 * prefixes are read on every call, so changing them later redirects all later loads and saves.
 */
package sdk.contentdirect.common;

import android.content.Context;

import java.util.List;

/**
 * Base class for persisting settings through {@link SettingsHelper} under shared and unique key prefixes.
 */
public class AbstractSettings
{
    /**
     * Context used to obtain the settings helper
     */
    protected Context mContext;

    /**
     * Unlike any value set through setSharedKey, this default carries no leading underscore.
     */
    private String sharedKey = "genericSettings";

    /**
     * Holds either an empty string or an underscore followed by the key, as set by setUniqueKey.
     */
    private String uniqueKey = "";

    protected AbstractSettings(Context context, String uniqueKey)
    {
        mContext = context;

        setUniqueKey(uniqueKey);
    }

    protected SettingsHelper getSettingsHelper()
    {
        // The helper is looked up on each call rather than cached, always with the context given
        // at construction.
        return SettingsHelper.getInstance(mContext);
    }

    public void setUniqueKey(String key)
    {
        // Reset first so that a null or empty key clears any earlier suffix instead of keeping it.
        uniqueKey = "";
        if(key != null && !key.isEmpty())
            uniqueKey = "_" + key;
    }

    public void setSharedKey(String key)
    {
        sharedKey = "";
        if(key != null && !key.isEmpty())
            sharedKey = "_" + key;
    }

    protected String loadSharedString(String key, String defaultReturnValue)
    {
        return getSettingsHelper().loadString(composeSharedKey(key), defaultReturnValue);
    }

    protected String loadUniqueString(String key, String defaultReturnValue)
    {
        return getSettingsHelper().loadString(composeUniqueKey(key), defaultReturnValue);
    }

    protected Integer loadUniqueInteger(String key, Integer defaultReturnValue)
    {
        return getSettingsHelper().loadInteger(composeUniqueKey(key), defaultReturnValue);
    }

    protected Integer loadSharedInteger(String key, Integer defaultReturnValue)
    {
        return getSettingsHelper().loadInteger(composeSharedKey(key), defaultReturnValue);
    }

    protected List<Integer> loadUniqueIntegerList(String key)
    {
        return getSettingsHelper().loadIntegerList(composeUniqueKey(key));
    }

    protected List<Integer> loadSharedIntegerList(String key)
    {
        return getSettingsHelper().loadIntegerList(composeSharedKey(key));
    }

    protected Integer loadUniqueIntegerFromList(String key, Integer defaultReturnValue)
    {
        List<Integer> list = loadUniqueIntegerList(key);
        // Only the first stored element is used; an empty list falls back to the default.
        return list.isEmpty() ? defaultReturnValue : list.get(0);
    }

    protected Integer loadSharedIntegerFromList(String key, Integer defaultReturnValue)
    {
        List<Integer> list = loadSharedIntegerList(key);
        return list.isEmpty() ? defaultReturnValue : list.get(0);
    }

    protected void removeUnique(String key)
    {
        getSettingsHelper().remove(composeUniqueKey(key));
    }

    protected void saveUnique(String key, String value)
    {
        getSettingsHelper().save(composeUniqueKey(key), value);
    }

    protected void saveUnique(String key, Integer value)
    {
        getSettingsHelper().save(composeUniqueKey(key), value);
    }

    protected void saveShared(String key, Integer value)
    {
        getSettingsHelper().save(composeSharedKey(key), value);
    }

    protected void saveUnique(String key, List<Integer> value)
    {
        getSettingsHelper().save(composeUniqueKey(key), value);
    }

    protected void saveShared(String key, List<Integer> value)
    {
        getSettingsHelper().save(composeSharedKey(key), value);
    }

    protected void savedShared(String key, String value)
    {
        getSettingsHelper().save(composeSharedKey(key), value);
    }

    protected String composeSharedKey(String key)
    {
        return sharedKey + '/' + key;
    }

    protected String composeUniqueKey(String key)
    {
        // With the default shared prefix and unique key "abc", the key "volume" becomes
        // "genericSettings_abc/volume", while composeSharedKey gives "genericSettings/volume".
        return sharedKey + uniqueKey + '/' + key;
    }
}
