/*
 * A custom view that inflates its layout straight into itself during construction, so it shows the
 * same children whether it is built in code or from XML.
 */
package com.pelvinex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvinex.databinding.SensoryBrandingBinding;

/**
 * The sensory branding: a backdrop with the checkmark element and the logo element stacked on it,
 * inflated from the merged sensory_branding layout into this view.
 */
public class SensoryBrandingView extends FrameLayout {
  @NonNull
  private final SensoryBrandingBinding binding;

  public SensoryBrandingView(@NonNull Context context) {
    // The shorter constructors pass on to the three-argument one, so inflation happens on every
    // construction path.
    this(context, null);
  }

  public SensoryBrandingView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SensoryBrandingView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Passing this view as the parent adds the inflated children directly here.
    binding = SensoryBrandingBinding.inflate(LayoutInflater.from(context), this);
  }
}
