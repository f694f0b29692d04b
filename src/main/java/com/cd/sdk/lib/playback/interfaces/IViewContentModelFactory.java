package com.cd.sdk.lib.playback.interfaces;

import android.content.Context;

import com.cd.sdk.lib.playback.AbstractViewContentModel;

/**
 * Interface for class who is responsible for creating AbstractViewContentModel-extending models to
 * be leveraged by the platform-specific view models
 */
public interface IViewContentModelFactory {
  /**
   * Factory method to create AbstractViewContentModel-extending models.
   *
   * @param context             Activity context that can be used for any required operations
   * @param baseInitArgs Initialization arguments that need to be passed for the ViewContentModel model construction.
   * @return         concrete instance representing AbstractViewContentModel
   */
  AbstractViewContentModel getViewContentModel(Context context, AbstractViewContentModel.BaseInitArgs baseInitArgs);
}
