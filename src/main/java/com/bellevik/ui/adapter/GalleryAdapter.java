package com.bellevik.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.dto.appconfig.BannerData;
import com.beldabex.framework.ui.utils.ImageUtils;

import java.util.ArrayList;

/**
 * The GalleryAdapter class implements BaseAdapter functionality and populates UI elements of the Banner Gallery.
 */
public class GalleryAdapter extends BaseAdapter {
	private Context context;
	ArrayList<BannerData> _bannerDatas;

	/**
	 * Constructor with context and ArrayList of BannerData
	 * 
	 * @param c context of activity from which this is being used
	 * @param bannerDatas ArrayList of {@link BannerData}
	 */
	public GalleryAdapter(Context c, ArrayList<BannerData> bannerDatas)
	{		
		this.context = c;
		this._bannerDatas = bannerDatas;	
	}

	@Override
	public int getCount() {
		// A non-empty list reports Integer.MAX_VALUE items so the gallery appears to scroll
		// endlessly; positions wrap by modulo. With 3 banners, position 7 shows banner 1.
		return _bannerDatas.size()!=0 ? Integer.MAX_VALUE:0;
	}

	@Override
	public BannerData getItem(int position) {

		BannerData bannerData = null;
		if(_bannerDatas.size() !=0)
		{
			// Wrapping makes position 0 and position size refer to the same banner.
			position = position >= _bannerDatas.size() ? position % _bannerDatas.size() : position;
			bannerData = _bannerDatas.get(position);

		}
		return bannerData;

	}

	@Override
	public long getItemId(int position) {
		// The id is the wrapped index, so repeated banners share an id; an empty list gives 0.
		return _bannerDatas.size()!=0 ? (position >= _bannerDatas.size() ? position % _bannerDatas.size() : position):0;
	}


	/**
	 * get view method creates view for each gallery element.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// With an empty list the passed convertView, possibly null, is returned unchanged.
		if(_bannerDatas.size() !=0)
		{
			position = position >= _bannerDatas.size() ? position % _bannerDatas.size() : position;
			if (convertView==null){
				holder=new ViewHolder();
				LayoutInflater layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				convertView = layoutInflater.inflate(R.layout.home_screen_element_gallery, null);		
				// The holder's fields are never filled; views are looked up by id on each call
				// instead.
				convertView.setTag(holder);
			}
			else{
				holder=(ViewHolder)convertView.getTag();
			}

			/*
			 * initialize ImageView here
			 */
			ImageView imgView = (ImageView)convertView.findViewById(R.id.movie_image);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			/*
			 * initialize TextView here
			 */
			TextView moviesName = (TextView) convertView.findViewById(R.id.movie_title);
			moviesName.setText(_bannerDatas.get(position).getTitle());
			/*
			 * If bitmap is already present in the banner data , use that . ELse create new bitmap
			 * and assign respective bitmap to banner data .  
			 */

			if(_bannerDatas.get(position).getImageBitmap() != null)
			{
				imgView.setImageBitmap(_bannerDatas.get(position).getImageBitmap());
			}
			else
			{
				byte[] imageByteArray = _bannerDatas.get(position).getImageData();
				Bitmap image1 = ImageUtils.cerateImage(imageByteArray);
				_bannerDatas.get(position).setImageBitmap(image1);
				imgView.setImageBitmap(image1);
			}


		}	
		return convertView;
	}
	class ViewHolder {

		TextView txtUp,txtMiddle,txtDown;
		FrameLayout frameLayout;
	}
}
