/*
 * A custom stacking view that inflates its layers directly into itself during construction, so the
 * logo appears the same whether it is built in code or from XML.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvinex.databinding.LogoLayerBinding;

/**
 * The logo of the sensory branding: its letter images and the two halves of its first letter with
 * their masks, stacked from the merged logo_layer layout.
 */
public class LogoElement extends FrameLayout {
  @NonNull
  private final LogoLayerBinding binding;

  public LogoElement(@NonNull Context context) {
    this(context, null);
  }

  public LogoElement(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Both shorter constructors end in the three-argument one, so inflation always happens.
    this(context, attrs, 0);
  }

  public LogoElement(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // With this view as the parent, the inflated layers are stacked here in layout order.
    binding = LogoLayerBinding.inflate(LayoutInflater.from(context), this);
  }
}
