/*
 * Adds a show-times string to the inherited theatre record; the theatre id is not set by the
 * constructor and stays 0 until set_theatreId is called.
 */
package com.bellevik.model;

public class ShowTimings extends MyAmcTheaters {

	private String showTimings;

	public ShowTimings(String theatreName, String theatreAddress,
			String theatreDistance, String showTimings, boolean isTheatreAdded) {
		// The show times come fourth in the argument list, so they are kept out of this call and
		// stored only in this class.
		super(theatreName, theatreAddress, theatreDistance, isTheatreAdded);
		this.showTimings = showTimings;
	}

	/**
	 * @return the showTimings
	 */
	public String getShowTimings() {
		return showTimings;
	}

	/**
	 * @param showTimings
	 *            the showTimings to set
	 */
	public void setShowTimings(String showTimings) {
		this.showTimings = showTimings;
	}

}
