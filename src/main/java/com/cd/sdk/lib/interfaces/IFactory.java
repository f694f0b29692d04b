package com.cd.sdk.lib.interfaces;

/**
 * Generic factory that can engineer objects of specific type. Every factory if engineered to create object from some data
 */
public interface IFactory<T,K>
{
    /**
     * Creates object from data
     * @param data the data
     *
     * @return the object
     */
    T create(K data);
}
