/*
 * Binds a bottom-sheet layout whose root must be a CoordinatorLayout containing a LinearLayout and
 * a SensoryBrandingView. Unlike the parent-merging bindings, inflation here creates a standalone
 * root and may add it to a parent, and bind then finds both children beneath that root.
 */
package com.pelvinex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvinex.R;
import com.pelvinex.SensoryBrandingView;

public final class VisaBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout standardBottomSheet;

  @NonNull
  public final SensoryBrandingView vsb;

  private VisaBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout standardBottomSheet, @NonNull SensoryBrandingView vsb) {
    this.rootView = rootView;
    this.standardBottomSheet = standardBottomSheet;
    this.vsb = vsb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater ignores the layout_ attributes on the layout's root view.
   */
  @NonNull
  public static VisaBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached. parent is passed only so the inflater can build layout
    // params for the root, and any attaching is done by addView below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.visa_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisaBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.standard_bottom_sheet;
      LinearLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.vsb;
      SensoryBrandingView vsb = ViewBindings.findChildViewById(rootView, id);
      if (vsb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, for example
      // when bind is given one of its children.
      return new VisaBottomSheetBinding((CoordinatorLayout) rootView, standardBottomSheet, vsb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
