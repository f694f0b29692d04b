/*
 * Static helper for unboxing nullable Booleans. The private constructor keeps the class from being
 * instantiated.
 */
package com.ralrelix.internal.persistance;

import androidx.annotation.Nullable;

/**
 * Helpers for stored values that may be missing.
 */
public final class StoredValues
{

  private StoredValues()
  {
  }

  /**
   * @return the value, or the default if the value is missing.
   */
  public static boolean orDefault(@Nullable Boolean value, boolean defaultValue)
  {
    // A null value gives defaultValue. True or false is unboxed as it is.
    return value == null ? defaultValue : value;
  }
}
