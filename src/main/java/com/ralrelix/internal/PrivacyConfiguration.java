/*
 * A mutable holder for the opt-in flag, which is a Boolean rather than a boolean so that null can
 * mean the configuration does not say.
 */
package com.ralrelix.internal;

import androidx.annotation.Nullable;

/**
 * The SDK's configuration.
 */
public final class PrivacyConfiguration
{

  private Boolean gdprOptInRequired;

  /**
   * @return whether the user's explicit opt-in is required (GDPR), null if the configuration does
   *         not say.
   */
  @Nullable
  public Boolean getGdprOptInRequired()
  {
    return gdprOptInRequired;
  }

  public void setGdprOptInRequired(@Nullable Boolean gdprOptInRequired)
  {
    this.gdprOptInRequired = gdprOptInRequired;
  }
}
