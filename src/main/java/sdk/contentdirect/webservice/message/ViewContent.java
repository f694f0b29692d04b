package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.AdPolicy;
import sdk.contentdirect.webservice.models.MediaThumbnail;
import sdk.contentdirect.webservice.models.PolicyThumbnail;
import sdk.contentdirect.webservice.models.PurchasedProductPolicy;
import sdk.contentdirect.webservice.models.ViewableMedia;
import sdk.contentdirect.webservice.util.Enumerations;

public class ViewContent {

	protected static String SERVICE_NAME = "ViewContent";
	
	
	/**
	 * Request is an inner class, so a throwaway ViewContent instance is created to act as its
	 * enclosing instance.
	 */
	public static Request createEmptyRequest()
	{
		ViewContent parent = new ViewContent();
		
		return parent.new Request();
	}
	
	/**
	 * Request object used for the ViewContent call
	 * This can be initialized empty using <code>ViewContent.createEmptyRequest()</code> 
	 *
	 */
	public class Request extends CoreRequestBase<Response>
	{
		/** The unique ID of the media item to be viewed, required if product ID and external reference not provided **/
		public Integer MediaId;
		
		/** The unique ID of the product of which the media item to be viewed is a part of, required if media ID not provided **/
		public Integer ProductId;
		
		/** The unique ID of the pricing plan for the purchased product which the user wishes to view **/
		public Integer PricingPlanId;

		/** An alternate identifier to represent the MediaId if an internal Id is not available, required if media ID not provided **/
		public String ExternalReference;
		
		/** An alternate identifier to represent the ProductId if an internal Id is not available, required if product ID not provided **/
		public String ProductExternalReference;
		public String ProductExternalReferenceType;

		/** An alternate identifier to represent the CatalogPricingPlanId, if an internal Id is not available.
		 * This and the ProductExternalRef cannot be sent if a product content list exists for the product.
		 **/
		public String ProductPricingPlanExternalReference;
		public String ProductPricingPlanExternalReferenceType;
		
		/** An alternate identifier to represent the PricingPlanId if an internal Id is not available
		 * This and the ProductExternalRef cannot be send if a product content list exists for the product
		 */
		public String PricingPlanExternalReference;
		public String PricingPlanExternalReferenceType;
		
		/** The unique ID of a specific preview request event **/
		public Integer PreviewId;
		
		/** The type of view content request, i.e. start, stop, or continue viewing **/
		public Integer ViewContentType;
		
		/** Content delivery protocol capability of the device, required if delivery type is not already specified **/
		public Integer DeliveryCapability;
		
		/**
		 * A list of supported formats recognized by the device making the
		 * call to this service.
		 **/
		public List<Integer> SupportedFormats;
		
		/** Maximum quality level supported by the device **/
		public Integer MaxQuality;
		
		/** The unique GUID value which relates view content start and stop request events */
		public String ViewContentReferenceToClose;
		
		public Request()
		{
			super(ViewContent.SERVICE_NAME);
		}

		@Override
		public Response getEmptyResponse() 
		{
			return new Response();
		}
		
		@Override
		public Class<Response> getResponseClass() {
			return Response.class;
		}
		
		/**
		 * Reads ViewContentType back as an enum through getEnum; the raw integer stays the field
		 * that holds the value.
		 */
		public Enumerations.ViewContentTypeEnum getType()
		{
			return Enumerations.ViewContentTypeEnum.getEnum(this.ViewContentType);
		}
		
		/**
		 * Stores only the integer value; passing null throws a NullPointerException at getValue.
		 */
		public void setType(Enumerations.ViewContentTypeEnum viewContentType)
		{
			this.ViewContentType = viewContentType.getValue();
		}
	}
	
	/**
	 * Response contains media reference and available media items.
	 *
	 */
	public class Response extends CoreResponseBase
	{
		/** Identifies instance of data retrieval */
		public String ViewContentReference;

		/** The method used by the device to access view the item.  **/
		public Integer AssociatedDeliveryCapability;
		
		/** Filename of content as it is in the video cataloging system (the mIngest Type field) **/
		public String MediaName;
		
		/** Total duration, in seconds, of the clip **/
		public Integer ClipDurationSeconds;
		
		/** Total duration, in frames, of the clip **/
		public Integer ClipDurationFrames;
		
		/** Start position, in seconds, from which the media should be viewed **/
		public Integer ClipStartSeconds;
		
		/** Play position, in frames, from which the media should be viewed **/
		public Integer ClipStartFrames;
		
		/** Duration, in seconds, of the specific viewing of the media item **/
		public Integer ProgressSeconds;
		
		/** Contains all if not some of the viewable content urls for the program. **/
		public List<ViewableMedia> ViewableMedia;
		
		/** Thumbnail data for the policy associated with the viewable media.  **/
		public PolicyThumbnail PlaybackPolicy;
		
		/** The ad policy associated with the returned media **/
		public AdPolicy AdPolicy;
		
		/** Information about the specific medias of any given airings. **/
		public List<MediaThumbnail> AvailableMedia;
		
		public List<PurchasedProductPolicy> UpdatedPolicies;
		
		public Integer MediaType;
		
		/**
		 * Unlike MediaType, this subtype is private and has no public field, so it can only be set
		 * through setType(MediaSubtypeEnum) and read through getSubtype.
		 */
		private Integer subtype;
		

		/**
		 * Converts the public MediaType integer to an enum through getEnum; a null MediaType is
		 * handed straight to getEnum.
		 */
		public Enumerations.MediaTypeEnum getType()
		{
			return Enumerations.MediaTypeEnum.getEnum(MediaType );
		}
		
		public void setType(Enumerations.MediaTypeEnum mediaType)
		{
			this.MediaType = mediaType.getValue();
		}
		
		/**
		 * This overload shares the name setType with the media type setter but writes subtype, not
		 * MediaType; the argument's static type decides which field changes.
		 */
		public void setType(Enumerations.MediaSubtypeEnum mediaSubtype)
		{
			this.subtype = mediaSubtype.getValue();
		}
		
		/**
		 * Returns the subtype as an enum; it reflects only what setType(MediaSubtypeEnum) stored.
		 */
		public Enumerations.MediaSubtypeEnum getSubtype()
		{
			return Enumerations.MediaSubtypeEnum.getEnum(subtype);
		}
		
		public Response()
		{
			ServiceName = ViewContent.SERVICE_NAME;
		}
	}	
}
