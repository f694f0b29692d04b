/*
 * Downloads one image by URL on a background thread and gives the screen either a Bitmap or a
 * MyError. requestService checks connectivity and hands the URL string to an ImageConnection built
 * with this controller. responseService accepts raw bytes and decodes them with ImageUtils. It
 * turns anything that is not a byte array into a server-side error.
 */
package com.bellevik.controllers;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bellevik.constants.AppConstants;
import com.bellevik.utils.ImageConnection;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.ui.utils.ImageUtils;

public class AdsImageController extends BaseServiceController {

	/**
	 * Field initializers run after the base constructor returns, so this reads mScreen as the base
	 * class left it.
	 */
	private Activity _context = (Activity) mScreen;
	public AdsImageController(IActionController screen, int eventType) {
		super(screen, eventType);
	}

	public void initService() {
	}

	public void requestService(final Object object) {
		Thread adsImages = new Thread(new Runnable() {
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable(_context)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AdsImageController's requestService."));

					return;
				}
				try {
					// A null argument makes no request, so the screen gets no callback for it.
					if (object != null) {
						ImageConnection mImageConnection = new ImageConnection(
								AdsImageController.this, (String) object);
						mImageConnection.makeRequest();
					}

				} catch (Exception ex) {

					responseService(new MyError(ex.getMessage(),
							1,
							"Making the Request to server in AdsImageController's requestService fn."));
				}
			}
		});
		adsImages.start();

	}

	public void responseService(Object object) {
		// Errors passed in from requestService, such as the failed network check, are not byte
		// arrays, so they are replaced here by a generic server-side error.
		if (object instanceof byte[]) {
			byte[] bArray;
			Bitmap mBitmap;
			try {
				bArray = (byte[]) object;
				mBitmap = ImageUtils.cerateImage(bArray);
				mScreen.setScreenData(mBitmap, mEventType, 0);
			} catch (Exception ex) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AdsImageController's requestService fn."),
						mEventType, 0);
			}

		} else {
			mScreen.setScreenData(
					new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
							1,
							"Handling the response from server in AdsImageController's requestService fn."),
					mEventType, 0);
		}

	}

}
