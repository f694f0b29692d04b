/*
 * Lets the user pick friends to share a stub with, where the stub id arrives in the "StubId"
 * intent extra. The friend list is the shared AppConstants.FRIENDS_ARRAY_LIST, so a row tap that
 * toggles a friend's checked flag is seen directly by the send button. The send button joins the
 * checked friends' ids into one comma-separated string, logs a Flurry event, and sends a share
 * request through ShareStubController with the spinner running. setScreenData posts only share
 * responses and errors to the handler. updateUI then shows either the error or a status dialog,
 * whose OK button opens StubsFriendsActivity for the same stub, clears the shared list and
 * finishes.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.ShareStubController;
import com.bellevik.dto.getstubfriends.Friends;
import com.bellevik.dto.sharestub.RequestShareStub;
import com.bellevik.dto.sharestub.ResponseShareStub;
import com.bellevik.ui.adapter.SendStubBookAdapter;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

import java.util.HashMap;

public class SendStubBookActivity extends BaseMainActivity {

    private SendStubBookAdapter _sendStubBookAdapter;
    private LayoutInflater _layoutInflator;
    private ListView _listView;
    private Button _AddToStubFacebookBtn, _stubsLogoutBtn;
    private String _stubId;
    private Intent _intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.send_stubs_to_friend);
        super.onCreate(savedInstanceState);
        registerSliderButton();
        setSliderVisitedImage();
        _stubsLogoutBtn = (Button) findViewById(R.id.stubs_logout_btn);
        _stubsLogoutBtn.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras; if they are missing, the getString call fails
        // before the screen is built.
        _stubId = bundle.getString("StubId");

        _listView = (ListView) findViewById(R.id.cont_list);
        setMyEmptyView(_listView);
        _layoutInflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The footer is added before setAdapter, which ListView required on older platform
        // versions; it takes the position just after the last friend.
        _listView.addFooterView(_layoutInflator.inflate(R.layout.send_stubs_to_friend_footer, null));
        _AddToStubFacebookBtn = (Button) findViewById(R.id.add_to_stub_facebook);
        _AddToStubFacebookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the id list with a comma-space between entries; for example, checked ids
                // " 11" and "22" give "11, 22". If no friend is checked, an empty string is sent.
                StringBuffer stringBuffer = new StringBuffer("");
                int count = AppConstants.FRIENDS_ARRAY_LIST.size();
                for (int i = 0; i < count; i++) {
                    Friends friends = AppConstants.FRIENDS_ARRAY_LIST.get(i);
                    if (friends.isChecked()) {
                        // A separator is added only once the buffer already holds an id, so the
                        // string never starts with a comma.
                        if (!stringBuffer.toString().equalsIgnoreCase("")) {
                            stringBuffer.append(", ");
                        }
                        stringBuffer.append(friends.getfBId().trim());
                    }
                }
                HashMap<String, String> flurrymap = new HashMap<String, String>();
                flurrymap.put("FB Friends IDS", stringBuffer.toString());
                FlurryController.onEvent(SendStubBookActivity.this, "Send To Friends Stub Book Button Clicked", flurrymap);

                // The request page id is passed to the controller along with this activity, which
                // receives the reply through setScreenData.
                int requestPageId = 41;
                ShareStubController shareStubController = new ShareStubController(SendStubBookActivity.this, requestPageId);
                RequestShareStub requestShareStub = new RequestShareStub();
                requestShareStub.setStubId(_stubId);
                requestShareStub.setfBFriendId(stringBuffer.toString());
                shareStubController.requestService(requestShareStub);
                // The spinner is stopped at the start of updateUI.
                startSppiner(true);
            }
        });
        
        _sendStubBookAdapter = new SendStubBookAdapter(this, AppConstants.FRIENDS_ARRAY_LIST);
        _listView.setAdapter(_sendStubBookAdapter);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Positions at or past the adapter count belong to the footer and are ignored.
                if (position >= _sendStubBookAdapter.getCount()) {
                    return;
                }
                Friends sendStubToFriend = _sendStubBookAdapter.getItem(position);
                // Toggles the flag on the shared list object itself, which the send button reads;
                // notifyDataSetChanged redraws the row.
                sendStubToFriend.setChecked(!sendStubToFriend.isChecked());
                _sendStubBookAdapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void setScreenData(Object object, int actionId, long activityHashCode) {
        // Only share results and errors are posted; all other objects are dropped here.
        if (!(object instanceof ResponseShareStub || object instanceof MyError)) {
            return;
        }
        Message msg = new Message();
        msg.obj = object;
        handler.sendMessage(msg);

    }

    @Override
    public void updateUI(Message message) {
        // This text only shows if the list view is empty at the time a reply arrives.
        _emptyView.setText("No Results Found");
        stopSppiner();
        if (message.obj instanceof MyError) {
            if (!isFinishing()) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(((MyError) message.obj).getErrorMsg())
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }

                        }).create();
                alertDialog.show();
            }
        } else if (message.obj instanceof ResponseShareStub) {
            ResponseShareStub responseShareStub = (ResponseShareStub) message.obj;
            String message1 = responseShareStub.getResult();

            // Strip the status prefix and show the server's text
            if (message1 != null && message1.startsWith("OK:")) {
                // The text after the first colon is kept; for example, "OK:Shared with 2" gives
                // index 2 + 1 = 3 and the message "Shared with 2", and "Failed:Try later" is cut
                // the same way. The prefix match is case-sensitive, while a bare "OK" matches in
                // any case.
                int trimIndex = message1.indexOf(":") + 1;
                message1 = message1.substring(trimIndex);
            } else if (message1 != null && message1.startsWith("Failed:")) {
                int trimIndex = message1.indexOf(":") + 1;
                message1 = message1.substring(trimIndex);
            } else if(message1 != null && message1.equalsIgnoreCase("OK")) {
                message1 = "Your stub has been shared successfully";
            }
            else{
                // Null and any other reply, such as lowercase "ok:done", fall through to this
                // generic text.
                message1 = "Your request was not processed. Please try again later.";
            }
            

            AlertDialog.Builder talkBuilder = new AlertDialog.Builder(this);
            talkBuilder.setMessage(message1);
            talkBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The Success status event is logged whenever OK is tapped on this dialog,
                    // whichever text it showed.
                    HashMap<String, String> flurrymap = new HashMap<String, String>();
                    flurrymap.put("Status", "Success");
                    FlurryController.onEvent(SendStubBookActivity.this, "Status", flurrymap);
                    _intent = new Intent();
                    _intent.setClass(SendStubBookActivity.this, StubsFriendsActivity.class);
                    _intent.putExtra("parent_module", 4);
                    _intent.putExtra("StubId", _stubId);
                    startActivity(_intent);
                    // The shared friend list is emptied after the next screen is started, so
                    // checked friends do not carry over to later visits.
                    AppConstants.FRIENDS_ARRAY_LIST.clear();
                    finish();
                    dialog.dismiss();

                }
            });
            talkBuilder.create();
            talkBuilder.show();
        }
    }
}
