/*
 * Plain holder for one buzz entry, filled and read only through its setters and getters.
 */
package com.bellevik.dto.buzz;

/**
 * One entry of a buzz feed: its title, link and date (milliseconds), and the feed it came from.
 */
public class AmcBuzzData {

	private String title;
	private String link;
	/**
	 * A long because it counts milliseconds. An int would overflow after about 24.8 days
	 * (2,147,483,647 ms).
	 */
	private long date;
	private int feedType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public int getFeedType() {
		return feedType;
	}

	public void setFeedType(int feedType) {
		this.feedType = feedType;
	}
}
