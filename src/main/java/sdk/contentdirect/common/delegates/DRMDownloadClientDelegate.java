/*
 * No-op download request delegate. Each callback ignores its arguments, including the extra
 * two-argument OnRequestError overload that is not an interface override, so subclasses override
 * only what they need.
 */
package sdk.contentdirect.common.delegates;

import com.cd.sdk.lib.interfaces.drm.IDRMDownloadRequestDelegate;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

public class DRMDownloadClientDelegate<M extends DRMDownloadResponseBase> implements IDRMDownloadRequestDelegate<M> {
    @Override
    public void OnRequestError(DRMDownloadException exception) {
    }

    public void OnRequestError(Object sender, DRMDownloadException exception) {
    }

    @Override
    public void OnRequestSuccessful(M response) {
    }
}
