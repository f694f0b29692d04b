/*
 * Holds typed references to the seven AppCompatImageView children of the logo_layer layout found
 * under one root view. inflate places the layout's contents directly into the caller's parent and
 * binds against that parent, making the parent the root returned by getRoot. bind resolves the ids
 * a, i, s, v_left, v_left_mask, v_right and v_right_mask in that order. The first absent id aborts
 * the whole bind with a NullPointerException that names it, so no partly filled binding is
 * returned.
 */
package com.pelvinex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvinex.R;

public final class LogoLayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView a;

  @NonNull
  public final AppCompatImageView i;

  @NonNull
  public final AppCompatImageView s;

  @NonNull
  public final AppCompatImageView vLeft;

  @NonNull
  public final AppCompatImageView vLeftMask;

  @NonNull
  public final AppCompatImageView vRight;

  @NonNull
  public final AppCompatImageView vRightMask;

  private LogoLayerBinding(@NonNull View rootView, @NonNull AppCompatImageView a,
      @NonNull AppCompatImageView i, @NonNull AppCompatImageView s,
      @NonNull AppCompatImageView vLeft, @NonNull AppCompatImageView vLeftMask,
      @NonNull AppCompatImageView vRight, @NonNull AppCompatImageView vRightMask) {
    this.rootView = rootView;
    this.a = a;
    this.i = i;
    this.s = s;
    this.vLeft = vLeft;
    this.vLeftMask = vLeftMask;
    this.vRight = vRight;
    this.vRightMask = vRightMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoLayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout is inflated into it and the same
    // parent is then used as the lookup root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.logo_layer, parent);
    return bind(parent);
  }

  @NonNull
  public static LogoLayerBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves the labelled block with id set to the lookup that just failed; only the
    // return at the end of the block avoids the error path below.
    missingId: {
      id = R.id.a;
      // findChildViewById is generic, so a view that has this id but is not an AppCompatImageView
      // fails with a ClassCastException at this assignment rather than giving null.
      AppCompatImageView a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.i;
      AppCompatImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.s;
      AppCompatImageView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.v_left;
      AppCompatImageView vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_left_mask;
      AppCompatImageView vLeftMask = ViewBindings.findChildViewById(rootView, id);
      if (vLeftMask == null) {
        break missingId;
      }

      id = R.id.v_right;
      AppCompatImageView vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.v_right_mask;
      AppCompatImageView vRightMask = ViewBindings.findChildViewById(rootView, id);
      if (vRightMask == null) {
        break missingId;
      }

      return new LogoLayerBinding(rootView, a, i, s, vLeft, vLeftMask, vRight, vRightMask);
    }
    // With v_left absent, for example, id still equals R.id.v_left here, and the message ends in
    // ":id/v_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
