/*
 * Callback contract for asynchronous product store requests, typed by model class, with separate
 * hooks for error, success, completion and background completion.
 */
package sdk.contentdirect.productstore.delegates;

import com.cd.sdk.lib.models.BaseModel;

import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.ProductStoreException;

public interface IProductStoreClientDelegate<M extends BaseModel> {

    public void OnRequestError(ProductStoreException ex);

    public void OnRequestSuccessful(PersistAccessResponse<M> response);

    public void OnRequestCompleted(PersistAccessResponse<M> response);

    public void OnCompleteInBackground(PersistAccessResponse<M> response);
}
