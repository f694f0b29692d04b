/*
 * Payment instrument used on an order, with its amount and remaining balance; its payment status
 * is a private Integer exposed as Enumerations.PaymentStatus.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.Enumerations;

public class OrderPaymentInstrument
{
    public Enumerations.PaymentStatus getStatus()
    {
        return Enumerations.PaymentStatus.getEnum(PaymentStatus);
    }

    /**
     * Stores the enum's code; a null status throws NullPointerException, and PaymentStatusName is
     * not updated to match.
     */
    public void setStatus(Enumerations.PaymentStatus status)
    {
        PaymentStatus = status.getValue();
    }

    public Float Amount;

    public PaymentInstrument PaymentInstrument;

    public String PaymentStatusName;

    public Float RemainingBalance;

    private Integer PaymentStatus;
}
