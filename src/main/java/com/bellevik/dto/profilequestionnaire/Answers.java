/*
 * Collects one person's questionnaire answers and turns them into a single JSON text with toJson.
 * Name, gender, birthdate, favourite movie and favourite actor are plain strings and are written
 * as given. The four nested choice objects each supply their own JSON array of selected option
 * names, which go under the keys movieKind, reason, frecuency and concession.
 */
package com.bellevik.dto.profilequestionnaire;

import org.json.JSONException;
import org.json.JSONObject;

public class Answers {
	private String firstName;
	private String lastName;
	private String gender;
	private String birthdate;
	private MovieKind movieKind;
	private String bestMovie;
	private String bestActor;
	private MovieReason movieReason;
	private MovieFrecuency movieFrecuency;
	private MovieConcession movieConcession;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public MovieConcession getMovieConcession() {
		return movieConcession;
	}

	public MovieFrecuency getMovieFrecuency() {
		return movieFrecuency;
	}

	public MovieKind getMovieKind() {
		return movieKind;
	}

	public void setMovieConcession(MovieConcession movieConcession) {
		this.movieConcession = movieConcession;
	}

	public void setMovieFrecuency(MovieFrecuency movieFrecuency) {
		this.movieFrecuency = movieFrecuency;
	}

	public void setMovieKind(MovieKind movieKind) {
		this.movieKind = movieKind;
	}

	public MovieReason getMovieReason() {
		return movieReason;
	}

	public void setMovieReason(MovieReason movieReason) {
		this.movieReason = movieReason;
	}

	public String getBestActor() {
		return bestActor;
	}

	public String getBestMovie() {
		return bestMovie;
	}

	public void setBestActor(String bestActor) {
		this.bestActor = bestActor;
	}

	public void setBestMovie(String bestMovie) {
		this.bestMovie = bestMovie;
	}

	/**
	 * Builds the JSON object one key at a time, and putOpt leaves out any key whose value is null,
	 * so an unset string field does not appear in the output. Each put has its own try block, so a
	 * JSONException on one key is printed and the remaining keys are still written.
	 */
	public String toJson() {

		JSONObject answersJson = new JSONObject();

		try {
			answersJson.putOpt("firstName", firstName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			answersJson.putOpt("lastName", lastName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			answersJson.putOpt("gender", gender);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			answersJson.putOpt("birthdate", birthdate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			answersJson.putOpt("bestActor", bestActor);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			answersJson.putOpt("bestMovie", bestMovie);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The four nested objects must be set before calling, because their array getters are
		// called directly with no null check, and these blocks catch only JSONException.
		try {
			answersJson.putOpt("movieKind", movieKind.getMovieKindJsonArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			answersJson.putOpt("reason", movieReason.getMovieReasonJsonArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			answersJson.putOpt("frecuency",
					movieFrecuency.getMovieFrecuencyJsonArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			answersJson.putOpt("concession",
					movieConcession.getMovieConcessionJsonArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Prints the JSON text to standard output, then returns the same text.
		System.out.println(answersJson.toString());
		return answersJson.toString();

	}

}
