package com.bellevik.model;

/**
 * Stub ticket row with count, comment, star rating, sharer id and two flags.
 */
public class StubTicketsGrid {
	
	private int stubId;
	private String movieTitle;
	private String datetime;
	private int numberOfTickets;
	private String comment;
	/**
	 * Stored as an int, so 0 is the value when none is given.
	 */
	private int sharedByAccountId;
	private int starRating;
	/**
	 * The flags are boxed Booleans. The constructor fills them from primitives, so they are
	 * non-null at first, but the setters accept null, and unboxing a null then throws
	 * NullPointerException.
	 */
	private Boolean isNewTicket;
	private Boolean isStubShared;

	/**
	 * Nine arguments, with several int and String runs next to each other, so a wrong order still
	 * compiles.
	 */
	public StubTicketsGrid(int stubId, String movieTitle, String datetime,
			int numberOfTickets, String comment, int sharedByAccountId,
			int starRating, boolean isNewTicket, boolean isStubShared) {
		super();
		this.stubId = stubId;
		this.movieTitle = movieTitle;
		this.datetime = datetime;
		this.numberOfTickets = numberOfTickets;
		this.comment = comment;
		this.sharedByAccountId = sharedByAccountId;
		this.starRating = starRating;
		this.isNewTicket = isNewTicket;
		this.isStubShared = isStubShared;
	}

	/**
	 * @return the isStubShared
	 */
	public Boolean getIsStubShared() {
		return isStubShared;
	}

	/**
	 * @param isStubShared the isStubShared to set
	 */
	public void setIsStubShared(Boolean isStubShared) {
		this.isStubShared = isStubShared;
	}

	/**
	 * @return the isNewTicket
	 */
	public Boolean getIsNewTicket() {
		return isNewTicket;
	}

	/**
	 * @param isNewTicket the isNewTicket to set
	 */
	public void setIsNewTicket(Boolean isNewTicket) {
		this.isNewTicket = isNewTicket;
	}

	/**
	 * @return the stubId
	 */
	public int getStubId() {
		return stubId;
	}

	/**
	 * @param stubId the stubId to set
	 */
	public void setStubId(int stubId) {
		this.stubId = stubId;
	}

	/**
	 * @return the movieTitle
	 */
	public String getMovieTitle() {
		return movieTitle;
	}

	/**
	 * @param movieTitle the movieTitle to set
	 */
	public void setMovieTitle(String movieTitle) {
		this.movieTitle = movieTitle;
	}

	/**
	 * @return the datetime
	 */
	public String getDatetime() {
		return datetime;
	}

	/**
	 * @param datetime the datetime to set
	 */
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	/**
	 * @return the numberOfTickets
	 */
	public int getNumberOfTickets() {
		return numberOfTickets;
	}

	/**
	 * @param numberOfTickets the numberOfTickets to set
	 */
	public void setNumberOfTickets(int numberOfTickets) {
		this.numberOfTickets = numberOfTickets;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @return the sharedByAccountId
	 */
	public int getSharedByAccountId() {
		return sharedByAccountId;
	}

	/**
	 * @param sharedByAccountId the sharedByAccountId to set
	 */
	public void setSharedByAccountId(int sharedByAccountId) {
		this.sharedByAccountId = sharedByAccountId;
	}

	/**
	 * @return the starRating
	 */
	public int getStarRating() {
		return starRating;
	}

	/**
	 * @param starRating the starRating to set
	 */
	public void setStarRating(int starRating) {
		this.starRating = starRating;
	}

	

}
