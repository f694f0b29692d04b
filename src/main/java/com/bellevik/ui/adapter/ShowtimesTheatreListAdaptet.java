/*
 * Builds a movie's showtimes list in which each Data entry is either a label row or a theatre row.
 * A theatre row shows the distance, the bolded theatre name and all showtimes joined into one
 * string. The theatre row is inflated on every call, and a label entry replaces it with its own
 * non-clickable layout. The user's own theatre gets a "My Theatre - " prefix and the red_bg
 * background. onGetView runs for theatre rows only.
 */
package com.bellevik.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.getmovieshowtime.Data;
import com.bellevik.dto.getmovieshowtime.Showtime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShowtimesTheatreListAdaptet extends BaseAdapter {

	private Context mcontext;
	private ArrayList<Data> mValuesToBeShown;

	/**
	 * This is a field rather than a local, and each theatre row overwrites it.
	 */
	private SpannableString _spannableString;
	
	public ShowtimesTheatreListAdaptet(Context context,ArrayList<Data> theatreShowtimes){
		mcontext = context;
		mValuesToBeShown = theatreShowtimes;
	}
	
	@Override
	public int getCount() {
		
		return (mValuesToBeShown != null)? mValuesToBeShown.size() : 0;
	}

	@Override
	public Data getItem(int position) {
		
		return (mValuesToBeShown != null && position < mValuesToBeShown.size())? mValuesToBeShown.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 ViewHolder holder = new ViewHolder();
		
		 LayoutInflater inflater = (LayoutInflater) mcontext
		                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // Inflated on every call, and the holder's views come from this row; a label entry
		 // discards it below.
		 View rowView = inflater.inflate(R.layout.theatre_list_showtimes_row, null);
	     
		 holder.theatredistance = (TextView)rowView.findViewById(R.id.theatre_distance);	
	     holder.theatreName = (TextView)rowView.findViewById(R.id.theatre_name);
	     holder.movieShowTimings = (TextView)rowView.findViewById(R.id.movieTimes);
	     holder.buyTicketsViaList = (ImageView)rowView.findViewById(R.id.buyTicketsBtn);
	     holder.listRowLinearLayout = (LinearLayout)rowView.findViewById(R.id.showtimes_listview_row_ll);

		Data tResultData = getItem(position);
		// Label rows are made unfocusable and disabled, and only the label at position 0 shows its
		// line.
		if(tResultData != null && tResultData.isMovieTimeLabel){
			// Non-clickable label row
			rowView = inflater.inflate(R.layout.movie_time_label, null);
			rowView.setFocusable(false);
			rowView.setEnabled(false);
			rowView.setFocusableInTouchMode(false);
			if(position == 0){
				holder.singleLine = rowView.findViewById(R.id.movieshowtimes_line);
				holder.singleLine.setVisibility(View.VISIBLE);
			}
		}
		else {
			// An entry without a theatre skips naming and tagging but can still receive showtimes
			// below.
			if(tResultData != null && tResultData.getTheatre() != null){
				rowView.setTag(tResultData);
				String theatreName = tResultData.getTheatre().getTheatreName();
				double theatreDistance = tResultData.getTheatre().getDistance();			

				if(tResultData.getTheatre().isMyTheatre()){
					holder.listRowLinearLayout.setPadding(5, 0, 0, 0);
					holder.theatredistance.setVisibility(View.GONE);
					// The bold span starts after the 13-character prefix: for "Plaza", the text
					// "My Theatre - Plaza" is bold from 13 to 18.
					_spannableString = new SpannableString("My Theatre - "+theatreName);
					_spannableString.setSpan(new StyleSpan(Typeface.BOLD), "My Theatre - ".length(), "My Theatre - ".length()+theatreName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			    	holder.theatreName.setText(
			    			_spannableString );
			    	holder.listRowLinearLayout.setBackgroundResource(R.drawable.red_bg);
				}
				else {
					// A distance of exactly 0.0 hides the field; 2.5 shows "2.5 Miles - " before
					// the name.
					if(theatreDistance == 0.0){
						holder.theatredistance.setVisibility(View.GONE);
					}
					else{
						holder.theatredistance.setVisibility(View.VISIBLE);
						holder.theatredistance.setText(String.valueOf(theatreDistance)+" Miles - ");
					}
					
			    	_spannableString = new SpannableString(theatreName);
			    	_spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, theatreName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			    	holder.theatreName.setText(
			    			_spannableString);
					holder.listRowLinearLayout.setBackgroundColor(android.R.color.transparent);
				}

				holder.buyTicketsViaList.setTag(tResultData);
			}
			if(tResultData != null && tResultData.getShowtimes() != null){
				int size = tResultData.getShowtimes().size();
				String showTime = "";

				// Each showtime is formatted as hour:minute am/pm, lowercased and joined with " /
				// ", with no separator after the last, e.g. "2:30 pm / 5:00 pm / 7:45 pm".
				SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
				for(int i=0;i<size;i++){

					showTime += sdf.format(new Date(tResultData.getShowtimes().get(i).getDateTime())).toLowerCase();
					if(i != (size-1))
						showTime += " / ";
				}
				holder.movieShowTimings.setText(showTime);
			}

			// Called after binding, for theatre rows only.
			onGetView(position, rowView, parent);
		}
		return rowView;
	}
	
	protected void onGetView(int position, View convertView, ViewGroup parent) {
	}

	class ViewHolder 
	{
		TextView theatredistance;
		TextView theatreName;
		TextView movieShowTimings;
		ImageView buyTicketsViaList;
		View singleLine;
		LinearLayout listRowLinearLayout;
	}
}
