package com.ralrelix.internal;

import androidx.annotation.NonNull;

import com.ralrelix.android.PrivacyManager;

/**
 * The user's consent per consent type, kept in the persisted state.
 */
public final class c
{

  /** Where the consent is stored, under the consent type's name. */
  public final com.ralrelix.internal.persistance.a a;

  c(com.ralrelix.internal.persistance.a store)
  {
    a = store;
  }

  /**
   * @return the consent last recorded for the type, CONSENT_UNKNOWN if none was.
   */
  @NonNull
  public PrivacyManager.ConsentState a(@NonNull PrivacyManager.ConsentType type)
  {
    return a.a( type.name() );
  }
}
