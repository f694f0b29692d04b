package com.bellevik.model;

/**
 * Grid cell for a saved movie, holding both the small and the full poster image.
 */
public class MyMoviesGrid {

	private int movieId;
	private String title;
	private String featureLength;
	private String realeseDate;
	private byte[] oneSheetArtSmall;
	/**
	 * Rating is an int, as in MovieListing, unlike the float in MovieDetails.
	 */
	private int rating;
	private byte[] oneSheetArt;
	

	/**
	 * The argument order is id, title, rating, length, date, small art, full art. Note the small
	 * image comes before the full one, the reverse of the field order, and both are byte arrays,
	 * so a swap compiles.
	 */
	public MyMoviesGrid(int movieId, String title, int rating,
			String featureLength, String realeseDate, byte[] oneSheetArtSmall, byte[] oneSheetArt) {
		super();
		this.movieId = movieId;
		this.title = title;
		this.rating = rating;
		this.featureLength = featureLength;
		this.realeseDate = realeseDate;
		this.oneSheetArtSmall = oneSheetArtSmall;
		this.oneSheetArt = oneSheetArt;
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
	 * @return the realeseDate
	 */
	public String getRealeseDate() {
		return realeseDate;
	}

	/**
	 * @param realeseDate
	 *            the realeseDate to set
	 */
	public void setRealeseDate(String realeseDate) {
		this.realeseDate = realeseDate;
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

}
