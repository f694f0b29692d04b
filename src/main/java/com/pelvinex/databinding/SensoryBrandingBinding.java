/*
 * Binds the sensory_branding layout's three required children under one root: a plain View and two
 * group views typed CheckmarkElement and LogoElement. inflate adds the layout straight into the
 * parent and binds the parent, so the parent is the root. bind checks the ids in order and throws
 * on the first one that is missing.
 */
package com.pelvinex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvinex.R;
import com.pelvinex.internal.CheckmarkElement;
import com.pelvinex.internal.LogoElement;

public final class SensoryBrandingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View backdropCanvas;

  @NonNull
  public final CheckmarkElement checkmarkGroup;

  @NonNull
  public final LogoElement logoGroup;

  private SensoryBrandingBinding(@NonNull View rootView, @NonNull View backdropCanvas,
      @NonNull CheckmarkElement checkmarkGroup, @NonNull LogoElement logoGroup) {
    this.rootView = rootView;
    this.backdropCanvas = backdropCanvas;
    this.checkmarkGroup = checkmarkGroup;
    this.logoGroup = logoGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SensoryBrandingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This inflate has no attach flag: the contents always go into parent, so parent cannot be
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sensory_branding, parent);
    return bind(parent);
  }

  @NonNull
  public static SensoryBrandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backdrop_canvas;
      // This view is typed only as View, so any view class with this id is accepted.
      View backdropCanvas = ViewBindings.findChildViewById(rootView, id);
      if (backdropCanvas == null) {
        break missingId;
      }

      id = R.id.checkmark_group;
      // The two lookups that follow fail with a ClassCastException if the view found is not of the
      // declared element type.
      CheckmarkElement checkmarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkGroup == null) {
        break missingId;
      }

      id = R.id.logo_group;
      LogoElement logoGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoGroup == null) {
        break missingId;
      }

      return new SensoryBrandingBinding(rootView, backdropCanvas, checkmarkGroup, logoGroup);
    }
    // Only the first missing id is reported; later ids are never looked up once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
