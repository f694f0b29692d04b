/*
 * Feeds a grid of the user's saved movies. Entries flagged as load-more, load-more2 or dummy get
 * their own layouts instead of a movie cell. A movie cell shows the poster through a WebImageView,
 * the formatted release date, a cast-and-trailer button and a cross button whose visibility
 * follows the public isEdit flag. getView inflates a new view on every call and tags both buttons
 * with the movie's Data.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.browsemymovies.Data;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.ui.widgets.WebImageView;

import java.util.ArrayList;

public class MyMoviesGridAdapter extends BaseAdapter {

	private Context _context;
	private ArrayList<Data> _myValueToBeShown;
	/**
	 * Read inside getView, so a change affects only cells built afterwards; true shows the cross
	 * button on each movie cell.
	 */
	public boolean isEdit = false;
	private Drawable progressDrawable;
	private Drawable errorDrawable;
	
	public MyMoviesGridAdapter(Context context,ArrayList<Data> moviesList){
		_context = context;
		 progressDrawable = context.getResources().getDrawable(R.drawable.loading_medium);
	     errorDrawable = context.getResources().getDrawable(R.drawable.list_no_image_medium);
		_myValueToBeShown = moviesList;
	}
	@Override
	public int getCount() {
		
		// A null list counts as empty.
		return (_myValueToBeShown != null)? _myValueToBeShown.size() : 0;
	}

	@Override
	public Data getItem(int position) {
		
		// Positions past the end give null instead of throwing; getView then returns convertView
		// unchanged.
		return (_myValueToBeShown != null && position < _myValueToBeShown.size())? _myValueToBeShown.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 View gridView = convertView;
	        ViewHolder holder = new ViewHolder();
	       
	        LayoutInflater inflater = (LayoutInflater) _context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        Data mResultData = getItem(position);
	        if (mResultData != null ) {
	        	
	        	// The flags are tested in this order, so an entry with both isLoadMore and isDummy
	        	// set gets the load_more layout.
	        	if(mResultData.isLoadMore)
	        	{
	        		 gridView = inflater.inflate(R.layout.load_more, null);
	        	}
	        	else if(mResultData.isLoadMore2){
	        		gridView = inflater.inflate(R.layout.load_more2, null);
	        		holder.more = (TextView) gridView.findViewById(R.id.load_more);
	        		// The label is set to this fixed text, which has two leading spaces.
	        		holder.more.setText("  results");
	        	}
	        	else if(mResultData.isDummy)
	        	{           		
	        		gridView = inflater.inflate(R.layout.my_movies_gridview_row_empty_view, null);
	        	}
	        	else
	        	{
		        	 gridView = inflater.inflate(R.layout.my_movies_gridview_row, null);
		        	 
		        	holder.releaseDate = (TextView) gridView.findViewById(R.id.my_movies_grid_release_date_tv);
		        	 
		        	 holder.castAndTrailer = (Button) gridView.findViewById(R.id.my_movies_castandtrailer_gridview_btn);
		        	 holder.crossBtn=(ImageView)gridView.findViewById(R.id.cross_image);
		        	 
		             holder.seperatorLine = (ImageView) gridView.findViewById(R.id.my_movies_grid_seperatorline);
					holder.frameLayout = (FrameLayout) gridView.findViewById(R.id.my_movies_grid_image_view);
					// The poster view is created in code and added at child index 0, so it sits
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
					
					// Both buttons carry the same Data, so either click can recover the movie.
					holder.castAndTrailer.setTag(mResultData);
					holder.crossBtn.setTag(mResultData);
					if(isEdit){
						holder.crossBtn.setVisibility(View.VISIBLE);
						
					}
					else
						holder.crossBtn.setVisibility(View.INVISIBLE);
					
					
					 // An IllegalStateException from the image loader is only logged, so the rest
					 // of the cell is still filled in.
					 try{
						 holder.webImageView.loadImage();
					 }catch(IllegalStateException e){
						 Logger.easyLog("Image loader throws IllegalStateException", e);
					 }
					 // After the date is set, the separator stays visible unless the count is odd
					 // and this is the last position: with 5 items, position 4 hides it, and with
					 // 6 items none is hidden.
					 holder.releaseDate.setText(
				                NativeHelper.getFormattedDate(mResultData
				                        .getReleaseDate()));	
					 // Hide the separator for the lone last item of an odd-sized grid
					 if((getCount()%2 == 0) || !(getCount() == position+1) )
						 holder.seperatorLine.setVisibility(View.VISIBLE);
					 else
						 holder.seperatorLine.setVisibility(View.INVISIBLE);
	        	}
				}
		        	
			 // For a null item this is convertView as passed, which may itself be null.
			 return gridView; 
	}

	
	
	class ViewHolder 
	{
		WebImageView webImageView;
		FrameLayout frameLayout;
		TextView releaseDate;
		Button castAndTrailer;
		ImageView crossBtn;
		ImageView movieImage;
		TextView more;
		ImageView seperatorLine;
	}
}
