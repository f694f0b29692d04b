/*
 * Renders a theatre's listing, with one row per Data entry showing the movie's title,
 * rating/length, poster and a single line of showtimes with their feature labels. getView inflates
 * a fresh row each call and adds a new WebImageView to the poster frame. It fills movie fields and
 * showtimes in two separate blocks, so either can appear without the other. The item goes on the
 * row and on the cast/trailer and buy-tickets views as tags, and the poster URL goes on the frame,
 * so code holding those views can read them back. getFormattedString and getFormatedLegend turn a
 * showtime's feature codes into display text.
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
import com.bellevik.dto.getmovieshowtime.Data;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.widgets.WebImageView;
import com.beldabex.framework.utils.stringutils.Text;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * List adapter showing a theatre's movies with their showtimes.
 * 
 */
public class MovieListingAdapter extends BaseAdapter{


	private Context _mcontext;
	private ArrayList<Data> _mValuesToBeShown;
	/**
	 * Fetched once and shared as the loading and error images of every row's WebImageView.
	 */
	private Drawable progressDrawable, errorDrawable;

	/**
	 * Creates the adapter for the given movie showtime list.
	 * 
	 * @param context
	 *            application context
	 * @param data
	 *            Data list to be shown
	 */

	public MovieListingAdapter(Context context,ArrayList<Data> data){
		_mcontext = context;
		progressDrawable = context.getResources().getDrawable(R.drawable.loading);
		errorDrawable = context.getResources().getDrawable(R.drawable.list_no_image);
		_mValuesToBeShown = data;

	}

	/**
	 * Used to return the current list size
	 * 
	 * @return count is returned
	 */
	@Override
	public int getCount() {
		// A null list yields zero rows.
		return _mValuesToBeShown!= null ? _mValuesToBeShown.size() : 0;
	}


	/**
	 * Returns the Data at the given position, or null if out of range.
	 */
	@Override
	public Data getItem(int position) {
		// Guards against a null list and positions at or past the end, so callers may receive
		// null.
		return _mValuesToBeShown!= null && position < _mValuesToBeShown.size() ? _mValuesToBeShown.get(position) : null;
	}


	/**
	 * Always returns 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}


	/**
	 * Used to set the view information on to the list row
	 * 
	 * @param position
	 *            list row index number
	 * @param convertView
	 *            current view 
	 * @param parent
	 *            current parent as ViewGroup
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		LayoutInflater layoutInflater = (LayoutInflater) _mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// Whatever view was passed in is replaced by a newly inflated row on every call.
		convertView = layoutInflater.inflate(R.layout.find_theatre_movie_listing_row, null);
		holder.movieTitle = (TextView) convertView
				.findViewById(R.id.find_theatre_movie_listing_row_mymovieTitle);
		holder.movieFeatureLength = (TextView) convertView
				.findViewById(R.id.find_theatre_movie_listing_row_movie_length_detail);
		holder.showtimes = (TextView) convertView
				.findViewById(R.id.find_theatre_movie_listing_row_movie_showTimings);
		holder.buyTickets = (ImageView) convertView
				.findViewById(R.id.find_theatre_movie_listing_row_buytickets);
		holder.castTrailer = (ImageView) convertView
				.findViewById(R.id.find_theatre_movie_listing_row_casttrailer);
		holder.space = convertView.findViewById(R.id.space);

		holder.frameLayout = (FrameLayout) convertView
				.findViewById(R.id.movie_listing_movieImage);

		// Inserted at index 0 so the frame draws it beneath its existing children, filling the
		// frame and centred.
		holder.webImageView = new WebImageView(_mcontext, null, progressDrawable,
				errorDrawable, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		holder.webImageView.setLayoutParams(lp);
		holder.frameLayout.addView(holder.webImageView, 0);

		Data data=getItem(position);
		// Movie fields are filled only when both the item and its movie exist. The row tag is set
		// only here, so rows without a movie carry no row tag.
		if(null!=data && null != data.getMovie()){
			convertView.setTag(data);
			String movieName = data.getMovie().getTitle();
			holder.movieTitle.setText(movieName);
			
			int featuredLength = data.getMovie().getFeatureLenght();
			String rating = data.getMovie().getmPAARating(); 
			// Same choice as the other lists, with a length of 0 treated as absent. For example,
			// "R" with 95 gives "R / " plus the formatted 95, "R" alone gives "R", and neither
			// gives "No Rating".
			String displayRT = "No Rating";
			
			if(!Text.isNull(rating) && featuredLength != 0){
				displayRT = rating +" / "+ NativeHelper.getFomattedTime(featuredLength);
			}else if(!Text.isNull(rating)){
				displayRT = rating;
			}else if(featuredLength != 0){
				displayRT = NativeHelper.getFomattedTime(featuredLength);
			}
			
			holder.movieFeatureLength.setText(displayRT);
			holder.webImageView.setImageUrl(data.getMovie().getOneSheetImageURL());
			// A title longer than 25 characters (for example 30) shows the spacer view, while
			// shorter ones set it GONE so it takes no room. A null title leaves the spacer as the
			// layout defines it.
			if (movieName != null) {
				holder.space.setVisibility(movieName.length() > 25 ? View.VISIBLE : View.GONE);
			}
			try {
				holder.webImageView.loadImage();
			} catch (IllegalStateException e) {
				Logger.easyLog("Image loader throws IllegalStateException", e);
			}
		}

		// Showtimes are handled apart from the movie block, so they are listed even when the movie
		// is missing.
		if(null!=data && null != data.getShowtimes()){
			int size=data.getShowtimes().size();
			String timings="";
			// Uses a 12-hour pattern, so a time formats as "7:05 PM" and is then lowercased to
			// "7:05 pm".
			SimpleDateFormat sdf = new SimpleDateFormat("h:mm a"); 

			for(int i1=0;i1<size;++i1){
				String features = getFormattedString(data.getShowtimes().get(i1).getFeatures());
				// The Date constructor reads getDateTime as epoch milliseconds, and the formatter
				// uses the device's default time zone.
				String myStr = sdf.format(new Date(data.getShowtimes().get(i1).getDateTime())).toLowerCase();
				timings += myStr;
				// Each entry is the time, a space and its features, joined by " / ". For example,
				// a first showtime with ["imax"] and a second with none gives "7:05 pm IMAX / 9:30
				// pm " with a trailing space.
				timings +=" "+features;
				if(i1!=size-1)
					timings +=" / "; 
			}
			holder.showtimes.setText(timings);
		}

		// Both buttons are tagged with the item even when it is null.
		holder.castTrailer.setTag(data);
		holder.buyTickets.setTag(data);
		if (data != null && data.getMovie() != null) {
			// The frame gets the poster URL, or an empty string when there is no item or movie.
			holder.frameLayout.setTag(data.getMovie().getOneSheetImageURL());
		} else {
			holder.frameLayout.setTag("");
		}

		// The hook runs with the newly inflated row, not the view that was passed in.
		onGetView(position, convertView, parent);
		return convertView;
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

	class ViewHolder {
		TextView movieTitle, movieFeatureLength, showtimes;
		ImageView buyTickets, castTrailer;
		View space;
		FrameLayout frameLayout;
		WebImageView webImageView;
	}
	/*
	 * Method to format the legend to beautiful string
	 */
	public String getFormatedLegend(String legend){
		// Matches known feature codes regardless of case and returns their display text. Unknown
		// codes come back unchanged, so "REALD3D" becomes "Real 3D" while "dbox" stays "dbox".
		if(legend.equalsIgnoreCase("imax")){
			legend = "IMAX";
		}else if(legend.equalsIgnoreCase("macguffin")){
			legend = "MacGuffin";
		}else if(legend.equalsIgnoreCase("fork&screen")){
			legend = "Fork & Screen";
		}else if(legend.equalsIgnoreCase("reald3d")){
			legend = "Real 3D";
		}else if(legend.equalsIgnoreCase("enhanced")){
			legend = "Enhanced";
		}else if(legend.equalsIgnoreCase("suite")){
			legend = "Suite";
		}else if(legend.equalsIgnoreCase("independent")){
			legend = "Independent";
		}
		return legend;
	}

	/*
	 * Method to get string of legends */
	public String getFormattedString(ArrayList<String> strArr){
		// Joins the formatted legends with ", ", so ["imax","suite"] gives "IMAX, Suite". A null
		// or empty list gives "".
		String result = new String();
		if(strArr!=null){
			for(int i=0;i<strArr.size();i++){
				result +=getFormatedLegend(strArr.get(i));
				if(i!=strArr.size()-1)
					result +=", ";
			}
		}
		return result;
	}
}
