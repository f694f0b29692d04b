/*
 * Stored payment instrument record: common fields plus one nested field per instrument kind, with
 * the kind held as a private Integer and exposed as PaymentInstrumentTypeEnum.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

public class PaymentInstrument
{
    /**
     * Converts the private Type code via PaymentInstrumentTypeEnum.getEnum on each call; TypeName
     * is a separate string that setType does not update.
     */
    public Enumerations.PaymentInstrumentTypeEnum getType()
    {
        return Enumerations.PaymentInstrumentTypeEnum.getEnum(Type);
    }

    /**
     * A null type throws NullPointerException at getValue.
     */
    public void setType(Enumerations.PaymentInstrumentTypeEnum type)
    {
        Type = type.getValue();
    }

    public Date Created;

    /**
     * Default and Locked are primitives that read false when unset.
     */
    public boolean Default;

    public String Name;

    private Integer Type;

    public String TypeName;

    public boolean Locked;

    public Integer Id;

    public GiftCard GiftCard;

    public StoredValueAccount StoredValueAccount;

    public ITunesAccount ITunesAccount;

    public GooglePlayAccount GooglePlayAccount;

    public XboxAccount XboxAccount;

    public FacebookAccount FacebookAccount;

    /**
     * BillingAddress and BillingAddressId are separate fields that this class does not keep in
     * sync.
     */
    public Address BillingAddress;

    public Integer BillingAddressId;

    public CreditCard CreditCard;

    public PayPalAccount PayPalAccount;

    public DirectDebit DirectDebit;

    public ECheck ECheck;

    public ExternalBill ExternalBill;

    public ExternalGiftCard ExternalGiftCard;
}
