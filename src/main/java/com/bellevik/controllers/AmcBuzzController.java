/*
 * Loads one social buzz feed, chosen by the feed type of the AmcBuzzData passed in, and gives the
 * screen a list of AmcBuzzData. Feed types 0, 1 and 5 are parsed directly with SAX on a background
 * thread, and the resulting list goes straight to responseService. Type 2 instead raises a request
 * through an AndroidEventManager with an RssFeedsParser attached, and it receives a Response whose
 * payload holds the parsed list. responseService unwraps either form for the screen and passes
 * anything else, such as errors, through unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.buzz.AmcBuzzData;
import com.bellevik.dto.buzz.AmcBuzzResponse;
import com.bellevik.parser.RssFeedsParser;
import com.bellevik.parser.RssHandler;
import com.bellevik.parser.TwitterFeedParser;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AmcBuzzController extends BaseServiceController {

	/**
	 * Holds the last list parsed by the SAX branches; each run of requestService overwrites it.
	 */
	ArrayList<AmcBuzzData> _mainListData;
	private Activity _context = (Activity) mScreen;

	public AmcBuzzController(IActionController screen, int eventType) {
		super(screen, eventType);

	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(final Object object) {
		Thread buzzThread = new Thread(new Runnable() {
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable(_context)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AmcBuzzController's requestService fn."));
					return;
				}
				try {
					// The argument must be an AmcBuzzData; anything else, or null, throws here and
					// is reported through the catch below as a MyError.
					AmcBuzzData mAmcBuzzData = (AmcBuzzData) object;
					// Types 3 and 4, and any value without a case, finish without calling
					// responseService, so the screen gets nothing back.
					switch (mAmcBuzzData.getFeedType()) {
					case 0:
						SAXParserFactory factoryObj1 = SAXParserFactory
								.newInstance();
						// The handlers match elements by local name, which a parser reports only when
						// it is namespace aware.
						factoryObj1.setNamespaceAware(true);
						SAXParser parserObj1 = factoryObj1.newSAXParser();
						// Each handler is built with the same number as its case: 0 here, 1 for
						// the Twitter parser and 5 for the YouTube handler.
						RssHandler handlerFacebook = new RssHandler(0);
						parserObj1.parse(AppConstants.AMC_BUZZ_FACEBOOK_URL,
								handlerFacebook);
						_mainListData = handlerFacebook.getBuzzDataArray();
						responseService(_mainListData);
						break;

					case 1:
						SAXParserFactory factory = SAXParserFactory
								.newInstance();
						factory.setNamespaceAware(true);
						SAXParser parser = factory.newSAXParser();
						TwitterFeedParser handler = new TwitterFeedParser(1);
						parser.parse(AppConstants.AMC_BUZZ_TWITTER_URL, handler);
						_mainListData = handler.getBuzzDataArray();
						responseService(_mainListData);
						break;

					case 2:
						// The handler unregisters before forwarding, so it acts on one reply; it
						// listens on id 14, the same id that raise uses.
						final AndroidEventManager mManager = new AndroidEventManager(
								_context) {
							public void handle(int actionId, int eventType,
									Response msg) {
								unregister();
								responseService(msg);
							}
						};
						mManager.register(14);
						Request mFeedHandler = new Request();
						mFeedHandler.setUri(AppConstants.AMC_BUZZ_BLOGS_URL);
						mFeedHandler
								.setRequestType(0);
						// responseService reads the reply's payload as an AmcBuzzResponse, which
						// depends on this parser being attached to the request.
						mFeedHandler.setParser(new RssFeedsParser());
						mManager.raise(14,
								mEventType, mFeedHandler);
						break;

					case 5:
						SAXParserFactory factory1 = SAXParserFactory
								.newInstance();
						factory1.setNamespaceAware(true);
						SAXParser parser1 = factory1.newSAXParser();
						RssHandler handlerYoutube = new RssHandler(5);
						parser1.parse(AppConstants.AMC_BUZZ_YOUTUBE_URL,
								handlerYoutube);
						_mainListData = handlerYoutube.getBuzzDataArray();
						responseService(_mainListData);
						break;

					case 3:
						break;

					case 4:
						break;
					}

				} catch (Exception ex) {
					responseService(new MyError(
							ex.getMessage(),
							1,
							"Making the Request to server in AmcBuzzController's requestService fn."));
				}
			}
		});
		buzzThread.start();
	}

	public void responseService(Object object) {
		if (object instanceof Response) {
			// The list is taken from the parsed payload, not from the response text.
			AmcBuzzResponse mAmcBuzzResponse = (AmcBuzzResponse) (((Response) object)
					.getPayload());
			try {
				mScreen.setScreenData(
						mAmcBuzzResponse.getBuzzDataArray(), mEventType, 0);
			} catch (Exception ex) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AmcBuzzController's requestService fn."),
						mEventType, 0);
			}
		} else if (object instanceof ArrayList) {
			// Lists come from the SAX branches of requestService and are handed over as they are.
			try {
				mScreen.setScreenData(object, mEventType, 0);
			} catch (Exception ex) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AmcBuzzController's requestService fn."),
						mEventType, 0);
			}
		} else {
			// Errors and any other object fall through to the screen unchanged.
			mScreen.setScreenData(object, mEventType, 0);
		}

	}
}
