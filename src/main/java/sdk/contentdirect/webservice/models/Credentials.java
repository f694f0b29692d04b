/*
 * Plain holder for a login, a password, and a password challenge with its response.
 */
package sdk.contentdirect.webservice.models;

public class Credentials {
	public String Login;
	public String Password;
	public String PasswordChallenge;
	public String PasswordChallengeResponse;
}
