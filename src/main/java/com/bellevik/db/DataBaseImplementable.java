/*
 * Declares an empty interface that has no constants or methods.
 */
package com.bellevik.db;

public interface DataBaseImplementable {

}
