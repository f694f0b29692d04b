/*
 * Pairs a program with its context, either taken from metadata and context responses or supplied
 * directly. The pair counts as initialized only when the program is non-null.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.message.RetrieveProgramContext;
import sdk.contentdirect.webservice.message.RetrieveProgramMetadata;

/**
 * Composite object holding {@link RetrieveProgramContext} and {@link RetrieveProgramMetadata}
 * data for a program and methods for manipulating the data associated with that program.
 */
public class MergedProgram extends MergedBase<RetrieveProgramMetadata.Response, RetrieveProgramContext.Response> {

    private ProgramContext programContext;
    private Program program;

    public MergedProgram(RetrieveProgramMetadata.Response metadataResponse, RetrieveProgramContext.Response contextResponse){
        super(metadataResponse, contextResponse);
        program = metadataResponse.Program;
        // Only the first context in the response is kept, and the response-level Channels are
        // attached to it, changing that context object.
        programContext = contextResponse.ProgramContexts.get(0);
        programContext.Channels = contextResponse.Channels;
    }

    public MergedProgram(Program program, ProgramContext programContext) {
        // No responses are passed; the object is built from the given program and context alone.
        super(null, null);
        this.program = program;
        this.programContext = programContext;
    }

    @Override
    protected void mergeResponses(){

    }

    @Override
    protected boolean isInitialized(){
        // Initialization depends on the program alone, so the getters below return null for both
        // values when it is missing, even if a context was supplied.
        return program != null;
    }

    public ProgramContext getProgramContext() {
        return isInitialized() ? programContext : null;
    }

    public Program getProgram(){
        return isInitialized() ? program : null;
    }

}
