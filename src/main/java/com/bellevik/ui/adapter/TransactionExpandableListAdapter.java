/*
 * Renders a transaction history as an expandable list. Each Data element is a group row that shows
 * its date and signed total. Its Details entries are the child rows, each showing a line
 * description and amount. Counts and text are read straight from the list by position. So every
 * group index must be in range and every group's details list must be non-null. getGroup and
 * getChild return null, and every id is 0.
 */
package com.bellevik.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.transactionhistory.Data;
import com.bellevik.dto.transactionhistory.Details;
import com.bellevik.utils.NativeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TransactionExpandableListAdapter extends BaseExpandableListAdapter {

    private ArrayList<Data> _mDataToBeShown;

    private Context myContext;

    /**
     * The list reference is stored as is and must not be null, since getGroupCount calls size on
     * it.
     */
    public TransactionExpandableListAdapter(Context context, ArrayList<Data> mDataToBeShown) {

        this._mDataToBeShown = mDataToBeShown;
        this.myContext = context;
    }

    /**
     * Always null; getChildView reads the details list by position instead of going through this
     * accessor.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A recycled row is reused as is; inflation happens only when the list supplies none.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.transaction_child_row, null);
        }
        TextView transactionChildStubtype = (TextView) convertView.findViewById(R.id.stub_transaction_child_stubtype);
        TextView transactionChildStubAmount = (TextView) convertView.findViewById(R.id.stub_transaction_child_stub_amount);
        // The list at groupPosition must be non-null.
        transactionChildStubtype.setText(_mDataToBeShown.get(groupPosition).getDetails().get(childPosition).getStubLineDescription());

        // The amount is prefixed with "$" after two-place formatting, and no special handling is
        // applied to negative line amounts here.
        transactionChildStubAmount.setText("$"
                + NativeHelper.roundOff2placeStr(_mDataToBeShown.get(groupPosition).getDetails().get(childPosition).getStubLineAmmount()));

        // Padding is reset first because a recycled row may have been a group's last child before,
        // and it would otherwise keep that extra bottom padding.
        convertView.setPadding(0, 0, 0, 0);

        // Only the last child gets 10 px of bottom padding, e.g. with three details only
        // childPosition 2 does.
        if (childPosition == getChildrenCount(groupPosition) - 1)
            convertView.setPadding(0, 0, 0, 10);

        convertView.setFocusable(false);
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return _mDataToBeShown.get(groupPosition).getDetails().size();
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getGroupCount() {
        return _mDataToBeShown.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    @SuppressLint("SimpleDateFormat")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.trasaction_group_row, null);
        }
        TextView transactionGroupDate = (TextView) convertView.findViewById(R.id.stub_transaction_group_date);
        // A two-digit year is used, in the default time zone, with the stored value taken as epoch
        // milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd.yy");
        Date date;
        date = new Date(_mDataToBeShown.get(groupPosition).getDatetime());
        transactionGroupDate.setText(format.format(date));

        TextView transactionGroupTotalAmount = (TextView) convertView.findViewById(R.id.stub_transaction_group_total_amount);
        double amount = _mDataToBeShown.get(groupPosition).getTotalAmount();

        // Negative totals are shown in parentheses without a minus sign, e.g. -12.5 becomes 12.5
        // and is shown as "($" plus the formatted 12.5 plus ")".
        if (amount < 0) {
            amount = Math.abs(amount);
            transactionGroupTotalAmount.setText("($" + NativeHelper.roundOff2placeStr(amount) + ")");

        } else {
            transactionGroupTotalAmount.setText("$" + NativeHelper.roundOff2placeStr(amount));
        }

        return convertView;
    }

    /**
     * Ids are not stable, in line with every group and child id being 0.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
