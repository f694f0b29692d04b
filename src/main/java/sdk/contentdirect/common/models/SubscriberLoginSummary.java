/*
 * Plain data holder for a subscriber's names, login dates, flags and counters, held in public
 * fields. toString turns them into a multi-line, tab-indented text block.
 */
package sdk.contentdirect.common.models;

import java.util.Date;

public class SubscriberLoginSummary {
    public int Id;
    public String FirstName;
    public String MiddleName;
    public String LastName;
    public String SuffixName;
    public String Title;
    public boolean ExistingSessionClosed;
    public Date LastSuccessfulLoginDate;
    public Date LastFailedLoginDate;
    public Integer AccessExpirationMinutes;
    public Date TermsAndConditionsAcceptedDatetime;
    public boolean IsPasswordTemporary;
    public String Login;
    public String Email;
    public Integer Age;
    public String Language;
    public String ExternalReferenceId;
    public boolean IsUltraVioletLinked;
    public Integer ShoppingCartItemCount;

    @Override
    public String toString() {
        // Builds the text by concatenation, one line per field: a tab, the name, a colon, then the
        // value. A null object field prints as the word null, so a missing Age gives a tab
        // followed by "Age: null".
        String output = "SubscriberLoginSummary:\n";
        output += "\tId: " + this.Id + "\n";
        output += "\tFirstName: " + this.FirstName + "\n";
        output += "\tMiddleName: " + this.MiddleName + "\n";
        output += "\tLastName: " + this.LastName + "\n";
        output += "\tSuffixName: " + this.SuffixName + "\n";
        output += "\tTitle: " + this.Title + "\n";
        output += "\tExistingSessionClosed: " + this.ExistingSessionClosed + "\n";
        // Date fields print through Date.toString, which uses the default time zone.
        output += "\tLastSuccessfulLoginDate: " + this.LastSuccessfulLoginDate + "\n";
        output += "\tLastFailedLoginDate: " + this.LastFailedLoginDate + "\n";
        output += "\tAccessExpirationMinutes: " + this.AccessExpirationMinutes + "\n";
        output += "\tTermsAndConditionsAcceptedDatetime: " + this.TermsAndConditionsAcceptedDatetime + "\n";
        output += "\tIsPasswordTemporary: " + this.IsPasswordTemporary + "\n";

        output += "\tAge: " + this.Age + "\n";
        output += "\tLanguage: " + this.Language + "\n";
        output += "\tExternalReferenceId: " + this.ExternalReferenceId + "\n";
        output += "\tIsUltraVioletLinked: " + this.IsUltraVioletLinked + "\n";
        output += "\tShoppingCartItemCount: " + this.ShoppingCartItemCount + "\n";
        return output;
    }

}
