/*
 * Builds movie rows for a home list from a list of browse-movie Data, with a title, a rating and
 * length line, a release date, an add/remove button and a poster image loaded from a URL. Each
 * getView inflates home_my_amc_movie_row_new and creates a WebImageView that shares the
 * placeholder drawables loaded once in the constructor. It then adds that view to the row's frame
 * and starts the image load. The button and frame are tagged with the movie and its large image
 * URL, so click handlers outside this class can act on the row.
 */
package com.bellevik.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.browsemovies.Data;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.widgets.WebImageView;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;

public class BrowseMoviesHomeAdapter extends BaseAdapter {


	/**
	 * Loaded once and handed to every WebImageView, as the image shown while loading and the image
	 * shown when loading fails.
	 */
	private Drawable                   progressDrawable;
	private Drawable                   errorDrawable;
	
	private Context                 mcontext;

	private ArrayList<Data>      valuesToBeShown;

	public BrowseMoviesHomeAdapter(Context context,
			ArrayList<Data> dataArray) {

		mcontext = context;
		progressDrawable = context.getResources().getDrawable(R.drawable.loading);
		errorDrawable    = context.getResources().getDrawable(R.drawable.list_no_image);

		valuesToBeShown = dataArray;
	}

	public int getCount() {
		return valuesToBeShown != null ? valuesToBeShown.size() : 0;
	}

	public Data getItem(int position) {
		// No bounds check here, so the position must lie within the list.
		return valuesToBeShown.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.home_my_amc_movie_row_new, null);
		holder.txtUp = (TextView) convertView
				.findViewById(R.id.home_amc_mymovieTitle);
		holder.txtMiddle = (TextView) convertView
				.findViewById(R.id.home_amc_movie_length_detail);
		holder.txtDown = (TextView) convertView
				.findViewById(R.id.home_amc_movie_releasedate);
		holder.choiceBtn = (ImageView) convertView
				.findViewById(R.id.home_amc_movies_addmymovies_btn);
		holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.home_amc_movieImage);
		// A new image view is built for every row, and adding it at index 0 makes the FrameLayout
		// draw it beneath the frame's other children.
		holder.webImageView = new WebImageView(mcontext, null, progressDrawable, errorDrawable, false);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		holder.webImageView.setLayoutParams(lp);
		holder.frameLayout.addView(holder.webImageView, 0);
				
		Data data = getItem(position);
		
		if (data != null) {

			// A title that Text.isNull rejects hides the view with INVISIBLE, which keeps its
			// space so the rows stay the same height.
			if (!Text.isNull(data.getTitle())) {
				holder.txtUp.setText(data.getTitle());
			} else {
				holder.txtUp.setVisibility(View.INVISIBLE);
			}

			String ratingOfMovie = null;
			// With a rating the middle line reads "<rating> / <formatted length>"; without one it
			// shows only the formatted length.
			if (!Text.isNull(data.getmPAARating())) {
				ratingOfMovie  = data.getmPAARating() + " / "   + NativeHelper.getFomattedTime(data.getFeatureLength());
				holder.txtMiddle.setText(ratingOfMovie);
			} else {

				String lengthOfMovie = NativeHelper.getFomattedTime(data.getFeatureLength());
				holder.txtMiddle.setText(lengthOfMovie);
			}

			String releaseDate = null;
			if (!Text.isNull(data.getReleaseDate())) {
				releaseDate = NativeHelper.getFormattedDate(data.getReleaseDate());
				holder.txtDown.setText(releaseDate);
			} else {
				// INVISIBLE rather than GONE, so the row keeps its layout when the date is
				// missing.
				holder.txtDown.setVisibility(View.INVISIBLE);
			}
			holder.choiceBtn = (ImageView) convertView.findViewById(R.id.home_amc_movies_addmymovies_btn);
			// The background shows remove or add according to isMovieAdded, and the tag gives the
			// Data to the button's click handler.
			holder.choiceBtn.setBackgroundResource(data.isMovieAdded() ? R.drawable.two_remove_movie_btn_selector : R.drawable.two_add_to_my_movies_btn_selector);
			holder.choiceBtn.setTag(data);
			holder.webImageView.setImageUrl(data.getOneSheetImageURL());
			// The frame's tag carries the larger image URL, for code that opens a bigger view of
			// the poster.
			holder.frameLayout.setTag(data.getOneSheetImageURLBig());
			// An IllegalStateException from the loader is logged and swallowed, so a failed image
			// load does not stop the row from being returned.
			try {
				holder.webImageView.loadImage();
			} catch(IllegalStateException e) {
				Logger.easyLog("Image loader throws IllegalStateException", e);
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView txtUp;
		TextView txtMiddle;
		TextView txtDown;
		ImageView choiceBtn;
		FrameLayout frameLayout;
		WebImageView  webImageView;
	}

}
