/*
 * Builds one combined program lookup: a metadata request and a context request for the same
 * program, whose two replies are then merged into one MergedProgram. createEmptyRequest makes the
 * outer instance that the inner Request class needs. The Request constructor fills the base
 * class's meta and core request slots, plus the class tokens used to decode each reply. The
 * setters write through into those two inner requests, so they depend on the constructor having
 * run first. The Response marks itself for merging, and mergeResponses builds the MergedProgram
 * from the two decoded replies held by the base class.
 */
package sdk.contentdirect.webservice.message;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.webservice.models.MergedProgram;

public class RetrieveMergedProgram {
    
    private static String mergedProgramOperation = "ProgramMerged";

    public static Request createEmptyRequest()
    {
        // Request is an inner class, so a throwaway outer instance is created only to construct
        // it.
        return new RetrieveMergedProgram().new Request();
    }
 
    public class Request extends MergedRequestBase<RetrieveProgramMetadata.Request, RetrieveProgramMetadata.Response,
            RetrieveProgramContext.Request, RetrieveProgramContext.Response> {

        public Request()
        {
            super(mergedProgramOperation);
            
            metaRequest = RetrieveProgramMetadata.createEmptyRequest();
            coreRequest = RetrieveProgramContext.createEmptyRequest();
            metaRequestClazz = RetrieveProgramMetadata.Request.class;
            metaResponseClazz = RetrieveProgramMetadata.Response.class;
            coreRequestClazz = RetrieveProgramContext.Request.class;
            coreResponseClazz = RetrieveProgramContext.Response.class;
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }

        /**
         * The same id goes to both sides in different shapes: metadata takes a single string and
         * context takes a one-element list, so "42" becomes ProgramId "42" and Ids ["42"].
         */
        public void setProgramId(String value) {
            metaRequest.ProgramId = value;
            List<String> ids = new ArrayList<String>();
            ids.add(value);
            coreRequest.Ids = ids;
        }

        /**
         * This and the next three setters touch only the context request; the metadata request
         * carries just the program id.
         */
        public void setIncludeEpisodicProgramContexts(boolean value) {
            coreRequest.IncludeEpisodicProgramContexts= value;
        }

        public void setIncludeCatchUpItems(boolean value) {
            coreRequest.IncludeCatchUpItems = value;
        }

        public void setIncludeAirings(boolean value) {
            coreRequest.IncludeAirings = value;
        }

        public void setSeasonNumber(String value) {
            coreRequest.SeasonNumber = value;
        }

    }

    public class Response extends MergedResponseBase<RetrieveProgramMetadata.Response, RetrieveProgramContext.Response> {
 
        private MergedProgram mergedProgram;
        public Response()
        {
            ServiceName = mergedProgramOperation;
            shouldMerge = true;
        }
        
        public void mergeResponses()
        {
            // Reads metaResponse and coreResponse from the base class, so the result is meaningful
            // only after both replies are filled; getMergedProgram returns null until this runs.
            mergedProgram = new MergedProgram(metaResponse, coreResponse);
        }
        
        public MergedProgram getMergedProgram()
        {
            return mergedProgram;
        }
        
    }
    
}
