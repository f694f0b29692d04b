package com.bellevik.dto.appconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO class for app config response
 *
 */
public class Response {
    private boolean isAppRatingUpdated;
    private AppRatingSetting appRatingSettingObj;
    private double appRatingVersion;
    private double updatedVersion;
    private PreHomeScreen preHomeScreen;
    private HomeScreenData homescreendata;
    private double homeScreenVersion;
    private double homeScreenPriorityVersion;
    private double moviePremierVersion;
    private boolean isMoviePremierUpdate;
    private boolean isHomeUpdated;
    private boolean isHomePriorityUpdated;
    private ContestSetting contestSetting;

    public boolean isMoviePremierUpdate() {
        return isMoviePremierUpdate;
    }

    /**
     * @param isMoviePremierUpdate true if a movie premier update exists
     */
    public void setMoviePremierUpdate(boolean isMoviePremierUpdate) {
        this.isMoviePremierUpdate = isMoviePremierUpdate;
    }

    /**
     * @return moviePremierVersion
     */
    public double getMoviePremierVersion() {
        return moviePremierVersion;
    }

    /**
     * @param moviePremierVersion the movie Premier Version to set
     */
    public void setMoviePremierVersion(double moviePremierVersion) {
        this.moviePremierVersion = moviePremierVersion;
    }

    /**
     * Returns the contest Setting
     *
     * @return contest Setting
     */
    public ContestSetting getContestSetting() {
        return contestSetting;
    }

    /**
     * Sets the contest Setting
     *
     * @param contestSetting
     */
    public void setContestSetting(ContestSetting contestSetting) {
        this.contestSetting = contestSetting;
    }

    /**
     * Returns the homeScreenPriorityVersion
     *
     * @return homeScreenPriorityVersion
     */
    public double getHomeScreenPriorityVersion() {
        return homeScreenPriorityVersion;
    }

    /**
     * Sets the homeScreenPriorityVersion
     *
     * @param homeScreenPriorityVersion
     */
    public void setHomeScreenPriorityVersion(double homeScreenPriorityVersion) {
        this.homeScreenPriorityVersion = homeScreenPriorityVersion;
    }

    /**
     * Returns the updated version
     *
     * @return updated version
     */
    public double getUpdatedVersion() {
        return updatedVersion;
    }

    /**
     * Sets the updated version
     *
     * @param updatedVersion updated version number
     */
    public void setUpdatedVersion(double updatedVersion) {
        this.updatedVersion = updatedVersion;
    }

    /**
     * Sets the home screen version
     *
     * @param versionNumber
     */
    public void setHomeScreenVersion(double versionNumber) {
        homeScreenVersion = versionNumber;
    }

    /**
     * Returns the PreHomeScreen
     *
     * @return pre home screen
     */
    public PreHomeScreen getPreHomeScreen() {
        return preHomeScreen;
    }

    /**
     * Sets the PreHomeScreen
     *
     * @param preHomeScreen - pre home screen
     */
    public void setPreHomeScreen(PreHomeScreen preHomeScreen) {
        this.preHomeScreen = preHomeScreen;
    }

    /**
     * Returns if home is updated(boolean)
     *
     * @return if home updated
     */
    public boolean isHomeUpdated() {
        return isHomeUpdated;
    }

    /**
     * Sets if home is updated
     *
     * @param isHomeUpdated
     */
    public void setHomeUpdated(boolean isHomeUpdated) {
        this.isHomeUpdated = isHomeUpdated;
    }

    /**
     * Returns the HomeScreenVersion
     *
     * @return HomeScreenVersion
     */
    public double getHomeScreenVersion() {
        return homeScreenVersion;
    }


    /**
     * Returns the home screen data object
     *
     * @return the home screen data object
     */
    public HomeScreenData getHomescreendata() {
        return homescreendata;
    }

    /**
     * Sets the home screen data object
     *
     * @param homescreendata
     */
    public void setHomescreendata(HomeScreenData homescreendata) {
        this.homescreendata = homescreendata;
    }

    /**
     * @return the appRatingVersion
     */
    public double getAppRatingVersion() {
        return appRatingVersion;
    }

    /**
     * @param appRatingVersion
     */
    public void setAppRatingVersion(double appRatingVersion) {
        this.appRatingVersion = appRatingVersion;
    }


    /**
     * Returns the appRatingSettingObj
     *
     * @return appRatingSettingObj
     */
    public AppRatingSetting getResponse() {
        return appRatingSettingObj;
    }

    /**
     * Sets the appRatingSettingObj
     *
     * @param response
     */
    public void setResponse(AppRatingSetting response) {
        this.appRatingSettingObj = response;
    }

    /**
     * Returns if appRating is updated
     *
     * @return true, if updated
     */
    public boolean isAppRatingUpdated() {
        return isAppRatingUpdated;
    }

    /**
     * Sets the status of appRating Update
     *
     * @param isAppRatingUpdated
     */
    public void setAppRatingUpdated(boolean isAppRatingUpdated) {
        this.isAppRatingUpdated = isAppRatingUpdated;
    }

    /**
     * Method used to de-serialize json to object
     *
     * @param jsonObject
     * @return Response
     */
    public Response fromJson(JSONObject jsonObject) {


        try {
            // This flag must be read before appRatingSetting, because the setting is only parsed
            // when the flag is true.
            isAppRatingUpdated = jsonObject.getBoolean("isAppRatingUpdated");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        try {
            // When the flag is false or missing, appRatingSettingObj keeps its earlier value,
            // which is null on a new object.
            if (isAppRatingUpdated) {
                appRatingSettingObj = new AppRatingSetting().fromJson(jsonObject.getJSONObject("appRatingSetting"));
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }

        try {
            homeScreenVersion = jsonObject.getDouble("homeScreenVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Read from "priorityVersion", the same key the request uses for homePriorityVersion.
            homeScreenPriorityVersion = jsonObject.getDouble("priorityVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            appRatingVersion = jsonObject.getDouble("appRatingVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isHomeUpdated = jsonObject.getBoolean("isHomeUpdated");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        try {
            // The JSON key is "isPriorityUpdated"; it must be read before homescreendata, which
            // depends on it.
            isHomePriorityUpdated = jsonObject.getBoolean("isPriorityUpdated");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        try {
            isMoviePremierUpdate = jsonObject.getBoolean("isMoviePremierUpdate");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        try {
            moviePremierVersion = jsonObject.getDouble("moviePremierVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // contestSetting is parsed only when isMoviePremierUpdate is true, so this must come
            // after that flag is read.
            if (isMoviePremierUpdate) {
                contestSetting = new ContestSetting().fromJson(jsonObject.getJSONObject("contestSetting"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Home screen data is parsed if either the home or the priority flag is set; when both
            // are false, homescreendata stays null.
            if (isHomeUpdated || isHomePriorityUpdated) {
                homescreendata = new HomeScreenData().fromJson(jsonObject.getJSONObject("homescreendata"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            updatedVersion = jsonObject.getDouble("updatedVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // preHomeScreen is always looked for, with no flag; if the key is missing the
            // exception is logged and the field stays null.
            preHomeScreen = new PreHomeScreen().fromJson(jsonObject.getJSONObject("preHomeScreen"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setHomePriorityUpdated(boolean isHomePriorityUpdated) {
        this.isHomePriorityUpdated = isHomePriorityUpdated;
    }

    public boolean isHomePriorityUpdated() {
        return isHomePriorityUpdated;
    }
}
