/*
 * Plain holder for the one string parameter of TheatresForStubs, set and read through setMovieId
 * and getMovieId.
 */
package com.bellevik.dto.theatresforstubs;

/**
 * Parameters of the TheatresForStubs call: the home market whose theatres are asked for.
 */
public class RequestTheatresForStubs {

	private String movieId;

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}
}
