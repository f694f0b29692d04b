/*
 * Payment instrument type option with its subtype codes; Type is public here, so it can be read
 * raw or through getType and setType.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.Enumerations;

public class PaymentInstrumentTypeOption
{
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

    public java.util.List<Integer> SubTypes;

    public Integer Type;
}
