/*
 * Runs one test per layout. layouts() reads the generated R.layout fields by reflection and yields
 * each field's name and resource id; the runner passes both to the constructor, and inflates()
 * uses only the id.
 */
package com.bellevik;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Every layout in R.layout inflates from the packaged resources (custom views, the bottom menu
 * drawer and all), and lays out at screen size. A plain Application hosts them, so that the
 * program's own Application class plays no part here.
 */
@Config(application = Application.class)
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutInflationTest {

	@Parameters(name = "{0}")
	public static List<Object[]> layouts() throws IllegalAccessException {
		List<Object[]> layouts = new ArrayList<Object[]>();
		// getFields returns the public static int constants of R.layout, and getInt(null) reads
		// each static value; the name becomes the test's display name through {0}.
		for (Field field : R.layout.class.getFields()) {
			layouts.add(new Object[] { field.getName(), field.getInt(null) });
		}
		return layouts;
	}

	private final int layoutId;

	public LayoutInflationTest(String name, int layoutId) {
		this.layoutId = layoutId;
	}

	@Test
	public void inflates() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// a RelativeLayout parent takes both the screens and the <merge> of the bottom menu
		ViewGroup parent = new RelativeLayout(activity);
		// attachToRoot is true, so the inflated views are added to parent; a child count above
		// zero afterwards shows that inflation produced views.
		LayoutInflater.from(activity).inflate(layoutId, parent, true);
		// An exact 480 by 800 measure and layout run every view's measuring and layout code, so a
		// view that fails only at layout time also fails the test.
		parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		parent.layout(0, 0, 480, 800);
		assertTrue(parent.getChildCount() > 0);
	}
}
