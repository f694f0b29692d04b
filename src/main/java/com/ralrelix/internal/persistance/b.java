package com.ralrelix.internal.persistance;

import androidx.annotation.Nullable;

/**
 * Helpers for stored values that may be missing.
 */
public final class b
{

  private b()
  {
  }

  /**
   * @return the value, or the default if the value is missing.
   */
  public static boolean a(@Nullable Boolean value, boolean defaultValue)
  {
    return value == null ? defaultValue : value;
  }
}
