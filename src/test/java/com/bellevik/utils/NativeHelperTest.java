/*
 * Tests NativeHelper's static helpers with fixed inputs: the zip, mobile and email validators;
 * two-place rounding and text formatting; the parsing of service dates with 0 or an empty string
 * as the fallback; and the decoding of character references in feed titles. Null input is tested
 * as giving false, 0 or an empty string instead of throwing.
 */
package com.bellevik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class NativeHelperTest {

	@Test
	public void validatorsAcceptOnlyTheDocumentedForms() {
		// Exactly five digits pass. Four digits or a letter fail.
		assertTrue(NativeHelper.isValidZipcode("10001"));
		assertFalse(NativeHelper.isValidZipcode("1000"));
		assertFalse(NativeHelper.isValidZipcode("1000a"));
		assertFalse(NativeHelper.isValidZipcode(null));
		// Exactly ten digits pass. Nine digits or digits with dashes fail.
		assertTrue(NativeHelper.isValidMobile("2125550100"));
		assertFalse(NativeHelper.isValidMobile("212555010"));
		assertFalse(NativeHelper.isValidMobile("212-555-0100"));
		// The domain needs a dot and the part before the @ must not be empty.
		assertTrue(NativeHelper.isValidEmail("first.last@mail.example.com"));
		assertFalse(NativeHelper.isValidEmail("first.last@example"));
		assertFalse(NativeHelper.isValidEmail("@example.com"));
		assertFalse(NativeHelper.isValidEmail(null));
	}

	@Test
	public void amountsAndRunningTimesAreFormatted() {
		// The delta of 0 requires exactly the double 1.1, not the float's widened value.
		assertEquals(1.1, NativeHelper.roundOff2place((float) 1.1), 0);
		// 2.345 rounds up to 2.35.
		assertEquals(2.35, NativeHelper.roundOff2place(2.345), 0);
		assertEquals("5.00", NativeHelper.roundOff2placeStr(5));
		assertEquals("12.50", NativeHelper.roundOff2placeStr(12.5f));
		// 130 minutes is 2 hr 10 min. A zero part is left out, as 120 and 45 show.
		assertEquals("2 hr 10 min", NativeHelper.getFomattedTime(130));
		assertEquals("2 hr", NativeHelper.getFomattedTime(120));
		assertEquals("45 min", NativeHelper.getFomattedTime(45));
		assertEquals("Drama, Comedy", NativeHelper.getFormattedString(new ArrayList<String>(Arrays.asList("Drama", "Comedy"))));
		// A null list gives an empty string rather than throwing.
		assertEquals("", NativeHelper.getFormattedString(null));
	}

	@Test
	public void serviceDatesAreReadAndBadOnesGiveTheFallback() {
		// The month is passed zero-based, so the 4 standing for the month here means May.
		long evening = NativeHelper.dateToMilliSeconds(4, 4, 2012, 19, 30, 0);
		assertEquals(evening, NativeHelper.getTime("2012-05-04T19:30:00"));
		// Trailing milliseconds are accepted and give the same time.
		assertEquals(evening, NativeHelper.getTime("2012-05-04T19:30:00.000"));
		assertEquals(NativeHelper.dateToMilliSeconds(4, 4, 2012, 0, 0, 0), NativeHelper.getTime("2012-05-04"));
		// Unparseable text and null both give 0.
		assertEquals(0, NativeHelper.getTime("tomorrow"));
		assertEquals(0, NativeHelper.getTime(null));
		// The short date is month/day/year, and an ISO date in its place gives 0.
		assertEquals(NativeHelper.dateToMilliSeconds(4, 4, 2012, 0, 0, 0), NativeHelper.getTimeFromShortDate("5/4/2012"));
		assertEquals(0, NativeHelper.getTimeFromShortDate("2012-05-04"));
		assertEquals("May 04, 2012", NativeHelper.getFormattedDate("2012-05-04T00:00:00"));
		assertEquals("", NativeHelper.getFormattedDate("n/a"));
		// Takes a space instead of the T between date and time.
		assertEquals(evening, NativeHelper.getDateObj("2012-05-04 19:30:00").getTime());
	}

	@Test
	public void feedTitlesGetTheirCharacterReferencesDecoded() {
		// Named, decimal and hex references are all decoded: &#39; gives an apostrophe and
		// &#x2019; gives U+2019.
		assertEquals("Tom & Jerry's \"Best\" <3 \u2019",
				NativeHelper.replaceSpecialCharacters("Tom &amp; Jerry&#39;s &quot;Best&quot; &lt;3 &#x2019;"));
		// Unknown names and bare ampersands are left exactly as written.
		assertEquals("AT&T; a & b &bogus;", NativeHelper.replaceSpecialCharacters("AT&T; a & b &bogus;"));
	}
}
