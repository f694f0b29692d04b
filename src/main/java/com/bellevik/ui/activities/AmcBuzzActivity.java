/*
 * Builds a merged, paged social feed list from several feed sources and opens a tapped item in
 * WebViewActivity. onCreate sets up the list with a non-selectable footer, then issues four
 * requests through one AmcBuzzController with request type 14, one each for feed types 5, 1, 0 and
 * 2. Each returned list is appended to mMyBuzzDataMain and the whole list is re-sorted with
 * AMCBuzzComparator. The first mPageCount times mNoOfFeedInPage entries are then copied into
 * mTempBuzzDataArr, which backs the visible list. onShowMoreResultsClick grows the page count by
 * one and rebuilds that window, and the show-more text is visible only while entries remain beyond
 * it.
 */
package com.bellevik.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.comparator.AMCBuzzComparator;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AmcBuzzController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.dto.buzz.AmcBuzzData;
import com.bellevik.ui.adapter.AmcBuzzAdapter;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Class AmcBuzzActivity.
 */
public class AmcBuzzActivity extends BaseMainActivity implements
        IActionController {

    /** The m Inflater. */
    private LayoutInflater mLayoutInflater;

    /** The m buzz list. */
    private ListView mBuzzList;

    /** The m amc buzz. */
    private AmcBuzzData mAmcBuzz;

    /** The m amc buzz adapter. */
    private AmcBuzzAdapter mAmcBuzzAdapter;

    /** The m temp buzz data arr. */
    private ArrayList<AmcBuzzData> mTempBuzzDataArr;

    /** The m my buzz data main. */
    private ArrayList<AmcBuzzData> mMyBuzzDataMain;

    /** The m mobile facebook url. */
    private String mMobileFacebookUrl;

    /** The m page count. */
    private int mPageCount = 1;

    /** The m no of feed in page. */
    private int mNoOfFeedInPage = 25;

    /** The m intent. */
    private Intent mIntent;

    /** The m show more tv. */
    private TextView mShowMoreTv;

    /*
    * (non-Javadoc)
    *
    * @see com.beldabex.framework.ui.BaseMainActivity#onCreate(android.os.Bundle)
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.amc_buzz);
        super.onCreate(savedInstanceState);

        View infoButton = findViewById(R.id.acc_settings_header_info_btn);
        // The activity itself handles the info button; onClick below handles it and passes any
        // other view id to the base class.
        infoButton.setOnClickListener(this);

        mMyBuzzDataMain = new ArrayList<AmcBuzzData>();
        mTempBuzzDataArr = new ArrayList<AmcBuzzData>();

        mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mBuzzList = (ListView) findViewById(R.id.buzzList);

        setMyEmptyView(mBuzzList);

        // Add a custom view before displaying the list, this is provided to
        // handle "Show more results" button
        mBuzzList.addFooterView(mLayoutInflater.inflate(
                R.layout.footer_for_amc_buzz_list, null), null, false);
        mShowMoreTv = (TextView) findViewById(R.id.show_more_tv);
        // The show-more text starts hidden until a response brings more entries than fit in one
        // page.
        mShowMoreTv.setVisibility(View.GONE);
        // Both this adapter and the ones created later read from mTempBuzzDataArr, the current
        // page window, never from the full mMyBuzzDataMain.
        mAmcBuzzAdapter = new AmcBuzzAdapter(this, mTempBuzzDataArr);
        mBuzzList.setAdapter(mAmcBuzzAdapter);

        mBuzzList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long arg3) {
                // The footer was added as not selectable and no header is added, so position
                // indexes mTempBuzzDataArr directly.
                mAmcBuzz = mTempBuzzDataArr.get(position);
                mIntent = new Intent();
                mIntent.setClass(AmcBuzzActivity.this, WebViewActivity.class);
                // The feed type chooses the URL to open. A type not listed leaves webUrl unset,
                // but WebViewActivity is still started with parent_module 6.
                switch (mAmcBuzz.getFeedType()) {
                    // Facebook
                    case 0:
                        FlurryController.onEvent(AmcBuzzActivity.this,
                                "AMC Buzz Facebook Comment Clicked", null);
                        if (mAmcBuzz.getLink().trim()
                                .startsWith("http://www")) {
                            String _mUrl = mAmcBuzz.getLink().replace(
                                    "http://www", "http://m");
                            mMobileFacebookUrl = _mUrl
                                    + "&id=207108197412";
                        } else {
                            mMobileFacebookUrl = mAmcBuzz.getLink()
                                    .trim();
                        }
                        mIntent.putExtra("webUrl", mMobileFacebookUrl);
                        break;
                    // Twitter
                    case 1:
                        FlurryController.onEvent(AmcBuzzActivity.this,
                                "AMC Buzz Twitter Tweet Clicked", null);
                        String url = "";
                        if (mAmcBuzz.getLink().trim()
                                .startsWith("http://www")) {
                            url = mAmcBuzz.getLink().replace(
                                    "http://", "http://moblie.");
                        } else {
                            url = mAmcBuzz.getLink().trim();
                        }
                        mIntent.putExtra("webUrl", url);
                        break;
                    // Feedback
                    case 4:
                        FlurryController.onEvent(AmcBuzzActivity.this,
                                "AMC Buzz Feedback Clicked", null);
                        mIntent.putExtra("webUrl", mAmcBuzz.getLink());
                        break;
                    // Blog news
                    case 2:
                        FlurryController.onEvent(AmcBuzzActivity.this,
                                "AMC Buzz AMC Blog News Clicked", null);
                        mIntent.putExtra("webUrl", mAmcBuzz.getLink());
                        break;
                    // YouTube
                    case 5:
                        // YouTube items open their link as it is and, unlike the other types, log
                        // no Flurry event.
                        mIntent.putExtra("webUrl", mAmcBuzz.getLink());
                        break;
                    // Other news
                    case 3:
                        FlurryController.onEvent(AmcBuzzActivity.this,
                                "AMC Buzz Other News Clicked", null);
                        mIntent.putExtra("webUrl", mAmcBuzz.getLink());
                        break;
                }
                mIntent.putExtra("parent_module", 6);
                startActivity(mIntent);
            }

        });
        // One spinner covers all four requests, but setScreenData stops it on the first response
        // that arrives.
        startSppiner();
        // A single controller with request type 14 is reused for all four feeds. Each request is
        // an otherwise empty AmcBuzzData whose feed type selects the source; 5, 1, 0 and 2 match
        // the YouTube, Twitter, Facebook and blog-news cases of the click handler.
        AmcBuzzController amcBuzzController = new AmcBuzzController(this,
                14);
        AmcBuzzData tempBuzzYoutube = new AmcBuzzData();
        tempBuzzYoutube.setFeedType(5);
        amcBuzzController.requestService(tempBuzzYoutube);
        AmcBuzzData tempBuzzData = new AmcBuzzData();
        tempBuzzData.setFeedType(1);
        amcBuzzController.requestService(tempBuzzData);
        AmcBuzzData tempBuzzDataObj = new AmcBuzzData();
        tempBuzzDataObj.setFeedType(0);
        amcBuzzController.requestService(tempBuzzDataObj);
        AmcBuzzData tempBuzzDataForRss = new AmcBuzzData();
        tempBuzzDataForRss.setFeedType(2);
        amcBuzzController.requestService(tempBuzzDataForRss);
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.beldabex.framework.ui.IActionController#setScreenData(java.lang.Object,
    * int, long)
    */
    @Override
    public void setScreenData(Object obj, int request_type, long error) {

        // Only ArrayList and MyError results are forwarded to the handler. Anything else,
        // including null, is ignored after the spinner stops.
        if (!isFinishing()) {
            stopSppiner();
            try {
                if (obj instanceof ArrayList<?>) {
                    Message msg = new Message();
                    msg.obj = obj;
                    handler.sendMessage(msg);
                } else if (obj instanceof MyError) {
                    Message msg = new Message();
                    msg.obj = obj;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                Log.e(this.getClass().toString(), "Exception");
            }

        }
    }

    /*
    * (non-Javadoc)
    *
    * @see com.beldabex.framework.ui.IActionController#updateUI(android.os.Message)
    */
    @Override
    public void updateUI(Message msg) {
        // The empty-view text is set on every update, error or not, so once any response has
        // arrived an empty list reads as no feeds found.
        _emptyView.setText("Feeds could not be found.");
        // An error changes nothing here beyond the empty-view text. The unchecked cast assumes the
        // list holds AmcBuzzData.
        if (!(msg.obj instanceof MyError) && msg.obj instanceof ArrayList) {
            ArrayList<AmcBuzzData> buzzData = (ArrayList<AmcBuzzData>) msg.obj;
            mMyBuzzDataMain.addAll(buzzData);
            // Merge the new feeds with the loaded ones and sort them
            Collections.sort(mMyBuzzDataMain, new AMCBuzzComparator());
            mTempBuzzDataArr.clear();
            // The window is the first mPageCount * mNoOfFeedInPage entries, capped by the list
            // size. With page 1 and 40 entries loaded, 25 are shown and, since 40 > 25, the
            // show-more text becomes visible.
            for (int index = 0; index < Math.min(mPageCount * mNoOfFeedInPage,
                    mMyBuzzDataMain.size()); index++) {
                mTempBuzzDataArr.add(mMyBuzzDataMain.get(index));
            }
            // A new adapter is created on each update instead of reusing the one from onCreate.
            mBuzzList.setAdapter(new AmcBuzzAdapter(this, mTempBuzzDataArr));
            if (mMyBuzzDataMain.size() > mNoOfFeedInPage * mPageCount) {
                mShowMoreTv.setVisibility(View.VISIBLE);
            } else {
                mShowMoreTv.setVisibility(View.GONE);
            }
        }
    }

    public void onShowMoreResultsClick(View view) {
        FlurryController.onEvent(this, "Show More Results Button Clicked", null);
        // The page count only grows while entries remain beyond the current window. Continuing the
        // example, 25 < 40 moves to page 2, which shows all 40 entries and hides the show-more
        // text because 50 >= 40.
        if (mPageCount * mNoOfFeedInPage < mMyBuzzDataMain.size()) {
            mPageCount++;
            mTempBuzzDataArr.clear();
            for (int index = 0; index < Math.min(mPageCount * mNoOfFeedInPage,
                    mMyBuzzDataMain.size()); index++) {
                mTempBuzzDataArr.add(mMyBuzzDataMain.get(index));
            }
            mBuzzList.setAdapter(new AmcBuzzAdapter(this, mTempBuzzDataArr));
            if (mPageCount * mNoOfFeedInPage >= mMyBuzzDataMain.size()) {
                mShowMoreTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header info button is handled here; it opens AppConstants.AMC_INFO_BTN_URL
        // without a parent_module extra. Any other view goes to the base class onClick.
        switch (v.getId()) {
            case R.id.acc_settings_header_info_btn:
                FlurryController.onEvent(this, "Header Info Button Clicked", null);
                mIntent = new Intent();
                mIntent.setClass(AmcBuzzActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
                startActivity(mIntent);
                break;

            default:
                super.onClick(v);
        }
    }
}
