package sdk.contentdirect.webservice.models;

/**
 * Class that represents the object structure of orderable pricing plan
 * returned by the service layer.
 */
public class OrderablePricingPlan
{
    /**
     * Key of the pricing plan this context belongs to.
     */
    public Integer Key;

    public PricingPlanContext Value;
}
