/*
 * Public-field record of one return: its amount and return date.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class OrderReturnItem
{
    public Float Amount;

    public Date ReturnDate;
}
