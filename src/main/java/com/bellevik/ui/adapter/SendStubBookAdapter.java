/*
 * Feeds a ListView from a list of Friends held by reference, building each row from a recycled
 * view whose ViewHolder caches its two child views. The adapter only reads each friend's checked
 * flag, so a change to the list shows once the rows are drawn again.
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
import com.bellevik.dto.getstubfriends.Friends;

import java.util.ArrayList;

/**
 * Adapter for the friends a stub can be sent to: each row shows the friend's name, with a check
 * mark when the friend is chosen.
 */
public class SendStubBookAdapter extends BaseAdapter {

	private Context _context;
	private ArrayList<Friends> _friends;

	public SendStubBookAdapter(Context context, ArrayList<Friends> friends) {
		_context = context;
		_friends = friends;
	}

	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return _friends != null ? _friends.size() : 0;
	}

	public Friends getItem(int position) {
		return _friends.get(position);
	}

	public long getItemId(int position) {
		// Row positions double as ids, so an id follows the position, not the friend, when the
		// list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and searched for its views; a recycled row brings its holder
		// in its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) _context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.send_stubs_to_friend_row, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.send_stub_friend_name);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.send_stub_friend_check_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Friends friend = getItem(position);
		holder.name.setText(friend.getName());
		// INVISIBLE rather than GONE keeps the check's space, so names line up whether checked or
		// not.
		holder.checkImage.setVisibility(friend.isChecked() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView checkImage;
	}
}
