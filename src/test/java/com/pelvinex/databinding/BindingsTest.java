/*
 * Runs under Robolectric with a plain Application. The first test inflates the sheet through the
 * example activity, then binds the branding, checkmark and logo layers in turn from views the
 * outer binding exposes. Each bound view must hang off the expected parent. The second test shows
 * that bind refuses a root without the needed views.
 */
package com.pelvinex.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelvinex.R;
import com.pelvinex.VisaSheetExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingsTest {

  /** The sheet inflates with its branding view, which inflates and binds its elements' layers. */
  @Test
  public void eachBindingInflatesAndBinds() {
    VisaSheetExampleActivity activity = Robolectric.setupActivity(VisaSheetExampleActivity.class);
    VisaBottomSheetBinding sheet = activity.binding;
    // The sheet binding's root is the parent of the standard_bottom_sheet view.
    assertSame(sheet.getRoot(), activity.findViewById(R.id.standard_bottom_sheet).getParent());
    assertSame(sheet.vsb, activity.findViewById(R.id.vsb));

    // The branding binding is bound onto the vsb view that the sheet already holds.
    SensoryBrandingBinding branding = SensoryBrandingBinding.bind(sheet.vsb);
    assertSame(sheet.vsb, branding.backdropCanvas.getParent());
    CheckmarkLayerBinding checkmark = CheckmarkLayerBinding.bind(branding.checkmarkGroup);
    assertSame(branding.checkmarkGroup, checkmark.checkmarkTick.getParent());
    LogoLayerBinding logo = LogoLayerBinding.bind(branding.logoGroup);
    // The logo group has seven child views.
    assertEquals(7, branding.logoGroup.getChildCount());
    assertSame(branding.logoGroup, logo.vRightMask.getParent());
  }

  /** A root without the required views is refused, naming the first one missing. */
  @Test
  public void missingViewIsNamed() {
    FrameLayout empty = new FrameLayout(RuntimeEnvironment.getApplication());
    // The empty frame now holds the checkmark layer's views but none of the logo layer's, so
    // binding the logo layer fails. The message ends with the id of the first view it could not
    // find.
    CheckmarkLayerBinding.inflate(LayoutInflater.from(empty.getContext()), empty);
    try {
      LogoLayerBinding.bind(empty);
      fail();
    } catch (NullPointerException e) {
      assertTrue(e.getMessage(), e.getMessage().endsWith("id/a"));
    }
  }
}
