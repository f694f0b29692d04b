package com.bellevik.model;

/**
 * Theatre entry with name, address, distance and an added flag, and a base class of ShowTimings.
 */
public class MyAmcTheaters {

	private int _theatreId;
	private String _theatreName;
	private String _theatreAddress;
	/**
	 * Distance is held as a String, so sorting by it is textual unless parsed first.
	 */
	private String _theatreDistance;
	private boolean _isTheaterAdded;

	/**
	 * No argument sets the id, so _theatreId stays 0 until set_theatreId is called. Code reading
	 * the id must allow for that default.
	 */
	public MyAmcTheaters(String _theatreName, String _theatreAddress,
			String _theatreDistance, boolean _isTheaterAdded) {
		super();
		this._theatreName = _theatreName;
		this._theatreAddress = _theatreAddress;
		this._theatreDistance = _theatreDistance;
		this._isTheaterAdded = _isTheaterAdded;
	}

	/**
	 * @return the _theatreName
	 */
	public String get_theatreName() {
		return _theatreName;
	}

	/**
	 * @param theatreName
	 *            the _theatreName to set
	 */
	public void set_theatreName(String theatreName) {
		this._theatreName = theatreName;
	}

	/**
	 * @return the _theatreAddress
	 */
	public String get_theatreAddress() {
		return _theatreAddress;
	}

	/**
	 * @param theatreAddress
	 *            the _theatreAddress to set
	 */
	public void set_theatreAddress(String theatreAddress) {
		this._theatreAddress = theatreAddress;
	}

	/**
	 * @return the _theatreDistance
	 */
	public String get_theatreDistance() {
		return _theatreDistance;
	}

	/**
	 * @param theatreDistance
	 *            the _theatreDistance to set
	 */
	public void set_theatreDistance(String theatreDistance) {
		this._theatreDistance = theatreDistance;
	}

	/**
	 * @return the _theatreId
	 */
	public int get_theatreId() {
		return _theatreId;
	}

	/**
	 * @param theatreId
	 *            the _theatreId to set
	 */
	public void set_theatreId(int theatreId) {
		this._theatreId = theatreId;
	}

	/**
	 * @return the _isTheaterAdded
	 */
	public boolean isTheaterAdded() {
		return _isTheaterAdded;
	}

	/**
	 * @param isTheaterAdded
	 *            the _isTheaterAdded to set
	 */
	public void setTheaterAdded(boolean isTheaterAdded) {
		this._isTheaterAdded = isTheaterAdded;
	}

}
