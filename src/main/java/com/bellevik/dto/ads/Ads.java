/*
 * Holds one ad, filled either by the full constructor or by fromJson from one JSON element.
 * fromJson reads each key in its own try block, so one bad key never stops the others, and it
 * reads the redirection type before choosing whether a module number or a URL follows.
 */
package com.bellevik.dto.ads;

import com.bellevik.utils.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad: its image (sent as Base64 text), and where a tap leads: a URL or one of the
 * {@link ModulesAds} screens, as {@link RedirectionTypeAds} tells.
 */
public class Ads {

	private long uniqueid;
	private byte[] image;
	private String imageUrl;
	private int redirectionType;
	private int redirectionmodule;
	private String redirectionurl;

	/**
	 * Lets a caller create an empty ad and then fill it with fromJson.
	 */
	public Ads() {
	}

	public Ads(long uniqueid, byte[] image, String imageUrl, int redirectionType, int redirectionmodule,
			String redirectionurl) {
		// The image array is stored as given, not copied.
		this.uniqueid = uniqueid;
		this.image = image;
		this.imageUrl = imageUrl;
		this.redirectionType = redirectionType;
		this.redirectionmodule = redirectionmodule;
		this.redirectionurl = redirectionurl;
	}

	public long getUniqueid() {
		return uniqueid;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to it change this ad.
	 */
	public byte[] getImage() {
		return image;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getRedirectionType() {
		return redirectionType;
	}

	public int getRedirectionmodule() {
		return redirectionmodule;
	}

	public String getRedirectionurl() {
		return redirectionurl;
	}

	/**
	 * Fills this ad from one element of the "ads" array and returns it. Each key is read on its
	 * own, so a missing one leaves only its field unset; the module is read for module redirects
	 * and the URL for URL redirects only.
	 */
	public Ads fromJson(JSONObject jsonObject) {
		try {
			// A missing "Uniqueid" leaves the id at its previous value, 0 on a new ad.
			uniqueid = jsonObject.getLong("Uniqueid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Catching Exception means a missing key and undecodable Base64 both end here.
			image = Base64.decode(jsonObject.getString("image"));
		} catch (Exception e) {
			// Unlike the other fields, a failure clears the image instead of keeping its earlier
			// value.
			image = null;
		}
		try {
			imageUrl = jsonObject.getString("imageUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// A missing type keeps its previous value (0 on a new ad), and the branch below
			// depends on it.
			redirectionType = jsonObject.getInt("redirectionType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// This must run after the type is read; a type that is neither MODULE nor URL reads
			// neither field.
			if (redirectionType == RedirectionTypeAds.MODULE) {
				redirectionmodule = jsonObject.getInt("redirectionmodule");
			} else if (redirectionType == RedirectionTypeAds.URL) {
				redirectionurl = jsonObject.getString("redirectionurl");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
