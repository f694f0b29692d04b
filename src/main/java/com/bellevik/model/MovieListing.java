package com.bellevik.model;

/**
 * Row of a movie listing with the full and small poster images and one showtime and theatre type.
 */
public class MovieListing {

	private int movieId;
	private String title;
	private String featureLength;
	private byte[] oneSheetArt;
	private int rating;
	private byte[] oneSheetArtSmall;
	private String showtime;
	private String theatreType;
	

	/**
	 * The rating comes third in the arguments, before featureLength, unlike the field order above.
	 * Calls must keep that position, since int and String cannot be swapped silently but the two
	 * byte arrays can.
	 */
	public MovieListing(int movieId, String title, int rating,
			String featureLength, byte[] oneSheetArt, byte[] oneSheetArtSmall, String showtime, String theatreType) {
		this.movieId = movieId;
		this.title = title;
		this.rating = rating;
		this.featureLength = featureLength;
		// Both arrays are kept by reference, not copied, and may be null.
		this.oneSheetArt = oneSheetArt;
		this.oneSheetArtSmall = oneSheetArtSmall;
		this.showtime = showtime;
		this.theatreType = theatreType;
	}

	/**
	 * @return the movieId
	 */
	public int getMovieId() {
		return movieId;
	}

	/**
	 * @param movieId
	 *            the movieId to set
	 */
	public void setMovieId(int movieId) {
		this.movieId = movieId;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the rating
	 */
	public int getRating() {
		return rating;
	}

	/**
	 * @param rating
	 *            the rating to set
	 */
	public void setRating(int rating) {
		this.rating = rating;
	}

	/**
	 * @return the featureLength
	 */
	public String getFeatureLength() {
		return featureLength;
	}

	/**
	 * @param featureLength
	 *            the featureLength to set
	 */
	public void setFeatureLength(String featureLength) {
		this.featureLength = featureLength;
	}

	/**
	 * @return the oneSheetArt
	 */
	public byte[] getOneSheetArt() {
		return oneSheetArt;
	}

	/**
	 * @param oneSheetArt
	 *            the oneSheetArt to set
	 */
	public void setOneSheetArt(byte[] oneSheetArt) {
		this.oneSheetArt = oneSheetArt;
	}

	/**
	 * @return the oneSheetArtSmall
	 */
	public byte[] getOneSheetArtSmall() {
		return oneSheetArtSmall;
	}

	/**
	 * @param oneSheetArtSmall
	 *            the oneSheetArtSmall to set
	 */
	public void setOneSheetArtSmall(byte[] oneSheetArtSmall) {
		this.oneSheetArtSmall = oneSheetArtSmall;
	}

	/**
	 * @return the showtime
	 */
	public String getShowtime() {
		return showtime;
	}

	/**
	 * @param showtime the showtime to set
	 */
	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}

	/**
	 * @return the theatreType
	 */
	public String getTheatreType() {
		return theatreType;
	}

	/**
	 * @param theatreType the theatreType to set
	 */
	public void setTheatreType(String theatreType) {
		this.theatreType = theatreType;
	}
	

}
