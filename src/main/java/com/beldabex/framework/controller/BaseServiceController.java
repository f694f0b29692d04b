/*
 * Abstract service controller that keeps the screen controller and event type given at
 * construction and returns them unchanged; subclasses supply the IServiceController request and
 * response methods.
 */
package com.beldabex.framework.controller;

import com.beldabex.framework.ui.IActionController;

public abstract class BaseServiceController implements IServiceController {

	protected int mEventType;
	protected IActionController mScreen;

	public BaseServiceController(IActionController screenController,
			int eventType) {
		mScreen = screenController;
		mEventType = eventType;
	}

	public IActionController getController() {
		return mScreen;
	}

	public int getEventType() {
		return mEventType;
	}

}
