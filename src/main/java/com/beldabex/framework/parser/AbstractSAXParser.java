/*
 * Wraps DefaultHandler so that a subclass sees where it is in the document: the SAX callbacks keep
 * a stack of open local names, publish it as parent, and gather each element's text. A subclass
 * calls init before each parse, implements parse to drive saxParser with this handler, and reacts
 * in onStartElement and onEndElement. In both hooks parent lists only the ancestors of the
 * element, never the element itself.
 */
package com.beldabex.framework.parser;

import com.beldabex.framework.model.IModel;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that tracks where it is: {@link #parent} holds the local names of the open
 * ancestors of the current element joined by commas (for an item inside rdf:RDF it is "RDF"; for
 * a title inside that item, "RDF,item"), and {@link #getNodeValue()} the text of the element.
 */
public abstract class AbstractSAXParser extends DefaultHandler {

	/**
	 * Created anew by init; subclasses parse with it.
	 */
	protected SAXParser saxParser;

	protected String parent = "";

	/**
	 * The stack of open elements' local names, innermost last.
	 */
	private final ArrayList<String> mOpen = new ArrayList<String>();

	/**
	 * SAX may deliver one element's text in several characters calls, so the pieces are appended
	 * here.
	 */
	private final StringBuilder mText = new StringBuilder();

	/**
	 * Makes a namespace-aware parser and clears the position; call before each parse.
	 */
	protected void init() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser fill localName; the stack and parent are built from
		// local names.
		factory.setNamespaceAware(true);
		saxParser = factory.newSAXParser();
		mOpen.clear();
		parent = "";
		mText.setLength(0);
	}

	/**
	 * Parses the text into a model.
	 */
	public abstract IModel parse(String data) throws Exception;

	public abstract void onStartElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException, IllegalArgumentException;

	public abstract void onEndElement(String uri, String localName, String qName)
			throws SAXException;

	/**
	 * @return the text of the element being closed.
	 */
	protected String getNodeValue() {
		return mText.toString();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Cleared at each start so that an element's text excludes whatever came before it.
		mText.setLength(0);
		// The hook runs before the push, so parent does not yet include this element.
		onStartElement(uri, localName, qName, attributes);
		mOpen.add(localName);
		parent = String.join(",", mOpen);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The pop happens before the hook, so parent again names only the ancestors of the element
		// being closed.
		mOpen.remove(mOpen.size() - 1);
		parent = String.join(",", mOpen);
		onEndElement(uri, localName, qName);
		// Cleared after each end, so with <a>x<b>y</b>z</a> the end of b sees "y" and the end of a
		// sees only "z".
		mText.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		mText.append(ch, start, length);
	}
}
