package com.cd.sdk.lib.playback.factory;

import android.content.Context;

import com.cd.sdk.lib.playback.AbstractViewContentModel;
import com.cd.sdk.lib.playback.ChannelViewContentModel;
import com.cd.sdk.lib.playback.ProgramViewContentModel;
import com.cd.sdk.lib.playback.StreamingPlaybackViewContentModel;
import com.cd.sdk.lib.playback.interfaces.IViewContentModelFactory;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

/**
 * A factory whose purpose is to manufacture types of view content that will satisfy the viewing requirements.
 */
public class ViewContentModelFactory implements IViewContentModelFactory {

  /**
   * Constructor, but it also does not do anything meaningful.
   */
  private ViewContentModelFactory() {
  }

  /**
   * Create an instance of IViewContentModelFactory.
   *
   * @return a {@link IViewContentModelFactory} object.
   */
  public static IViewContentModelFactory getInstance() {
    // Every call builds a new factory, so there is no shared instance.
    return new ViewContentModelFactory();
  }

  /**
   * The order of the checks matters. Both channel and program init args are BaseInitArgs, so
   * anything that matches neither specific type falls through to the streaming model.
   */
  @Override
  public AbstractViewContentModel getViewContentModel(Context context, AbstractViewContentModel.BaseInitArgs baseInitArgs) {

    // A null argument is rejected here. Without this check, the instanceof tests would treat null
    // as neither type and silently build a streaming model.
    if (baseInitArgs == null) {
      throw new IllegalArgumentException("baseInitArgs object is null");
    }

    if (baseInitArgs instanceof ChannelViewContentModel.ChannelViewContentInitArgs) {
      SdkLog.getLogger().log(Level.INFO, "Creating ViewContentChannel instance");
      return new ChannelViewContentModel(context, baseInitArgs);
    } else if (baseInitArgs instanceof ProgramViewContentModel.ProgramViewContentInitArgs) {
      SdkLog.getLogger().log(Level.INFO, "Creating ViewProgramContent instance");
      return new ProgramViewContentModel(context, baseInitArgs);
    } else {
      SdkLog.getLogger().log(Level.INFO, "Creating ViewContent instance");
      return new StreamingPlaybackViewContentModel(context, baseInitArgs);
    }
  }


}
