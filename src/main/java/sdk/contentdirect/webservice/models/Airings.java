/*
 * Data holder for one airing: channel, program, name, image, and start and end times kept as
 * strings.
 */
package sdk.contentdirect.webservice.models;

public class Airings {
    public String Name;
    public Integer ChannelId;
    public String ProgramId;
    public String EndTime;
    public String ImageUrl;
    public String StartTime;

    public Airings() { }
}
