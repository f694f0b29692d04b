/*
 * Holds cache entries in an in-process HashMap keyed by string. A key mapped to null reads back as
 * the given default, and clearCache removes every entry at once.
 */
package sdk.contentdirect.webservice.util;

import cd.sdk.interfaces.ICache;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache implements ICache
{
    public Map<String, Object> mData = new HashMap<String, Object>() ;

    public void clearCache()
    {
        mData.clear() ;
    }

    @Override
    public void storeObject(String key, Object object)
    {
        mData.put(key, object) ;
    }

    @Override
    public Object getObject(String key, Object defaultValue)
    {
        if (mData != null && mData.get(key) != null)
            return mData.get(key) ;
        else
            return defaultValue ;
    }
}
