/*
 * Holds the birth date, email, theatre id and zip code for the ChangeEmailPreferences call as
 * plain text. None of them is checked or formatted here, so the birth date stays in whatever form
 * the caller set.
 */
package com.bellevik.dto.changeemailpreferences;

/**
 * Parameters of the ChangeEmailPreferences call.
 */
public class RequestChangeEmailPreferences {

	private String birthDate;
	private String email;
	private String theatreId;
	private String zipCode;

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTheatreId() {
		return theatreId;
	}

	public void setTheatreId(String theatreId) {
		this.theatreId = theatreId;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
