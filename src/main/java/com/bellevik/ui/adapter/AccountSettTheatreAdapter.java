/*
 * Builds the rows of a theatre list from a caller-owned ArrayList of Data, and styles the user's
 * own theatres apart from the others. getView inflates account_setting_row for the row's position
 * and fills in the name, address, distance and feature icons from that Data item. It tags the
 * choice and direction buttons with the same item, so click handlers set up outside this class can
 * read the theatre back from the view. The isDirNeeded flag and two static flags on
 * MyTheatreActivity are read only while a row is bound, so changing them affects a row only when
 * it is bound again.
 */
package com.bellevik.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.browseTheatre.Data;
import com.bellevik.ui.activities.MyTheatreActivity;

import java.util.ArrayList;

public class AccountSettTheatreAdapter extends BaseAdapter{

	/**
	 * Read by getView for every row, and controls whether the direction button shows (VISIBLE) or
	 * is removed (GONE); setDirNeeded alone does not redraw rows that are already on screen.
	 */
	private boolean                      isDirNeeded          = false;	
	/**
	 * Overwritten with the feature list of whichever row was bound last, so it holds no per-row
	 * state between calls.
	 */
	private ArrayList<String>            _theatreFeature      = new ArrayList<String>();
	/**
	 * Holds the caller's list as passed, not a copy, so later changes to that list show here once
	 * the rows are bound again.
	 */
	private ArrayList<Data>              _myTheatreData       = null;
	private Context                      _context;

	public AccountSettTheatreAdapter(Context context, ArrayList<Data> movieData) {
		_context = context;
		_myTheatreData = movieData;
	}

	public boolean isDirNeeded() {
		return isDirNeeded;
	}

	public void setDirNeeded(boolean isDirNeeded) {
		this.isDirNeeded = isDirNeeded;
	}

	public int getCount() {
		return _myTheatreData != null ? _myTheatreData.size() : 0;
	}

	public Data getItem(int position) {
		// A position at or past the end gives null rather than an exception.
		return position < _myTheatreData.size() ? _myTheatreData.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, so every view starts
		// from its layout state and only needs switching on.
		ViewHolder holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.account_setting_row, null);
		holder.theatreName = (TextView) convertView.findViewById(R.id.acc_sett_title);
		holder.theatreAddress = (TextView) convertView.findViewById(R.id.acc_sett_theatre_address);
		holder.theatreDistance = (TextView) convertView.findViewById(R.id.acc_sett_theatre_distance);	
		holder.choiceBtn = (ImageView) convertView.findViewById(R.id.acc_sett_choice_btn);
		holder.dirBtn = (ImageView) convertView.findViewById(R.id.acc_sett_dir_btn);
		holder.faetureFork = (ImageView) convertView.findViewById(R.id.movie_listing_fork);
		holder.faetureFood = (ImageView) convertView.findViewById(R.id.movie_listing_food);
		holder.faetureDrink = (ImageView) convertView.findViewById(R.id.movie_listing_drink);
		holder.faetureEtx = (ImageView) convertView.findViewById(R.id.movie_listing_etx);
		holder.faetureImax = (ImageView) convertView.findViewById(R.id.movie_listing_imax);
		holder.faetureThreeD = (ImageView) convertView.findViewById(R.id.movie_listing_three_d);
		holder.faetureAmcI= (ImageView) convertView.findViewById(R.id.movie_listing_amci);
		holder.theatreFeatureLinLayout = (LinearLayout) convertView.findViewById(R.id.theatre_feature_linear_layout);
		LinearLayout bgLayout = (LinearLayout) convertView.findViewById(R.id.bg_layout);
		holder.lineSeperator =(ImageView) convertView.findViewById(R.id.acc_sett_theater_lineSaperator_Img);
		Data myTheatre = _myTheatreData.get(position);
		String address = myTheatre.getAddress();

		// For own theatres the fixed "My Theatre - " prefix goes before the bolded name, and the
		// address is bolded too; other theatres bold only the name.
		if(myTheatre.isMyTheatre()){
			holder.theatreName.setText(Html.fromHtml("My Theatre<b> - " + myTheatre.getTheatreName() + "</b>"));
			// A null address leaves the address view with its layout text.
			if (address != null){
				holder.theatreAddress.setText(Html.fromHtml("<b>" + address + "</b>"));
			}
		} else {
			holder.theatreName.setText(Html.fromHtml("<b>" + myTheatre.getTheatreName() + "</b>"));
			if (address != null){
				holder.theatreAddress.setText(address);
			}
		}

		
		// Feature codes are matched to icons without regard to case, so ["IMAX", "suite"] shows
		// faetureImax and faetureFood; unknown codes are ignored and duplicates only set VISIBLE
		// again.
		_theatreFeature = myTheatre.getFeatures();
		if(_theatreFeature != null){
			for(int indexArr = 0; indexArr < _theatreFeature.size(); indexArr++){
				if(_theatreFeature.get(indexArr).equalsIgnoreCase("imax"))
					holder.faetureImax.setVisibility(View.VISIBLE);
				if(_theatreFeature.get(indexArr).equalsIgnoreCase("macguffin"))
					holder.faetureDrink.setVisibility(View.VISIBLE);
				if(_theatreFeature.get(indexArr).equalsIgnoreCase("fork&screen"))
					holder.faetureFork.setVisibility(View.VISIBLE);
				if(_theatreFeature.get(indexArr).equalsIgnoreCase("reald3d"))
					holder.faetureThreeD.setVisibility(View.VISIBLE);
				if(_theatreFeature.get(indexArr).equalsIgnoreCase("enhanced"))
					holder.faetureEtx.setVisibility(View.VISIBLE);
				if(_theatreFeature.get(indexArr).equalsIgnoreCase("suite"))
					holder.faetureFood.setVisibility(View.VISIBLE);
				if(_theatreFeature.get(indexArr).equalsIgnoreCase("independent"))
					holder.faetureAmcI.setVisibility(View.VISIBLE);
			}
		}		
		// Tags the feature row with this theatre's list, so code reading the tag later gets this
		// row's features.
		holder.theatreFeatureLinLayout.setTag(_theatreFeature);
		bgLayout.setBackgroundResource(myTheatre.isMyTheatre() ? R.drawable.gray_bg : R.drawable.home_amc_theatre_row_bg);

		// Appending "" turns whatever getDistance returns into its text form, which is never null,
		// and the checks below compare that text: "1.0" shows "Mile" and "2.5" shows "Miles".
		String distence = myTheatre.getDistance()+"";

		// A distance of "0" or "0.0" goes to the else branch and is still shown, with the singular
		// "Mile".
		if(distence!=null&&(!distence.equalsIgnoreCase("0")&&!distence.equalsIgnoreCase("0.0"))){
			if(distence.equalsIgnoreCase("1.0")||distence.equalsIgnoreCase("1")||distence.equalsIgnoreCase("0.0")){
				holder.lineSeperator.setVisibility(View.VISIBLE);
				holder.theatreDistance.setText(Html.fromHtml("<big>" + distence + "</big><small> Mile</small>"));
			}

			else {
				holder.lineSeperator.setVisibility(View.VISIBLE);
				holder.theatreDistance.setText(Html.fromHtml("<big>" + distence + "</big><small> Miles</small>"));
			}

		} else {
			holder.lineSeperator.setVisibility(View.VISIBLE);
			holder.theatreDistance.setText(Html.fromHtml("<big>" + distence + "</big><small> Mile</small>"));
		} 		
		// The button background depends on whether the theatre is already the user's (remove) or
		// not (add), and the tag hands the Data to the click handler.
		holder.choiceBtn.setBackgroundResource(myTheatre.isMyTheatre() ? R.drawable.sixth_remove_theatre_btn_selector : R.drawable.sixth_add_my_theatres_btn_selector);
		holder.choiceBtn.setTag(myTheatre);
		holder.dirBtn.setTag(myTheatre);
		holder.dirBtn.setVisibility(isDirNeeded ? View.VISIBLE : View.GONE);
		// This check runs last so that it overrides the separator and distance visibility set
		// above; on the state tab, before distances are calculated, both are hidden.
		if (MyTheatreActivity.isStateTab && !MyTheatreActivity.isDistanceCalculated){
			holder.lineSeperator.setVisibility(View.GONE);
			holder.theatreDistance.setVisibility(View.GONE);
		}

		return convertView;
	};

	/**
	 * A new instance is made per call and never stored as the row's tag; it only groups the view
	 * lookups.
	 */
	class ViewHolder {
		TextView  theatreName;
		TextView  theatreAddress;
		TextView  theatreDistance;			
		ImageView choiceBtn;
		ImageView dirBtn;
		ImageView lineSeperator;
		ImageView faetureFork;
		ImageView faetureFood;
		ImageView faetureDrink;
		ImageView faetureEtx;
		ImageView faetureImax;
		ImageView faetureThreeD;
		ImageView faetureAmcI;
		LinearLayout theatreFeatureLinLayout;
	}
}
