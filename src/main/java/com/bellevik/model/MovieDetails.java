package com.bellevik.model;

/**
 * Mutable holder for one movie's detail fields. No constructor is declared, so every field starts
 * null or 0.0f until its setter runs.
 */
public class MovieDetails {

	private String title;
	private String featureLength;
	private String trailerLink;
	private String synopsis;
	/**
	 * The field and its accessors keep the spelling realeseDate, which MyMoviesGrid shares while
	 * MyAmcMovies uses releaseDate.
	 */
	private String realeseDate;
	private String genre;
	private String starringActors;
	/**
	 * Rating and userRating are floats here, while MovieListing and MyMoviesGrid hold rating as an
	 * int, so copying between them truncates.
	 */
	private float rating;
	private float userRating;
	/**
	 * The array is stored and returned by reference, so changes made through the getter show up in
	 * this object.
	 */
	private byte[] oneSheetArtSmall;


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
	 * @return the trailerLink
	 */
	public String getTrailerLink() {
		return trailerLink;
	}

	/**
	 * @param trailerLink
	 *            the trailerLink to set
	 */
	public void setTrailerLink(String trailerLink) {
		this.trailerLink = trailerLink;
	}

	/**
	 * @return the synopsis
	 */
	public String getSynopsis() {
		return synopsis;
	}

	/**
	 * @param synopsis
	 *            the synopsis to set
	 */
	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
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
	 * @return the rating
	 */
	public float getRating() {
		return rating;
	}

	/**
	 * @param rating
	 *            the rating to set
	 */
	public void setRating(float rating) {
		this.rating = rating;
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
	 * @return the userRating
	 */
	public float getUserRating() {
		return userRating;
	}

	/**
	 * @param userRating
	 *            the userRating to set
	 */
	public void setUserRating(float userRating) {
		this.userRating = userRating;
	}

	/**
	 * @return the genre
	 */
	public String getGenre() {
		return genre;
	}

	/**
	 * @param genre
	 *            the genre to set
	 */
	public void setGenre(String genre) {
		this.genre = genre;
	}

	/**
	 * @return the starringActors
	 */
	public String getStarringActors() {
		return starringActors;
	}

	/**
	 * @param starringActors
	 *            the starringActors to set
	 */
	public void setStarringActors(String starringActors) {
		this.starringActors = starringActors;
	}

}
