package com.bellevik.dto.addfriendstostub;

/**
 * DTO class for request add friends to stub.
 *
 */
public class RequestAddFriendsToStub {

    /**
     * The friends are carried as one string, not a list; how several friends are joined is left to
     * the caller.
     */
    private String stubId;
    private String friends;

    /**
     * Returns the stub id.
     * @return stub id
     */
    public String getStubId() {
        return stubId;
    }

    /**
     * Sets the stub id.
     * @param stubId stub id
     */
    public void setStubId(String stubId) {
        this.stubId = stubId;
    }

    /**
     * Returns the friends in a string.
     * @return friends
     */
    public String getFriends() {
        return friends;
    }

    /**
     * Sets the friends in a string.
     * @param friends string format
     */
    public void setFriends(String friends) {
        this.friends = friends;
    }
}
