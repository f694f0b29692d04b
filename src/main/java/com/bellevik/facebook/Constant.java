package com.bellevik.facebook;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/* Stores constant variable */

public class Constant {

	/**
	 * Shared static state for the facebook package; the fields below start null until assigned.
	 */
	public static String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	public static final String FB_APP_SIGNATURE = "YOUR_FB_APP_SIGNATURE";

	/* Permission required by the app */
	public static String[] permissions = new String[] { "publish_stream",
			"read_stream", "friends_photos", "user_photos",
			"manage_friendlists", "read_friendlists",
			"user_relationship_details", "photo_upload",
			"user_religion_politics", "user_work_history", "user_checkins",
			"friends_birthday", "user_relationships", "user_interests",
			"user_likes", "user_location", "user_hometown",
			"user_education_history", "user_activities", "offline_access" };

	/*
	 * Reduced permission set
	 */
	public static String[] permissions2 = new String[] { "publish_stream",
			"read_stream", };

	/* URL for graphAPI */
	public static String mUrl;

	/* LoginListener object to listen login and logout events */
	public static LoginListener mListener;

	/* Stores Facebook account friends list (empty until a Facebook sign-in fetches it) */
	public static ArrayList<Person> FB_friendlist = new ArrayList<Person>();

	public static ArrayList<Drawable> FB_friendlistimages;

	/* FBLoginManager object to manage facebook login */
	public static FBLoginManager fbManager;

	public static Facebook mFacebook;

}
