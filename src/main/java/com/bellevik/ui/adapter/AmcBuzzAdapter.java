/*
 * Shows social feed entries as list rows, each with an icon that names the source and the entry's
 * title. The row count is fixed when the adapter is built. getView inflates amc_buzz_list_row for
 * each position and picks the icon from the entry's feed type.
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
import com.bellevik.dto.buzz.AmcBuzzData;

import java.util.ArrayList;

public class AmcBuzzAdapter extends BaseAdapter{

	private Context                         _context;
	private ArrayList<AmcBuzzData>          _buzzList;
	/**
	 * Taken once from the list size in the constructor, so items added to the list later are not
	 * counted.
	 */
	private int                             _noOfRow = 0;

	public AmcBuzzAdapter(Context context, ArrayList<AmcBuzzData> buzzData) {
		_context = context;
		_buzzList = buzzData;
		_noOfRow = buzzData.size();
	}

	public int getCount() {
		return _noOfRow;
	}

	public Object getItem(int position) {
		// Returns the position itself, boxed, not the entry; callers that need the data read it
		// from their own list.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = new ViewHolder();
		AmcBuzzData _amcBuzzObj = _buzzList.get(position);
		LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.amc_buzz_list_row, null);
		holder.summary = (TextView) convertView.findViewById(R.id.summary);
		holder.icon = (ImageView) convertView.findViewById(R.id.logoImage);

		// Types map to icons as follows: 0 facebook, 1 twitter_icon, 2 and 4 feedback, 3
		// chat_icon, 5 youtube. Type 4 sets no title, and any other value leaves both icon and
		// text as inflated.
		int type = _amcBuzzObj.getFeedType();

		switch(type)
		{
		case 0:
			holder.icon.setImageResource(R.drawable.facebook);
			holder.summary.setText(_amcBuzzObj.getTitle());
			break;

		case 1:
			holder.icon.setImageResource(R.drawable.twitter_icon);
			holder.summary.setText(_amcBuzzObj.getTitle());
			break;

		case 2:
			holder.icon.setImageResource(R.drawable.feedback);
			holder.summary.setText(_amcBuzzObj.getTitle());
			break;

		case 3:
			holder.icon.setImageResource(R.drawable.chat_icon);
			holder.summary.setText(_amcBuzzObj.getTitle());
			break;

		case 4:
			holder.icon.setImageResource(R.drawable.feedback);
			break;
			
		case 5:
			holder.icon.setImageResource(R.drawable.youtube);
			holder.summary.setText(_amcBuzzObj.getTitle());
			break;

		}

		return convertView;
	}

	class ViewHolder
	{
		TextView summary;
		ImageView icon;
	}
}
