/*
 * Reads an XML status timeline into AmcBuzzData entries as a SAX handler. Each status under
 * statuses starts an entry stamped with the constructor's feed type (0 by default). When it
 * closes, its text becomes the title, its id is appended to a fixed status URL as the link, and
 * created_at becomes the date in milliseconds. startDocument resets the list, path and buffer. The
 * path is kept as comma-joined element names and is trimmed to the parent before each end-tag
 * match.
 */
package com.bellevik.parser;

import com.bellevik.dto.buzz.AmcBuzzData;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.utils.stringutils.Text;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TwitterFeedParser extends DefaultHandler{
	private ArrayList<AmcBuzzData> buzzDataArray;
	private AmcBuzzData currentBuzzData;
	protected StringBuffer sb = null;
	protected String parent;
	private StringBuilder builder;  	
	private int _feedType;
	
	public TwitterFeedParser(){
		_feedType = 0;
	}
	
	public TwitterFeedParser(int feedType){
		_feedType = feedType;
	}
	
	public ArrayList<AmcBuzzData> getBuzzDataArray(){
		return buzzDataArray;
	}		
	
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        builder.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String name) throws SAXException {
    	super.endElement(uri, localName, name);
    	
    	// Trimming first makes the check for an id see "statuses,status" rather than
    	// "statuses,status,id".
    	int index = parent.lastIndexOf(',');
    	if(index > 0)
    		parent = parent.substring(0, index);

        if (currentBuzzData != null) { 
			if (parent.equalsIgnoreCase("statuses,status")&& 
					localName.equalsIgnoreCase("text")) {
				
				currentBuzzData.setTitle(NativeHelper.replaceSpecialCharacters(builder.toString().replace('\n', ' ').trim()));
			}	
            else if (parent.equalsIgnoreCase("statuses,status") && localName.equalsIgnoreCase("id")) {
            	// Only an id child directly under status matches, so ids nested deeper, such as
            	// under a user element, leave the link alone.
            	currentBuzzData.setLink("http://twitter.com/ExampleCinemas/statuses/"+builder.toString().trim());
			}
            else if (parent.equalsIgnoreCase("statuses,status")&& 
					localName.equalsIgnoreCase("created_at")) {
            	// The pattern reads weekday, month, day, time, a numeric offset such as +0000, and
            	// the year; Z applies that offset, so the result is an absolute instant.
            	SimpleDateFormat sdf = new SimpleDateFormat( "EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH );
            	Date date = sdf.parse(builder.toString().replace('\n', ' ').trim(), new ParsePosition( 0 ));
            	currentBuzzData.setDate(date.getTime());
            }
            else if (parent.equalsIgnoreCase("statuses") && localName.equalsIgnoreCase("status") && !Text.isNull(currentBuzzData.getTitle())) {
            	buzzDataArray.add(currentBuzzData);
			}
		}
        
        builder.setLength(0);
    }

    public void startDocument() throws SAXException {
        super.startDocument();

        buzzDataArray = new ArrayList<AmcBuzzData>(); 
        sb = new StringBuffer();
        parent ="";
        builder=new StringBuilder();
    }

    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    	super.startElement(uri, localName, name, attributes);
    	
   		if ( parent.equalsIgnoreCase("statuses") && localName.equalsIgnoreCase("status") ) {
			currentBuzzData = new AmcBuzzData();
			currentBuzzData.setFeedType(_feedType);
		}
    	    	
        sb = new StringBuffer();
        if(parent.length() > 0) {
        	parent = parent.concat(",");
		}
        parent = parent.concat(localName);
    }
}
