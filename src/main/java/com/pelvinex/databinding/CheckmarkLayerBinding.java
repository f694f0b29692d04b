/*
 * Holds typed references to the five views of the checkmark_layer layout (three Space views, a
 * TextView and an ImageView) found under a single root view. inflate adds the layout's contents
 * directly to the given parent and then binds against that parent, so the parent becomes the
 * binding's root. bind looks up each required id in a fixed order and either returns a fully
 * filled binding or throws on the first id it cannot find.
 */
package com.pelvinex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvinex.R;

public final class CheckmarkLayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space checkmarkBottomSpacer;

  @NonNull
  public final Space checkmarkSpace;

  @NonNull
  public final TextView checkmarkText;

  @NonNull
  public final ImageView checkmarkTick;

  @NonNull
  public final Space checkmarkTopSpacer;

  private CheckmarkLayerBinding(@NonNull View rootView, @NonNull Space checkmarkBottomSpacer,
      @NonNull Space checkmarkSpace, @NonNull TextView checkmarkText,
      @NonNull ImageView checkmarkTick, @NonNull Space checkmarkTopSpacer) {
    this.rootView = rootView;
    this.checkmarkBottomSpacer = checkmarkBottomSpacer;
    this.checkmarkSpace = checkmarkSpace;
    this.checkmarkText = checkmarkText;
    this.checkmarkTick = checkmarkTick;
    this.checkmarkTopSpacer = checkmarkTopSpacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is inflated straight into it and then searched; a
   * null parent fails here with a NullPointerException whose message is "parent", before the
   * inflater is reached.
   */
  @NonNull
  public static CheckmarkLayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.checkmark_layer, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckmarkLayerBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before each lookup, so when a lookup
    // returns null and breaks out, id still holds the resource that was missing.
    int id;
    missingId: {
      id = R.id.checkmark_bottom_spacer;
      Space checkmarkBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkBottomSpacer == null) {
        break missingId;
      }

      id = R.id.checkmark_space;
      Space checkmarkSpace = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkSpace == null) {
        break missingId;
      }

      id = R.id.checkmark_text;
      // findChildViewById is generic, so a view with this id that is not a TextView fails with a
      // ClassCastException at this assignment instead of giving null.
      TextView checkmarkText = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkText == null) {
        break missingId;
      }

      id = R.id.checkmark_tick;
      ImageView checkmarkTick = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkTick == null) {
        break missingId;
      }

      id = R.id.checkmark_top_spacer;
      Space checkmarkTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkTopSpacer == null) {
        break missingId;
      }

      return new CheckmarkLayerBinding(rootView, checkmarkBottomSpacer, checkmarkSpace,
          checkmarkText, checkmarkTick, checkmarkTopSpacer);
    }
    // getResourceName returns the package:type/entry form, so a missing checkmark_text gives a
    // message ending in ":id/checkmark_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
