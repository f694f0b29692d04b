/*
 * Holds five visit-frequency choices as independent booleans and reports the true ones as a JSON
 * array of names, which Answers.toJson stores under the frecuency key.
 */
package com.bellevik.dto.profilequestionnaire;

import org.json.JSONArray;

public class MovieFrecuency {
	private boolean twiceAWeek;
	private boolean onceAWeek;
	private boolean onceAMonth;
	private boolean otherWeek;
	private boolean fewMonths;

	public boolean isTwiceAWeek() {
		return twiceAWeek;
	}

	public boolean isOnceAWeek() {
		return onceAWeek;
	}

	public boolean isOnceAMonth() {
		return onceAMonth;
	}

	public boolean isOtherWeek() {
		return otherWeek;
	}

	public boolean isFewMonths() {
		return fewMonths;
	}

	public void setTwiceAWeek(boolean twiceAWeek) {
		this.twiceAWeek = twiceAWeek;
	}

	public void setOnceAWeek(boolean onceAWeek) {
		this.onceAWeek = onceAWeek;
	}

	public void setOnceAMonth(boolean onceAMonth) {
		this.onceAMonth = onceAMonth;
	}

	public void setOtherWeek(boolean otherWeek) {
		this.otherWeek = otherWeek;
	}

	public void setFewMonths(boolean fewMonths) {
		this.fewMonths = fewMonths;
	}

	/**
	 * Nothing forces a single answer: every true flag is added, in alphabetical order of name.
	 * With onceAWeek and fewMonths both set the result is ["fewMonths","onceAWeek"], and with none
	 * set it is an empty array.
	 */
	public JSONArray getMovieFrecuencyJsonArray() {

		JSONArray movieFrecuencyJsonArray = new JSONArray();

		if (isFewMonths()) {
			movieFrecuencyJsonArray.put("fewMonths");
		}
		if (isOnceAMonth()) {
			movieFrecuencyJsonArray.put("onceAMonth");
		}
		if (isOnceAWeek()) {
			movieFrecuencyJsonArray.put("onceAWeek");
		}
		if (isOtherWeek()) {
			movieFrecuencyJsonArray.put("otherWeek");
		}
		if (isTwiceAWeek()) {
			movieFrecuencyJsonArray.put("twiceAWeek");
		}

		return movieFrecuencyJsonArray;
	}
}
