/*
 * Records which of nine concession items were picked, one boolean per item, all false until set,
 * and turns the picks into a JSON array of item names for Answers.toJson. Nothing limits how many
 * flags may be true.
 */
package com.bellevik.dto.profilequestionnaire;

import org.json.JSONArray;

public class MovieConcession {
	/**
	 * Each flag that is true appears in the array under exactly its own field name.
	 */
	private boolean popcorn;
	private boolean drink;
	private boolean candy;
	private boolean pizza;
	private boolean icee;
	private boolean nachos;
	private boolean chicken;
	private boolean hotdog;
	private boolean fries;

	public boolean isPopcorn() {
		return popcorn;
	}

	public boolean isDrink() {
		return drink;
	}

	public boolean isCandy() {
		return candy;
	}

	public boolean isPizza() {
		return pizza;
	}

	public boolean isIcee() {
		return icee;
	}

	public boolean isNachos() {
		return nachos;
	}

	public boolean isChicken() {
		return chicken;
	}

	public boolean isHotdog() {
		return hotdog;
	}

	public boolean isFries() {
		return fries;
	}

	public void setPopcorn(boolean popcorn) {
		this.popcorn = popcorn;
	}

	public void setDrink(boolean drink) {
		this.drink = drink;
	}

	public void setCandy(boolean candy) {
		this.candy = candy;
	}

	public void setPizza(boolean pizza) {
		this.pizza = pizza;
	}

	public void setIcee(boolean icee) {
		this.icee = icee;
	}

	public void setNachos(boolean nachos) {
		this.nachos = nachos;
	}

	public void setChicken(boolean chicken) {
		this.chicken = chicken;
	}

	public void setHotdog(boolean hotdog) {
		this.hotdog = hotdog;
	}

	public void setFries(boolean fries) {
		this.fries = fries;
	}

	/**
	 * Adds one name for each true flag, checking the flags in alphabetical order rather than field
	 * order, so the array holds no duplicates and is empty when nothing was picked. For example,
	 * with popcorn and drink set the result is ["drink","popcorn"].
	 */
	public JSONArray getMovieConcessionJsonArray() {
		JSONArray movieConcessionJsonArray = new JSONArray();
		if (isCandy())
			movieConcessionJsonArray.put("candy");
		if (isChicken())
			movieConcessionJsonArray.put("chicken");
		if (isDrink())
			movieConcessionJsonArray.put("drink");
		if (isFries())
			movieConcessionJsonArray.put("fries");
		if (isHotdog())
			movieConcessionJsonArray.put("hotdog");
		if (isIcee())
			movieConcessionJsonArray.put("icee");
		if (isNachos())
			movieConcessionJsonArray.put("nachos");
		if (isPizza())
			movieConcessionJsonArray.put("pizza");
		if (isPopcorn())
			movieConcessionJsonArray.put("popcorn");

		return movieConcessionJsonArray;
	}
}
