/*
 * Builds a list of Person objects from an FQL query response as a SAX handler. startDocument
 * resets the list, the text buffer and the path, so each parse starts empty. startElement appends
 * each element name to a comma-joined path and creates a Person for each user directly under
 * fql_query_response. endElement copies the uid, name, first_name and last_name text into that
 * Person and adds it to the list when its user element closes.
 */
package com.bellevik.parser;

import com.bellevik.facebook.Person;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FacebookFriendListParser extends DefaultHandler
{
	protected StringBuffer sb = null;
	protected String parent;
	private Person currentPersonData;
	private ArrayList<Person> personDataArray;
	private StringBuilder builder;  
	
	public ArrayList<Person> getPersonDataArray(){
		return personDataArray;
	}		
	
    /**
     * Text can arrive in several chunks, so it is appended here and read only at the next end tag.
     */
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        builder.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String name) throws SAXException {
    	super.endElement(uri, localName, name);
    	
    	// Dropping the last segment first means that on closing uid the path
    	// "fql_query_response,user,uid" becomes "fql_query_response,user", which is what the
    	// branches below compare.
    	int index = parent.lastIndexOf(',');
    	if(index > 0)
    		parent = parent.substring(0, index);

        if (currentPersonData != null) { 
			if (parent.equalsIgnoreCase("fql_query_response,user")&& 
					localName.equalsIgnoreCase("uid")) {
				currentPersonData.setId(builder.toString().replace("\n", "").trim());
			}	
			else if (parent.equalsIgnoreCase("fql_query_response,user") && localName.equalsIgnoreCase("name")) {
				currentPersonData.setName(builder.toString().trim());
			}
			else if (parent.equalsIgnoreCase("fql_query_response,user") && localName.equalsIgnoreCase("first_name")) {
				currentPersonData.setFirstName(builder.toString().trim());
			}
			else if (parent.equalsIgnoreCase("fql_query_response,user") && localName.equalsIgnoreCase("last_name")) {
				currentPersonData.setLasttName(builder.toString().trim());
			}
            else if (parent.equalsIgnoreCase("fql_query_response") && localName.equalsIgnoreCase("user")) {
				personDataArray.add(currentPersonData);
			}
		}
        
        // Clearing after every end tag keeps each leaf's text separate; whitespace between tags
        // still collects, which the trims remove.
        builder.setLength(0);
    }

    public void startDocument() throws SAXException {
        super.startDocument();

        personDataArray = new ArrayList<Person>(); 
        sb = new StringBuffer();
        parent ="";
        builder=new StringBuilder();
    }

    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    	super.startElement(uri, localName, name, attributes);
    	
   		if ( parent.equalsIgnoreCase("fql_query_response") && localName.equalsIgnoreCase("user") ) {
			currentPersonData = new Person();
			
		}
    	    	
        sb = new StringBuffer();
        if(parent.length() > 0) {
        	parent = parent.concat(",");
		}
        parent = parent.concat(localName);
    }
}
