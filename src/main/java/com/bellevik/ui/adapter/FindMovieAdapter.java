/*
 * Turns a caller-supplied list of browse Data entries into movie rows. Each getView call inflates
 * a new row and puts a freshly built WebImageView behind the poster frame's other children. It
 * then fills the title, a combined rating/length line and the release date from the item at that
 * position. The loading and error drawables are fetched once in the constructor and shared by
 * every row's image view. After the row is filled, getView hands it to the onGetView hook so
 * subclasses can adjust it.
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
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.browsemovies.Data;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.widgets.WebImageView;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;

/**
 * List adapter showing movies with poster, rating/length and release date.
 * 
 */
public class FindMovieAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<Data> mValuesToBeShown;
	/**
	 * Read once from resources and passed to each row's WebImageView as its in-progress and
	 * failure images.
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
	public FindMovieAdapter(Context context, ArrayList<Data> values) {
		mcontext = context;
		progressDrawable = context.getResources().getDrawable(R.drawable.loading);
		errorDrawable = context.getResources().getDrawable(R.drawable.list_no_image);
		// The list is kept by reference, so later changes the caller makes to it are seen by
		// getCount and getItem.
		this.mValuesToBeShown = values;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
		return mValuesToBeShown != null ? mValuesToBeShown.size() : 0;
	}

	@Override
	public Data getItem(final int position) {
		// No range check here, so positions are expected to lie below getCount().
		return mValuesToBeShown.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// convertView is never used: each call inflates a new row, so every row gets its own
		// holder and image view.
		ViewHolder holder = new ViewHolder();
		View view;
		LayoutInflater layoutInflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.find_movie_row_new, null);
		holder.movieName = (TextView) view
				.findViewById(R.id.find_movie_row_movietitle);
		holder.movieLength = (TextView) view
				.findViewById(R.id.find_movie_row_movie_length_detail);
		holder.movieReleaseDate = (TextView) view
				.findViewById(R.id.find_movie_row_movie_release_date);
		holder.frameLayout = (FrameLayout) view
				.findViewById(R.id.find_movie_movieImage);
		// The image view is inserted at index 0, so the frame draws it first, beneath any children
		// the layout already holds.
		holder.webImageView = new WebImageView(mcontext, null, progressDrawable,
				errorDrawable, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// Fills both dimensions of the frame and is centred in it.
		lp.gravity = Gravity.CENTER;
		holder.webImageView.setLayoutParams(lp);
		holder.frameLayout.addView(holder.webImageView, 0);

		final Data tResultData = getItem(position);

		if (null != tResultData) {

			holder.movieName.setText(tResultData.getTitle());
			int featuredLength = tResultData.getFeatureLength();
			String rating = tResultData.getmPAARating(); 
			// The text depends on which parts exist, and a length of 0 counts as missing. For
			// example, rating "PG" with length 120 gives "PG / " plus the formatted time. Rating
			// alone gives "PG", length alone gives just the time, and neither leaves "No Rating".
			String displayRT = "No Rating";
			
			if(!Text.isNull(rating) && featuredLength != 0){
				displayRT = rating +" / "+ NativeHelper.getFomattedTime(featuredLength);
			}else if(!Text.isNull(rating)){
				displayRT = rating;
			}else if(featuredLength != 0){
				displayRT = NativeHelper.getFomattedTime(featuredLength);
			}
			
			holder.movieLength.setText(displayRT);

			/*
			 * Show the formatted release date when present, otherwise hide
			 * the release date and its label.
			 */
			if (!Text.isNull(tResultData.getReleaseDate())) {
				holder.movieReleaseDate.setText(NativeHelper
						.getFormattedDate(tResultData.getReleaseDate()));
				view.findViewById(R.id.find_movie_row_movie_release_text)
						.setVisibility(View.VISIBLE);
			} else {
				// Both the value and its label are hidden with INVISIBLE, which keeps their space
				// so the row layout does not shift.
				holder.movieReleaseDate.setVisibility(View.INVISIBLE);
				view.findViewById(R.id.find_movie_row_movie_release_text)
						.setVisibility(View.INVISIBLE);
			}
			holder.webImageView.setImageUrl(tResultData.getOneSheetImageURL());
			// The whole item is stored on the poster frame, so code holding that view can read the
			// movie back with getTag().
			holder.frameLayout.setTag(tResultData);
			// If loadImage throws IllegalStateException, it is only logged and the row is still
			// returned.
			try {
				holder.webImageView.loadImage();
			} catch (IllegalStateException e) {
				Logger.easyLog("Image loader throws IllegalStateException", e);
			}

		}

		// The hook also runs when the item is null, after whatever filling was done.
		onGetView(position, view, parent);
		return view;
	}

	/**
	 * Callback for {@link #getView(int, View, ViewGroup)}
	 * 
	 * @param position
	 *            position of the item in adapter
	 * @param convertView
	 *            item view
	 * @param parent
	 */
	protected void onGetView(int position, View convertView, ViewGroup parent) {
	}

	/**
	 * A holder lives only for one getView call and is never set as a view tag.
	 */
	class ViewHolder {
		TextView movieName, movieLength, movieReleaseDate;
		FrameLayout frameLayout;
		WebImageView webImageView;
	}

}
