/*
 * Gift redemption details on an order: recipient, sender, redemption and revocation fields plus
 * the notification history. Its status is a private Integer exposed as OrderStatusEnum.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

public class OrderGiftRedemption
{
    public String StatusName;

    public Date Notified;

    public String RecipientEmail;

    public String RecipientName;

    public String RedemptionCode;

    public Integer RedemptionOrderId;

    public String RedemptionOrderNumber;

    public Date Revoked;

    public Integer RevokeReason;

    public String RevokeReasonName;

    public String SenderEmail;

    public String SenderMessage;

    public String SenderName;

    public Date Modified;

    public String GiftExperienceUrl;

    public java.util.List<OrderGiftNotification> Notifications;

    private Integer OrderStatus;

    /**
     * Converts the private OrderStatus code via OrderStatusEnum.getEnum; StatusName is a separate
     * string that setStatus does not keep in sync.
     */
    public Enumerations.OrderStatusEnum getStatus()
    {
        return Enumerations.OrderStatusEnum.getEnum(OrderStatus);
    }

    /**
     * A null status throws NullPointerException at getValue.
     */
    public void setStatus(Enumerations.OrderStatusEnum status)
    {
        OrderStatus = status.getValue();
    }
}
