/*
 * Shows the account's stub transaction history in an expandable list. It first requests 10
 * entries, and a Show More action can replace them with up to 50. Without a stored account id it
 * shows a dialog that clears the login preferences and closes the screen, and it sends no request.
 * Responses arrive through setScreenData, which posts either the error or the bare data list to
 * the handler. updateUI merges the data list into _historyData, sorts it with
 * TransactionComparator, and decides whether the Show More footer appears.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.comparator.TransactionComparator;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.TransactionHistoryController;
import com.bellevik.dto.transactionhistory.Data;
import com.bellevik.dto.transactionhistory.RequestTransactionHistory;
import com.bellevik.dto.transactionhistory.ResponseTransactionHistory;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.TransactionExpandableListAdapter;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StubTransactionHistoryActivity extends BaseMainActivity implements IActionController{
    
    private ExpandableListView _expandableListView;
    private TransactionExpandableListAdapter _adapter;
    private LayoutInflater _layoutInflater;
    private LinearLayout _expandedLVLinearLayout;
    private TextView _showMoreTv;
    private ArrayList<Data> _historyData;
    /**
     * Set by the first Show More and never reset. Once set, updateUI replaces the list instead of
     * appending to it and no longer shows the footer.
     */
    private boolean _isGetMoreClicked;
    private String _accountId=""; 
    private TransactionHistoryController _controller;
    private Button _stubsLogoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.transaction);
        super.onCreate(savedInstanceState);
        
        _historyData = new ArrayList<Data>();
        
        _stubsLogoutBtn = (Button) findViewById(R.id.stubs_logout_btn);
        _stubsLogoutBtn.setVisibility(View.VISIBLE);
        
        // "notLogin" is the default when no account id is stored; the dialog below writes the same
        // value back.
        _accountId = MySharedPreference.getString("account_id", "notLogin", this);

        // In this branch no request is sent and _controller is left unset; pressing OK clears the
        // login flag and finishes the activity.
        if ("notLogin".equals(_accountId)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Your account does not seem valid. Please contact to support.");
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Log.e("AlertDialog", dialog.toString()+" "+which);
                    MySharedPreference.putBoolean("login", false, StubTransactionHistoryActivity.this);
                    MySharedPreference.putString("account_id", "notLogin", StubTransactionHistoryActivity.this);
                    dialog.dismiss();
                    StubTransactionHistoryActivity.this.finish();
                }
            });
            alertDialog.create();
            alertDialog.show();
            
        } else {
            _controller = new TransactionHistoryController(this, 30);
            
            RequestTransactionHistory transactionHistoryReq = new RequestTransactionHistory();
            transactionHistoryReq.setAccountId(_accountId);
            transactionHistoryReq.setPageNum(0);
            // The first load asks for 10 items; updateUI shows the footer only when exactly this
            // many come back.
            transactionHistoryReq.setPageSize(10);
            transactionHistoryReq.setProfileId(MySharedPreference.getInt("profile_id", 0, getApplicationContext()));
            
            _controller.requestService(transactionHistoryReq);
            startSppiner(true);
        }
        
        _layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _expandableListView = (ExpandableListView)findViewById(R.id.expendable_list);
        // The footer is added as a non-selectable item with no data, then looked up by id so it
        // can be hidden until needed.
        _expandableListView.addFooterView(_layoutInflater.inflate(R.layout.footer_for_amc_buzz_list, null),
                null, false);
        _expandedLVLinearLayout = (LinearLayout)findViewById(R.id.footer_for_amc_buzz_list);
        _expandedLVLinearLayout.setVisibility(View.GONE);
        _showMoreTv = (TextView)findViewById(R.id.show_more_tv);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
       
        // Place the group indicator at the right edge of the list
        _expandableListView.setIndicatorBounds(width-getDipsFromPixel(50), width-getDipsFromPixel(10));

        _adapter = new TransactionExpandableListAdapter(this,_historyData);
        _expandableListView.setAdapter(_adapter);
    }
    
    /**
     * Multiplies by screen density and rounds to the nearest integer: 50 at density 2.0 gives
     * (int)(100.5) = 100, so the indicator spans the 100 to 20 pixels left of the right edge.
     */
    private int getDipsFromPixel(float pixels) {
        final float scale = getResources().getDisplayMetrics().density;
        int dips = (int) (pixels * scale + 0.5f);
        return dips;
    }

    @Override
    public void setScreenData(Object data, int requestCode, long timePeriod) {
        // An error passes through as is; a response is reduced to its data list so updateUI can
        // branch on ArrayList. Any other type is dropped.
        if(data instanceof MyError) { 
            Message message = new Message();
            message.obj = (MyError) data;
            handler.sendMessage(message);
        } else if (data instanceof ResponseTransactionHistory) {
            ResponseTransactionHistory responseTransactionHistory = (ResponseTransactionHistory) data;
            Message message = new Message();
            message.obj = responseTransactionHistory.getDataArr();
            handler.sendMessage(message);        
        }
    }

    @Override
    public void updateUI(Message data) {
        if(data.obj instanceof MyError) {
            hideSppiner();
            if(!isFinishing()) {     
                AlertDialog alertDialog = new AlertDialog.Builder(StubTransactionHistoryActivity.this)
                                                 .setMessage(((MyError)data.obj).getErrorMsg())
                                                 .setPositiveButton("OK", 
                                                         new DialogInterface.OnClickListener() {
                                                             @Override
                                                             public void onClick(DialogInterface dialog, int which) {
                                                                 // On error, OK closes the screen rather than leaving
                                                                 // an empty list.
                                                                 StubTransactionHistoryActivity.this.finish();
                                                             }
                                                         }).create();
                alertDialog.show();
            }
        } else if(data.obj instanceof ArrayList<?>) {
            hideSppiner();
            if(_isGetMoreClicked)
            {
                // Show More asks again for page 0 with size 50, which already includes the first
                // 10 entries, so the old list is cleared to avoid duplicates.
                _historyData.clear();
            }
            
            _historyData.addAll((ArrayList<Data>)data.obj);
            // The whole merged list is re-sorted after every response.
            Collections.sort(_historyData, new TransactionComparator());
            _adapter.notifyDataSetChanged();
            
            if(!_isGetMoreClicked)
            {
                // Only after the first load, and only when the page came back full: 10 items shows
                // the footer, 9 does not.
                if(_historyData.size() == 10) {    
                    _expandedLVLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }    
    
    /**
     * Records an analytics event, then requests page 0 with size 50 in place of the first 10
     * entries. It shows the spinner and hides the Show More text. Because _isGetMoreClicked is
     * set, the footer never reappears.
     */
    public void onShowMoreResultsClick(View view) {
        
        /** For Flurry : */  
        HashMap<String, String> flurryMap = new HashMap<String, String>();
        flurryMap.put("Account ID", _accountId);
        flurryMap.put("Page Nuumber", "0");
        flurryMap.put("Page Size", "50");
        FlurryController.onEvent(this, "Show More Results Button Clicked", flurryMap);
 
        _isGetMoreClicked = true;
    
        RequestTransactionHistory transactionHistoryReq = new RequestTransactionHistory();
        transactionHistoryReq.setAccountId(_accountId);
        transactionHistoryReq.setPageNum(0);
        transactionHistoryReq.setPageSize(50);
        transactionHistoryReq.setProfileId(MySharedPreference.getInt("profile_id", 0, getApplicationContext()));
        
        _controller.requestService(transactionHistoryReq);
        showSppiner();
        _showMoreTv.setVisibility(View.GONE);
     }
    

}
