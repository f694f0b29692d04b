/*
 * Declares the user's and device's authentication state as get/set pairs, plus store to save the
 * state and clear to remove the saved copy. Nothing in the interface says that a setter saves by
 * itself, so a caller that needs a change to outlast the run follows its setters with store.
 */
package cd.sdk.interfaces;

import java.util.List;

/**
 * The signed-in user's and the registered device's authentication state, kept between runs.
 */
public interface IUserDeviceAuthInfo {

    /**
     * Saves the current state.
     */
    void store();

    /**
     * Removes the saved state.
     */
    void clear();

    String getUserKey();

    void setUserKey(String userKey);

    String getDeviceNickname();

    void setDeviceNickname(String deviceNickname);

    String getAuthenticationKey();

    void setAuthenticationKey(String authenticationKey);

    String getDeviceId();

    void setDeviceId(String deviceId);

    String getSerialNumber();

    void setSerialNumber(String serialNumber);

    /**
     * The type is Integer, not int, so an implementation may return null, and unboxing null into
     * an int throws NullPointerException.
     */
    Integer getSubscriberId();

    void setSubscriberId(Integer subscriberId);

    String getUserName();

    void setUserName(String userName);

    /**
     * The type is Boolean, not boolean, so null can stand for an unknown state, and unboxing it
     * throws NullPointerException.
     */
    Boolean getJoinUVDomainWasSuccessful();

    void setJoinUVDomainWasSuccessful(Boolean joinUVDomainWasSuccessful);

    Boolean isUltraVioletLinked();

    void setIsUltraVioletLinked(Boolean isUltraVioletLinked);

    String getMaxMPAA();

    void setMaxMPAA(String maxMPAA);

    String getMaxVCHIP();

    void setMaxVCHIP(String maxVCHIP);

    /**
     * Order matters in this list, because setDisplayRatingCategoryOverride moves one category to
     * the front.
     */
    List<Integer> getGuidanceRatingCategories();

    void setGuidanceRatingCategories(List<Integer> guidanceRatingCategories);

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getEmail();

    void setEmail(String email);

    /**
     * Puts the rating category first in the guidance rating categories.
     */
    void setDisplayRatingCategoryOverride(int ratingId);
}
