/*
 * Downloads the image of each BannerData, using AppConstants.BASE_URL plus the banner's image
 * path. It stores the bytes on the banner and in StoreFactory under the banner's movie ID, then
 * passes the list to the controller's responseService. Downloads run only while the
 * home_version_update preference is true, which is its default, and a pass with no thrown
 * exception clears that flag. When the flag is false, it pauses two seconds instead and passes the
 * list on without downloading.
 */
package com.bellevik.utils;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.appconfig.BannerData;
import com.bellevik.pref.MySharedPreference;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.network.HttpHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HomeImageLoader {

	private BaseServiceController _controller;
	private ArrayList<BannerData> _bannerDatas;
	private Activity _context;
	
	public HomeImageLoader (BaseServiceController controller, ArrayList<BannerData> bannerDatas,
			Activity context){
		_controller = controller;
		_bannerDatas = bannerDatas;
		_context = context;
	}
	
	public void makeRequest() {
		byte[] arr = null;
		Hashtable<String, String> header;
		String url = null;
		header = new Hashtable<String, String>();
		header.put("appName", "AMC");
		StoreFactory factory = new StoreFactory(_context);
		
		int length = _bannerDatas.size();
		boolean failed = false;
		
		if (MySharedPreference.getBoolean("home_version_update", true, _context)){
			for (int i = 0; i< length; i++){
			
			// String concatenation never yields null, so the null check that follows never skips a
			// banner.
			url = AppConstants.BASE_URL+_bannerDatas.get(i).getImage();
			HttpClient httpClient = new DefaultHttpClient();
			if (url == null)
				continue;
			try {
				HttpGet httpget = new HttpGet(url);
				HttpHelper.setHeaderPram(httpget, header);
				HttpResponse response = httpClient.execute(httpget);
				StatusLine statusLine = response.getStatusLine();
				// A non-200 response is only logged: it does not set failed, and it leaves that
				// banner's image data unchanged.
				if (statusLine.getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						InputStream instream;
						instream = entity.getContent();
						arr = NativeHelper.convertStreamtoBytes(instream);
						_bannerDatas.get(i).setImageData(arr);
						factory.setHomeScreenImages(_bannerDatas.get(i).getMovieID(), _bannerDatas.get(i).getImageData());
					}
					httpClient.getConnectionManager().shutdown();
				} else {
					com.beldabex.framework.logger.Logger.easyLog((short) 1, getClass()
							.getName(), String.valueOf(response.getStatusLine()));
				}
			} catch (Exception e) {
				// An exception marks the whole pass as failed, but the loop still goes on to the
				// next banner.
				failed = true;
				com.beldabex.framework.logger.Logger.easyLog((short) 1, getClass()
						.getName(), String.valueOf(e));
			}
		}
			// Cleared after the loop only when no download threw, so failed images are
			// fetched again on later runs.
			if (!failed)
				MySharedPreference.putBoolean("home_version_update", false, _context);
		}
		else{
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// Called in both branches with the same list object, whose entries may now carry
		// downloaded image data.
		_controller.responseService(_bannerDatas);
		
	}
}
