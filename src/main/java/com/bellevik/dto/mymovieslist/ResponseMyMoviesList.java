/*
 * Parses a JSON response carrying a "results" string and a "myMovies" array, turning each array
 * element into a MyMovies via its fromJson and storing the list. fromJson returns this instance
 * even when parsing fails part way.
 */
package com.bellevik.dto.mymovieslist;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseMyMoviesList {

    private String results;
    private ArrayList<MyMovies> myMovies;

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public ArrayList<MyMovies> getMyMovies() {
        return myMovies;
    }

    public ResponseMyMoviesList() {

    }

    public ResponseMyMoviesList fromJson(String jsonStr) {
        JSONObject jObj = null;
        JSONArray myMoviesJObjArr = null;
        try {
            jObj = new JSONObject(jsonStr);
            // results is read before the array, so if "results" is absent the exception skips the
            // array too and myMovies stays unset. If only the array is bad, results is kept.
            results = jObj.getString("results");
            myMoviesJObjArr = jObj.getJSONArray("myMovies");
            if (myMoviesJObjArr != null) {
                myMovies = new ArrayList<MyMovies>();
                MyMovies myMoviesObj = null;
                int indexArr = 0;
                while (indexArr < myMoviesJObjArr.length()) {
                    myMoviesObj = new MyMovies();
                    myMovies.add(myMoviesObj.fromJson(myMoviesJObjArr.getJSONObject(indexArr)));
                    indexArr++;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;

    }

}
