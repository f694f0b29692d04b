/*
 * Shows a contest promotion screen built from locally stored data: the heading, subheading and
 * description come from the contest page with id 0, and the image comes from the first stored
 * contest's ticket image. All four texts go through Html.fromHtml, so markup inside them, such as
 * the underline tags in the close link, displays as styling. The register button opens
 * EntryPageActivity and finishes this screen, and the close link only finishes it, so Back never
 * returns here from either path.
 */
package com.bellevik.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.appconfig.Page;
import com.bellevik.model.Contest;
import com.bellevik.utils.ImageHelper;
import com.beldabex.framework.ui.BaseMainActivity;

import java.util.ArrayList;

public class PremeireTicketActivity extends BaseMainActivity {
 
    private TextView           mHeading;
    private TextView           mSubHeading;
    private TextView           mDescription;
    private TextView           mCloseLink;
    private Button              registerBtn;
    private ImageView           imageView;

    /**
     * Empty defaults stay in place when no page with id 0 is stored, so the three text views then
     * show blank text.
     */
    String mHeadingStr =  "";
    String mSubHeadingStr = "";    
    String mDescriptionStr = "";    
    String mCloseLinkStr = "<u>No thanks, I don't want to enter.</u>";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate, the same order every activity in this document
        // follows, so BaseMainActivity's onCreate runs once the views exist.
        setContentView(R.layout.premeire_ticket);
        super.onCreate(savedInstanceState);
        
        StoreFactory factory = new StoreFactory(this);
        // Returns null when no page is stored; the null check below then leaves the empty defaults
        // untouched.
        Page page = factory.getContestPageByPageId(0);
        if (page != null) 
        {
            mHeadingStr = page.getHeading();
            mSubHeadingStr = page.getSubHeading();
            mDescriptionStr = page.getDescription();    
        }
        
        mHeading = (TextView) findViewById(R.id.heading);
        mSubHeading = (TextView) findViewById(R.id.sub_heading);
        mDescription = (TextView) findViewById(R.id.description);
        mCloseLink = (TextView) findViewById(R.id.closeLink);
        registerBtn = (Button) findViewById(R.id.register_btn);
        
        imageView = (ImageView)findViewById(R.id.image);
        
        ArrayList<Contest> contests = factory.getAllContests();
        // Only the first contest's ticket image is used; with a null or empty list the image view
        // keeps whatever the layout gives it.
        if(contests != null && contests.size() >= 1)
        {
        byte[] imageData = contests.get(0).getTicketImage();
            if(imageData != null)
            {
                // The raw bytes go to ImageHelper's sampled decode with 240 and 210 as the target
                // size; a null result from a failed decode also leaves the layout image.
                Bitmap bitmap = ImageHelper.decodeSampledBitmapFromByte(imageData, 240,210);
                if (bitmap != null) 
                { 
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
        
        mHeading.setText(Html.fromHtml(mHeadingStr));
        mSubHeading.setText(Html.fromHtml(mSubHeadingStr));    
        mDescription.setText(Html.fromHtml(mDescriptionStr)); 
        mCloseLink.setText(Html.fromHtml(mCloseLinkStr));
        
        registerBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PremeireTicketActivity.this, EntryPageActivity.class);
                startActivity(intent); 
                // Finishing removes this screen from the back stack, so Back from the entry page
                // does not land here again.
                PremeireTicketActivity.this.finish();
            }
        });
        
        mCloseLink.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) 
            {
                PremeireTicketActivity.this.finish();
            }
        });
    }
 
}
