/*
 * Wraps a list of AmcBuzzData entries behind a plain getter and setter and implements the
 * framework's IModel interface; nothing here fills the list.
 */
package com.bellevik.dto.buzz;

import com.beldabex.framework.model.IModel;

import java.util.ArrayList;

public class AmcBuzzResponse implements IModel {

	private ArrayList<AmcBuzzData> buzzDataArray;

	public ArrayList<AmcBuzzData> getBuzzDataArray() {
		return buzzDataArray;
	}

	public void setBuzzDataArray(ArrayList<AmcBuzzData> buzzDataArray) {
		this.buzzDataArray = buzzDataArray;
	}
	
}
