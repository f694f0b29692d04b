package com.ralrelix.android;

import androidx.annotation.NonNull;

import com.ralrelix.internal.PrivacySdk;
import com.ralrelix.internal.persistance.StoredValues;

/**
 * Public entry point for consent state. All data lives in the internal singleton that PrivacySdk.get()
 * returns.
 */
public class PrivacyManager
{

  private static PrivacyManager instance;

  public static enum GdprConsentRequirement
  {
    REQUIREMENT_UNKNOWN, NOT_REQUIRED, REQUIRED
  }

  public static enum ConsentState
  {
    CONSENT_UNKNOWN, CONSENT_GRANTED, CONSENT_REFUSED
  }

  public static enum ConsentType
  {
    PLACES_CONSENT
  }
  
  /**
   * Get privacy manager to deal with privacy regulations.
   * 
   * @return the privacy manager instance.
   */
  public static PrivacyManager getInstance()
  {
    // Lazy creation without synchronization. Two threads calling this for the first time at the
    // same moment can each create their own instance.
    if ( instance == null )
    {
      instance = new PrivacyManager();
    }
    return instance;

  }

  private PrivacyManager()
  {
  }

  /**
   * Returns if user GDPR explicit opt-in is required.
   * 
   * @return REQUIREMENT_UNKNOWN while the requirement is not yet known, REQUIRED if explicit opt-in is required,
   *         NOT_REQUIRED otherwise.
   */
  @NonNull
  public GdprConsentRequirement getGdprConsentRequirement()
  {
    // The return value is ignored, so the call is made only for its side effect of reaching the
    // processor through PrivacySdk.get().
    getPrivacyProcessor();

    // REQUIREMENT_UNKNOWN is returned until this readiness check passes, and the stored flag is
    // not read before then.
    if ( !PrivacySdk.get().persistedState.isConfigurationReceived() )
    {
      return GdprConsentRequirement.REQUIREMENT_UNKNOWN;
    }

    // a missing opt-in flag counts as not required
    if ( StoredValues.orDefault( PrivacySdk.get().configuration.get().getGdprOptInRequired(), false ) )
    {
      return GdprConsentRequirement.REQUIRED;
    }
    else
    {
      return GdprConsentRequirement.NOT_REQUIRED;
    }
  }

  /**
   * Record if user opted-in or out.
   * <p>
   * A changed consent is stored and a data synchronization is triggered.
   * </p>
   * 
   * @param type
   *          the opt-in type.
   * @param state
   *          state will be CONSENT_GRANTED after explicit opt-in by user, and CONSENT_REFUSED if user explicitly declines.
   */
  public void setUserConsent(@NonNull PrivacyManager.ConsentType type, @NonNull PrivacyManager.ConsentState state)
  {
    getPrivacyProcessor();

    // The store and the synchronization below happen only when the state actually changes. Setting
    // the same value again does nothing.
    if ( PrivacySdk.get().consents.get(type) != state )
    {
      PrivacySdk.get().consents.store.putConsent(type.name(), state);
      // Synchronization is triggered only after the new state has been stored.
      PrivacySdk.get().dataSync.requests.request();
    }
  }

  /**
   * Get the last recorded consent by user.
   * 
   * @param type
   *          the opt-in type.
   * @return the recorded consent state for the given type.
   */
  @NonNull
  public PrivacyManager.ConsentState getUserConsent(@NonNull PrivacyManager.ConsentType type)
  {
    getPrivacyProcessor();
    return PrivacySdk.get().consents.get(type);
  }

  private com.ralrelix.internal.j.PrivacyProcessor getPrivacyProcessor()
  {
    return PrivacySdk.get().privacyProcessor;
  }
}
