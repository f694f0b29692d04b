/*
 * Turns an RSS document into AmcBuzzData entries as a SAX handler. The element path is kept as
 * comma-joined names. startElement opens an entry for each item under rss,channel, stamped with
 * the feed type given to the constructor (0 by default). endElement fills the entry's title, link
 * and publication date from the item's children. A finished item enters the list only when it has
 * a title. startDocument resets the list, so getBuzzDataArray returns the entries of the last
 * parse.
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

public class RssHandler extends DefaultHandler{
	private ArrayList<AmcBuzzData> buzzDataArray;
	private AmcBuzzData currentBuzzData;
	protected StringBuffer sb = null;
	protected String parent;
	private StringBuilder builder;  
	private int _feedType;
	
	public RssHandler(){
		_feedType = 0;
	}
	
	public RssHandler(int feedType){
		_feedType = feedType;
	}
	
	public ArrayList<AmcBuzzData> getBuzzDataArray(){
		return buzzDataArray;
	}		
	
    /**
     * Chunks may split one text node, so they are collected until the next end tag.
     */
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        builder.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String name) throws SAXException {
    	super.endElement(uri, localName, name);
    	
    	// Removing the closing element's own name leaves its parent's path; for example,
    	// "rss,channel,item,title" becomes "rss,channel,item".
    	int index = parent.lastIndexOf(',');
    	if(index > 0)
    		parent = parent.substring(0, index);

        if (currentBuzzData != null) { 
			if (parent.equalsIgnoreCase("rss,channel,item")&& 
					localName.equalsIgnoreCase("title")) {
				
				currentBuzzData.setTitle(NativeHelper.replaceSpecialCharacters(builder.toString().replace('\n', ' ').trim()));
			}	
            else if (parent.equalsIgnoreCase("rss,channel,item") && localName.equalsIgnoreCase("link")) {
            	currentBuzzData.setLink(builder.toString().trim());
			}
            else if (parent.equalsIgnoreCase("rss,channel,item")&& 
					localName.equalsIgnoreCase("pubDate")) {
            	// Pattern for RFC 822 dates without the zone, such as "Thu, 15 Sep 2011 19:13:57".
            	// The weekday is optional. Any text after the seconds is ignored, and the time is read in the default zone.
            	// If parsing fails, the date is left unset.
            	String dateText = builder.toString().replace('\n', ' ').trim();
            	SimpleDateFormat sdf = new SimpleDateFormat( "EEE, dd MMM yyyy HH:mm:ss", Locale.US );
            	// The ParsePosition form returns null on failure instead of throwing, which lets
            	// the second pattern handle text that has no weekday.
            	Date date = sdf.parse(dateText, new ParsePosition( 0 ));
            	if (date == null)
            		date = new SimpleDateFormat( "dd MMM yyyy HH:mm:ss", Locale.US ).parse(dateText, new ParsePosition( 0 ));
            	if (date != null)
            		currentBuzzData.setDate(date.getTime());
            }
            else if (parent.equalsIgnoreCase("rss,channel") && localName.equalsIgnoreCase("item") && !Text.isNull(currentBuzzData.getTitle())) {
            	buzzDataArray.add(currentBuzzData);
			}
		}
        
        // Cleared at every end tag so the next element starts with no leftover text; whitespace
        // between tags still collects, which the trims remove.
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
    	
   		if ( parent.equalsIgnoreCase("rss,channel") && localName.equalsIgnoreCase("item") ) {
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
