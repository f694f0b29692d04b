/*
 * Lists offers. A default offer uses one of two fixed layouts, chosen by its offer type. Any other
 * offer uses a layout whose background is the offer's own image, sized to the screen width. The
 * image bytes are decoded on first display and the Bitmap is stored back on the Offers object, so
 * later calls reuse it.
 */
package com.bellevik.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bellevik.R;
import com.bellevik.dto.offers.Offers;
import com.bellevik.ui.UiHelper;
import com.beldabex.framework.ui.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Adapter to show the different Offers
 * 
 */
public class OffersAdapter extends BaseAdapter {

    /**
     * Context Object
     */
    private Context context;
    
    /**
     * List of offers
     */
    ArrayList<Offers> _offersData;

    /**
     * Captured once from the list size at construction, so entries added or removed later are not
     * counted.
     */
    private int _noOfOffers;

    public OffersAdapter(Context offerContext,
    		ArrayList<Offers> offersData) {
        context = offerContext;
        _offersData = offersData;
        _noOfOffers = _offersData.size();
    }

    @Override
    public int getCount() {
        return _noOfOffers;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the Offers entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;

        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // For default offers, type 0 gets the title-specific layout and any other type gets the
        // second default layout.
        if (_offersData.get(position).isDefault) {
            if (_offersData.get(position).getOfferType() == 0) {
                //Title specific offer
                view = li.inflate(R.layout.default_title_specific_offer, null);
            } else {
                //Offers for stubs
                view = li.inflate(R.layout.default_amc_stubs_offer2, null);
			}
        } else {
            //Offer shown with its own image, decoded once and cached
            view = li.inflate(R.layout.offers_component, null);
            // A null Bitmap means the image has not been decoded yet; the decoded result is saved
            // with setBitmapImg for the next call.
            Bitmap offerImage = _offersData.get(position).getBitmapImg();
            if(offerImage==null)
            {
            	byte[] imageData = _offersData.get(position).getImage();
            	offerImage=ImageUtils.cerateImage(imageData);
            	_offersData.get(position).setBitmapImg(offerImage);
            }
            Drawable offerDrawable=new BitmapDrawable(offerImage);
            LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.offers_component_layout);
            // Height is 42.5% of the screen width in integer math: a width of 1080 gives 1080 *
            // 425 / 1000 = 459 pixels.
            int width=UiHelper.getScreenWidth(context);
            int height=width*425/1000;
            // The size is set on the inner LinearLayout, so the offer image is stretched to fill
            // width by height.
            linearLayout.setLayoutParams(new AbsListView.LayoutParams(width,height));
            linearLayout.setBackgroundDrawable(offerDrawable);
        }
        return view;
    }
    
}
