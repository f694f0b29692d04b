/*
 * Holds movie detail data parsed from a JSON reply. fromJson reads each key, such as Synopsis,
 * Title, StarringActors and Ratings, in its own try block, so one absent or mistyped key is logged
 * and skipped while the others still load. Scalar values go straight into fields, the two string
 * arrays are rebuilt as fresh ArrayLists, and the nested Ratings object is handed to
 * Ratings.fromJson. The method mutates this object and returns it, and the getters and setters
 * expose the results.
 */
package com.bellevik.dto.getmoviedetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetMovieDetails {

    private String synopsis;
    private String trailerUrl;
    private String title;
    /**
     * The field is named mPAARating, so its accessors are getmPAARating and setmPAARating; its
     * value comes from the MPAARating key.
     */
    private String mPAARating;
    /**
     * Filled with getInt from the FeatureLength key; it stays 0 on a fresh object when the key is
     * absent.
     */
    private int featureLength;
    private String releaseDate;
    private String oneSheetImageURL;
    private String oneSheetImageURLBig;
    private int userRating;
    /**
     * Set through setMyMovie from the MyMovie key, not by direct assignment as the other fields
     * are.
     */
    private boolean isMyMovie;
    /**
     * Replaced by a new list on every successful StarringActors read, so earlier entries are
     * dropped rather than added to.
     */
    private ArrayList<String> starringActorsArray;
    private ArrayList<String> genreArray;
    /**
     * Produced by Ratings.fromJson from the nested Ratings object; it stays null if that key is
     * missing or is not an object.
     */
    private Ratings ratings;
    private String message;
    private String firstShowtimeDate;
    private String lastShowtimeDate;

    public String getFirstShowtimeDate() {
        return firstShowtimeDate;
    }

    public void setFirstShowtimeDate(String firstShowtimeDate) {
        this.firstShowtimeDate = firstShowtimeDate;
    }

    public String getLastShowtimeDate() {
        return lastShowtimeDate;
    }

    public void setLastShowtimeDate(String lastShowtimeDate) {
        this.lastShowtimeDate = lastShowtimeDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOneSheetImageURLBig() {
        return oneSheetImageURLBig;
    }

    public void setOneSheetImageURLBig(String oneSheetImageURLBig) {
        this.oneSheetImageURLBig = oneSheetImageURLBig;
    }

    public Ratings getRatings() {
        return ratings;
    }

    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFeatureLength() {
        return featureLength;
    }

    public String getmPAARating() {
        return mPAARating;
    }

    public void setmPAARating(String mPAARating) {
        this.mPAARating = mPAARating;
    }

    public void setFeatureLength(int featureLength) {
        this.featureLength = featureLength;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getOneSheetImageURL() {
        return oneSheetImageURL;
    }

    public void setOneSheetImageURL(String oneSheetImageURL) {
        this.oneSheetImageURL = oneSheetImageURL;
    }

    public int getUserRating() {
        return userRating;
    }

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public ArrayList<String> getStarringActorsArray() {
        return starringActorsArray;
    }

    public void setStarringActorsArray(ArrayList<String> starringActorsArray) {
        this.starringActorsArray = starringActorsArray;
    }

    public ArrayList<String> getGenreArray() {
        return genreArray;
    }

    public void setGenreArray(ArrayList<String> genreArray) {
        this.genreArray = genreArray;
    }

    /**
     * Returns this even when the string does not parse. In that case the outer catch prints the
     * stack trace and no field changes.
     */
    public ResponseGetMovieDetails fromJson(String jsonString) {

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);

            try {
                // This is the only block that catches Exception and stays silent; every other key
                // logs its JSONException through printStackTrace.
                this.synopsis = jsonObject.getString("Synopsis");
            } catch (Exception e1) {
            }

            try {

                this.trailerUrl = jsonObject.getString("TrailerURL");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                this.title = jsonObject.getString("Title");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                this.mPAARating = jsonObject.getString("MPAARating");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                this.featureLength = jsonObject.getInt("FeatureLength");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                this.releaseDate = jsonObject.getString("ReleaseDate");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                this.oneSheetImageURL = jsonObject.getString("OneSheetImageURL");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                this.userRating = jsonObject.getInt("UserRating");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                this.setMyMovie(jsonObject.getBoolean("MyMovie"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // getJSONArray throws when the key is absent or is not an array, which sends
                // control to the catch and keeps the previous list.
                JSONArray jsonArray = jsonObject.getJSONArray("StarringActors");
                if (jsonArray != null) {

                    // The list is assigned before the loop starts, so if getString throws on an
                    // element, the field holds the entries read up to that point.
                    starringActorsArray = new ArrayList<String>();

                    // Copies elements in index order, so an empty JSON array yields an empty list
                    // rather than null.
                    for (int indexArr = 0; indexArr < jsonArray.length(); indexArr++) {

                        starringActorsArray
                                .add(jsonArray.getString(indexArr));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONArray jsonArrayGenre = jsonObject.getJSONArray("Genre");
                if (jsonArrayGenre != null) {

                    // Follows the same pattern as the actors list: a fresh list for each
                    // successful read, filled in order from index 0 to length minus 1.
                    genreArray = new ArrayList<String>();

                    for (int indexArr = 0; indexArr < jsonArrayGenre.length(); indexArr++) {

                        genreArray.add(jsonArrayGenre.getString(indexArr));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                // The Ratings instance is created before the nested object is fetched, but the
                // field is assigned only after Ratings.fromJson returns, so a missing Ratings key
                // keeps the old value.
                this.ratings = new Ratings().fromJson(jsonObject
                        .getJSONObject("Ratings"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                // As with each remaining key, a missing Message prints a trace and leaves the
                // field at its prior value.
                this.message = jsonObject.getString("Message");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                this.oneSheetImageURLBig = jsonObject
                        .getString("OneSheetImageURLBig");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                // The first and last showtime dates are kept as the raw strings from the reply,
                // with no conversion to time values.
                this.firstShowtimeDate = jsonObject
                        .getString("FirstShowtimeDate");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                this.lastShowtimeDate = jsonObject.getString("LastShowtimeDate");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public boolean isMyMovie() {
        return isMyMovie;
    }

    /**
     * fromJson also calls this setter for the MyMovie key.
     */
    public void setMyMovie(boolean isMyMovie) {
        this.isMyMovie = isMyMovie;
    }
}
