/*
 * Lists friend entries as "last first" names, each with a check mark that shows when the Person is
 * checked. getView reuses recycled rows through a ViewHolder kept in the view's tag. A separate
 * string list can be filled with addInIndexVector and read back with getIndexVector, and getView
 * does not read it.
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
import com.bellevik.facebook.Person;

import java.util.ArrayList;

public class FBContactsListAdapter extends BaseAdapter {

	private Context 					   mContext             = null;
	
	private ArrayList<Person>  mValuestoShow        = null;
	/**
	 * Starts empty and grows only through addInIndexVector; getIndexVector returns this same list,
	 * not a copy.
	 */
	private ArrayList<String>           mIndexVector         = null;


	/*
	 * Constructor to create the adapter object.
	 */

	public FBContactsListAdapter(Context ctx, ArrayList<Person> facbookFriendsData) {		
		mContext       = ctx;	
		mValuestoShow  = facbookFriendsData;
		mIndexVector   = new ArrayList<String>();
	}
	

	public int getCount() {
		return mValuestoShow != null ? mValuestoShow.size() : 0;
	}

	public Person getItem(int position) {
		// A position at or past the end gives null; getView calls this three times per row and
		// relies on a non-null result.
		return position < mValuestoShow.size() ? mValuestoShow.get(position) : null;
	}

	public long getItemId(int position) {
		return 0;
	}



	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Inflation and view lookups run only for a new row, and recycled rows get their holder
		// back from the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.fb_friends_list_items, null);
			holder = new ViewHolder();
			holder.txt_name = (TextView) convertView
					.findViewById(R.id.name_txt);
			holder.checkImageView = (ImageView) convertView
					.findViewById(R.id.fb_friends_list_check_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();


		}
	
		// The name is shown last name first, separated by one space.
		holder.txt_name.setText(getItem(position).getLasttName()
				+ " "
				+ getItem(position).getFirstName());
		// The image and its visibility are set on every bind, so a recycled row never keeps the
		// check state of its earlier friend, and INVISIBLE keeps the image's space so the names
		// stay aligned.
		holder.checkImageView.setImageResource(R.drawable.tenth_fb_friend_list_check_image);
		if(getItem(position).isChecked()) {
			holder.checkImageView.setVisibility(View.VISIBLE);
		} else {
			holder.checkImageView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Appends without checking for duplicates.
	 */
	public void addInIndexVector(String str) {
		mIndexVector.add(str);
	}


	public ArrayList<String> getIndexVector() {
		return mIndexVector;
	}

	class ViewHolder {
		TextView txt_name;
		ImageView checkImageView;
	}
}
