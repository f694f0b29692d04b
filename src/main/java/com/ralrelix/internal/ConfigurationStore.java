/*
 * Reads and writes the SDK configuration through the persisted state. get builds a fresh
 * PrivacyConfiguration from the stored opt-in flag on each call, and put stores that flag.
 */
package com.ralrelix.internal;

import androidx.annotation.NonNull;

/**
 * The configuration the SDK received, kept in the persisted state.
 */
public final class ConfigurationStore
{

  private final com.ralrelix.internal.persistance.PersistedState store;

  /**
   * This constructor is package-private; PrivacySdk builds the instance with the state it also
   * gives ConsentStore.
   */
  ConfigurationStore(com.ralrelix.internal.persistance.PersistedState store)
  {
    this.store = store;
  }

  /**
   * @return the configuration last received; its values are null while not received.
   */
  @NonNull
  public PrivacyConfiguration get()
  {
    // A new object is returned on every call, so changes to it are not stored until it is passed
    // to put.
    PrivacyConfiguration config = new PrivacyConfiguration();
    config.setGdprOptInRequired( store.getGdprOptInRequired() );
    return config;
  }

  /**
   * Keeps a received configuration; from then on the configuration is known.
   */
  public void put(@NonNull PrivacyConfiguration config)
  {
    store.putConfiguration( config.getGdprOptInRequired() );
  }
}
