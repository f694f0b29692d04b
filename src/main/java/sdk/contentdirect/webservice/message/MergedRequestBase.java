/*
 * Generic request that pairs a metadata request with a core request. It holds the Class objects of
 * both requests and both responses, plus one live instance of each request. callMetaData and
 * callCoreData each take an Android Context and a JsonClientDelegate typed to the matching
 * response base.
 */
package sdk.contentdirect.webservice.message;

import android.content.Context;

import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.util.WebServiceException;

public class MergedRequestBase<R0 extends MetadataRequestBase, S0 extends MetadataResponseBase, R1 extends CoreRequestBase, S1 extends CoreResponseBase>
    extends WebServicesRequestBase {

    public MergedRequestBase(String serviceName) {
        super(serviceName);
    }

    @Override
    public Class getResponseClass() {
        // Returns null, so no single response type is declared for the merged call.
        return null;
    }

    /**
     * Class tokens for the four type parameters, kept as fields because generic types are erased
     * at runtime.
     */
    public Class<R0> metaRequestClazz;
    public Class<R1> coreRequestClazz;
    public Class<S0> metaResponseClazz;
    public Class<S1> coreResponseClazz;

    /**
     * The two request instances this merged request holds, one per side.
     */
    public R0 metaRequest;
    public R1 coreRequest;

    /**
     * Empty body here; it only declares the signature and the WebServiceException it may throw.
     */
    public void callMetaData(
            Context context,
            final JsonClientDelegate<MetadataResponseBase> delegate
    ) throws WebServiceException { }

    public void callCoreData(
            Context context,
            final JsonClientDelegate<CoreResponseBase> delegate
    ) throws WebServiceException  { }
}
