/*
 * Carries the category and paging for the BrowseMovies call. Nothing is checked here, so an unset
 * page number or size stays 0 and an unset category stays null.
 */
package com.bellevik.dto.browsemovies;

/**
 * Parameters of the BrowseMovies call: the category and the page asked for.
 */
public class RequestBrowseMovies {

	private String category;
	private int pageNum;
	private int pageSize;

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
}
