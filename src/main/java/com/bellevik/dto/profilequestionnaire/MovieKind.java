/*
 * Tracks which of eleven movie genres a person likes, one boolean each and all false by default.
 * It converts the chosen genres into a JSON array of names, which Answers.toJson puts under
 * movieKind. Any number of genres may be true at once.
 */
package com.bellevik.dto.profilequestionnaire;

import org.json.JSONArray;

public class MovieKind {
	private boolean action;
	private boolean animation;
	private boolean comedy;
	private boolean docs;
	private boolean drama;
	private boolean family;
	private boolean horror;
	private boolean indie;
	private boolean musical;
	private boolean romance;
	private boolean scifi;

	/**
	 * Getters and setters are plain field access, and the order of methods here has no effect on
	 * the array order, which is fixed in getMovieKindJsonArray.
	 */
	public boolean isAnimation() {
		return animation;
	}

	public boolean isAction() {
		return action;
	}

	public boolean isComedy() {
		return comedy;
	}

	public boolean isDocs() {
		return docs;
	}

	public boolean isDrama() {
		return drama;
	}

	public boolean isFamily() {
		return family;
	}

	public boolean isHorror() {
		return horror;
	}

	public boolean isIndie() {
		return indie;
	}

	public boolean isMusical() {
		return musical;
	}

	public boolean isRomance() {
		return romance;
	}

	public boolean isScifi() {
		return scifi;
	}

	public void setAnimation(boolean animation) {
		this.animation = animation;
	}

	public void setAction(boolean action) {
		this.action = action;
	}

	public void setComedy(boolean comedy) {
		this.comedy = comedy;
	}

	public void setDocs(boolean docs) {
		this.docs = docs;
	}

	public void setDrama(boolean drama) {
		this.drama = drama;
	}

	public void setFamily(boolean family) {
		this.family = family;
	}

	public void setHorror(boolean horror) {
		this.horror = horror;
	}

	public void setIndie(boolean indie) {
		this.indie = indie;
	}

	public void setMusical(boolean musical) {
		this.musical = musical;
	}

	public void setRomance(boolean romance) {
		this.romance = romance;
	}

	public void setScifi(boolean scifi) {
		this.scifi = scifi;
	}

	/**
	 * Walks the flags in alphabetical order of their names and appends one string for each true
	 * flag, so the array length equals the number of true flags, from 0 up to 11. For example,
	 * with comedy, action and scifi set the result is ["action","comedy","scifi"].
	 */
	public JSONArray getMovieKindJsonArray() {
		JSONArray movieKindJsonArray = new JSONArray();

		if (isAction())
			movieKindJsonArray.put("action");
		if (isAnimation())
			movieKindJsonArray.put("animation");
		if (isComedy())
			movieKindJsonArray.put("comedy");
		if (isDocs())
			movieKindJsonArray.put("docs");
		if (isDrama())
			movieKindJsonArray.put("drama");
		if (isFamily())
			movieKindJsonArray.put("family");
		if (isHorror())
			movieKindJsonArray.put("horror");
		if (isIndie())
			movieKindJsonArray.put("indie");
		if (isMusical())
			movieKindJsonArray.put("musical");
		if (isRomance())
			movieKindJsonArray.put("romance");
		if (isScifi())
			movieKindJsonArray.put("scifi");

		return movieKindJsonArray;
	}

}
