/*
 * Carries a list of AmcBuzzData entries through a getter and setter, in the same shape as
 * AmcBuzzResponse but without implementing IModel.
 */
package com.bellevik.dto.buzz;

import java.util.ArrayList;

public class Response   {

	private ArrayList<AmcBuzzData> buzzDataArray;

	public ArrayList<AmcBuzzData> getBuzzDataArray() {
		return buzzDataArray;
	}

	public void setBuzzDataArray(ArrayList<AmcBuzzData> buzzDataArray) {
		this.buzzDataArray = buzzDataArray;
	}
	
}
