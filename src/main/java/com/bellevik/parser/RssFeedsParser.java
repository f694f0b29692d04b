/*
 * Parses an RDF feed string into an AmcBuzzResponse, using the SAX machinery inherited from
 * AbstractSAXParser. parse resets the state, runs the parser over the string's bytes in the
 * platform default charset, and returns the response that endDocument has filled with the
 * collected list. Each item directly under rdf becomes an AmcBuzzData with feed type 2. Its title,
 * link and date children are copied in as they close.
 */
package com.bellevik.parser;

import com.bellevik.dto.buzz.AmcBuzzData;
import com.bellevik.dto.buzz.AmcBuzzResponse;
import com.beldabex.framework.model.IModel;
import com.beldabex.framework.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RssFeedsParser extends AbstractSAXParser{
		
	private AmcBuzzResponse _mAmcBuzzResponseObj;
	private AmcBuzzData _mAmcBuzzDataObj;
	
	private ArrayList<AmcBuzzData> _mBuzzDataArray;
	
	public IModel parse(String data)throws Exception{
		init();
		_mAmcBuzzResponseObj=new AmcBuzzResponse();
		_mAmcBuzzDataObj=new AmcBuzzData();
		
		_mBuzzDataArray=new ArrayList<AmcBuzzData>();
		
		saxParser.parse(new ByteArrayInputStream(data.getBytes()), this);
		return _mAmcBuzzResponseObj;
	}
	
		
	@Override
	public void onStartElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException,
			IllegalArgumentException {
		
		// parent is the inherited path; an item starts an entry only when that path reads exactly
		// "rdf", ignoring case.
		if(parent.equalsIgnoreCase("rdf") && localName.equalsIgnoreCase("item"))
		{
			_mAmcBuzzDataObj=new AmcBuzzData();
			_mAmcBuzzDataObj.setFeedType(2);
		}
	}

	@Override
	public void onEndElement(String uri, String localName, String qName)
			throws SAXException {
		
		// The same check on close adds the finished item, while an item's children are matched by
		// the path "rdf,item" instead.
		if(parent.equalsIgnoreCase("rdf") && localName.equalsIgnoreCase("item"))
		{
			_mBuzzDataArray.add(_mAmcBuzzDataObj);
		}  
		else if(parent.equalsIgnoreCase("rdf,item"))
		{
			addtoResult(localName);
		}
	}
	
	private void addtoResult(String localName)
	{
		if(localName.equalsIgnoreCase("title"))
		{
			_mAmcBuzzDataObj.setTitle(getNodeValue());
		}
		else if(localName.equalsIgnoreCase("link"))
		{
			_mAmcBuzzDataObj.setLink(getNodeValue());
		}
		else if(localName.equalsIgnoreCase("date"))
		{
			_mAmcBuzzDataObj.setDate(getTime(getNodeValue()));
		}
	}
	
	/**
	 * Expects a fixed layout such as "2011-09-15T19:13:57+00:00". The offset after the seconds is
	 * applied when present; without one the time is taken in the default time zone. Shorter or
	 * non-numeric input throws.
	 */
	private long getTime(String time){
		int year;
		int month;
		int day;
		int hour;
		int min;
		int sec;
		
		String date = time.replace('\n', ' ').trim();
		//2011-09-15T19:13:57+00:00
		year = Integer.parseInt(date.substring(0, 4));
		// Calendar months start at 0, so "09" becomes 8.
		month = Integer.parseInt(date.substring(5, 7)) - 1;
		day = Integer.parseInt(date.substring(8, 10));
		hour =Integer.parseInt(date.substring(11, 13));
		min = Integer.parseInt(date.substring(14, 16));
		sec = Integer.parseInt(date.substring(17, 19));
		
		Calendar mCalendar = Calendar.getInstance();
		String zone = date.substring(19);
		// When only one sign appears, max picks its index over the -1 of the missing one; for
		// example, "+05:30" gives the zone "GMT+05:30".
		int sign = Math.max(zone.indexOf('+'), zone.indexOf('-'));
		if (sign >= 0) {
			mCalendar.setTimeZone(TimeZone.getTimeZone("GMT" + zone.substring(sign)));
		} else if (zone.endsWith("Z")) {
			mCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
			
		mCalendar.set(Calendar.YEAR, year);
		mCalendar.set(Calendar.MONTH, month);
		mCalendar.set(Calendar.DATE, day);
		mCalendar.set(Calendar.HOUR_OF_DAY, hour);
		mCalendar.set(Calendar.MINUTE, min);
		mCalendar.set(Calendar.SECOND, sec);
		
		return mCalendar.getTimeInMillis();
	}
	
	@Override
	public void endDocument() throws SAXException
	{
		// Until the document ends, the response carries no list; parse returns it only after this
		// has run.
		_mAmcBuzzResponseObj.setBuzzDataArray(_mBuzzDataArray);
	}
}
