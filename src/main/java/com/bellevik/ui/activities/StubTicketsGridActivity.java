/*
 * Shows the signed-in account's stub tickets as a two-column table, loaded one page at a time.
 * serviceHit sends a paged request through MyStubsController and advances the page counter. The
 * result comes back through setScreenData and is posted to the handler. updateUI then appends it
 * to _mValuesToBeShown and rebuilds every table row from the adapter. Tapping a tile saves that
 * stub to the local store and opens StubsFriendsActivity; on return, onRestart copies the stored
 * fields back into the tapped item and redraws, while the refresh button resets paging and reloads
 * page zero.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.MyStubsController;
import com.bellevik.db.StoreFactory;
import com.bellevik.db.StubsTableHandler.MyStubsData;
import com.bellevik.dto.getmystubs.Data;
import com.bellevik.dto.getmystubs.RequestGetMyStubs;
import com.bellevik.dto.getmystubs.ResponseGetMyStubs;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.StubTicketsGridAdapter;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class StubTicketsGridActivity extends BaseMainActivity {
    
    private StubTicketsGridAdapter _adapter;
    private String _accountId;
    /**
     * Page index for the next request: serviceHit sends the current value and then increments it,
     * so the first load asks for page 0 and each Show More asks for the following page. The page
     * size stays 10.
     */
    private int _currentPageNo =0,_pageSize =10;   
    /**
     * Static, so the tapped item is still held while StubsFriendsActivity is in front and
     * refreshTable can update it on return; it is null until a tile has been tapped.
     */
    private static Data _selectedData;
    private ArrayList<Data> _mValuesToBeShown;
    private TextView _noOfTicktes;
    private TableLayout _tableGrid;
    private LinearLayout _showMoreLayout;
    private TextView _showMoreTv;
    private StoreFactory _storeFactory ;
    private MyStubsController _controller;

    private Button _stubsLogoutBtn;
    private Button _stubsRefreshBtn;
    /**
     * Total stub count taken from the first response after creation or refresh; later pages leave
     * it unchanged, so the header keeps the server's total rather than the number loaded so far.
     */
    String _ticketCount =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stub_tickets);
        super.onCreate(savedInstanceState);
    
        _storeFactory= new StoreFactory(this);
    
        _stubsLogoutBtn = (Button) findViewById(R.id.stubs_logout_btn);
        _stubsLogoutBtn.setVisibility(View.VISIBLE);
    
        _stubsRefreshBtn = (Button) findViewById(R.id.stubs_refresh_btn);
        _stubsRefreshBtn.setVisibility(View.VISIBLE);
    
        _mValuesToBeShown =new ArrayList<Data>();
        
        _noOfTicktes = (TextView) findViewById(R.id.stubs_ticketes_no);
        // The list is still empty here, so the header shows 0 until the first response arrives.
        _noOfTicktes.setText(Integer.toString(_mValuesToBeShown.size()));
        
        _tableGrid = (TableLayout) findViewById(R.id.myTableLayout);  
        
        _showMoreLayout = (LinearLayout) findViewById(R.id.footer_for_amc_buzz_list);
        // The footer stays hidden until a response reports that more pages exist.
        _showMoreLayout.setVisibility(View.GONE);
        _showMoreTv = (TextView) findViewById(R.id.show_more_tv);
               
        // The adapter is built over _mValuesToBeShown; updateUI appends to that list and then
        // calls notifyDataSetChanged before reading the count.
        _adapter = new StubTicketsGridAdapter(this,_mValuesToBeShown);
        
        // Initial load: page 0, not flagged as a refresh.
        serviceHit(false);
        
    }

    @Override
    public void setScreenData(Object data, int requestCode, long timePeriod) {
        // Forwards every result unchanged, whether an error or a response, so updateUI can branch
        // on its type.
        Message msg = new Message();
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    public void updateUI(Message msg) {
        
        // The spinner is stopped before either branch, so it clears on both error and success.
        stopSppiner();
        
        if (msg.obj instanceof MyError) {
            if (!isFinishing()) {
                // The dialog is shown only while the activity is not finishing; its OK button just
                // dismisses it, and the grid keeps its current contents.
                AlertDialog alertDialog = new AlertDialog.Builder(StubTicketsGridActivity.this)
                        .setMessage(((MyError) msg.obj).getErrorMsg())
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {

                                    }
                                }).create();
                alertDialog.show();
            }
        } else if (msg.obj instanceof ResponseGetMyStubs) {
            ResponseGetMyStubs resData = (ResponseGetMyStubs) msg.obj;
            
            // The footer layout and its text both follow isMorePages, so the last page hides the
            // Show More control.
            _showMoreLayout
                    .setVisibility(resData.isMorePages() ? View.VISIBLE
                            : View.GONE);
            _showMoreTv
                    .setVisibility(!resData.isMorePages() ? View.GONE
                            : View.VISIBLE);

            // Appends rather than replaces, so pages accumulate; onRefreshButton clears the list
            // before asking for page 0 again.
            _mValuesToBeShown.addAll(resData.getDataArr());
            
            // Only the first response after creation or refresh sets the count shown in the
            // header.
            if(_ticketCount == null)
                _ticketCount = ""+resData.getNumberOfStubs();
            
            _noOfTicktes.setText(_ticketCount);
            
            _adapter.notifyDataSetChanged();

            int count = _adapter.getCount();

            // The whole table is rebuilt from index 0 on every response, not just the newly added
            // items.
            _tableGrid.removeAllViews();
            
            TableRow tr =null;
            
            // Two stub tickets per table row
            for (int i = 0; i < count; i++) {
                // Even indexes start a new row. With count 5: rows hold items 0 and 1, then 2 and
                // 3, then 4 alone.
                if (i % 2 == 0) {
                    tr = new TableRow(this);
                    tr.setLayoutParams(new TableRow.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }

                if (tr == null) {
                    tr = new TableRow(this);
                    tr.setLayoutParams(new TableRow.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }

                // Each tile is created fresh from the adapter, with no view to reuse and no
                // parent.
                View view = _adapter.getView(i, null, null);
                tr.addView(view);

                // A row is attached once it holds its second tile (odd index) or when the last
                // item is reached, so a trailing single tile is still shown.
                if (((i == (count - 1)) || (i%2 != 0))) {
                    _tableGrid.addView(tr, new TableLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
    
    public void gridItemClick(View view)
    {  
        // Only views tagged with a Data item react; any other click is ignored.
        if (view.getTag() instanceof Data) {
            _selectedData = (Data) view.getTag();
            // Hides the tile's corner image once the stub has been opened.
            View img = view.findViewById(R.id.stub_ticket_left_corner);
            img.setVisibility(View.INVISIBLE);
            
            /** For Flurry : */  
            HashMap<String, String> flurryMap = new HashMap<String, String>();
            flurryMap.put("Movie Name", _selectedData.getMovieTitle() );
            flurryMap.put("Is Stub Ticket Shared", _selectedData.isShared()+"");
            flurryMap.put("Number of Tickets", _selectedData.getNumberOfTickets()+"");
            flurryMap.put("Movie Rating", _selectedData.getStarRating()+"");
            FlurryController.onEvent(this, "Stub Ticket Clicked", flurryMap);
            
            String id=_selectedData.getStubId();
            
            // Any existing local record with this stub id is deleted before the new one is stored,
            // so the store holds one copy per id built from the current server data.
            ArrayList<MyStubsData> stubsFromDB=_storeFactory.getStubById(id);
            
            if(stubsFromDB!=null && stubsFromDB.size()>0)
            {
                _storeFactory.deleteStub(id);
            }
            
            MyStubsData mydata= new MyStubsData(_selectedData.getStubId(),
                                                _selectedData.getMovieTitle(),
                                                _selectedData.getDatetime(),
                                                _selectedData.getNumberOfTickets(),
                                                _selectedData.getComment(),
                                                _selectedData.getStarRating());
            
            _storeFactory.storeStub(mydata); 
            
            // Opens the friends screen for this stub, passing its id and parent_module 4.
            Intent _intent = new Intent(this,StubsFriendsActivity.class);
            _intent.putExtra("parent_module", 4);
            _intent.putExtra("StubId",_selectedData.getStubId());
            startActivity(_intent);
        }
    }
    
    /**
     * Reads account_id (empty string if absent) and profile_id (0 if absent) from preferences on
     * every call. It records the paging analytics event and sends the request for _currentPageNo.
     * It then starts the spinner and advances the counter straight away, before any reply arrives.
     */
    private void serviceHit(boolean isRefresh)
    {
        _accountId = MySharedPreference.getString("account_id", "", this);
        
        /** For Flurry : */  
        HashMap<String, String> flurryMap = new HashMap<String, String>();
        flurryMap.put("Account ID", _accountId);
        flurryMap.put("Page Nuumber", _currentPageNo+"");
        flurryMap.put("Page Size", _pageSize+"");
        
        FlurryController.onEvent(this, "Show More Results Button Clicked", flurryMap);
        
        _controller = new MyStubsController(this, 42);
        RequestGetMyStubs reqData = new RequestGetMyStubs();
        reqData.setAccountId(_accountId);
        reqData.setPageNum(_currentPageNo);
        reqData.setPageSize(_pageSize);
        reqData.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
        reqData.setRefresh(isRefresh);
        _controller.requestService(reqData);
        startSppiner(true);
        _currentPageNo++;
    }
    
    public void onShowMoreResultsClick(View view)
    {
        // Asks for the next page and hides the footer so it cannot be tapped again while the
        // request runs; updateUI shows it again if more pages remain.
        serviceHit(false);
        _showMoreLayout.setVisibility(View.GONE);
    }
    
    @Override
    protected void onRestart() {
       // Rebuilds the grid from locally stored edits before the base class restart runs.
       refreshTable();
        super.onRestart();
    }
    
    /**
     * Only acts when a tile was tapped and its stub is still in the local store. It copies
     * comment, date, title, ticket count and rating from the first stored record into
     * _selectedData. It then rebuilds the two-per-row table the same way updateUI does.
     */
    private void refreshTable(){
        if(_selectedData != null){
            String id=_selectedData.getStubId();
            
            ArrayList<MyStubsData> stubsFromDB=_storeFactory.getStubById(id);
            
            if(stubsFromDB!=null && stubsFromDB.size()>0){
                MyStubsData mydata= stubsFromDB.get(0);
                _selectedData.setComment(mydata.getComment());
                _selectedData.setDatetime(mydata.getDatetime());
                _selectedData.setMovieTitle(mydata.getMovieTitle());
                _selectedData.setNumberOfTickets(mydata.getNumberOfTickets());
                _selectedData.setStarRating(mydata.getStarRating());
                _tableGrid.removeAllViewsInLayout();
            
                int count = _adapter.getCount();
                
                TableRow tr =null;
                
                for (int i = 0; i < count; i++) {
                    if (i % 2 == 0) {
                        tr = new TableRow(this);
                        tr.setLayoutParams(new TableRow.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                    }
        
                    if (tr == null) {
                        tr = new TableRow(this);
                        tr.setLayoutParams(new TableRow.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                    }
        
                    View view = _adapter.getView(i, null, null);
                    tr.addView(view);
        
                    if (((i == (count - 1)) || (i%2 != 0))) {
                        _tableGrid.addView(tr, new TableLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                    }
                }
                
                // Forces a redraw, since the views were removed with removeAllViewsInLayout.
                _tableGrid.invalidate();
            }
        }
    }
    
    public void onRefreshButton(View view)
    {
        // Must happen before serviceHit, which reads _currentPageNo; clearing _ticketCount lets
        // the next response set the header count again.
        _currentPageNo =0;
        _mValuesToBeShown.clear();
        _ticketCount =null;
        serviceHit(true);
    }
}
