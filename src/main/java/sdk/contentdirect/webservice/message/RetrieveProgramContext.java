/*
 * Describes the core call for program contexts, which also serves as the context half of
 * RetrieveMergedProgram. The Request carries program ids as a list, a channel, boxed flags that
 * stay null unless set, a season number and a segmentation map. The Response returns program
 * contexts, channels, a guide id, a maintenance flag and a context id.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;
import java.util.Map;

import sdk.contentdirect.webservice.models.Channels;
import sdk.contentdirect.webservice.models.ProgramContext;

public class RetrieveProgramContext {

    private static String programContextOperation = "RetrieveProgramContext";

    public static Request createEmptyRequest()
    {
        return new RetrieveProgramContext().new Request();
    }
 
    public class Request extends CoreRequestBase<Response> {

        public Request()
        {
            super(programContextOperation);
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }

        public List<String> Ids;
        public String ChannelId;
        /**
         * Boxed Booleans allow three states: null leaves a flag unset, while the
         * RetrieveMergedProgram setters assign true or false.
         */
        public Boolean IncludeEpisodicProgramContexts;
        public Boolean IncludeCatchUpItems;
        public Boolean IncludeAirings;
        public String SeasonNumber;
        public Map<String, String> SegmentationContext;

        public String getRequestKey()
        {
            // The key is the request name alone, so requests with different Ids share one key.
            return RequestName;
        }

    }

    public class Response extends CoreResponseBase {
 
        public List<ProgramContext> ProgramContexts;
        public List<Channels> Channels;
        public String GuideId;
        public Boolean MaintenanceMode;
        public String ContextId;

        public Response()
        {
            ServiceName = programContextOperation;
        }
    } 

}
