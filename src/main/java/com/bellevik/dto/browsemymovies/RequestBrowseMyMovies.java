/*
 * Carries the category, paging and profile id for the BrowseMyMovies call. No value is checked or
 * converted, so unset numbers stay 0 and unset text stays null.
 */
package com.bellevik.dto.browsemymovies;

/**
 * Parameters of the BrowseMyMovies call: the category, the page asked for and the profile.
 */
public class RequestBrowseMyMovies {

	private String category;
	private int pageNum;
	private int pageSize;
	/**
	 * Kept as text here, unlike the int profile id of RequestBrowseMyTheatre.
	 */
	private String profileId;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
}
