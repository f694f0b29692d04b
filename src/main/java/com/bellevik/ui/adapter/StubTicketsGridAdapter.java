/*
 * Feeds a grid of stub-ticket cells from a list of Data records, and that list may be null.
 * getCount and getItem turn a null list or a position past its end into zero items or a null item,
 * and getView calls getItem for each position. getView picks one of three layouts per record: a
 * load-more cell, a second load-more cell, or a ticket cell. A ticket cell takes one of eight
 * background selectors, chosen by cycling on position. It also shows the title, formatted time,
 * ticket count, star rating and badges for new and shared records. Each rendered cell is inflated
 * fresh, and its record is attached as the tag of its base layout.
 */
package com.bellevik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.getmystubs.Data;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StubTicketsGridAdapter extends BaseAdapter {

    private Context _context;
    /**
     * The caller's list reference is kept as is, so later changes to that list show up on the next
     * layout pass; a null list makes the grid empty.
     */
    private ArrayList<Data> mValuesToBeShown;

    public StubTicketsGridAdapter(Context context, ArrayList<Data> values) {
        _context = context;
        mValuesToBeShown = values;

    }

    @Override
    public int getCount() {
        return mValuesToBeShown != null ? mValuesToBeShown.size() : 0;
    }

    @Override
    public Data getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is at or past its
        // end; getView treats a null item as nothing to render.
        return mValuesToBeShown != null && position < mValuesToBeShown.size() ? mValuesToBeShown.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Data mReasultData = getItem(position);

        // When no record exists for the position, the incoming convertView is returned unchanged.
        if (mReasultData != null) {
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The load-more flags are tested before any ticket data is read, and isLoadMore wins
            // if both flags are set.
            if (mReasultData.isLoadMore) {
                convertView = inflater.inflate(R.layout.load_more, null);
            } else if (mReasultData.isLoadMore2) {
                convertView = inflater.inflate(R.layout.load_more2, null);
            } else {
                // The holder is only a local bag of view references for this call; it is never
                // attached to the view or reused.
                ViewHolder holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.stub_tickets_grid, null);

                // Backgrounds repeat every eight cells, e.g. position 10 gives 10 % 8 = 2 and uses
                // selector3, the same as position 2.
                int imgNum = (position) % 8;

                switch (imgNum) {
                case 0:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector1);
                    break;

                case 1:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector2);
                    break;

                case 2:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector3);
                    break;

                case 3:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector4);
                    break;

                case 4:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector5);
                    break;

                case 5:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector6);
                    break;

                case 6:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector7);
                    break;

                case 7:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector8);
                    break;

                // Reached only for a negative position, because Java's % keeps the sign of the
                // dividend.
                default:
                    convertView.findViewById(R.id.stub_ticket_grid_base_llayout).setBackgroundResource(
                            R.drawable.stub_tickets_grid_selector1);
                    break;

                }
                holder.movieTitle = (TextView) convertView.findViewById(R.id.stub_ticket_movie_title);
                holder.dateTime = (TextView) convertView.findViewById(R.id.stub_ticket_date_time);
                holder.noOfTickets = (TextView) convertView.findViewById(R.id.stub_ticket_no_on_vc);
                holder.gridRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.stub_ticket_grid_base_llayout);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.custom_rating_bar_for_stubs_tickes);
                holder.stubTicketLeftCornerImage = (ImageView) convertView.findViewById(R.id.stub_ticket_left_corner);
                holder.stubTicketRightCornerImage = (ImageView) convertView.findViewById(R.id.stub_ticket_right_corner);

                holder.movieTitle.setText(mReasultData.getMovieTitle().toUpperCase());

                // The pattern gives 12-hour time with an AM/PM marker, a short weekday and then
                // month/day/four-digit year, in the default locale and time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a EEE MM/dd/yyyy");

                // getDatetime is read as milliseconds since the epoch, as Date(long) expects.
                holder.dateTime.setText(dateFormat.format(new Date(mReasultData.getDatetime())));

                int no = mReasultData.getNumberOfTickets();
                // Plural only above one: 1 gives "1 Ticket", 3 gives "3 Tickets", and 0 gives "0
                // Ticket".
                holder.noOfTickets.setText((no) + (no > 1 ? " Tickets" : " Ticket"));

                holder.ratingBar.setRating(mReasultData.getStarRating());

                // Indicator mode makes the bar display-only, so touches cannot change the shown
                // rating.
                holder.ratingBar.setIsIndicator(true);

                if (mReasultData.isNew()) {
                    holder.stubTicketLeftCornerImage.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space, so the cell layout does
                    // not shift between new and old records.
                    holder.stubTicketLeftCornerImage.setVisibility(View.INVISIBLE);
                }

                holder.stubTicketRightCornerImage.setVisibility(mReasultData.isShared() ? View.VISIBLE : View.INVISIBLE);

                // The whole record rides on the base layout as its tag, so code holding that view
                // can recover the record.
                holder.gridRelativeLayout.setTag(mReasultData);

            }

        }

        return convertView;
    }

    class ViewHolder {
        TextView movieTitle;
        TextView dateTime;
        TextView noOfTickets;
        RelativeLayout gridRelativeLayout;
        RatingBar ratingBar;
        ImageView stubTicketRightCornerImage;
        ImageView stubTicketLeftCornerImage;
    }

}
