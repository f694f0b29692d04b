package com.bellevik.dto.appconfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO class for home screen data
 *
 */
public class HomeScreenData {

    private ArrayList<BannerData> bannerDataList;

    /**
     * Gets the  banner data list
     *
     * @return banner data list
     */

    public ArrayList<BannerData> getBannerDataList() {
        return bannerDataList;
    }

    /**
     * Sets the banner data list
     *
     * @param bannerDataList
     */
    public void setBannerDataList(ArrayList<BannerData> bannerDataList) {
        this.bannerDataList = bannerDataList;
    }

    /**
     * De-serialize from Json to Object
     * @param jsonObject - jsonobject to de-serialize
     * @return HomeScreenData object
     */

    public HomeScreenData fromJson(JSONObject jsonObject) {


        try {
            // If "bannerData" is missing, bannerDataList stays null, not empty, so callers must
            // check for null.
            JSONArray jArray = jsonObject.getJSONArray("bannerData");
            int size = jArray.length();
            bannerDataList = new ArrayList<BannerData>();
            for (int k = 0; k < size; k++) {
                BannerData bannerData = new BannerData();
                // An element that is not an object throws, and the list keeps only the banners
                // before it.
                bannerDataList.add(bannerData.fromJson(jArray.getJSONObject(k)));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return this;
    }

}
