/*
 * Plain data holder for one time window: a day of the week, a starting hour and minute, and a
 * duration in minutes.
 */
package sdk.contentdirect.webservice.models;

public class HouseholdMemberPrivilegesDayAndTime
{
    public Integer DayOfWeek;
    public Integer DurationMinutes;
    public Integer StartingHour;
    public Integer StartingMinute;
}
