/*
 * Holds a single GuideId string and has no behaviour of its own.
 */
package sdk.contentdirect.webservice.models;

public class ProgramFilter {
    public String GuideId;
}
