/*
 * Stores eight reasons for going to the movies as separate booleans and renders the true ones as a
 * JSON array of names, which Answers.toJson writes under the reason key. The reasons are not
 * exclusive, so any combination may be set.
 */
package com.bellevik.dto.profilequestionnaire;

import org.json.JSONArray;

public class MovieReason {
	/**
	 * Each flag that is true appears in the array under exactly its own field name.
	 */
	private boolean date;
	private boolean kidsAway;
	private boolean familyTime;
	private boolean tradition;
	private boolean nightOut;
	private boolean seeBefore;
	private boolean killTime;
	private boolean destress;

	public boolean isDate() {
		return date;
	}

	public boolean isKidsAway() {
		return kidsAway;
	}

	public boolean isFamilyTime() {
		return familyTime;
	}

	public boolean isTradition() {
		return tradition;
	}

	public boolean isNightOut() {
		return nightOut;
	}

	public boolean isSeeBefore() {
		return seeBefore;
	}

	public boolean isKillTime() {
		return killTime;
	}

	public boolean isDestress() {
		return destress;
	}

	public void setDate(boolean date) {
		this.date = date;
	}

	public void setKidsAway(boolean kidsAway) {
		this.kidsAway = kidsAway;
	}

	public void setFamilyTime(boolean familyTime) {
		this.familyTime = familyTime;
	}

	public void setTradition(boolean tradition) {
		this.tradition = tradition;
	}

	public void setNightOut(boolean nightOut) {
		this.nightOut = nightOut;
	}

	public void setSeeBefore(boolean seeBefore) {
		this.seeBefore = seeBefore;
	}

	public void setKillTime(boolean killTime) {
		this.killTime = killTime;
	}

	public void setDestress(boolean destress) {
		this.destress = destress;
	}

	/**
	 * Unlike the other choice classes, this one appends names in field declaration order, not
	 * alphabetically. With destress and date set the result is ["date","destress"], and with
	 * tradition and kidsAway it is ["kidsAway","tradition"]. When no flags are set the result is
	 * an empty array.
	 */
	public JSONArray getMovieReasonJsonArray() {

		JSONArray movieReasonJsonArray = new JSONArray();

		if (isDate()) {
			movieReasonJsonArray.put("date");
		}
		if (isKidsAway()) {
			movieReasonJsonArray.put("kidsAway");
		}
		if (isFamilyTime()) {
			movieReasonJsonArray.put("familyTime");
		}
		if (isTradition()) {
			movieReasonJsonArray.put("tradition");
		}
		if (isNightOut()) {
			movieReasonJsonArray.put("nightOut");
		}
		if (isSeeBefore()) {
			movieReasonJsonArray.put("seeBefore");
		}
		if (isKillTime()) {
			movieReasonJsonArray.put("killTime");
		}
		if (isDestress()) {
			movieReasonJsonArray.put("destress");
		}

		return movieReasonJsonArray;
	}

}
