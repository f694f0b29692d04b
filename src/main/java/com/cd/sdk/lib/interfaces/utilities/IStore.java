/*
 * Key-value persistence for strings, integers and integer lists, where the single-value loaders
 * take a default to return.
 */
package com.cd.sdk.lib.interfaces.utilities;

import java.util.List;

public interface IStore {


    void save(String key, String value);

    void save(String key, Integer value);

    void save(String key, List<Integer> value);

    void remove(String key);

    Integer loadInteger(String key, Integer defaultValue);

    String loadString(String key, String defaultValue);

    List<Integer> loadIntegerList(String key);
}
