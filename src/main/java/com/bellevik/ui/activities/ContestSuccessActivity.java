/*
 * Shows the contest confirmation screen, filled from local storage, with Facebook and Twitter
 * buttons that hand off to ContestShareActivity with the contest's preset message. onCreate reads
 * page 2 and the first stored contest for headings, image, rules URL and the two share messages.
 * Facebook opens the share screen at once when Constant.mFacebook holds a valid session, otherwise
 * from loginSuccess. Twitter opens it at once when a token pair is saved; otherwise it starts
 * OAuth and opens it from onNewIntent after retrieveAccessToken. onDestroy logs out of both
 * services.
 */
package com.bellevik.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.appconfig.Page;
import com.bellevik.facebook.Constant;
import com.bellevik.facebook.EasyFacebookError;
import com.bellevik.facebook.FBLoginManager;
import com.bellevik.facebook.Facebook;
import com.bellevik.facebook.GraphApi;
import com.bellevik.facebook.LoginListener;
import com.bellevik.model.Contest;
import com.bellevik.twitter.TwitterUtil;
import com.bellevik.utils.ImageHelper;
import com.beldabex.framework.ui.BaseMainActivity;

import java.util.ArrayList;

public class ContestSuccessActivity extends BaseMainActivity implements LoginListener{
	
	private TextView mHeading;
	private TextView mSubHeading;
	private TextView mDescription;
	private TextView mOtherDetails;
	private TextView mRuleLink;
	private ImageView imageView;
	private ImageView mCrossBtn;
	private FBLoginManager _fbManager;
	private GraphApi _graph;
	private TwitterUtil mTwitterUtil;
	private SharedPreferences _sharedPref;
	/**
	 * Tag that uiHandler matches in msg.arg1; ContestShareActivity uses the same value.
	 */
	private final int TWITTER_RESPONSE_DIALOG_ID = 1234;
	
	private String mHeadingStr = "";
	private String mSubHeadingStr = "";
	private String mDescriptionStr = "";
	private String mOtherStr = "";
	/**
	 * Fixed text that Html.fromHtml renders underlined. Clicking it opens mUrl.
	 */
	private String mRuleLinkStr = "<u>Official Sweepstakes Rules</u>.";
	private String mUrl = "";
	private String mFacebookMssg = "";
	private String mTwitterMssg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.contest_success);
		super.onCreate(savedInstanceState);
		mHeading = (TextView) findViewById(R.id.heading);
		mSubHeading = (TextView) findViewById(R.id.sub_heading);
		mDescription = (TextView) findViewById(R.id.description);
		mOtherDetails = (TextView) findViewById(R.id.other_details);
		mRuleLink = (TextView) findViewById(R.id.rules);
		mCrossBtn = (ImageView) findViewById(R.id.cross);
		imageView = (ImageView) findViewById(R.id.movieImage);
		
		StoreFactory sf = new StoreFactory(this);
		// A missing page leaves all four strings empty.
		Page page = sf.getContestPageByPageId(2);
		if(page!=null)
		{
			mHeadingStr = page.getHeading();
			mSubHeadingStr = page.getSubHeading();
			mDescriptionStr = page.getDescription();
			mOtherStr = page.getOtherDetails();
		}
		ArrayList<Contest> contestList = sf.getAllContests();
		// Only the first contest is used. With none stored, the image, rules URL and both messages
		// keep their empty defaults.
		if(contestList!=null && contestList.size() >= 1)
		{
			Contest contest = contestList.get(0);
			byte[] bitmapContest= contest.getMovieImage();
			mUrl = contest.getRulesPageURL();
			mFacebookMssg = contest.getFaceBookMsg();
			mTwitterMssg = contest.getTwitterMsg();
			if(bitmapContest!=null)
			{
				// Decoded with down-sampling for a 240 by 210 target. A null result leaves the
				// image view as laid out.
				Bitmap bitmap1= ImageHelper.decodeSampledBitmapFromByte(bitmapContest, 240, 210);
				if(bitmap1!=null)
				{
					imageView.setImageBitmap(bitmap1);
				}
			}
		}
		
		mHeading.setText(Html.fromHtml(mHeadingStr));
		mSubHeading.setText(Html.fromHtml(mSubHeadingStr));
		mDescription.setText(Html.fromHtml(mDescriptionStr));
		mOtherDetails.setText(Html.fromHtml(mOtherStr));
		mRuleLink.setText(Html.fromHtml(mRuleLinkStr));
		
		mCrossBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		
		mRuleLink.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				Intent intent = new Intent();
				intent.setClass(ContestSuccessActivity.this, WebViewActivity.class);
				intent.putExtra("webUrl", mUrl);
				intent.putExtra("hideSlider", true);
				startActivity(intent);
			}
		});
		// Same private "AccessToken" file that ContestShareActivity reads, so both screens see the
		// same Twitter token pair.
		_sharedPref = getSharedPreferences("AccessToken", 0);
	}
	public void onTwitterClicked(final View view) 
	{
		shareTwitter();
	}
	public void onFacebookClicked(final View view) 
	{
		// Same session check as ContestShareActivity.shareOnFB, so with a valid session the share
		// screen can post without a second login.
		if (Constant.mFacebook !=null && Constant.mFacebook.sessionIsValid())
		{
			_graph = new GraphApi(Constant.mFacebook);
			Intent intent = new Intent(this, ContestShareActivity.class);
			intent.putExtra("message", mFacebookMssg);
			intent.putExtra("type", ContestShareActivity.FACEBOOK);
			startActivity(intent);
		}
		else
			checkFBLogin();
	}
	public void shareTwitter() 
	{
		mTwitterUtil = new TwitterUtil();
		token = _sharedPref.getString("Token", "");
		token_secret = _sharedPref.getString("TokenSecret", "");
		// Without a saved token pair, OAuth starts on a worker thread, and the share screen is
		// opened from onNewIntent instead of here.
		if(token.equalsIgnoreCase("") || token_secret.equalsIgnoreCase(""))
		{
			Thread threadnew = new Thread(new Runnable() {
				public void run() {
					try {
						mTwitterUtil.askOAuth(ContestSuccessActivity.this, uiHandler);
					} catch (Exception e) {
						hideSppiner();
					}
				}
			});
			threadnew.start();
		}
		else
		{
			Intent intent = new Intent(this, ContestShareActivity.class);
			intent.putExtra("message", mTwitterMssg);
			intent.putExtra("type", ContestShareActivity.TWITTER);
			startActivity(intent);
		}
	}
	String token,token_secret;
	/**
	 * Unlike ContestShareActivity's handler, this one never calls finish, so the success screen
	 * stays open.
	 */
	public Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideSppiner();
			if(!isFinishing()){
				switch (msg.arg1){
				case 222:
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
					break;
				case TWITTER_RESPONSE_DIALOG_ID:
					if (msg.obj.toString().length() > 0)
						Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
					break;
				default :
					break;

				}
			}
		}
	};
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// mTwitterUtil is set only by shareTwitter; if this screen was recreated meanwhile, the
		// pending OAuth flow is gone and the callback is ignored.
		if (mTwitterUtil == null)
			return;
		// Finishes the OAuth exchange with the callback intent first; only then does the share
		// screen open with the contest's Twitter message and TWITTER type.
		mTwitterUtil.retrieveAccessToken(intent);
		Intent intent2 = new Intent(this, ContestShareActivity.class);
		intent2.putExtra("message", mTwitterMssg);
		intent2.putExtra("type", ContestShareActivity.TWITTER);
		startActivity(intent2);
	}
	@Override
	public void loginFail() 
	{

	}

	@Override
	public void loginSuccess(final Facebook facebook) 
	{
		// The shared session is stored first so the share screen's shareOnFB finds it valid and
		// posts without logging in again.
		Constant.mFacebook = facebook;
		_graph = new GraphApi(facebook);
		Intent intent = new Intent(this, ContestShareActivity.class);
		intent.putExtra("message", mFacebookMssg);
		intent.putExtra("type", ContestShareActivity.FACEBOOK);
		startActivity(intent);
	}

	@Override
	public void logoutSuccess() 
	{

	}
	private void checkFBLogin() 
	{
		_fbManager = new FBLoginManager(this, R.layout.facebook, Constant.FACEBOOK_APP_ID, Constant.permissions2);
		try 
		{
			if (_fbManager.existsSavedFacebook())
				_fbManager.loadFacebook();
			else
				_fbManager.login();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Posts message with a null friend ID, and errors are not reported to the caller. An error
	 * containing "(#200)" also logs Constant.mFacebook out through _fbManager, and any failure of
	 * that logout is ignored.
	 */
	public void facebookFriendstatus(String message,String link) 
	{

		String friendsID = null;
		try 
		{
			_graph.setStatusOnFriendsWall(message, friendsID, null, null,link);
		} 
		catch (EasyFacebookError e) 
		{
			String error = e.toString();
			if (error.contains("(#200)"))
			{
				error  = error.replace("(#200)", "");
				try 
				{
					_fbManager.logout(Constant.mFacebook);
				} 
				catch (Exception e2) 
				{

				}
			}
		} 
		catch (Exception e) 
		{
				
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each logout has its own try, so a failure of one does not skip the other. That includes
		// mTwitterUtil still being null when Twitter was never tapped.
		try 
		{
			facebookLogout();
		} 
		catch (Exception e2) 
		{

		}
		try 
		{
			mTwitterUtil.logout();
		} 
		catch (Exception e2) 
		{

		}
	}

}
