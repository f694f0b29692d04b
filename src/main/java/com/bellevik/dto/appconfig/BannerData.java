/*
 * Holds one home screen banner, filled either from server JSON by fromJson or from stored table
 * rows by the seven-argument constructor. Neither path sets the bitmap, and fromJson does not set
 * the image bytes either. Callers add those later through setImageData and setImageBitmap, once
 * the image has been fetched or drawn. Each JSON key is read in its own try, so one bad key leaves
 * only its field unset.
 */
package com.bellevik.dto.appconfig;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One banner of the home screen: the movie it shows, its image address (relative to the base
 * URL), the downloaded image bytes and, once drawn, its bitmap.
 */
public class BannerData {

	private int id;
	private int status;
	private int movieID;
	/**
	 * Filled by the row constructor or by setImageData, never by fromJson. The getter hands out
	 * this same array, not a copy.
	 */
	private byte[] imageData;
	private String image;
	private String title;
	private int priority;
	private Bitmap imageBitmap;

	public BannerData() {
	}

	/**
	 * The arguments follow the columns of HomeScreenTableHandler.
	 */
	public BannerData(int id, int status, int movieID, byte[] imageData, String image, String title,
			int priority) {
		this.id = id;
		this.status = status;
		this.movieID = movieID;
		this.imageData = imageData;
		this.image = image;
		this.title = title;
		this.priority = priority;
	}

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public int getMovieID() {
		return movieID;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	/**
	 * @return the image address, relative to the base URL
	 */
	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public int getPriority() {
		return priority;
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	public void setImageBitmap(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}

	/**
	 * De-serialize from Json to Object; each key is read on its own.
	 * @param jsonObject - one element of "bannerData"
	 * @return this BannerData
	 */
	public BannerData fromJson(JSONObject jsonObject) {
		try {
			// A missing key leaves its field at its prior value: 0 for the numbers, and null for
			// image and title on a new instance.
			id = jsonObject.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			status = jsonObject.getInt("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			movieID = jsonObject.getInt("movieID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			image = jsonObject.getString("image");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			title = jsonObject.getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			priority = jsonObject.getInt("priority");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
