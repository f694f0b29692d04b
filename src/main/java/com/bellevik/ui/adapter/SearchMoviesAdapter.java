/*
 * Fills a search-results list. Each row shows the title, the optional rating with the running
 * time, the release date, the poster and two buttons tagged with the movie. getView inflates a new
 * row on every call and ignores convertView. It tags the root with its ViewHolder, then calls
 * onGetView, an empty hook that subclasses can override to adjust each finished row.
 */
package com.bellevik.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.browsemovies.Data;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.widgets.WebImageView;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;

public class SearchMoviesAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<Data> mValuesToBeShown;
	private Drawable progressDrawable;
	private Drawable errorDrawable;

	public SearchMoviesAdapter(Context context,ArrayList<Data> moviesList){
		mcontext = context;

		// Resolved once and shared by every WebImageView created in getView.
		progressDrawable = context.getResources().getDrawable(R.drawable.loading);
		errorDrawable = context.getResources().getDrawable(R.drawable.list_no_image);

		mValuesToBeShown = moviesList;
	}
	@Override
	public int getCount() {

		// A null list counts as empty.
		return (mValuesToBeShown != null)? mValuesToBeShown.size() : 0;
	}

	@Override
	public Data getItem(int position) {

		// There is no bounds check, so position must be below getCount.
		return mValuesToBeShown.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated even when convertView is supplied.
		View gridView = 	inflater.inflate(R.layout.find_movie_row, null);
		holder.movieName = (TextView)gridView.findViewById(R.id.find_movie_row_movietitle);	
		holder.movieLength = (TextView)gridView.findViewById(R.id.find_movie_row_movie_length_detail);
		holder.movieReleaseDate = (TextView)gridView.findViewById(R.id.find_movie_row_movie_release_date);	
		holder.findShowTimes = (Button)gridView.findViewById(R.id.find_theatre_movie_listing_row_findshowtimes);
		holder.castTrailer = (Button)gridView.findViewById(R.id.find_theatre_movie_listing_row_casttrailer);
		holder.frameLayout = (FrameLayout) gridView.findViewById(R.id.find_movie_movieImage);
		holder.space = gridView.findViewById(R.id.space);
		// The poster view is inserted at child index 0 of the frame, so the layout's other
		// children draw over it.
		holder.webImageView = new WebImageView(mcontext, null, progressDrawable, errorDrawable, false);
		
		FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		lp.gravity=Gravity.CENTER;
		holder.webImageView.setLayoutParams(lp);
		holder.frameLayout.addView(holder.webImageView,0);
		// The holder is stored on the root tag, though nothing in this adapter reads it back.
		gridView.setTag(holder);
		Data tResultData = getItem(position);
		if (tResultData != null) {
			String movieName = tResultData.getTitle();
			holder.movieName.setText(movieName);

			String movieLength;
			String pAARating = tResultData.getmPAARating();
			// With a rating, the line reads rating + " / " + formatted length; without one, it
			// shows only the formatted length.
			if(!Text.isNull(pAARating)){
				movieLength = pAARating+" / " + NativeHelper.getFomattedTime(tResultData.getFeatureLength());
				holder.movieLength.setText(movieLength);
			}
			else{
				movieLength = NativeHelper.getFomattedTime(tResultData.getFeatureLength());
				holder.movieLength.setText(movieLength);
			}
			holder.movieReleaseDate.setText(
					NativeHelper.getFormattedDate(tResultData
							.getReleaseDate()));

			// Both buttons carry the movie's Data, and the frame carries the large image URL.
			holder.findShowTimes.setTag(tResultData);
			holder.castTrailer.setTag(tResultData);
			holder.frameLayout.setTag(tResultData.getOneSheetImageURLBig());

			// Long titles wrap, so show the extra spacer
			if(movieName != null){
				// A title over 25 characters shows the spacer (a 30-character title shows it, a
				// 20-character one hides it); a null title leaves it as inflated.
				if(movieName.length() > 25)
					holder.space.setVisibility(View.VISIBLE);
				else
					holder.space.setVisibility(View.GONE);
			}

			holder.webImageView.setImageUrl(tResultData.getOneSheetImageURL());
			
			 // An IllegalStateException from the image loader is only logged, so the row is still
			 // returned.
			 try{
				 holder.webImageView.loadImage();
			 }catch(IllegalStateException e){
				 Logger.easyLog("Image loader throws IllegalStateException", e);
			 }
		}
		// Runs after binding, even for a null item, so an override sees the finished row.
		onGetView(position, gridView, parent);
		return gridView; 

	}

	/**
	 * Empty by default; subclasses override it to adjust each row after binding.
	 */
	protected void onGetView(int position, View convertView, ViewGroup parent) {
	}




	class ViewHolder
	{
		WebImageView webImageView;
		TextView movieName;
		TextView movieLength;
		TextView movieReleaseDate;
		Button findShowTimes;
		Button castTrailer;
		FrameLayout frameLayout;
		View space;
	}
}
