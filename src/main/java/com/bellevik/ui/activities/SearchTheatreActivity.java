/*
 * Lets the user search theatres by name, open a theatre's movie listing and add a theatre to their
 * own list. Pressing Enter in the search field sends a request with the stored profile id through
 * a new SearchTheatreController and shows the spinner. The reply comes back through setScreenData,
 * which posts it to the base handler, and updateUI then either shows an error dialog or fills two
 * parallel lists from the same response: the raw search items used for row clicks, and browse
 * items built by copyTo for the adapter. Row buttons call clickHandler, which sends an add request
 * through one shared AddToMyTheatreController and flips the item's flag.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.controllers.AddToMyTheatreController;
import com.bellevik.controllers.SearchTheatreController;
import com.bellevik.dto.addtomytheatre.RequestAddToMyTheatre;
import com.bellevik.dto.browseTheatre.ResponseBrowseTheatre;
import com.bellevik.dto.searchtheatre.Data;
import com.bellevik.dto.searchtheatre.RequestSearchTheatre;
import com.bellevik.dto.searchtheatre.ResponseSearchTheatre;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.AccountSettTheatreAdapter;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

import java.util.ArrayList;

public class SearchTheatreActivity extends BaseMainActivity {

    private ListView                         _theatreList;
    private AddToMyTheatreController         _myMoviesController;
    private Button                           _cancelBtn;
    private EditText                         _searchEditText;
    private Button                           _crossBtn;
    private ArrayList<Data>                  _searchTheatreData;
    private ArrayList<com.bellevik.dto.browseTheatre.Data> _theatreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's setup already runs against
        // this content view.
        setContentView(R.layout.search_theatre);
        super.onCreate(savedInstanceState);
        _theatreList = (ListView) findViewById(R.id.search_theatre_listview);
        // The list gets the base class's empty view, whose text this class changes in updateUI and
        // in the text watcher.
        setMyEmptyView(_theatreList);
        // One controller is created here and reused for every add request that clickHandler makes.
        _myMoviesController = new AddToMyTheatreController(this, 8);
        _cancelBtn = (Button) findViewById(R.id.search_theatre_cencel_btn);
        _cancelBtn.setOnClickListener(this);

        _searchEditText = (EditText) findViewById(R.id.search_theatre_edit_text);

        _crossBtn = (Button) findViewById(R.id.search_theatre_cross_btn);

        _crossBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text also fires onTextChanged, which hides the cross button and
                // clears the empty-view message as well.
                _searchEditText.setText("");
                _crossBtn.setVisibility(View.GONE);
            }
        });

        _searchEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only an Enter key-down is consumed; every other key returns false so normal
                // typing still reaches the field.
                boolean returnValue = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // A fresh controller is built for each search, so every Enter press
                            // sends its own request.
                            SearchTheatreController searchTheatreController = new SearchTheatreController(SearchTheatreActivity.this,
                                    10);
                            RequestSearchTheatre requestSearchTheatre = new RequestSearchTheatre();
                            // The profile id falls back to 0 when no "profile_id" has been stored.
                            requestSearchTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, getApplicationContext()));
                            requestSearchTheatre.setTheatreName(_searchEditText.getText().toString());
                            searchTheatreController.requestService(requestSearchTheatre);
                            // The spinner stays up until updateUI runs for either a result or an
                            // error.
                            showSppiner();
                            returnValue = true;
                            break;
                    }
                }
                return returnValue;
            }
        });

        _searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The net effect is that the cross button is visible only while the field
                    // holds text; for example, deleting the last character leaves length 0 and
                    // hides it.
                    _crossBtn.setVisibility(View.VISIBLE);
                    if (_searchEditText.getText().length() == 0) {
                        _crossBtn.setVisibility(View.GONE);
                        // Clearing the field also clears the empty-view message, so a stale "could
                        // not be found" text does not linger under an empty query.
                        _emptyView.setText("");
                    } else {
                        _crossBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception here is logged and swallowed, so typing keeps working.
                    Logger.easyLog("ThresholdEditText : invokeCallback - Got exception - ", e);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not in used
            }

            @Override
            public void afterTextChanged(Editable s) {
                // not in used
            }

        });

        _theatreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent();
                // The click position indexes _searchTheatreData, which lines up with the adapter
                // rows because copyTo keeps the same order; an id of 42 becomes the string "42".
                String moiveLocation = "" + _searchTheatreData.get(position).getTheatreId();
                intent.putExtra("TheatreId", moiveLocation);
                intent.setClass(SearchTheatreActivity.this, MovieListingActivity.class);
                intent.putExtra("parent_module", 1);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onClick(View v) {
        // The cancel button clears the query and hides the soft keyboard; every other view id goes
        // to the base class handler.
        switch (v.getId()) {
            case R.id.search_theatre_cencel_btn:
                _searchEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void updateUI(Message message) {
        // The empty-view text is set on every reply, so a search that returns no items shows this
        // message under the empty list.
        _emptyView.setText("Theatres could not be found.");
        hideSppiner();
        if (message.obj instanceof MyError) {
            // No dialog is shown once the activity is finishing.
            if (!isFinishing()) {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage(((MyError) message.obj).getErrorMsg())
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }

                        }).create();
                alertDialog.show();
            }
        } else if (message.obj instanceof ResponseSearchTheatre) {

            ResponseSearchTheatre searchTheatre = (ResponseSearchTheatre) message.obj;
            // Both lists are taken from the same response, so row positions match across them.
            _searchTheatreData = searchTheatre.getDataArray();
            ResponseBrowseTheatre responseSearchTheatre = copyTo((ResponseSearchTheatre) message.obj);
            _theatreData = responseSearchTheatre.getDataArr();
            _theatreList.setAdapter(new AccountSettTheatreAdapter(this, _theatreData));
        }
    }

    @Override
    public void setScreenData(Object object, int actionId, long activityHashCode) {
        // Every object the controllers deliver is posted unchanged, and actionId is not read;
        // updateUI then decides by the object's type.
        try {
            Message msg = new Message();
            msg.obj = object;
            handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Opens TheatreDialog with no extras.
     */
    public void dialogClickHandler(View v) {
        Intent intent = new Intent();
        intent.setClass(this, TheatreDialog.class);
        startActivity(intent);
    }

    public void clickHandler(View v) {
        // Only views tagged with a browse item are handled; any other tag does nothing.
        if (v.getTag() instanceof com.bellevik.dto.browseTheatre.Data) {
            com.bellevik.dto.browseTheatre.Data accountSettTheatre = (com.bellevik.dto.browseTheatre.Data) v.getTag();
            // An add request with profile id, device id and theatre id is sent only when the item
            // is not already marked; a marked item sends no request.
            if (!accountSettTheatre.isMyTheatre()) {
                RequestAddToMyTheatre requestAddToMyTheatre = new RequestAddToMyTheatre();
                requestAddToMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
                requestAddToMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
                requestAddToMyTheatre.setTheatreLocationId(accountSettTheatre.getTheatreId());
                _myMoviesController.requestService(requestAddToMyTheatre);
                showSppiner();
            }
            // The flag is flipped in both cases: an unmarked item becomes marked right after its
            // request is sent, and a marked one is unmarked locally only.
            accountSettTheatre.setMyTheatre(!accountSettTheatre.isMyTheatre() ? true : false);
            // Redraws the visible rows so they reflect the changed flag.
            _theatreList.invalidateViews();
        }
    }

    /**
     * Copies address, distance, name and id into browse items, one per search item and in the
     * same order; an empty search list gives an empty result.
     */
    public ResponseBrowseTheatre copyTo(ResponseSearchTheatre searchObj) {
        ResponseBrowseTheatre browseObj = new ResponseBrowseTheatre();
        ArrayList<com.bellevik.dto.browseTheatre.Data> browseData = new ArrayList<com.bellevik.dto.browseTheatre.Data>();
        ArrayList<Data> searchData = searchObj.getDataArray();
        // The my-theatre flag is not copied, so each new item starts with whatever the browse Data
        // constructor gives it.
        for (int i = 0; i < searchData.size(); i++) {
            com.bellevik.dto.browseTheatre.Data browseData1 = new com.bellevik.dto.browseTheatre.Data();
            Data searchData1 = searchData.get(i);
            browseData1.setAddress(searchData1.getAddress());
            browseData1.setDistance(searchData1.getDistance());
            browseData1.setTheatreName(searchData1.getTheatreName());
            browseData1.setTheatreId(searchData1.getTheatreId());
            browseData.add(browseData1);
        }
        browseObj.setDataArr(browseData);
        return browseObj;

    }
}
