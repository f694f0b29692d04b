/*
 * Builds the request and response for the ViewChannelContent call. A request comes from
 * createEmptyRequest and is filled with a channel identifier, format and quality limits and a
 * content type. Its getEmptyResponse and getResponseClass tell the caller which Response type to
 * fill from the reply. The response carries the view reference, context ID, viewable and available
 * media, and program or airing details.
 */
package sdk.contentdirect.webservice.message;

import com.cd.sdk.lib.models.Identifier;

import java.util.List;

import sdk.contentdirect.webservice.models.AiringThumbnail;
import sdk.contentdirect.webservice.models.MediaThumbnail;
import sdk.contentdirect.webservice.models.ProgramContext;
import sdk.contentdirect.webservice.models.ProgramThumbnail;
import sdk.contentdirect.webservice.models.ViewableMedia;
import sdk.contentdirect.webservice.util.Enumerations;

public class ViewChannelContent {

	protected static String SERVICE_NAME = "ViewChannelContent";
	
	public static Request createEmptyRequest()
	{
		ViewChannelContent parent = new ViewChannelContent();
		
		// Request is non-static, so a parent instance is created only to act as its enclosing
		// instance.
		return parent.new Request();
	}
	
	public class Request extends CoreRequestBase<Response>
	{
		public Identifier ChannelId;
		public String ViewContentReferenceToClose;
		public List<Integer> SupportedFormats;
		public Integer MaxQuality;
		/**
		 * Kept as a raw Integer; getType and setType convert it to and from
		 * ViewChannelContentTypeEnum.
		 */
		public Integer ViewChannelContentType;
		public Integer ViewContentFailureReasonId;
		
		public Request()
		{
			super(ViewChannelContent.SERVICE_NAME);
		}

		@Override
		public Response getEmptyResponse() 
		{
			return new Response();
		}
		
		@Override
		public Class<Response> getResponseClass()
		{
			return Response.class;
		}
		
		public Enumerations.ViewChannelContentTypeEnum getType()
		{
			return Enumerations.ViewChannelContentTypeEnum.getEnum(this.ViewChannelContentType);
		}
		
		public void setType(Enumerations.ViewChannelContentTypeEnum type)
		{
			// type must be non-null, since getValue is called on it.
			this.ViewChannelContentType = type.getValue();
		}
	}
	
	public class Response extends CoreResponseBase
	{
		public String ViewContentReference;
		public String ContextId;
		public List<ViewableMedia> ViewableMedia;
		public List<MediaThumbnail> AvailableMedia;
		public AiringThumbnail AiringThumbnail;
		public ProgramContext ProgramContext;
		public ProgramThumbnail ProgramThumbnail;
		
		public Response()
		{
			ServiceName = ViewChannelContent.SERVICE_NAME;
		}
	}
}
