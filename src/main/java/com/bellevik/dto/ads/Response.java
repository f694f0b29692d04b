package com.bellevik.dto.ads;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response class for AMC ads
 *
 */
public class Response
{

	private ArrayList<Ads> ads;

	/**
	 * Returns the list of ads
	 * 
	 * @return ads
	 */
	public ArrayList<Ads> getAds()
	{
		return ads;
	}

	/**
	 *  Set the list of ads
	 * 
	 * @param ads
	 */
	public void setAds(ArrayList<Ads> ads)
	{
		this.ads = ads;
	}

	/**
	 *  De -serialize JsonObject to Response object
	 * 
	 * @param jsonObject
	 * @return Response
	 */
	public Response fromJson(JSONObject jsonObject)
	{
		try
		{
			// If "ads" is missing the exception is logged, ads stays null, and the method still
			// returns this.
			JSONArray jArray = jsonObject.getJSONArray("ads");
			ads = new ArrayList<Ads>();
			for (int i = 0; i < jArray.length(); i++)
			{
				Ads adsObj = new Ads();
				// A bad element aborts the loop, leaving the ads parsed so far in the list.
				ads.add(adsObj.fromJson(jArray.getJSONObject(i)));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return this;
	}
}
