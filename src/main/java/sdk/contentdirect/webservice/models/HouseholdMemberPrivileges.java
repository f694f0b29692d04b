/*
 * Plain data holder for the privileges that apply to one household member: day-and-time windows,
 * enforcement flags, spending limit, balance and deposit values, and lists of allowed payment
 * instruments and ratings. Object fields start as null and boolean fields start as false, and
 * CreatePaymentInstrumentEnabled is also set to false explicitly.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class HouseholdMemberPrivileges
{
    public java.util.List<HouseholdMemberPrivilegesDayAndTime> DayAndTimePrivileges;
    public boolean EnforceAccessPrivileges;
    public boolean EnforcePaymentPrivileges;
    public boolean EnforceUsagePrivileges;
    public boolean MemberManagementEnabled;
    public Date NextSpendingDeposit;
    public java.util.List<Integer> PaymentInstrumentPrivileges;
    public java.util.List<Integer> RatingPrivileges;
    public Float SpendingBalance;
    public Float SpendingBalanceAccumulates;
    public Float SpendingLimitAmount;
    public Integer SpendingLimitPeriodDays;
    public Integer Timezone;
    public boolean CreatePaymentInstrumentEnabled = false;
}
