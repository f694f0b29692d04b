/*
 * Builds showtime rows for a ticket list, showing each Showtime's time, its first feature and a
 * purchase hint. getView inflates buy_ticket_row and formats the time. Past showtimes are greyed
 * out and lose both purchase hints. Remote-purchase showtimes get an arrow, and the whole row is
 * tagged with the buy-tickets URL for a click handler to open. getFormattedString and
 * getFormatedLegend turn a raw feature code into a label.
 */
package com.bellevik.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.getmovieshowtime.Showtime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BuyTicketListAdapter extends BaseAdapter {


	private Context                   _mcontext;

	private ArrayList<Showtime>      _mValuesToBeShown;

	public BuyTicketListAdapter(Context context, ArrayList<Showtime> dataArray) {

		_mcontext = context;
		_mValuesToBeShown = dataArray;
	}

	@Override
	public int getCount() {
		return _mValuesToBeShown != null ? _mValuesToBeShown.size() : 0;
	}

	@Override
	public Showtime getItem(int position) {
		// Returns null both when the list is null and when the position is at or past its end, and
		// getView then leaves the row unfilled.
		return _mValuesToBeShown != null && position < _mValuesToBeShown.size() ? _mValuesToBeShown.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id of 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater) _mcontext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.buy_ticket_row, null);
		holder.time = (TextView) convertView.findViewById(R.id.buy_ticket_time);
		holder.features = (TextView) convertView.findViewById(R.id.buy_ticket_featrure);
		holder.purchase = (TextView) convertView.findViewById(R.id.buy_ticket_defualt);
		holder.arrow = (ImageView) convertView.findViewById(R.id.buy_ticket_arrow);

		Showtime showtime = getItem(position);
		if (showtime != null) {
			// The time uses the device's default locale and time zone and is lowercased, so a show
			// at 19:05 shows as "7:05 pm".
			SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
			String showtimes = sdf.format(new Date(showtime.getDateTime())).toLowerCase();
			holder.time.setText(showtimes);

			String features = getFormattedString(showtime.getFeatures());
			holder.features.setText(features);
			String buyTicketUrl = showtime.getBuyTicketsURL();
			// A past show hides both the purchase label and the arrow. A show that is not past
			// shows the arrow and carries the URL tag when it is a remote purchase; otherwise it
			// shows the purchase label and leaves the row untagged.
			if (showtime.isPast()) {
				holder.purchase.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.GONE);
				holder.time.setTextColor(_mcontext.getResources().getColor(R.color.disabled_text_buy_ticket));
				convertView.findViewById(R.id.buy_ticket_bg).setBackgroundResource(R.drawable.disable_buy_ticket_row_bg);
			} else {
				if (showtime.isRemotePurchase()) {
					holder.purchase.setVisibility(View.GONE);
					holder.arrow.setVisibility(View.VISIBLE);
					convertView.setTag(buyTicketUrl);
				} else {
					holder.purchase.setVisibility(View.VISIBLE);
					holder.arrow.setVisibility(View.GONE);			
				}
			}
		}

		return convertView;
	}

	/**
	 * Codes are matched without regard to case, so "REALD3D" becomes "Real 3D"; any other value
	 * comes back unchanged, and the argument must not be null.
	 */
	public String getFormatedLegend(String legend) {
		if (legend.equalsIgnoreCase("imax")) {
			legend = "IMAX";
		} else if (legend.equalsIgnoreCase("macguffin")) {
			legend = "MacGuffin";
		} else if (legend.equalsIgnoreCase("fork&screen")) {
			legend = "Fork & Screen";
		} else if (legend.equalsIgnoreCase("reald3d")) {
			legend = "Real 3D";
		} else if (legend.equalsIgnoreCase("enhanced")) {
			legend = "Enhanced";
		} else if (legend.equalsIgnoreCase("suite")) {
			legend = "Suite";
		} else if (legend.equalsIgnoreCase("independent")) {
			legend = "Independent";
		}

		return legend;
	}

	/**
	 * Only the first feature becomes text, so ["imax", "suite"] gives "IMAX", and a null or empty
	 * list gives an empty string.
	 */
	public String getFormattedString(ArrayList<String> strArr) {
		String result = new String();
		if (strArr != null && strArr.size() > 0) {
			result = getFormatedLegend(strArr.get(0));
		}
		return result;
	}

	class ViewHolder {
		TextView  time;
		TextView  features;
		TextView  purchase;
		ImageView arrow;
	}
}
