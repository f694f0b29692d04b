/*
 * Reads and writes consent and configuration flags in one private SharedPreferences file. Consents
 * are stored as enum names under a per-type key, and configuration as a received flag plus an
 * optional GDPR flag. Every write uses apply, so the disk write is queued while later reads
 * already see the new value. No call order is needed: before any write the getters return false,
 * null and CONSENT_UNKNOWN.
 */
package com.ralrelix.internal.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrelix.android.PrivacyManager;

/**
 * The SDK's persisted state, in the application's shared preferences: the consent per type and the
 * configuration received.
 */
public final class PersistedState
{

  private static final String PREFERENCES = "com.ralrelix.privacy";
  /**
   * Prefixed keys keep consent types apart from the config keys, so a type "ads" is stored as
   * "consent.ads".
   */
  private static final String CONSENT_PREFIX = "consent.";
  private static final String CONFIG_RECEIVED = "config.received";
  private static final String GDPR_OPT_IN_REQUIRED = "config.gdprOptInRequired";

  private final SharedPreferences preferences;

  public PersistedState(@NonNull Context context)
  {
    preferences = context.getSharedPreferences( PREFERENCES, Context.MODE_PRIVATE );
  }

  /**
   * @return whether a configuration has been received.
   */
  public boolean isConfigurationReceived()
  {
    return preferences.getBoolean( CONFIG_RECEIVED, false );
  }

  /**
   * Stores a received configuration's GDPR opt-in flag (null: the configuration does not say).
   */
  public void putConfiguration(@Nullable Boolean gdprOptInRequired)
  {
    // The received flag is set on every call, even with a null flag, so isConfigurationReceived is
    // true after any configuration.
    SharedPreferences.Editor editor = preferences.edit().putBoolean( CONFIG_RECEIVED, true );
    if ( gdprOptInRequired == null )
    {
      // Removing the key instead of storing false lets getGdprOptInRequired tell "not said" (null)
      // from an explicit false.
      editor.remove( GDPR_OPT_IN_REQUIRED );
    }
    else
    {
      editor.putBoolean( GDPR_OPT_IN_REQUIRED, gdprOptInRequired );
    }
    editor.apply();
  }

  /**
   * @return the stored GDPR opt-in flag, null if none is stored.
   */
  @Nullable
  public Boolean getGdprOptInRequired()
  {
    // contains is checked first because getBoolean alone cannot tell a missing key from a stored
    // false.
    return preferences.contains( GDPR_OPT_IN_REQUIRED ) ? preferences.getBoolean( GDPR_OPT_IN_REQUIRED, false ) : null;
  }

  /**
   * Stores the consent recorded for a consent type.
   */
  public void putConsent(@NonNull String type, @NonNull PrivacyManager.ConsentState state)
  {
    preferences.edit().putString( CONSENT_PREFIX + type, state.name() ).apply();
  }

  /**
   * @return the consent stored for a consent type, CONSENT_UNKNOWN if none is.
   */
  @NonNull
  public PrivacyManager.ConsentState getConsent(@NonNull String type)
  {
    String state = preferences.getString( CONSENT_PREFIX + type, null );
    // valueOf throws IllegalArgumentException if the stored name matches no ConsentState constant.
    return state == null ? PrivacyManager.ConsentState.CONSENT_UNKNOWN : PrivacyManager.ConsentState.valueOf( state );
  }
}
