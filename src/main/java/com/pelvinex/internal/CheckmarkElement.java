/*
 * A custom column view that arranges itself, then inflates its layout directly into itself, so the
 * same centred vertical stack appears whether it is built in code or from XML.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvinex.databinding.CheckmarkLayerBinding;

/**
 * The checkmark of the sensory branding: the tick above its text, between spacers, in a centred
 * column inflated from the merged checkmark_layer layout.
 */
public class CheckmarkElement extends LinearLayout {
  @NonNull
  private final CheckmarkLayerBinding binding;

  public CheckmarkElement(@NonNull Context context) {
    this(context, null);
  }

  public CheckmarkElement(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Both shorter constructors end in the three-argument one, so the setup below always runs.
    this(context, attrs, 0);
  }

  public CheckmarkElement(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Orientation and gravity are set in code because the layout's children are added straight to
    // this view, which needs them to form a centred column.
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
    binding = CheckmarkLayerBinding.inflate(LayoutInflater.from(context), this);
  }
}
