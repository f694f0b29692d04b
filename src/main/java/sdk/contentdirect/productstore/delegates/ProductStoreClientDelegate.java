/*
 * Default implementation of the delegate whose hooks do nothing except OnRequestCompleted, which
 * sorts a response into an error or a success. A subclass can therefore override just
 * OnRequestError and OnRequestSuccessful to receive the outcome.
 */
package sdk.contentdirect.productstore.delegates;

import com.cd.sdk.lib.models.BaseModel;

import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.ProductStoreException;

public class ProductStoreClientDelegate<M extends BaseModel> implements IProductStoreClientDelegate<M> {

    @Override
    public void OnRequestError(ProductStoreException ex) {

    }

    @Override
    public void OnRequestSuccessful(PersistAccessResponse<M> response) {

    }

    @Override
    public void OnRequestCompleted(PersistAccessResponse<M> response) {
        // Mirrors the client's synchronous check: null becomes a new exception, a carried
        // exception is cast and forwarded, and only a clean response reaches OnRequestSuccessful.
        // Overriding this method drops that routing.
        if (response == null) {
            OnRequestError(new ProductStoreException("No response was set on delegate!!", ProductStoreException.CDProductStoreExceptionType.ProductStoreException));
        } else if (response.getException() != null) {
            OnRequestError((ProductStoreException) response.getException());
        } else {
            OnRequestSuccessful(response);
        }
    }

    /**
     * Left empty, and OnRequestCompleted does not call it.
     */
    @Override
    public void OnCompleteInBackground(PersistAccessResponse<M> response) {

    }
}
