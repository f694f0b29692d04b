/*
 * Fills one row per movie Data entry with title, rating and length, release date, poster and a
 * toggle button. The button's background shows whether the movie is already added. Each getView
 * call inflates a new row and adds a new WebImageView that shares the loading and error drawables
 * fetched once in the constructor. The toggle button is tagged with the item and the poster frame
 * with the large poster URL, so code holding those views can read them back.
 */
package com.bellevik.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.browsemymovies.Data;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.widgets.WebImageView;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;

/**
 * List adapter showing the user's movies with an add/remove button.
 */
public class MyAmcMoviesAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<Data> valuesToBeShown;
	/**
	 * Shared by every row's WebImageView as its loading and failure images.
	 */
	private Drawable progressDrawable, errorDrawable;

	/**
	 * Creates the adapter for the given movie list.
	 * 
	 * @param context
	 *            application context
	 * @param values
	 *            value list to be shown
	 */
	public MyAmcMoviesAdapter(Context context, ArrayList<Data> values) {
		mcontext = context;
		progressDrawable = context.getResources().getDrawable(R.drawable.loading);
		errorDrawable = context.getResources().getDrawable(R.drawable.list_no_image);
		// The list is kept by reference, so the caller's later changes to it are seen by getCount
		// and getItem.
		this.valuesToBeShown = values;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return valuesToBeShown != null ? valuesToBeShown.size() : 0;
	}

	@Override
	public Data getItem(final int position) {
		// No range check, so positions are expected to lie below getCount().
		return valuesToBeShown.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		View view;
		LayoutInflater layoutInflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and the passed convertView is not used.
		view = layoutInflater.inflate(R.layout.home_my_amc_movie_row_new, null);
		holder.txtUp = (TextView) view
				.findViewById(R.id.home_amc_mymovieTitle);
		holder.txtMiddle = (TextView) view
				.findViewById(R.id.home_amc_movie_length_detail);
		holder.txtDown = (TextView) view
				.findViewById(R.id.home_amc_movie_releasedate);
		holder.choiceBtn=(ImageView)view.findViewById(R.id.home_amc_movies_addmymovies_btn);
		holder.frameLayout = (FrameLayout) view
				.findViewById(R.id.home_amc_movieImage);
		// Added at index 0 so it sits beneath the frame's other children, filling the frame and
		// centred.
		holder.webImageView = new WebImageView(mcontext, null, progressDrawable,
				errorDrawable, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		holder.webImageView.setLayoutParams(lp);
		holder.frameLayout.addView(holder.webImageView, 0);

		final Data tResultData = getItem(position);

		if (null != tResultData) {

			// A missing title hides the field with INVISIBLE, keeping its space in the row.
			if (!Text.isNull(tResultData.getTitle())) {
				holder.txtUp.setText(tResultData.getTitle());
			} else {
				holder.txtUp.setVisibility(View.INVISIBLE);
			}

			// Here the length is formatted in both branches, even when it is 0. "PG-13" gives
			// "PG-13 / " plus the formatted length, and without a rating only the formatted length
			// is shown.
			if (!Text.isNull(tResultData.getmPAARating())) {

				String ratingAndLength = tResultData.getmPAARating() + " / "
						+ NativeHelper.getFomattedTime(tResultData.getFeatureLength());
				holder.txtMiddle.setText(ratingAndLength);
			} else {
				String length = NativeHelper.getFomattedTime(
						tResultData.getFeatureLength());
				holder.txtMiddle.setText(length);
			}

			/*
			 * Show the formatted release date when present, otherwise hide it.
			 */
			if (!Text.isNull(tResultData.getReleaseDate())) {
				holder.txtDown.setText(NativeHelper.getFormattedDate(tResultData
						.getReleaseDate()));
			} else {
				// A missing date hides the field but keeps its space.
				holder.txtDown.setVisibility(View.INVISIBLE);
			}
			holder.choiceBtn=(ImageView)view.findViewById(R.id.home_amc_movies_addmymovies_btn);
			// isMovieAdded true selects the remove-movie background, and false selects the
			// add-to-list background.
			holder.choiceBtn.setBackgroundResource((tResultData.isMovieAdded()== true) ? R.drawable.two_remove_movie_btn_selector:R.drawable.two_add_to_my_movies_btn_selector);
			// The item goes on the button so code handling it can tell which movie it belongs to.
			holder.choiceBtn.setTag(tResultData);
			holder.webImageView.setImageUrl(tResultData.getOneSheetImageURL());

			// The frame is tagged with the big poster URL, while the row itself loads the regular
			// one.
			holder.frameLayout.setTag(tResultData.getOneSheetImageURLBig());
			// If loading throws IllegalStateException, it is only logged and the row is still
			// returned.
			try {
				holder.webImageView.loadImage();
			} catch (IllegalStateException e) {
				Logger.easyLog("Image loader throws IllegalStateException", e);
			}


		}

		return view;
	}

	class ViewHolder {
		TextView txtUp, txtMiddle, txtDown;
		ImageView choiceBtn;
		FrameLayout frameLayout;
		WebImageView webImageView;
	}
}
