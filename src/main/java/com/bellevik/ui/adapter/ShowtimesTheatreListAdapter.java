/*
 * Lists theatres, showing each one's distance, name and showtime text from ShowTimings objects.
 * Row views are recycled through a ViewHolder stored in each row's tag. When the constructor gets
 * a null or empty list, it uses two built-in entries instead, so getCount then returns 2. After
 * binding each row, getView calls the empty onGetView hook for subclasses.
 */
package com.bellevik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.model.ShowTimings;

import java.util.ArrayList;

public class ShowtimesTheatreListAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<ShowTimings> mValuesToBeShown;


	public ShowtimesTheatreListAdapter(Context context,ArrayList<ShowTimings> dataArray){
		mcontext = context;
		// Placeholder rows when no data is given
		if(dataArray == null || dataArray.size() == 0){
			dataArray = new ArrayList<ShowTimings>();
			ShowTimings showObj = new ShowTimings("AMC Fashion Vally 20",
					"123 Sample Avenue, Anytown, ST 00000", ".07 Miles",
					"11:00 am / 12.30 pm / 2.40 pm / 6.20 pm",false);
			dataArray.add(showObj);
			showObj = new ShowTimings("AMC la Jola 12",
					"123 Sample Avenue, Anytown, ST 00000", "6.8 Miles",
					"10:00 am / 11.30 pm / 1.40 pm / 5.20 pm",false);
			dataArray.add(showObj);
		}
		// Keeps the given list, or the two-entry list built above, by reference.
		mValuesToBeShown = dataArray;
	}

	@Override
	public int getCount() {

		return (mValuesToBeShown != null)? mValuesToBeShown.size() : 0;
	}

	@Override
	public ShowTimings getItem(int position) {

		// Positions past the end give null, and the row then keeps whatever text the recycled view
		// held.
		return (mValuesToBeShown != null && position < mValuesToBeShown.size())? mValuesToBeShown.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		 ViewHolder holder;
		
		        // Only new rows inflate and look up their children. Recycled rows take the holder
		        // from their tag, so any convertView must be a row made by this method.
		        if (convertView == null) {
		            holder = new ViewHolder();
		           
		            LayoutInflater inflater = (LayoutInflater) mcontext
		                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            convertView = inflater.inflate(R.layout.theatre_list_showtimes_row, null);
		     
		            holder.theatredistance = (TextView)convertView.findViewById(R.id.theatre_distance);	
		            holder.theatreName = (TextView)convertView.findViewById(R.id.theatre_name);
		            holder.movieShowTimings = (TextView)convertView.findViewById(R.id.movieTimes);
		            holder.buyTicketsBtn = (Button)convertView.findViewById(R.id.buyTicketsBtn);
		            convertView.setTag(holder);
		        } else {
		            holder = (ViewHolder) convertView.getTag();
		        }

		        ShowTimings tResultData = getItem(position);
		        if (tResultData != null ) {

		        	holder.theatredistance.setText(tResultData.get_theatreDistance());
		        	// The name is prefixed with " - " so it reads after the distance text.
		        	holder.theatreName.setText(" - "+tResultData.get_theatreName());
		        	holder.movieShowTimings.setText(tResultData.getShowTimings());
		        	// The buy button carries the row's ShowTimings.
		        	holder.buyTicketsBtn.setTag(tResultData);
		        }	
		        // Called on every row after binding; it does nothing unless a subclass overrides
		        // it.
		        onGetView(position, convertView, parent);
		        return convertView;
	}

	protected void onGetView(int position, View convertView, ViewGroup parent) {
	}

	class ViewHolder 
	{
		TextView theatredistance;
		TextView theatreName;
		TextView movieShowTimings;
		Button buyTicketsBtn;
	}
}
