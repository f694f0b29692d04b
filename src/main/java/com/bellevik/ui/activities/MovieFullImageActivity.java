/*
 * Shows one poster at full size. onCreate loads the large loading and error drawables, then
 * FindViewByID builds a WebImageView for the launch intent's "ImageUrl" extra, adds it to the
 * frame and starts loading it. Tapping the surrounding layout closes the screen.
 */
package com.bellevik.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bellevik.R;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.widgets.WebImageView;

public class MovieFullImageActivity extends BaseMainActivity {

	private WebImageView _webImageView;
	private Drawable progressDrawable;
	private Drawable errorDrawable;
	private FrameLayout _fullImage;
	private LinearLayout _linearLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.movie_full_image);

		super.onCreate(savedInstanceState);

		progressDrawable = getResources().getDrawable(R.drawable.loading_big);
		errorDrawable = getResources()
				.getDrawable(R.drawable.list_no_image_big);

		FindViewByID();

	}

	/**
	 * The drawables must be loaded before this runs, because the image view receives them when it
	 * is constructed.
	 */
	private void FindViewByID() {
		_linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
		_linearLayout
				.setOnClickListener(new LinearLayout.OnClickListener() {

					public void onClick(View v) {
						MovieFullImageActivity.this.finish();
					}
				});

		_fullImage = (FrameLayout) findViewById(R.id.full_image);

		String ImageUrl = getIntent().getExtras().getString(
				"ImageUrl");

		_webImageView = new WebImageView(this, ImageUrl, progressDrawable,
				errorDrawable, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		_webImageView.setLayoutParams(lp);
		_fullImage.addView(_webImageView, 0);

		// An IllegalStateException from the loader is logged instead of being thrown out of
		// onCreate.
		try {
			_webImageView.loadImage();
		} catch (IllegalStateException e) {
			Logger.easyLog("Image loader throws IllegalStateException", e);
		}
	}

}
