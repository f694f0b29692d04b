/*
 * Pairs a string key with its list of program thumbnails.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class EpisodicPrograms {
	public String Key;
	public List<ProgramThumbnail> Value;
}
