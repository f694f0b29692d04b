/*
 * Parses a SOAP fault XML string once, at construction, into fault code, fault string, fault actor
 * and detail values, each read through a getter and null when its element is absent. Parsing walks
 * pull-parser events, remembering the last start tag and storing non-blank text under that tag's
 * name.
 */
package com.obmelia.drmagent.v2;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PlayReadySoapError {
	public final static String TAG = "PlayReadySoapError";
	
	private String mFaultCode = null;

	private String mFaultString = null;

	private String mFaultActor = null;

	private String mStatusCode = null;

	private String mServiceId = null;

	private String mCustomData = null;

	private String mRedirectUrl = null;

	/**
	 * Shared by every instance and created on first use; each construction resets the shared
	 * parser's input.
	 */
	private static XmlPullParserFactory mParserFactory = null;

	private static XmlPullParser mParser = null;
	
	public PlayReadySoapError(String xmlContent) {
		try {
			if (mParserFactory == null) {
				mParserFactory = XmlPullParserFactory.newInstance();
			}

			if (mParser == null) {
				mParser = mParserFactory.newPullParser();
			}
			
			mParser.setInput(new StringReader(xmlContent));

			String currentTagName = null;

			int eventType = mParser.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG: {
					currentTagName = mParser.getName();
					break;
				}

				case XmlPullParser.TEXT: {
					String text = mParser.getText();

					if (text.trim().length() != 0) {
						if (text.trim().length() != 0) {
							// Names are matched exactly and case-sensitively, lowercase for the
							// SOAP fault elements and capitalized for the detail elements; text
							// under any other tag is dropped.
							if (currentTagName.compareTo("faultcode") == 0) {
								// Stored untrimmed; the trim only decides whether whitespace-only
								// text is skipped.
								mFaultCode = text;
							} else if (currentTagName.compareTo("faultstring") == 0) {
								mFaultString = text;
							} else if (currentTagName.compareTo("faultactor") == 0) {
								mFaultActor = text;
							} else if (currentTagName.compareTo("StatusCode") == 0) {
								mStatusCode = text;
							} else if (currentTagName.compareTo("ServiceId") == 0) {
								mServiceId = text;
							} else if (currentTagName.compareTo("CustomData") == 0) {
								mCustomData = text;
							} else if (currentTagName.compareTo("RedirectUrl") == 0) {
								mRedirectUrl = text;
							}
						}
					}

					break;
				}

				default: {
					break;
				}
				}

				eventType = mParser.next();
			}
		} catch (Exception e) {
			if (mFaultCode == null) {
				mFaultCode = "500";
			}

			if (mFaultString == null) {
				mFaultString = "Internal Server Error";
			}
		}
	}

	public String getFaultCode() {
		return mFaultCode;
	}

	public String getFaultString() {
		return mFaultString;
	}

	public String getFaultActor() {
		return mFaultActor;
	}

	public String getStatusCode() {
		return mStatusCode;
	}

	public String getServiceId() {
		return mServiceId;
	}

	public String getCustomData() {
		return mCustomData;
	}

	public String getRedirectUrl() {
		return mRedirectUrl;
	}
}
