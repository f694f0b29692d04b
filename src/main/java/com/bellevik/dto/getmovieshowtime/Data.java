/*
 * Builds one showtime listing entry (a movie, a theatre and that theatre's showtimes) from a JSON
 * object. fromJson fills this instance in place and returns it, handing the nested objects to
 * Movie, Theatre and Showtime. Each of the three parts is read in its own try block, so a missing
 * or malformed part only prints a stack trace and leaves that field as it was.
 */
package com.bellevik.dto.getmovieshowtime;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Data {

    private Movie movie;
    private Theatre theatre;
    private ArrayList<Showtime> showtimes;

	/**
	 * Not set by fromJson; stays false unless a caller assigns it.
	 */
	public boolean isMovieTimeLabel = false;

    public Movie getMovie() {
        return movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public Theatre getTheatre() {
        return theatre;
    }

    public void setTheatre(Theatre theatre) {
        this.theatre = theatre;
    }

    public ArrayList<Showtime> getShowtimes() {
        return showtimes;
    }

    public void setShowtimes(ArrayList<Showtime> showtimes) {
        this.showtimes = showtimes;
    }

    public Data fromJson(JSONObject jsonObject) {
        try {
            movie = new Movie().fromJson(jsonObject.getJSONObject("Movie"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            theatre = new Theatre().fromJson(jsonObject
                    .getJSONObject("Theatre"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            JSONArray showtimeArray = jsonObject.getJSONArray("Showtimes");
            int size = showtimeArray.length();
            // The list is created only after "Showtimes" reads as an array. If one element is not
            // an object, the loop stops there and keeps the entries already added.
            showtimes = new ArrayList<Showtime>();
            for (int i = 0; i < size; i++) {
                Showtime showtimeObj = new Showtime();
                showtimes.add(showtimeObj.fromJson(showtimeArray.getJSONObject(i)));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return this;
    }
}
