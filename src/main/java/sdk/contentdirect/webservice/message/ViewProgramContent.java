/*
 * Carries the ViewProgramContent call. The request names a program by channel identifier, program
 * ID or catch-up item, and can close an earlier view through ViewContentReferenceToClose. The
 * response returns the new view reference, progress and media lists. Both classes take their
 * service name from one static field.
 */
package sdk.contentdirect.webservice.message;

import com.cd.sdk.lib.models.Identifier;

import java.util.List;

import sdk.contentdirect.webservice.models.MediaThumbnail;
import sdk.contentdirect.webservice.models.ProgramContext;
import sdk.contentdirect.webservice.models.ProgramThumbnail;
import sdk.contentdirect.webservice.models.SegmentationContext;
import sdk.contentdirect.webservice.models.ViewableMedia;

public class ViewProgramContent {

	protected static String SERVICE_NAME = "ViewProgramContent";
	
	public static Request createEmptyRequest()
	{
		ViewProgramContent parent = new ViewProgramContent();
		
		return parent.new Request();
	}
	
	public class Request extends CoreRequestBase<Response>
	{
		public Identifier ChannelId;
		public String	  ProgramId;
		public Long		  CatchUpItemId;
		public Integer	  ViewProgramContentType;
		public String	  ViewContentReferenceToClose;
		public Integer    ViewContentFailureReasonId;
		public List<Integer> SupportedFormats;
		public Integer MaxQuality;
		public Integer MediaId;
		public List<SegmentationContext> SegmentationContext;
		
		public Request()
		{
			super(ViewProgramContent.SERVICE_NAME);
		}

		@Override
		public Response getEmptyResponse() 
		{
			// Created from inside Request, so the new Response shares the same enclosing
			// ViewProgramContent instance.
			return new Response();
		}
		
		@Override
		public Class<Response> getResponseClass()
		{
			return Response.class;
		}
	}
	
	public class Response extends CoreResponseBase
	{
		public String ContextId;
		public ProgramContext ProgramContext;
		public ProgramThumbnail Program;
		public String ViewContentReference;
		/**
		 * Unlike the boxed fields, this primitive is 0 rather than null when the reply leaves it
		 * unset.
		 */
		public int ProgressSeconds;
		public List<ViewableMedia> ViewableMedia;
		public List<MediaThumbnail> AvailableMedia;
		
		public Response()
		{
			ServiceName = ViewProgramContent.SERVICE_NAME;
		}
	}
}
