/*
 * Map-style store whose String keys become bytes through the platform default charset and whose
 * values are Java-serialized before going to native calls. put, putAll and remove first read back
 * any existing value so they can return it, which costs a native lookup plus a deserialization on
 * every call.
 */
package com.obmelia.drmagent.v2.internal;

import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Key/value store backed by the native secure store. Values are kept in Java serialized form;
 * enumeration and size queries are not supported.
 */
public class DRMSecureStoreImpl implements ObjectStore<String, Object>
{

    @Override
    public void putAll(Map<? extends String, ? extends Object> map)
    {


        // Entries go through storeEntry one by one, so a failure partway leaves the earlier
        // entries already written.
        for (Map.Entry<? extends String, ? extends Object> entry : map.entrySet())
        {
            storeEntry(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Object put(Object key, Object value)
    {
        // The key must be a String; any other type raises ClassCastException before anything is
        // stored.
        return storeEntry((String) key, value);
    }

    @Override
    public boolean containsKey(Object key)
    {
        DRMAgentSettings.checkNotNull("key", key);

        String k = (String) key;

        // getBytes() uses the platform default charset, so a key is found only if it encodes to
        // the same bytes it was stored under.
        return nativeIsEntryStored(k.getBytes());
    }

    @Override
    public Object get(Object key)
    {
        DRMAgentSettings.checkNotNull("key", key);

        String k = (String) key;

        byte[] data = nativeRetrieveEntry(k.getBytes());

        // A null from the native layer means no entry for this key and is passed on as null.
        if (data == null)
        {
            return null;
        }

        return deserialize(data);
    }

    private Object storeEntry(String key, Object value)
    {
        DRMAgentSettings.checkNotNull("key", key);
        DRMAgentSettings.checkNotNull("value", value);

        Object oldObject = null;

        // The previous value is read before overwriting so it can be returned, as Map.put does; if
        // that old value cannot be deserialized, the put throws before the new value is written.
        if(containsKey(key))
        {
            oldObject = get(key);
        }

        nativeStoreEntry(key.getBytes(), serialize(value));

        return oldObject;
    }

    @Override
    public Object remove(Object key)
    {
        DRMAgentSettings.checkNotNull("key", key);

        Object oldObject = null;

        if(containsKey(key))
        {
            oldObject = get(key);
        }

        // The native removal runs even when containsKey reported no entry.
        nativeRemoveEntry(((String) key).getBytes());

        return oldObject;
    }

    @Override
    public void clear()
    {
        nativeClearAllEntries();
    }

    @Override
    public Set<String> keySet()
    {
        throw new UnsupportedOperationException("Not supported by API");
    }

    @Override
    public Collection<Object> values()
    {
        throw new UnsupportedOperationException("Not supported by API");
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet()
    {
        throw new UnsupportedOperationException("Not supported by API");
    }

    @Override
    public int size()
    {
        throw new UnsupportedOperationException("Not supported by API");
    }

    @Override
    public boolean isEmpty()
    {
        throw new UnsupportedOperationException("Not supported by API");
    }

    @Override
    public boolean containsValue(Object object)
    {
        throw new UnsupportedOperationException("Not supported by API");
    }

    /**
     * Writes the object with ObjectOutputStream into memory; an object that is not Serializable
     * makes writeObject fail, and that failure is rethrown as a DRMAgentException with IO_ERROR.
     */
    private static byte[] serialize(Object obj)
    {
        final byte[] data;

        ByteArrayOutputStream out;

        try
        {
            out = new ByteArrayOutputStream();

            ObjectOutputStream os = new ObjectOutputStream(out);

            os.writeObject(obj);

            // The object stream is closed before toByteArray so that all of its buffered data has
            // reached the byte array.
            os.flush();
            os.close();
            out.flush();
            out.close();

            data = out.toByteArray();
        }
        catch (Exception e)
        {
            throw new DRMAgentException("Could not serialize object: " + e.getMessage(), DRMError.IO_ERROR, e);
        }

        return data;
    }

    /**
     * Reads back exactly one object; any failure, including a class that cannot be found, is
     * rethrown as a DRMAgentException with IO_ERROR.
     */
    private static Object deserialize(byte[] data)
    {
        final Object obj;

        try
        {
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            ObjectInputStream is = new ObjectInputStream(in);
            obj = is.readObject();
        }
        catch (Exception e)
        {
            throw new DRMAgentException("Could not deserialize object: " + e.getMessage(), DRMError.IO_ERROR, e);
        }

        return obj;
    }

    private native boolean nativeIsEntryStored(byte[] bytes);

    private native byte[] nativeRetrieveEntry(byte[] bytes);

    private native int nativeStoreEntry(byte[] key, byte[] bytes);

    private native boolean nativeRemoveEntry(byte[] bytes);

    private native boolean nativeClearAllEntries();

}
