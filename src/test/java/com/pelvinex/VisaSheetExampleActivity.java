/*
 * The public binding field is what the bindings test reads after creating the activity, so
 * onCreate sets it before the content view is attached.
 */
package com.pelvinex;

import android.app.Activity;
import android.os.Bundle;

import com.pelvinex.databinding.VisaBottomSheetBinding;

/**
 * Does the host app's part for the bindings: a screen that shows the bottom sheet with the sensory
 * branding by inflating its binding and setting the binding's root as its content.
 */
public class VisaSheetExampleActivity extends Activity {
  public VisaBottomSheetBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = VisaBottomSheetBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }
}
