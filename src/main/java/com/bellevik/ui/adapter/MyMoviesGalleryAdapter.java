/*
 * Feeds a gallery with movie slides from a list that appears endless: the count is
 * Integer.MAX_VALUE whenever the list has entries, and getItem, getItemId and getView each fold a
 * position back onto the list with a modulo. getView builds a fresh slide on each call. The slide
 * loads the poster through a WebImageView and shows the formatted release date. The movie's Data
 * and its large image URL are stored as view tags.
 */
package com.bellevik.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.browsemovies.Data;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.widgets.WebImageView;

import java.util.ArrayList;

public class MyMoviesGalleryAdapter extends BaseAdapter {

	private Context _context;
	/**
	 * Assigned directly from the constructor argument, so this is the caller's own list; an empty
	 * list makes getCount return 0 and getItem return null.
	 */
	private ArrayList<Data> _myValueToBeShown;
	public boolean isEdit = false;
	/**
	 * Both drawables are resolved once in the constructor and shared by every WebImageView this
	 * adapter creates.
	 */
	private Drawable progressDrawable;
	private Drawable errorDrawable;
	
	public MyMoviesGalleryAdapter(Context context,ArrayList<Data> moviesList){
		_context = context;
		 progressDrawable = context.getResources().getDrawable(R.drawable.loading_medium2);
	     errorDrawable = context.getResources().getDrawable(R.drawable.list_no_image_medium2);
		_myValueToBeShown = moviesList;
	}
	@Override
	public int getCount() {
		// Effectively endless so the gallery wraps around the list
		return (_myValueToBeShown.size() != 0? Integer.MAX_VALUE : 0);
	}

	@Override
	public Data getItem(int position) {
		 // Folds any position into the list range: with 5 movies, position 12 becomes 12 % 5 = 2.
		 // An empty list yields null.
		 Data rowItem = null ;
		 if (_myValueToBeShown.size() != 0) 
		 {
			 int mtrueposition = position;
			 if(position >= _myValueToBeShown.size())
				 mtrueposition%=_myValueToBeShown.size();
			 
				rowItem = _myValueToBeShown.get(mtrueposition);
		 }	
			return rowItem ;
	}

	@Override
	public long getItemId(int position) {

		// Uses the same folding as getItem, so the id is the list index: position 7 with 3 movies
		// gives id 1. An empty list gives 0.
		return (_myValueToBeShown.size() != 0? ((position>= _myValueToBeShown.size())? position%_myValueToBeShown.size():position)   : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 // When there is data, convertView is never reused, because a new slide layout is inflated
		 // on every call.
		 View gridView = convertView;
		 if (_myValueToBeShown.size() != 0) 
		 {
			 // With 3 movies, position 7 folds to 7 % 3 = 1, so getItem below receives an index
			 // that is already in range.
			 int mtrueposition = position;
			 if(position >= _myValueToBeShown.size())
				 mtrueposition%=_myValueToBeShown.size();
			 
			 	ViewHolder holder = new ViewHolder();
		       
		        LayoutInflater inflater = (LayoutInflater) _context
		                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		        Data mResultData = getItem(mtrueposition);
		        if (mResultData != null ) {
		        	 gridView = inflater.inflate(R.layout.mymovies_slide_item, null);
		        	 
		        	holder.releaseDate = (TextView) gridView.findViewById(R.id.my_movies_grid_release_date_tv);
		        	 
		        	 holder.addMoviebtn = (ImageView) gridView.findViewById(R.id.my_movies_add_movie_btn);
		        	 
					holder.frameLayout = (FrameLayout) gridView.findViewById(R.id.my_movies_grid_image_view);
					// The WebImageView is built in code and inserted at child index 0, so it draws
					// beneath the frame's other children.
					holder.webImageView = new WebImageView(_context, null, progressDrawable, errorDrawable, false);
					FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
					lp.gravity=Gravity.CENTER;
					holder.webImageView.setLayoutParams(lp);
					holder.frameLayout.addView(holder.webImageView,0);
					holder.webImageView.setImageUrl(mResultData.getOneSheetImageURL());
					// The frame's tag carries the large image URL, while the WebImageView loads
					// the regular one.
					holder.frameLayout.setTag(mResultData.getOneSheetImageURLBig());
						
					// The button background shows the opposite action: the remove selector if the
					// movie is already added, otherwise the add selector.
					if(mResultData.isMovieAdded())
						holder.addMoviebtn.setBackgroundResource(R.drawable.four_galary_remove_my_movie_btn_selector);
					else
						holder.addMoviebtn.setBackgroundResource(R.drawable.four_galary_add_to_my_movie_btn_selector);	

					// The movie's Data sits on the button tag so it can be read back from the
					// clicked view.
					holder.addMoviebtn.setTag(mResultData);
					 // An IllegalStateException from the image loader is only logged, so one
					 // failed load does not stop the slide from being built.
					 try{
						 holder.webImageView.loadImage();
					 }catch(IllegalStateException e){
						 Logger.easyLog("Image loader throws IllegalStateException", e);
					 }
					 holder.releaseDate.setText(
				                NativeHelper.getFormattedDate(mResultData
				                        .getReleaseDate()));	
					 
				}
		        // The slide's root view also carries the movie as its tag.
		        gridView.setTag(mResultData);
		        
		 }		
			 // With an empty list, convertView is returned exactly as passed in.
			 return gridView; 
	}

	
	
	class ViewHolder 
	{
		WebImageView webImageView;
		FrameLayout frameLayout;
		TextView releaseDate;
		ImageView addMoviebtn;
	}
}
