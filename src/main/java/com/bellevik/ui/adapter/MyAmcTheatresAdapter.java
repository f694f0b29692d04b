/*
 * Fills one row per theatre Data entry with name, address, a distance label and two image buttons.
 * getView inflates a new row on every call and does not reuse convertView. The choice button's
 * background shows whether the theatre is already chosen. Both buttons carry the item as their
 * tag. No images are loaded here, so no drawables are kept.
 */
package com.bellevik.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.browseTheatre.Data;

import java.util.ArrayList;

/**
 * List adapter showing the user's theatres with distance and action buttons.
 * 
 */
public class MyAmcTheatresAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<Data> mValuesToBeShown;

	/**
	 * Creates the adapter for the given theatre list.
	 * 
	 * @param context
	 *            application context
	 * @param values
	 *            value list to be shown
	 */
	public MyAmcTheatresAdapter(Context context, ArrayList<Data> values) {
		mcontext = context;
		this.mValuesToBeShown = values;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return mValuesToBeShown != null ? mValuesToBeShown.size() : 0;
	}

	@Override
	public Data getItem(final int position) {
		// No range check, so positions are expected to lie below getCount().
		return mValuesToBeShown.get(position);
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
		view = layoutInflater.inflate(R.layout.home_my_amc_theatre_row, null);
		holder.txtUp = (TextView) view.findViewById(R.id.home_amc_theatrename);

		holder.txtMiddle = (TextView) view
				.findViewById(R.id.home_amc_theatre_address);
		holder.txtDown = (TextView) view
				.findViewById(R.id.home_amc_theatre_distance);

		holder.choiceBtn = (ImageView) view
				.findViewById(R.id.home_amc_makemy_theatre);

		holder.directionsBtn = (ImageView) view
				.findViewById(R.id.home_amc_theatre_direction);

		final Data tResultData = getItem(position);

		if (null != tResultData) {

			holder.txtUp.setText(tResultData.getTheatreName());
			holder.txtMiddle.setText(tResultData.getAddress());

			// The distance becomes text by string concatenation, so a value of 2.5 reads "2.5".
			String distance = "" + tResultData.getDistance();

			// Zero values ("0" or "0.0") go to the else branch. A distance reading exactly "1" or
			// "1.0" gets the singular "Mile", and any other gets "Miles". For example, "2.5" shows
			// a large "2.5" and a small " Miles".
			if(distance != null && !distance.equalsIgnoreCase("0") &&
					!distance.equalsIgnoreCase("0.0")){
				if (distance.equalsIgnoreCase("1.0") || distance.equalsIgnoreCase("1")
						|| distance.equalsIgnoreCase("0.0"))
					holder.txtDown.setText(Html.fromHtml("<big>"+ distance
							+ "</big><small> Mile</small>"));
				else
					holder.txtDown.setText(Html.fromHtml("<big>"+ distance
							+ "</big><small> Miles</small>"));
			}else
			{
				// For the zero case ".0" is appended, so "0" shows as a large "0.0" with a small "
				// Mile". Html.fromHtml turns the big and small tags into relative-size text.
				holder.txtDown.setText(Html.fromHtml("<big>"+ distance
						+ ".0</big><small> Mile</small>"));
			}

			holder.choiceBtn = (ImageView) view
					.findViewById(R.id.home_amc_makemy_theatre);
			// isMyTheatre true selects the remove-theatre background, and false selects the
			// add-theatre background.
			holder.choiceBtn
					.setBackgroundResource((tResultData.isMyTheatre() == true) ? R.drawable.two_remove_theatre_btn_selector
							: R.drawable.two_add_my_theatres_btn_selector);
			holder.choiceBtn.setTag(tResultData);

			holder.directionsBtn = (ImageView) view
					.findViewById(R.id.home_amc_theatre_direction);
			// The directions button also carries the item, so code handling it can read the
			// theatre back.
			holder.directionsBtn.setTag(tResultData);

		}

		return view;
	}

	/**
	 * Hook for subclasses; not called by {@link #getView(int, View, ViewGroup)}.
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
		TextView txtUp, txtMiddle, txtDown;
		ImageView choiceBtn, directionsBtn;
	}
}
