/*
 * Shows a vertical A-to-Z index strip, with one row per entry of a boolean array that says whether
 * the letter at that position can be used. Usable letters are drawn in white and get the touch
 * listener passed in by the caller; the others are dimmed. The letter is also stored as the row's
 * tag so that listener can tell which letter was touched.
 */
package com.bellevik.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevik.R;

public class FBContactsAlphaListAdapter extends BaseAdapter {
	
	/**
	 * Index i stands for the letter at offset i from 'A', and its value decides isEnabled and
	 * therefore the styling.
	 */
	private boolean[]       mData;
	OnTouchListener         mOnTuchListner;

	private Context         mContext     = null;
		
	public FBContactsAlphaListAdapter(Context ctx, boolean[] data, OnTouchListener _onTuchListner) {
		mContext       = ctx;
		mData          = data;
		mOnTuchListner = _onTuchListner;	
	}
	

	public int getCount() {
		return mData != null ? mData.length : 0;
	}

	public Object getItem(int position) {
		// Adding 65, the ASCII code of 'A', turns the position into a letter: 0 gives "A" and 25
		// gives "Z".
		return new Character((char) (position + 65)).toString();
	}

	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// A null array or a position past its end counts as enabled.
		return mData != null && position < mData.length ? mData[position] : true;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Recycled rows keep their ViewHolder in the tag, so inflation and lookups happen only
		// once per row view.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.fb_alpha_list_item, null);
			holder = new ViewHolder();
			holder.txt_name = (TextView) convertView.findViewById(R.id.alpha_txt);
			holder.row_ll = (LinearLayout) convertView.findViewById(R.id.row_linear_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.row_ll = (LinearLayout) convertView.findViewById(R.id.row_linear_layout);
		}
		String aChar = new Character((char) (position + 65)).toString();
		holder.txt_name.setText(aChar);
		// The letter tag is what the shared touch listener reads to learn which letter was
		// touched.
		holder.row_ll.setTag(aChar);
		if (isEnabled(position)) {
			holder.txt_name.setTextColor(Color.WHITE);
			holder.row_ll.setOnTouchListener(mOnTuchListner);
		} else {
			 // A fixed ARGB colour keeps disabled letters dimmer than the white used for enabled
			 // ones.
			 holder.txt_name.setTextColor(0xBB999999);
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView txt_name;
		LinearLayout row_ll;
	}
}
