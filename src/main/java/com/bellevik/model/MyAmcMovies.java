package com.bellevik.model;

/**
 * Movie entry with a flag telling whether the movie is already added.
 */
public class MyAmcMovies {
	private String movieTitle;
	private String movieLength;
	private String releaseDate;
	/**
	 * The leading underscore is on the field only; the accessors are isMovieAdded and
	 * setMovieAdded.
	 */
	private boolean _isMovieAdded;

	/**
	 * The first three arguments are all Strings, so swapping title, length and date compiles
	 * without error. Assignment order here has no effect.
	 */
	public MyAmcMovies(String movieTitle, String movieLength,String releaseDate, boolean isMovieAdded) {
		this.movieLength=movieLength;
		this.movieTitle=movieTitle;
		this.releaseDate=releaseDate;
		this._isMovieAdded=isMovieAdded;
	}

	/**
	 * @return the movieTitle
	 */
	public String getMovieTitle() {
		return movieTitle;
	}

	/**
	 * @param movieTitle
	 *            the movieTitle to set
	 */
	public void setMovieTitle(String movieTitle) {
		this.movieTitle = movieTitle;
	}

	/**
	 * @return the movieLength
	 */
	public String getMovieLength() {
		return movieLength;
	}

	/**
	 * @param movieLength
	 *            the movieLength to set
	 */
	public void setMovieLength(String movieLength) {
		this.movieLength = movieLength;
	}

	/**
	 * @return the releaseDate
	 */
	public String getReleaseDate() {
		return releaseDate;
	}

	/**
	 * @param releaseDate
	 *            the releaseDate to set
	 */
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	/**
	 * @return the _isMovieAdded
	 */
	public boolean isMovieAdded() {
		return _isMovieAdded;
	}

	/**
	 * @param isMovieAdded the _isMovieAdded to set
	 */
	public void setMovieAdded(boolean isMovieAdded) {
		this._isMovieAdded = isMovieAdded;
	}

	
	

}
