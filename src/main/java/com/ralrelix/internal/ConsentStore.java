/*
 * Reads the user's consent for a type from the persisted state that it shares with
 * ConfigurationStore, keyed by the type's constant name.
 */
package com.ralrelix.internal;

import androidx.annotation.NonNull;

import com.ralrelix.android.PrivacyManager;

/**
 * The user's consent per consent type, kept in the persisted state.
 */
public final class ConsentStore
{

  /** Where the consent is stored, under the consent type's name. */
  public final com.ralrelix.internal.persistance.PersistedState store;

  ConsentStore(com.ralrelix.internal.persistance.PersistedState store)
  {
    this.store = store;
  }

  /**
   * @return the consent last recorded for the type, CONSENT_UNKNOWN if none was.
   */
  @NonNull
  public PrivacyManager.ConsentState get(@NonNull PrivacyManager.ConsentType type)
  {
    // The key comes from name(), so renaming a ConsentType constant changes its key and leaves
    // consent stored under the old name unreached.
    return store.getConsent( type.name() );
  }
}
