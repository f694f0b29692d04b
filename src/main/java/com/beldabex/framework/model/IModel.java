package com.beldabex.framework.model;

/**
 * @desc Interface for model objects.
 */
public interface IModel {

	/**
	 * Override this to give your custom text that represents your model
	 * attributes.
	 */
	@Override
	public String toString();
}
