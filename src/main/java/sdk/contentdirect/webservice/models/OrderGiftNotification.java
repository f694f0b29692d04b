/*
 * Public-field record of one gift notification: when it was sent, the recipient and sender
 * details, and the gift experience URL.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class OrderGiftNotification
{
    public Date Notified;

    public String RecipientEmail;

    public String RecipientName;

    public String SenderMessage;

    public String SenderName;

    public String GiftExperienceUrl;
}
